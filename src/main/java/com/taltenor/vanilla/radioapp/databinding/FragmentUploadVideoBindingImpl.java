/*
 * Fills a fourteen-slot view array from the inflated layout, passes the named views to
 * FragmentUploadVideoBinding and keeps two unnamed views of its own. The setters for isDarkTheme
 * and isStaff store the value, set a bit in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits and applies only the parts whose bits are set. Bit 0x4 means a
 * full refresh, so invalidateAll makes every part run. No observable fields are watched, so values
 * change only through the setters.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

/**
 * Binds the form background to the theme and shows the staff-only block (push notification
 * switch) when isStaff is true. Everything else is driven by UploadVideoFragment.
 */
public class FragmentUploadVideoBindingImpl extends FragmentUploadVideoBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view found only by id to its slot in the bindings array. Slots 0 to 2 are not
     * listed here, so mapBindings locates them another way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectedVideoView, 3);
        sViewsWithIds.put(R.id.imageTitle, 4);
        sViewsWithIds.put(R.id.imageDesc, 5);
        sViewsWithIds.put(R.id.uploadGallery, 6);
        sViewsWithIds.put(R.id.uploadGalleryDark, 7);
        sViewsWithIds.put(R.id.openTwitterMentionsDialog, 8);
        sViewsWithIds.put(R.id.shareToFacebook, 9);
        sViewsWithIds.put(R.id.shareToTwitter, 10);
        sViewsWithIds.put(R.id.sendPushNoti, 11);
        sViewsWithIds.put(R.id.btnUpload, 12);
        sViewsWithIds.put(R.id.uploadProgress, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentUploadVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 14 entries, one per slot cast below. A
        // slot holding a view of another type fails the cast with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentUploadVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields to watch, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Switch) bindings[11]
            , (android.widget.Switch) bindings[9]
            , (android.widget.Switch) bindings[10]
            , (com.taltenor.vanilla.radioapp.utils.MultiSpinner) bindings[6]
            , (com.taltenor.vanilla.radioapp.utils.MultiSpinner) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The root and slot 2 are kept here because the base class has no field for them. Clearing
        // their tags, and uploadUGCLayoutMain's, drops the markers that located them.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.uploadUGCLayoutMain.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags, so the all-ones start value drops to just 0x4. Both
        // checks in executeBindings match it (0x4 & 0x5 = 0x4, 0x4 & 0x6 = 0x4), so the first pass
        // sets both background and visibility.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it now, so several setter calls made before
        // the next frame fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work. The read takes the same lock the
        // setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id: 28 is isDarkTheme and 30 is isStaff. Any other id changes
        // nothing and returns false, so the caller learns the variable is not in this layout. A
        // value that is not a Boolean fails the cast.
        if (28 == variableId) {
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

    /**
     * Stores the value before setting bit 0x1, because executeBindings reads mIsDarkTheme after
     * taking the flags. Null is accepted and later unboxes to false.
     */
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Same steps as setIsDarkTheme, but with bit 0x2 and id 30. Only the showHide step reacts to
     * this bit.
     */
    public void setIsStaff(@Nullable java.lang.Boolean IsStaff) {
        this.mIsStaff = IsStaff;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change is handled and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A setter that runs while bindings are
        // applied then sets bits in the fresh field and causes another pass, instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read after the flags; both stay boxed and may be null.
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        java.lang.Boolean isStaff = mIsStaff;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsStaff = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        int uploadUGCLayoutMainBackground = 0;

        // Bit 0x1 (theme changed) or 0x4 (full refresh) selects the background. safeUnbox turns a
        // null theme into false, giving white. Example: flags 0x2 from setIsStaff alone give 0x2 &
        // 0x5 = 0, so the background is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_card_bg_color : @color/white
                uploadUGCLayoutMainBackground = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(uploadUGCLayoutMain, R.color.dark_card_bg_color)) : (getColorFromResource(uploadUGCLayoutMain, R.color.white)));
        }
        // Bit 0x2 or 0x4. A null isStaff unboxes to false and reaches showHide as false.
        if ((dirtyFlags & 0x6L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(isStaff)
                androidxDatabindingViewDataBindingSafeUnboxIsStaff = androidx.databinding.ViewDataBinding.safeUnbox(isStaff);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxIsStaff);
        }
        // Applied last. The colour was resolved through uploadUGCLayoutMain's context and is
        // wrapped in a ColorDrawable by convertColorToDrawable before it becomes the background.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.uploadUGCLayoutMain, androidx.databinding.adapters.Converters.convertColorToDrawable(uploadUGCLayoutMainBackground));
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDarkTheme
        flag 1 (0x2L): isStaff
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_card_bg_color : @color/white == false
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_card_bg_color : @color/white == true
    flag mapping end*/
    //end
}
