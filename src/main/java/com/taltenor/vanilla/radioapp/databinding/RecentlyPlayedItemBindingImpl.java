/*
 * Fills a recently played row from a RecentlyPlayedFeed entry and a dark-theme flag. It shows the
 * row only when an entry exists, writes "artist - name" and the album into two texts, and tints
 * the title and separator for the theme. Setters set a dirty bit (0x1 theme, 0x2 entry) under the
 * object lock and request a rebind; invalidateAll sets 0x4, which every mask in executeBindings
 * includes. executeBindings takes and clears the bits, then touches only the views whose inputs
 * changed. It calls only static adapters, so the constructor does not require a binding component.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;

public class RecentlyPlayedItemBindingImpl extends RecentlyPlayedItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are located by resource id and take slots 4, 5 and 6 of the seven-slot
        // bindings array. The other bound views fill slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recently_played_item, 4);
        sViewsWithIds.put(R.id.recentlyPlayedItemImage, 5);
        sViewsWithIds.put(R.id.recently_played_layout, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;

    public RecentlyPlayedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecentlyPlayedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 to 6 become the base class's public item, image and layout fields. The remaining
        // slots become the private views below.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with 0x4, so the first pass binds both
        // the theme views and the entry views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bind stays pending until executeBindings has taken and cleared every bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 28 and 20 match the ids the two setters send to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type fails the cast.
        if (28 == variableId) {
            setIsDarkTheme((Boolean) variable);
        }
        else if (20 == variableId) {
            setFeedItem((com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed) variable);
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
            // This runs under the same lock as the reset in executeBindings, so the bit cannot be
            // wiped out by a pass that is already running.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setFeedItem(@Nullable com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed FeedItem) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get the value of isDarkTheme
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        // Get the value of feedItem
        com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed feedItem = mFeedItem;
        int separatorColor = 0;
        int titleTextColor = 0;
        java.lang.String feedItemArtistFeedItemName = null;
        boolean feedItemIsNull = false;
        java.lang.String feedItemAlbum = null;
        java.lang.String feedItemName = null;
        java.lang.String feedItemArtist = null;

        if ((dirtyFlags & 0x7L) != 0) {
            boolean isIsDarkTheme = false;
            // Example: dark theme true picks dark_seperater_color for the separator and
            // more_light_gray for the title. False or null picks border and list_text_title_color.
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
                separatorColor = getColorFromResource(mboundView3, isIsDarkTheme ? R.color.dark_seperater_color : R.color.border);
                titleTextColor = getColorFromResource(mboundView1, isIsDarkTheme ? R.color.more_light_gray : R.color.list_text_title_color);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // When the entry is null, the three strings stay null and Java concatenation then
                // produces the text "null - null". The flag passed to showHide is true only for a
                // non-null entry. Example: artist "A" and name "B" give "A - B".
                if (feedItem != null) {
                    // read feedItem.name
                    feedItemName = feedItem.getName();
                    // read feedItem.artist
                    feedItemArtist = feedItem.getArtist();
                    // read feedItem.album
                    feedItemAlbum = feedItem.getAlbum();
                }


                // read feedItem != null
                feedItemIsNull = (feedItem) != (null);
                // read (feedItem.artist) + (" - ") + (feedItem.name)
                feedItemArtistFeedItemName = (feedItemArtist) + (" - ") + (feedItemName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Visibility of the whole row is left to BindingAdapters.showHide and depends on
            // whether an entry is present.
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView0, feedItemIsNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, feedItemArtistFeedItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, feedItemAlbum);
        }
        // Theme colors are applied only when bit 0x1 or 0x4 was set, so a new entry alone does not
        // resolve the color resources again.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setTextColor(titleTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(separatorColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
