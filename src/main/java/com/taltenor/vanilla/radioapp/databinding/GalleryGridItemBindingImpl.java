/*
 * Binds one gallery grid cell. A GalleryImage's medium image URL is passed to the component's
 * bindImage adapter for the cell's ImageView. setFeedItem marks bit 0x2 and requests a rebind, and
 * invalidateAll sets the full-rebind bit 0x4. executeBindings runs when either bit is set and
 * resolves the URL through a null-tolerant chain.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters;

public class GalleryGridItemBindingImpl extends GalleryGridItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, mapBindings needs just two slots: the root in 0
        // and the image in 1.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public GalleryGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GalleryGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // executeBindings calls getFragmentBindingAdapters, so a missing component fails here
        // rather than on first bind.
        ensureBindingComponentIsNotNull(FragmentBindingAdapters.class);
        this.galleryImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and is part of the 0x6 mask in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false so the caller knows the variable is not part of this layout.
        if (32 == variableId) {
            setItemPosition((Integer) variable);
        }
        else if (20 == variableId) {
            setFeedItem((com.taltenor.vanilla.radioapp.vo.GalleryImage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemPosition(int ItemPosition) {
        // Stores the position without setting a dirty bit or requesting a rebind, so this setter
        // alone never triggers a pass.
        this.mItemPosition = ItemPosition;
    }
    @Override
    public void setFeedItem(@Nullable com.taltenor.vanilla.radioapp.vo.GalleryImage FeedItem) {
        this.mFeedItem = FeedItem;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-resolve the image URL.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so a concurrent setFeedItem schedules a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltenor.vanilla.radioapp.vo.GalleryImage feedItem = mFeedItem;
        com.taltenor.vanilla.radioapp.vo.GalleryImage.Image feedItemImageUrl = null;
        java.lang.String feedItemImageUrlMedium = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // Example: a null feedItem, or an item whose image_url is null, leaves the URL
                // null, and bindImage receives null.
                if (feedItem != null) {
                    // read feedItem.image_url
                    feedItemImageUrl = feedItem.getImage_url();
                }

                if (feedItemImageUrl != null) {
                    // read feedItem.image_url.medium
                    feedItemImageUrlMedium = feedItemImageUrl.getMedium();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Loading the image is delegated to the component's FragmentBindingAdapters.bindImage.
            this.mBindingComponent.getFragmentBindingAdapters().bindImage(this.galleryImage, feedItemImageUrlMedium);
        }
    }
}
