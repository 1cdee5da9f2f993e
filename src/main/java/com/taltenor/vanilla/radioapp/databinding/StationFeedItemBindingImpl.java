/*
 * Fills a station row with the stream's name and image. setFeedItem stores the item, sets dirty
 * bit 0x1 and requests a rebind. executeBindings snapshots and clears the flags. If bit 0x1 or the
 * full-refresh bit 0x2 is set, it writes the title and loads the image through the component's
 * FragmentBindingAdapters.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taltenor.vanilla.radioapp.R;

public class StationFeedItemBindingImpl extends StationFeedItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The border view is located by its id at index 3 rather than by a tag, and no value is
        // bound to it.
        sViewsWithIds.put(R.id.streamBorder, 3);
    }

    public StationFeedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: row 0, image 1, title 2, border 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StationFeedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Requires a component that provides FragmentBindingAdapters, which executeBindings uses
        // for the image; construction fails otherwise.
        ensureBindingComponentIsNotNull(com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters.class);
        // Tags are cleared only on the tagged views; streamBorder was found by id.
        this.stationFeedRow.setTag(null);
        this.stationTitle.setTag(null);
        this.streamImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit, covered by mask 0x3 in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Id 20 is the only variable this layout accepts; any other id returns false.
        if (20 == variableId) {
            setFeedItem((com.taltenor.vanilla.radioapp.vo.AppSettings.Streams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedItem(@Nullable com.taltenor.vanilla.radioapp.vo.AppSettings.Streams FeedItem) {
        this.mFeedItem = FeedItem;
        synchronized(this) {
            // Sets bit 0x1, then requests a rebind so the change reaches the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed together, so a bit that a concurrent setter sets is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltenor.vanilla.radioapp.vo.AppSettings.Streams feedItem = mFeedItem;

        java.lang.String feedItemName = null;
        java.lang.String feedItemImageUrl = null;

        // A null feedItem yields a null name and a null URL, which are still passed on to the
        // title and the image.
        if ((dirtyFlags & 0x3L) != 0) {



                // read feedItem != null ? feedItem.name : null
                feedItemName = feedItem != null ? feedItem.getName() : null;
                // read feedItem != null ? feedItem.imageUrl : null
                feedItemImageUrl = feedItem != null ? feedItem.getImageUrl() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.stationTitle, feedItemName);
            this.mBindingComponent.getFragmentBindingAdapters().bindImage(this.streamImage, feedItemImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedItem
        flag 1 (0x2L): null
    flag mapping end*/
}
