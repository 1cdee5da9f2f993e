/*
 * Binds an episode row. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits and updates only the views whose mask
 * matched. The episode name goes to the TextView. The theme flag picks the row background, the
 * text colour and the background of mboundView6. The playing flag goes to showHide for the pause
 * pair, and its negation goes to the play pair. mDirtyFlags is used only under the instance lock.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

/**
 * Shows the episode name in the theme colours and switches the play pair (image and text) for
 * the pause pair while isPlaying is true. itemPosition is only stored.
 */
public class PodcastEpisodeItemBindingImpl extends PodcastEpisodeItemBinding  {

    /**
     * sIncludes stays null. sViewsWithIds maps five view ids to slots 7 to 11, so those views are
     * found by id, while slots 0 to 6 are found through tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheetClickLayout, 7);
        sViewsWithIds.put(R.id.episodeTimeDuration, 8);
        sViewsWithIds.put(R.id.playPodcast, 9);
        sViewsWithIds.put(R.id.episodeDetail, 10);
        sViewsWithIds.put(R.id.EpisodeAction, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View mboundView6;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public PodcastEpisodeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 12 slots: 0 to 6 from tagged views and 7 to 11 from the ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PodcastEpisodeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the superclass parameter order; for example, slot 11 becomes
        // EpisodeAction and slot 2 becomes playPodcastImage. Changing an index in sViewsWithIds
        // needs the matching change here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        // Tags are cleared only on the tagged views; the five views mapped by id are not touched
        // here.
        this.pausePodcastImage.setTag(null);
        this.pausePodcastText.setTag(null);
        this.playPodcastImage.setTag(null);
        this.playPodcastText.setTag(null);
        // Links root to this binding. The invalidateAll call that follows makes the first rebind
        // write every view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in all three masks (0x11, 0x12 and 0x18), so the next pass
                // rewrites the name, the play state and the colours.
                mDirtyFlags = 0x10L;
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
        // These ids match the ones the setters pass to notifyPropertyChanged, and 32 routes to
        // setItemPosition. Any other id returns false, and a value of the wrong type fails at the
        // cast.
        if (20 == variableId) {
            setFeedItem((com.taltenor.vanilla.radioapp.vo.Episode) variable);
        }
        else if (29 == variableId) {
            setIsPlaying((java.lang.Boolean) variable);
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

    public void setFeedItem(@Nullable com.taltenor.vanilla.radioapp.vo.Episode FeedItem) {
        this.mFeedItem = FeedItem;
        synchronized(this) {
            // Bit 0x1 matches only mask 0x11, so only the name is rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setIsPlaying(@Nullable java.lang.Boolean IsPlaying) {
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x12, so toggling playback reruns showHide without
            // touching the text or colours.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Sets no dirty bit and requests no rebind, so a new position on its own causes no view
     * update.
     */
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
    }
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            // Bit 0x8 matches only mask 0x18, so only the three colours are recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Always returns false, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the bits under the lock; a bit set by a setter after
            // this point survives for the following rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltenor.vanilla.radioapp.vo.Episode feedItem = mFeedItem;
        java.lang.String feedItemName = null;
        java.lang.Boolean isPlaying = mIsPlaying;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPlaying = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPlaying1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        int mboundView0Background = 0;
        int mboundView1TextColor = 0;
        int mboundView6Background = 0;

        // Example: after only setFeedItem, dirtyFlags is 0x1, which matches only this mask. A null
        // episode leaves the name null, and the TextView receives null text.
        if ((dirtyFlags & 0x11L) != 0) {



                if (feedItem != null) {
                    // read feedItem.name
                    feedItemName = feedItem.getName();
                }
        }
        // Example: a null isPlaying unboxes to false, so the pause views get false and the play
        // views get true. A true flag reverses this, so the two pairs always receive opposite
        // values.
        if ((dirtyFlags & 0x12L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isPlaying)
                androidxDatabindingViewDataBindingSafeUnboxIsPlaying = androidx.databinding.ViewDataBinding.safeUnbox(isPlaying);


                // read !androidx.databinding.ViewDataBinding.safeUnbox(isPlaying)
                androidxDatabindingViewDataBindingSafeUnboxIsPlaying1 = !androidxDatabindingViewDataBindingSafeUnboxIsPlaying;
        }
        // safeUnbox turns a null theme into false, which selects white, list_text_title_color and
        // border.
        if ((dirtyFlags & 0x18L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            // Records in the local copy which branch each of the three colour choices takes, as
            // bits 0x20 to 0x400. The colours themselves are picked from the unboxed value below.
            if((dirtyFlags & 0x18L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white
                mboundView0Background = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(mboundView0, R.color.black)) : (getColorFromResource(mboundView0, R.color.white)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color
                mboundView1TextColor = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(mboundView1, R.color.more_light_gray)) : (getColorFromResource(mboundView1, R.color.list_text_title_color)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_seperater_color : @color/border
                mboundView6Background = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(mboundView6, R.color.dark_seperater_color)) : (getColorFromResource(mboundView6, R.color.border)));
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0Background));
            // All three colours are applied in one block, so they always come from the same theme
            // value.
            this.mboundView1.setTextColor(mboundView1TextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView6Background));
        }
        // The name is written only when mask 0x11 matched, either through a new episode or through
        // invalidateAll.
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, feedItemName);
        }
        // Each of the four views gets its own showHide call: the pause pair receives the flag and
        // the play pair its negation.
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.pausePodcastImage, androidxDatabindingViewDataBindingSafeUnboxIsPlaying);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.pausePodcastText, androidxDatabindingViewDataBindingSafeUnboxIsPlaying);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.playPodcastImage, androidxDatabindingViewDataBindingSafeUnboxIsPlaying1);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.playPodcastText, androidxDatabindingViewDataBindingSafeUnboxIsPlaying1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedItem
        flag 1 (0x2L): isPlaying
        flag 2 (0x4L): itemPosition
        flag 3 (0x8L): isDarkTheme
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white == false
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white == true
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == false
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color == true
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_seperater_color : @color/border == false
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_seperater_color : @color/border == true
    flag mapping end*/
    //end
}
