/*
 * Implements the message screen binding: it maps the inflated views, tracks pending changes in a
 * bit mask and recomputes background colours from the dark theme flag. setIsDarkTheme and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later copies and
 * clears the mask. When flag 0 or flag 1 is set, it picks black backgrounds for dark theme, and
 * white and pale gray otherwise. Every read and write of the mask happens inside a block
 * synchronized on this binding.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;

public class FragmentMessageTheStationBindingImpl extends FragmentMessageTheStationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id.messageText to slot 2 of the bindings array. Slots 0 and 1 hold the root
     * ConstraintLayout and the LinearLayout that the private constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.messageText, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    @NonNull
    private final android.widget.LinearLayout boundView1;

    public FragmentMessageTheStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is given a count of 3, matching slots 0 to 2 that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMessageTheStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once the views are captured in fields, their tags are reset to null.
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        setRootTag(root);
        // Ends with invalidateAll, which schedules the first bind, so the backgrounds get set even
        // if setIsDarkTheme is never called. With a null flag they come out white and pale gray.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 1 (0x2) rather than OR-ing it in, so a pending flag 0 is dropped.
                // executeBindings tests both bits with the same 0x3 mask, so either bit produces
                // the same recomputation.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 28 is handled. Any other id returns false, telling the caller this
        // layout has no such variable.
        boolean variableSet = true;
        // 28 is the variable id of isDarkTheme
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            // Sets flag 0 before notifying listeners and requesting a rebind, so the next
            // executeBindings sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the mask in one synchronized step. A setter that runs during this
            // pass leaves its bit set for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        boolean isDarkThemeAndroidColorColorOthers = false;
        int boundView0BackgroundColor = 0;
        int boundView1BackgroundColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null theme skips the unbox and leaves the local flag false. For example,
                // setIsDarkTheme(null) followed by a rebind gives the white and pale gray
                // backgrounds.
                if (isDarkTheme != null) {
                    // read isDarkTheme
                    isDarkThemeAndroidColorColorOthers = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isDarkThemeAndroidColorColorOthers) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read isDarkTheme ? @color/black : @color/white
                boundView1BackgroundColor = ((isDarkThemeAndroidColorColorOthers) ? (getColorFromResource(boundView1, R.color.black)) : (getColorFromResource(boundView1, R.color.white)));
                // read isDarkTheme ? @color/black : @color/pale_gray
                boundView0BackgroundColor = ((isDarkThemeAndroidColorColorOthers) ? (getColorFromResource(boundView0, R.color.black)) : (getColorFromResource(boundView0, R.color.pale_gray)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views get a colour drawable. For example, after setIsDarkTheme(true) the mask
            // is 0x1, which passes the 0x3 test, so boundView0 and boundView1 both become
            // R.color.black.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.boundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(boundView0BackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.boundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(boundView1BackgroundColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDarkTheme
        flag 1 (0x2L): null
        flag 2 (0x4L): !safeUnbox(isDarkTheme)
        flag 3 (0x8L): safeUnbox(isDarkTheme)
        flag 4 (0x10L): !safeUnbox(isDarkTheme)
        flag 5 (0x20L): safeUnbox(isDarkTheme)
    flag mapping end*/
}
