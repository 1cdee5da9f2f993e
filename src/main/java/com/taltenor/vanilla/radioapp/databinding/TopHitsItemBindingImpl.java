/*
 * Fills a top-hits row from a TopHitsFeed. The root is shown or hidden by whether an item is set,
 * the image comes from the item's URL, one text joins artist and title with " - ", and another
 * shows the album. setFeedItem records the item with dirty bit 0x1 and requests a rebind. On bit
 * 0x1 or the full-refresh bit 0x2, executeBindings clears the flags, then recomputes and writes
 * all four views together.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taltenor.vanilla.radioapp.R;

public class TopHitsItemBindingImpl extends TopHitsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two inner layouts have no bound values and are found by id at indices 4 and 5,
        // then handed to the base class fields.
        sViewsWithIds.put(R.id.top_hits_item, 4);
        sViewsWithIds.put(R.id.top_hits_layout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public TopHitsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, image 1, the two texts 2 and 3, the inner layouts 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TopHitsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Construction fails unless the component supplies FragmentBindingAdapters for the image
        // binding.
        ensureBindingComponentIsNotNull(com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit, covered by mask 0x3 in executeBindings; the field starts with
                // every bit set until this call narrows it.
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
        // Only id 20 maps to a variable here; any other id returns false.
        if (20 == variableId) {
            setFeedItem((com.taltenor.vanilla.radioapp.vo.TopHitsFeed) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedItem(@Nullable com.taltenor.vanilla.radioapp.vo.TopHitsFeed FeedItem) {
        this.mFeedItem = FeedItem;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; requestRebind then schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a bit that a setter sets meanwhile is left
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltenor.vanilla.radioapp.vo.TopHitsFeed feedItem = mFeedItem;

        boolean feedItemNotNull = false;
        java.lang.String feedItemArtistStringFeedItemName = null;
        java.lang.String feedItemAlbum = null;
        java.lang.String feedItemImage_url = null;
        java.lang.String feedItemArtist = null;
        java.lang.String feedItemName = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // The four fields are read only for a non-null item; otherwise they stay null and
            // feedItemNotNull stays false.
            if (feedItem != null) {
                // read feedItem != null
                feedItemNotNull = true;
                // read feedItem.name
                feedItemName = feedItem.getName();
                // read feedItem.artist
                feedItemArtist = feedItem.getArtist();
                // read feedItem.image_url
                feedItemImage_url = feedItem.getImage_url();
                // read feedItem.album
                feedItemAlbum = feedItem.getAlbum();
            }
            // read feedItem.artist + " - " + feedItem.name
            feedItemArtistStringFeedItemName = feedItemArtist + " - " + feedItemName;
        }
        // Java string concatenation writes null parts as "null": artist "A" and name "B" give "A -
        // B", while a null item gives "null - null", with showHide receiving false in that case.
        if ((dirtyFlags & 0x3L) != 0) {

            // The root's visibility follows feedItemNotNull through BindingAdapters.showHide.
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView0, feedItemNotNull);
            this.mBindingComponent.getFragmentBindingAdapters().bindImage(this.mboundView1, feedItemImage_url);
            TextViewBindingAdapter.setText(this.mboundView2, feedItemArtistStringFeedItemName);
            TextViewBindingAdapter.setText(this.mboundView3, feedItemAlbum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedItem
        flag 1 (0x2L): null
    flag mapping end*/
}
