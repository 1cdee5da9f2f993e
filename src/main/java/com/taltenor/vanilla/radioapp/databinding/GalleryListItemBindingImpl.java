/*
 * Draws one gallery row from a GalleryFeedItem and a theme flag. The two setters store their
 * value, set bit 0x1 or 0x2 in mDirtyFlags and request a rebind. executeBindings then takes the
 * bits and updates image and title for 0x1, colours for 0x2, and everything for 0x4, the
 * full-refresh bit that invalidateAll sets. The image is loaded through FragmentBindingAdapters
 * taken from the DataBindingComponent, so this binding needs a component that supplies one.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

/**
 * Shows the gallery image and title in the theme colours.
 */
public class GalleryListItemBindingImpl extends GalleryListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every view is located through its binding marker; none is found by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public GalleryListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root LinearLayout (0), featuredImage (1) and the title TextView (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GalleryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Fails at construction, rather than at the first bind, when the component is null.
        // executeBindings calls getFragmentBindingAdapters on that component.
        ensureBindingComponentIsNotNull(com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters.class);
        // Clears the markers that located the three views, once they are bound to fields.
        this.featuredImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4, so both checks in executeBindings (0x5 and 0x6)
                // pass on the next run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit means a pass is still due. The read uses the lock the setters use.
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
        // Id 20 is feedItem and 28 is isDarkTheme. Other ids change nothing and return false. A
        // value of the wrong type fails the cast.
        if (20 == variableId) {
            setFeedItem((com.taltenor.vanilla.radioapp.vo.GalleryFeedItem) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item before setting bit 0x1, so executeBindings sees it. This bit redraws only
     * the image and the title.
     */
    public void setFeedItem(@Nullable com.taltenor.vanilla.radioapp.vo.GalleryFeedItem FeedItem) {
        this.mFeedItem = FeedItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x2 redraws only the background and the title colour.
     */
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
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
        // Copies and zeroes the flags under the lock, so a setter that runs during binding
        // schedules a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltenor.vanilla.radioapp.vo.GalleryFeedItem feedItem = mFeedItem;
        java.lang.String feedItemImageUrl = null;
        java.lang.String feedItemTitle = null;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        int mboundView0Background = 0;
        int mboundView2TextColor = 0;

        // Bit 0x1 or 0x4 reads the item. With a null item both strings stay null, so bindImage
        // gets a null url and the title text is set to null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (feedItem != null) {
                    // read feedItem.image_url
                    feedItemImageUrl = feedItem.getImage_url();
                    // read feedItem.title
                    feedItemTitle = feedItem.getTitle();
                }
        }
        // Bit 0x2 or 0x4 picks both colours from one unboxed value, and a null theme counts as
        // false. Example: setIsDarkTheme(true) alone gives flags 0x2. Then 0x2 & 0x5 = 0 skips
        // image and title, and 0x2 & 0x6 = 0x2 gives a black background and more_light_gray text.
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white
                mboundView0Background = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(mboundView0, R.color.black)) : (getColorFromResource(mboundView0, R.color.white)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color
                mboundView2TextColor = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(mboundView2, R.color.more_light_gray)) : (getColorFromResource(mboundView2, R.color.list_text_title_color)));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mBindingComponent.getFragmentBindingAdapters().bindImage(this.featuredImage, feedItemImageUrl);
            // The text adapter compares with the current text first, so an unchanged title is not
            // set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, feedItemTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0Background));
            // Text colour goes straight to the TextView, while the background colour is wrapped in
            // a ColorDrawable first.
            this.mboundView2.setTextColor(mboundView2TextColor);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedItem
        flag 1 (0x2L): isDarkTheme
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white == false
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white == true
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == false
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == true
    flag mapping end*/
    //end
}
