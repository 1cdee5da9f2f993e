/*
 * Keeps two boxed flags, isStaff and isDarkTheme, and pushes them into the upload form's views on
 * demand. Setters store the value, set a bit in mDirtyFlags under the instance lock, notify
 * listeners and request a rebind. executeBindings later takes and clears the bits in one locked
 * step and recomputes only the outputs whose bits were set. The constructor maps the layout's
 * views into a 15-slot array, hands them to the superclass and calls invalidateAll. That call
 * makes the first pass recompute everything. Null flags unbox to false.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

/**
 * Binds the form background to the theme and shows the staff-only block (push notification
 * switch) when isStaff is true. Everything else is driven by UploadImageFragment.
 */
public class FragmentUploadImageBindingImpl extends FragmentUploadImageBinding  {

    /**
     * Null because this layout declares no included layouts whose bindings must be found.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 14 of the bindings array; slots 0 to 2 are filled by
        // mapBindings from the root and tagged views, which are the three whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.uploadedImages, 3);
        sViewsWithIds.put(R.id.removePhoto, 4);
        sViewsWithIds.put(R.id.imageTitle, 5);
        sViewsWithIds.put(R.id.imageDesc, 6);
        sViewsWithIds.put(R.id.uploadGallery, 7);
        sViewsWithIds.put(R.id.uploadGalleryDark, 8);
        sViewsWithIds.put(R.id.sameForAll, 9);
        sViewsWithIds.put(R.id.sendPushNoti, 10);
        sViewsWithIds.put(R.id.bottomLayoutImage, 11);
        sViewsWithIds.put(R.id.btnUpload, 12);
        sViewsWithIds.put(R.id.savingImages, 13);
        sViewsWithIds.put(R.id.uploadProgress, 14);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentUploadImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size covering slots 0 through 14, matching the highest index in
        // sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentUploadImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable fields are watched, which is why
        // onFieldChange always returns false. Each cast index must match sViewsWithIds, for
        // example slot 11 for bottomLayoutImage is passed first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.Switch) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Switch) bindings[10]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clearing the tags that were used to locate these views leaves the tag slot free for
        // other code.
        this.smoothScrollImage.setTag(null);
        this.staffUploadLayout.setTag(null);
        this.uploadUGCLayoutMain.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, a bit that no setter uses; both masks 0x5 and 0x6
                // contain it, so the next executeBindings recomputes both outputs.
                mDirtyFlags = 0x4L;
        }
        // Only schedules executeBindings; views change later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True right after construction, because invalidateAll set 0x4, and false only after
        // executeBindings has cleared the bits.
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
        // Variable id 30 goes to setIsStaff and id 28 to setIsDarkTheme; the casts throw
        // ClassCastException if a non-Boolean is passed for either.
        if (30 == variableId) {
            setIsStaff((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else {
            // An unknown id changes nothing and reports false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsStaff(@Nullable java.lang.Boolean IsStaff) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 also reads the
        // new value.
        this.mIsStaff = IsStaff;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told of the change before the rebind is scheduled; the bit 0x1 then limits
        // that pass to the staff block.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 limits the scheduled pass to recomputing the form background.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every call falls through and reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs meanwhile sets its bit
            // again, and its own requestRebind triggers another pass, so no update is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads fields after the snapshot, so a pass may already use a value whose bit arrives in
        // the next pass; that later pass simply repeats the work.
        java.lang.Boolean isStaff = mIsStaff;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsStaff = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        int uploadUGCLayoutMainBackground = 0;

        // Mask 0x5 is the isStaff bit plus the full-refresh bit; a null isStaff unboxes to false.
        if ((dirtyFlags & 0x5L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(isStaff)
                androidxDatabindingViewDataBindingSafeUnboxIsStaff = androidx.databinding.ViewDataBinding.safeUnbox(isStaff);
        }
        // Example: after setIsDarkTheme(true) the flags are 0x2, so 0x2 & 0x5 is 0 and the staff
        // block is skipped, while 0x2 & 0x6 is non-zero and the background becomes
        // dark_card_bg_color.
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x6L) != 0) {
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
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.staffUploadLayout, androidxDatabindingViewDataBindingSafeUnboxIsStaff);
        }
        // Converts the chosen color int into a drawable, since the background is set as a
        // Drawable, and applies it only when the theme or full-refresh bit was set.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.uploadUGCLayoutMain, androidx.databinding.adapters.Converters.convertColorToDrawable(uploadUGCLayoutMainBackground));
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isStaff
        flag 1 (0x2L): isDarkTheme
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_card_bg_color : @color/white == false
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_card_bg_color : @color/white == true
    flag mapping end*/
    //end
}
