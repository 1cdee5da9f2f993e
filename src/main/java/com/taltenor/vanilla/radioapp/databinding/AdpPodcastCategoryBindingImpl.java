/*
 * Keeps a podcast category row's text in step with its category. setCategoryItem marks a dirty bit
 * under the object lock and schedules a rebind, and executeBindings later writes the category name
 * into tvItem. executeBindings takes and clears mDirtyFlags in one step, then redraws only if the
 * category bit or the invalidate-all bit was set. The position and theme setters write their
 * fields without touching the flags, so changing them alone never redraws the row.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

/**
 * Shows the category name in tvItem. position and isDarkTheme are only stored: the adapter reads
 * position back and colours llItem and tvItem itself.
 */
public class AdpPodcastCategoryBindingImpl extends AdpPodcastCategoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // llItem has an id but no binding tag, so mapBindings places it by id at index 2 of the
        // three-slot array; the root takes index 0 and tvItem index 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llItem, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public AdpPodcastCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdpPodcastCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to locate the root and tvItem.
        this.mboundView0.setTag(null);
        this.tvItem.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, and it lies inside executeBindings' mask 0x9, so
                // the next pass redraws tvItem.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (10 == variableId) {
            setCategoryItem((com.taltenor.vanilla.radioapp.vo.PodcastCategory) variable);
        }
        else if (47 == variableId) {
            // The value for position must be a non-null Integer, because it is unboxed into the
            // int setter.
            setPosition((java.lang.Integer) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else {
            // Any other id changes nothing and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategoryItem(@Nullable com.taltenor.vanilla.radioapp.vo.PodcastCategory CategoryItem) {
        this.mCategoryItem = CategoryItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under id 10, the same id setVariable maps to this setter.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the same lock the setters use, so a change made
            // during this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltenor.vanilla.radioapp.vo.PodcastCategory categoryItem = mCategoryItem;
        java.lang.String categoryItemCategory = null;

        // Runs when the category bit or the invalidate-all bit is set. A null category leaves the
        // text null, so tvItem is blanked. For example, right after construction the flags are
        // 0x8, 0x8 & 0x9 is nonzero, and tvItem shows the held category's name.
        if ((dirtyFlags & 0x9L) != 0) {



                if (categoryItem != null) {
                    // read categoryItem.category
                    categoryItemCategory = categoryItem.getCategory();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItem, categoryItemCategory);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryItem
        flag 1 (0x2L): position
        flag 2 (0x4L): isDarkTheme
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
