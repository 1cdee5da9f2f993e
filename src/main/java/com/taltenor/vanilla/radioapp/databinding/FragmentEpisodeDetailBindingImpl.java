/*
 * Binds the episode detail screen to five variables: a dark-theme flag, an episode feed resource,
 * a retry callback, a loader flag and an Episode. Each setter stores its value, ORs one bit into
 * mDirtyFlags, notifies observers and requests a rebind. executeBindings then takes and clears the
 * bits under the lock and updates only the views whose masks include them. The theme chooses
 * background and text colors, the loader flag switches between the content container and the
 * container holding the included loading_state binding, and the Episode supplies the title,
 * podcast name and image URL. The image is bound through FragmentBindingAdapters from the
 * DataBindingComponent, so that component must be supplied at construction.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the retry Listener so that mCallback23 can hand retry clicks from the included layout
 * back to this binding.
 */
public class FragmentEpisodeDetailBindingImpl extends FragmentEpisodeDetailBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 19 binding slots. Slot 7 includes loading_state, and its binding goes to
        // index 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(7, 
            new String[] {"loading_state"},
            new int[] {8},
            new int[] {com.taltenor.vanilla.radioapp.R.layout.loading_state});
        // Ten views with ids but no expressions occupy indices 9 through 18, covering the play and
        // pause controls, the time and duration texts and the description WebView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.playEpisode, 9);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.playEpisodeImage, 10);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.playEpisodeText, 11);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.pauseEpisode, 12);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.pauseEpisodeImage, 13);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.pauseEpisodeText, 14);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.timeAgo, 15);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.extraText, 16);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.episodeDuration, 17);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.sheetDesc, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @Nullable
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView71;
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback23;
    /**
     * Bits: 0x1 dark theme, 0x2 feed resource, 0x4 retry callback, 0x8 show loader, 0x10 episode
     * and 0x20 full rebind. The all-ones start value is replaced by 0x20 in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEpisodeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentEpisodeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 means no observable local fields are tracked. The other arguments are slot
        // casts that the super constructor keeps as public view fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.webkit.WebView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            );
        // Throws at construction if no DataBindingComponent was given. This is needed because
        // executeBindings calls mBindingComponent.getFragmentBindingAdapters() for the image.
        ensureBindingComponentIsNotNull(com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters.class);
        this.bannerLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[8];
        // Registers the included loading binding as a child of this one. Its lifecycle owner,
        // invalidation and pending state are also forwarded explicitly below.
        setContainedBinding(this.mboundView71);
        this.sheetCat.setTag(null);
        this.sheetImg.setTag(null);
        this.sheetTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough, because every mask checked in executeBindings contains it.
                mDirtyFlags = 0x20L;
        }
        mboundView71.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included child counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave everything unchanged and return false. A value of the wrong type
        // throws ClassCastException from its cast.
        boolean variableSet = true;
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setEpisodeFeedResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (59 == variableId) {
            setShowLoader((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setEpisodeFeed((com.taltenor.vanilla.radioapp.vo.Episode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setEpisodeFeedResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource EpisodeFeedResource) {
        this.mEpisodeFeedResource = EpisodeFeedResource;
        synchronized(this) {
            // Bit 0x2 forms the 0x22 mask that passes the resource to the child.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            // No executeBindings mask tests bit 0x4. The callback is read when a retry arrives
            // instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setShowLoader(@Nullable java.lang.Boolean ShowLoader) {
        this.mShowLoader = ShowLoader;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setEpisodeFeed(@Nullable com.taltenor.vanilla.radioapp.vo.Episode EpisodeFeed) {
        this.mEpisodeFeed = EpisodeFeed;
        synchronized(this) {
            // Bit 0x10 forms the 0x30 mask that rereads the episode's name, podcast name and image
            // URL.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner as this one.
        mboundView71.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshot and cleared under the lock, so bits set by a setter during this
        // pass schedule another rebind instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        com.taltenor.vanilla.radioapp.vo.Resource episodeFeedResource = mEpisodeFeedResource;
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        java.lang.Boolean showLoader = mShowLoader;
        com.taltenor.vanilla.radioapp.vo.Episode episodeFeed = mEpisodeFeed;
        int sheetTitleColor = 0;
        int mboundView6Color = 0;
        java.lang.String episodeFeedImageUrl = null;
        java.lang.String episodeFeedCatName = null;
        int bannerLayoutColor = 0;
        java.lang.String episodeFeedName = null;
        int mboundView1Color = 0;
        boolean showLoaderUnboxed = false;
        boolean showLoaderInverse = false;

        // Example: with only setEpisodeFeed called, dirtyFlags is 0x10. Then 0x10 & 0x21 is 0, so
        // the theme colors are skipped, and 0x10 & 0x30 is non-zero, so the episode texts are
        // rebound.
        if ((dirtyFlags & 0x21L) != 0) {
                // read safeUnbox(isDarkTheme)
                boolean isDarkThemeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x21L) != 0) {
                    if(isDarkThemeUnboxed) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
            }
                if((dirtyFlags & 0x21L) != 0) {
                    if(isDarkThemeUnboxed) {
                        // read @color/black
                        bannerLayoutColor = getColorFromResource(this.bannerLayout, com.taltenor.vanilla.radioapp.R.color.black);
                    }
                    else {
                        // read @color/pale_gray
                        bannerLayoutColor = getColorFromResource(this.bannerLayout, com.taltenor.vanilla.radioapp.R.color.pale_gray);
                    }
                }
                // read isDarkTheme ? R.color.dark_seperater_color : R.color.border
                if((dirtyFlags & 0x21L) != 0) {
                    // mboundView6 is a plain View whose background becomes dark_seperater_color in
                    // dark mode and border in light mode.
                    if(isDarkThemeUnboxed) {
                        // read @color/dark_seperater_color
                        mboundView6Color = getColorFromResource(this.mboundView6, com.taltenor.vanilla.radioapp.R.color.dark_seperater_color);
                    }
                    else {
                        // read @color/border
                        mboundView6Color = getColorFromResource(this.mboundView6, com.taltenor.vanilla.radioapp.R.color.border);
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(isDarkThemeUnboxed) {
                        // read @color/more_light_gray
                        sheetTitleColor = getColorFromResource(this.sheetTitle, com.taltenor.vanilla.radioapp.R.color.more_light_gray);
                    }
                    else {
                        // read @color/list_text_title_color
                        sheetTitleColor = getColorFromResource(this.sheetTitle, com.taltenor.vanilla.radioapp.R.color.list_text_title_color);
                    }
                }
                // read isDarkTheme ? R.color.black : R.color.white
                if((dirtyFlags & 0x21L) != 0) {
                    // The content container mboundView1 gets a black background in dark mode and a
                    // white one in light mode.
                    if(isDarkThemeUnboxed) {
                        // read @color/black
                        mboundView1Color = getColorFromResource(this.mboundView1, com.taltenor.vanilla.radioapp.R.color.black);
                    }
                    else {
                        // read @color/white
                        mboundView1Color = getColorFromResource(this.mboundView1, com.taltenor.vanilla.radioapp.R.color.white);
                    }
                }
        }
        // Both flags come from one unboxed value, so exactly one is true. A null showLoader gives
        // false for the loader container and true for the content container.
        if ((dirtyFlags & 0x28L) != 0) {
                // read safeUnbox(showLoader)
                showLoaderUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);
                // read !safeUnbox(showLoader)
                showLoaderInverse = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!showLoaderUnboxed));
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // A null episode leaves all three strings null, and those nulls are then passed to
                // the text setters and the image adapter.
                if (episodeFeed != null) {
                    // read episodeFeed.image_url
                    episodeFeedImageUrl = episodeFeed.getImage_url();
                    // read episodeFeed.name
                    episodeFeedName = episodeFeed.getName();
                    // read episodeFeed.podcast_name
                    episodeFeedCatName = episodeFeed.getPodcast_name();
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Each int color is wrapped in a ColorDrawable by convertColorToDrawable before it is
            // set as a background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(bannerLayoutColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView1Color));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView6Color));
            this.sheetTitle.setTextColor(sheetTitleColor);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // mboundView1 holds the content and mboundView7 holds the included loading layout, and
            // they receive opposite flags.
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView1, showLoaderInverse);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView7, showLoaderUnboxed);
        }
        // Runs when the resource changes or on a full rebind.
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView71.setResource(episodeFeedResource);
        }
        // mCallback23 is final, so it only needs passing on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView71.setCallback(mCallback23);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetCat, episodeFeedCatName);
                // The image URL goes through the component's FragmentBindingAdapters. That
                // component was checked for presence in the constructor.
                mBindingComponent.getFragmentBindingAdapters().bindImageUrlWithRound(this.sheetImg, episodeFeedImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetTitle, episodeFeedName);
        }
        // Runs the child's pending work last, after its resource and callback were updated in this
        // pass.
        executeBindingsOn(mboundView71);
    }

    @Override
    public final void _internalCallbackRetry(int sourceId) {
        // localize variables for thread safety
        // retryCallback
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        // retryCallback != null
        boolean retryCallbackJavaLangObjectNull = false;

        // Reads mRetryCallback once at click time, so a retry with no callback set does nothing
        // and a later setRetryCallback applies without a rebind.
        retryCallbackJavaLangObjectNull = (retryCallback) != (null);
        if (retryCallbackJavaLangObjectNull) {
            retryCallback.retry();
        }
    }
}
