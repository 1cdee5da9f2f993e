/*
 * Binds two nullable Boolean variables, isDarkTheme and isStaff, onto the upload-audio layout's
 * views. Setters store a value, set its bit in mDirtyFlags and request a rebind. executeBindings
 * later takes a copy of the flags and clears them under the instance lock, then does only the work
 * whose bits were set: theme colours go to eight backgrounds and one text colour, and staff
 * visibility goes to staffUploadLayout. The constructor maps the view tree into a 19-slot array,
 * keeps the views it needs in fields, clears their tags and calls invalidateAll so that the first
 * pass applies everything.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.binding.BindingAdapters;

public class FragmentUploadAudioBindingImpl extends FragmentUploadAudioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array, for slots 11 to 18. Slots 0 to 10
        // are not listed here; they hold the tagged views that are bound here or passed to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.uploadUGCLayoutMain, 11);
        sViewsWithIds.put(R.id.videoLayout, 12);
        sViewsWithIds.put(R.id.selectedAudioView, 13);
        sViewsWithIds.put(R.id.uploadProgress, 14);
        sViewsWithIds.put(R.id.btnUpload, 15);
        sViewsWithIds.put(R.id.imageTitle, 16);
        sViewsWithIds.put(R.id.imageDesc, 17);
        sViewsWithIds.put(R.id.rememberSetting, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Bit set of pending work: 0x1 for isDarkTheme, 0x2 for isStaff and 0x4 for a full rebind.
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentUploadAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, one slot for each index from 0 through 18 that the
        // private constructor and sViewsWithIds use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentUploadAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (android.widget.Switch) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.staffUploadLayout.setTag(null);
        // invalidateAll comes last, after every view field is assigned, because the
        // executeBindings pass it requests reads those fields.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone matches both the 0x5 and 0x6 masks in
                // executeBindings, so every binding is reapplied and any earlier bits would add
                // nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 from invalidateAll, counts as pending. Only
            // executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so the caller can tell that the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // 28 and 30 are the generated ids of isDarkTheme and isStaff
        if (28 == variableId) {
            // A null value passes the cast, but an object that is not a Boolean throws
            // ClassCastException here.
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (30 == variableId) {
            setIsStaff((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        // The field is written before the flag is set, so the rebind this triggers reads the new
        // value. Null is accepted, and executeBindings treats it as false.
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that isDarkTheme changed, and then requestRebind
        // schedules executeBindings to apply it.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setIsStaff(@Nullable java.lang.Boolean IsStaff) {
        // Same order as setIsDarkTheme: store the value, set bit 0x2, notify with id 30, then
        // request a rebind.
        this.mIsStaff = IsStaff;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the superclass is given a local field count of 0), so
        // a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under one lock, so a setter that runs during binding sets new
        // bits for the next pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local after the flags are taken. A value written after
        // this point is handled by the next pass that its setter requests.
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        java.lang.Boolean isStaff = mIsStaff;
        int mboundView4Background = 0;
        int mboundView5Background = 0;
        int mboundView1Background = 0;
        int mboundView3Background = 0;
        int mboundView9TextColor = 0;
        int mboundView10Background = 0;
        int mboundView8Background = 0;
        int mboundView7Background = 0;
        int mboundView2Background = 0;
        boolean staff = false;

        // 0x5 covers isDarkTheme (0x1) and a full rebind (0x4). For example, after only setIsStaff
        // the flags are 0x2, and 0x2 & 0x5 is 0, so the colours are neither looked up nor
        // reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
                // safeUnbox turns a null isDarkTheme into false, so the light colours apply until
                // a theme is set.
                boolean darkTheme = ViewDataBinding.safeUnbox(isDarkTheme);

                // read isDarkTheme ? @color/dark_card_bg_color : @color/white
                mboundView4Background = ((darkTheme) ? (getColorFromResource(mboundView4, R.color.dark_card_bg_color)) : (getColorFromResource(mboundView4, R.color.white)));
                // read isDarkTheme ? @color/dark_seperater_color : @color/border
                mboundView5Background = ((darkTheme) ? (getColorFromResource(mboundView5, R.color.dark_seperater_color)) : (getColorFromResource(mboundView5, R.color.border)));
                // read isDarkTheme ? @color/dark_seperater_color : @color/border
                mboundView1Background = ((darkTheme) ? (getColorFromResource(mboundView1, R.color.dark_seperater_color)) : (getColorFromResource(mboundView1, R.color.border)));
                // read isDarkTheme ? @color/dark_seperater_color : @color/border
                mboundView3Background = ((darkTheme) ? (getColorFromResource(mboundView3, R.color.dark_seperater_color)) : (getColorFromResource(mboundView3, R.color.border)));
                // read isDarkTheme ? @color/more_light_gray : @color/list_text_title_color
                mboundView9TextColor = ((darkTheme) ? (getColorFromResource(mboundView9, R.color.more_light_gray)) : (getColorFromResource(mboundView9, R.color.list_text_title_color)));
                // read isDarkTheme ? @color/dark_seperater_color : @color/border
                mboundView10Background = ((darkTheme) ? (getColorFromResource(mboundView10, R.color.dark_seperater_color)) : (getColorFromResource(mboundView10, R.color.border)));
                // read isDarkTheme ? @color/dark_card_bg_color : @color/white
                mboundView8Background = ((darkTheme) ? (getColorFromResource(mboundView8, R.color.dark_card_bg_color)) : (getColorFromResource(mboundView8, R.color.white)));
                // read isDarkTheme ? @color/dark_seperater_color : @color/border
                mboundView7Background = ((darkTheme) ? (getColorFromResource(mboundView7, R.color.dark_seperater_color)) : (getColorFromResource(mboundView7, R.color.border)));
                // read isDarkTheme ? @color/dark_card_bg_color : @color/white
                mboundView2Background = ((darkTheme) ? (getColorFromResource(mboundView2, R.color.dark_card_bg_color)) : (getColorFromResource(mboundView2, R.color.white)));
        }
        // 0x6 covers isStaff (0x2) and a full rebind (0x4). With flags of 0x1 from setIsDarkTheme
        // alone, 0x1 & 0x6 is 0 and the staff layout's visibility is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            staff = ViewDataBinding.safeUnbox(isStaff);
        }

        // This uses the same mask as the lookup above, so the colour locals applied here were
        // always filled in this pass and never left at their initial 0.
        if ((dirtyFlags & 0x5L) != 0) {
            // convertColorToDrawable wraps each colour int in a ColorDrawable before it becomes
            // the view's background.
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(mboundView1Background));
            ViewBindingAdapter.setBackground(this.mboundView10, Converters.convertColorToDrawable(mboundView10Background));
            ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(mboundView2Background));
            ViewBindingAdapter.setBackground(this.mboundView3, Converters.convertColorToDrawable(mboundView3Background));
            ViewBindingAdapter.setBackground(this.mboundView4, Converters.convertColorToDrawable(mboundView4Background));
            ViewBindingAdapter.setBackground(this.mboundView5, Converters.convertColorToDrawable(mboundView5Background));
            ViewBindingAdapter.setBackground(this.mboundView7, Converters.convertColorToDrawable(mboundView7Background));
            ViewBindingAdapter.setBackground(this.mboundView8, Converters.convertColorToDrawable(mboundView8Background));
            this.mboundView9.setTextColor(mboundView9TextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null isStaff was unboxed to false above, so showHide receives false in that case.
            BindingAdapters.showHide(this.staffUploadLayout, staff);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isDarkTheme
        flag 1 (0x2L): isStaff
        flag 2 (0x4L): null
    flag mapping end*/
}
