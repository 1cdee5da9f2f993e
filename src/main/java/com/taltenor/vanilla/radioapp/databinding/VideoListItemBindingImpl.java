/*
 * Tracks changes in a bit mask and redraws only what they affect. setFeedItem and setIsDarkTheme
 * store a value, set a bit and request a rebind. executeBindings then takes and clears the mask
 * under the lock. When the item bit is set, it loads the thumbnail, title and publish time. When
 * the theme bit is set, it sets the list layout background and both text colours. invalidateAll
 * sets a bit that both checks accept. The image and time go through FragmentBindingAdapters from
 * the binding component.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

/**
 * Shows the video thumbnail, title and age in the theme colours. itemPosition is only stored.
 */
public class VideoListItemBindingImpl extends VideoListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-mapped views, mapBindings fills all five slots from the tags of the bound
        // views: root 0, list layout 1, thumbnail 2, title 3 and time 4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public VideoListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        // Throws at construction when the component lacks FragmentBindingAdapters, which
        // executeBindings needs for bindImage and bindTimeAgoVideo.
        ensureBindingComponentIsNotNull(com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters.class);
        // The tags that located each view are cleared once the view is held in a field.
        this.listAdapterLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Registers this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set. It is part of both masks, 0x9 and 0xc, so every bound view is
                // redrawn on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true right after construction, because the mask's initial value has every
            // bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20 and 28 are the same ones UploadJobItemBindingImpl accepts, so one setVariable
        // call can fill either row type. Any other id returns false.
        if (20 == variableId) {
            setFeedItem((com.taltenor.vanilla.radioapp.vo.VideoFeedItem) variable);
        }
        else if (32 == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeedItem(@Nullable com.taltenor.vanilla.radioapp.vo.VideoFeedItem FeedItem) {
        this.mFeedItem = FeedItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
    }
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            // The theme bit is set under the lock so it cannot interleave with executeBindings
            // copying and clearing the mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field, so field changes never trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask in one locked step. A setter that runs during the pass
            // marks its bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltenor.vanilla.radioapp.vo.VideoFeedItem feedItem = mFeedItem;
        java.lang.String feedItemImageUrl = null;
        java.lang.String feedItemTitle = null;
        java.lang.String feedItemPublishedAt = null;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        int listAdapterLayoutBackground = 0;
        int mboundView3TextColor = 0;
        int mboundView4TextColor = 0;

        // 0x9 means the item changed or a full refresh is due. With a null item, the url, title
        // and time stay null and are still passed to the adapters below.
        if ((dirtyFlags & 0x9L) != 0) {



                if (feedItem != null) {
                    // read feedItem.image_url
                    feedItemImageUrl = feedItem.getImage_url();
                    // read feedItem.title
                    feedItemTitle = feedItem.getTitle();
                    // read feedItem.published_at
                    feedItemPublishedAt = feedItem.getPublished_at();
                }
        }
        // 0xc means the theme changed or a full refresh is due. Example: setIsDarkTheme(true)
        // gives a mask of 0x4, and 0x4 & 0xc is 4, so the black background, more_light_gray title
        // and list_text_desc_color time are applied, while 0x4 & 0x9 is 0 and leaves the thumbnail
        // alone. A null theme unboxes to false and gives the white background.
        if ((dirtyFlags & 0xcL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white
                listAdapterLayoutBackground = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(listAdapterLayout, R.color.black)) : (getColorFromResource(listAdapterLayout, R.color.white)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color
                mboundView3TextColor = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(mboundView3, R.color.more_light_gray)) : (getColorFromResource(mboundView3, R.color.list_text_title_color)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/list_text_desc_color : @color/light_gray
                mboundView4TextColor = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(mboundView4, R.color.list_text_desc_color)) : (getColorFromResource(mboundView4, R.color.light_gray)));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.listAdapterLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(listAdapterLayoutBackground));
            this.mboundView3.setTextColor(mboundView3TextColor);
            this.mboundView4.setTextColor(mboundView4TextColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.mBindingComponent.getFragmentBindingAdapters().bindImage(this.mboundView2, feedItemImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, feedItemTitle);
            // The raw published_at string is passed as is; formatting it is left to the adapter
            // method.
            this.mBindingComponent.getFragmentBindingAdapters().bindTimeAgoVideo(this.mboundView4, feedItemPublishedAt);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedItem
        flag 1 (0x2L): itemPosition
        flag 2 (0x4L): isDarkTheme
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white == false
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white == true
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == false
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == true
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/list_text_desc_color : @color/light_gray == false
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/list_text_desc_color : @color/light_gray == true
    flag mapping end*/
    //end
}
