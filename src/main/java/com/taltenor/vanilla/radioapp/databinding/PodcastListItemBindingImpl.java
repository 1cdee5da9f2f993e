/*
 * Binds one podcast feed entry and a dark-theme flag onto a six-view list row: a root layout, a
 * rounded image, title, category and time texts, and a separator. Each setter stores its value,
 * sets a bit in mDirtyFlags under the object lock and asks for a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed. Bit 0x1 is the
 * theme, 0x2 the feed item, and 0x4, set by invalidateAll, forces every view to refresh. Image
 * loading and relative-time text go through the FragmentBindingAdapters supplied by the binding
 * component.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;

public class PodcastListItemBindingImpl extends PodcastListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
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
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View mboundView5;

    public PodcastListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated row and fills a six-slot array, one slot per bound view,
        // which the private constructor casts back by index. There are no included layouts and no
        // views found only by id, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PodcastListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing zero local fields means no observable object is watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        // executeBindings calls mBindingComponent.getFragmentBindingAdapters(), so the constructor
        // requires a component that can supply it instead of failing later on the first bind.
        ensureBindingComponentIsNotNull(com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        // invalidateAll runs last, after every view field is assigned; it replaces the all-ones
        // initial mDirtyFlags with 0x4 and schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because it lies inside the 0x5, 0x6 and 0x7 masks that
                // executeBindings tests, so both the theme views and the feed views rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed, including a bit set by a setter after
            // executeBindings took its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 28 goes to setIsDarkTheme and 20 to setFeedItem, the same ids the setters report
        // through notifyPropertyChanged. A value of the wrong type throws ClassCastException from
        // the cast, and any other id returns false so the caller knows this layout has no such
        // variable.
        if (28 == variableId) {
            setIsDarkTheme((Boolean) variable);
        }
        else if (20 == variableId) {
            setFeedItem((com.taltenor.vanilla.radioapp.vo.PodcastFeedItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkTheme(@Nullable Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and reset the
            // flags, so a change that lands during a bind survives for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setFeedItem(@Nullable com.taltenor.vanilla.radioapp.vo.PodcastFeedItem FeedItem) {
        this.mFeedItem = FeedItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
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
        synchronized(this) {
            // Reading the flags and zeroing them in one locked step lets setters called during
            // this pass request a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get the value of isDarkTheme
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        // Get the value of feedItem
        com.taltenor.vanilla.radioapp.vo.PodcastFeedItem feedItem = mFeedItem;
        int separatorColor = 0;
        int integerFeedItemVisibilityCategory1 = 0;
        int titleTextColor = 0;
        java.lang.String feedItemLast_updated = null;
        java.lang.String feedItemImage_url = null;
        java.lang.String feedItemTitle = null;
        java.lang.String feedItemCategory = null;

        if ((dirtyFlags & 0x7L) != 0) {
            boolean isIsDarkTheme = false;
            // Example: with dark theme on, the separator gets dark_seperater_color and the title
            // more_light_gray. With it off or null (safeUnbox turns null into false), they get
            // border and list_text_title_color.
            if ((dirtyFlags & 0x5L) != 0) {
                // isDarkTheme
                isIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
                if((dirtyFlags & 0x5L) != 0) {
                    if(isIsDarkTheme) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                separatorColor = getColorFromResource(mboundView5, isIsDarkTheme ? R.color.dark_seperater_color : R.color.border);
                titleTextColor = getColorFromResource(mboundView2, isIsDarkTheme ? R.color.more_light_gray : R.color.list_text_title_color);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null feed item leaves every text and the image URL null and the visibility at
                // 0, which equals View.VISIBLE.
                if (feedItem != null) {
                    // read feedItem.title
                    feedItemTitle = feedItem.getTitle();
                    // read feedItem.visibilityCategory
                    integerFeedItemVisibilityCategory1 = feedItem.getVisibilityCategory();
                    // read feedItem.image_url
                    feedItemImage_url = feedItem.getImage_url();
                    // read feedItem.category
                    feedItemCategory = feedItem.getCategory();
                    // read feedItem.last_updated
                    feedItemLast_updated = feedItem.getLast_updated();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            mBindingComponent.getFragmentBindingAdapters().bindImageUrlWithRound(this.mboundView1, feedItemImage_url);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, feedItemTitle);
            // The category view's visibility is taken directly from getVisibilityCategory, so that
            // value must be a View visibility constant such as VISIBLE, INVISIBLE or GONE.
            this.mboundView3.setVisibility(integerFeedItemVisibilityCategory1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, feedItemCategory);
            mBindingComponent.getFragmentBindingAdapters().bindTimeAgo(this.mboundView4, feedItemLast_updated);
        }
        // Colors are applied only when the theme bit or the full-refresh bit is set. The separator
        // is colored by turning the resolved color into a drawable background.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView2.setTextColor(titleTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(separatorColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
