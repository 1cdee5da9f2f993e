/*
 * Binds the podcast detail screen's views to five variables: a dark-theme flag, a PodcastDetail, a
 * retry callback, a loader flag and a Resource. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits and
 * updates only the views whose bits are set; bit 0x20, set by invalidateAll, forces every group.
 * An included loading_state layout receives the Resource and a retry callback, and its own
 * bindings run at the end of each pass. Retry events from that layout come back through
 * _internalCallbackRetry, which forwards them to whatever RetryCallback is set at that moment.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters;

public class FragmentPodcastDetailBindingImpl extends FragmentPodcastDetailBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots, matching the count that the public constructor passes to mapBindings.
        // The view at slot 11 hosts a loading_state layout, and that layout's binding is stored in
        // slot 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(11, 
            new String[] {"loading_state"},
            new int[] {12},
            new int[] {R.layout.loading_state});
        // These views have ids but no bound expressions. They are mapped to slots 13 to 16 so the
        // private constructor can pass them to the superclass as scrollView, podcastSocial,
        // webViewDesc and the podcast list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.podcastSocial, 14);
        sViewsWithIds.put(R.id.webViewDesc, 15);
        sViewsWithIds.put(R.id.podcast_list, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @Nullable
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView12;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback4;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x20.
     * The bits are 0x1 dark theme, 0x2 podcastfeeds, 0x4 retry callback, 0x8 loader, 0x10 resource
     * and 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentPodcastDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 17-slot array indexed as in sIncludes and
        // sViewsWithIds. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentPodcastDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.webkit.WebView) bindings[15]
            );
        // Fails construction when no binding component is supplied, because executeBindings calls
        // getFragmentBindingAdapters on mBindingComponent to load the image.
        ensureBindingComponentIsNotNull(FragmentBindingAdapters.class);
        // mapBindings found the bound views through their tags; clearing the tags here leaves them
        // free once the views are held in fields.
        this.bannerLayout.setTag(null);
        this.constraintLayout.setTag(null);
        this.galImage.setTag(null);
        this.galTitle.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The view at slot 11 is the one that hosts the included loading_state layout.
        this.mboundView10 = (android.widget.LinearLayout) bindings[11];
        this.mboundView10.setTag(null);
        this.mboundView12 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[12];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView12);
        this.mboundView6 = (android.widget.TextView) bindings[8];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar.setTag(null);
        this.readMoreDesc.setTag(null);
        this.subsciber.setTag(null);
        this.swipeContainer.setTag(null);

        setRootTag(root);
        // listeners
        mCallback4 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        // Marks everything dirty so that the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because bit 0x20 alone is enough: every group
                // test in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings of the included layout also count as pending, since executeBindings runs them
        // at its end.
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, for example anything other than 28,
        // 46, 51, 59 or 44. A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (46 == variableId) {
            setPodcastfeeds((com.taltenor.vanilla.radioapp.vo.PodcastDetail) variable);
        }
        else if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (59 == variableId) {
            setShowLoader((java.lang.Boolean) variable);
        }
        else if (44 == variableId) {
            setPodcastFeedResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        // Every setter follows the same order: store the value, set its own dirty bit under the
        // lock, notify listeners of the property id, then schedule a rebind.
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setPodcastfeeds(@Nullable com.taltenor.vanilla.radioapp.vo.PodcastDetail Podcastfeeds) {
        this.mPodcastfeeds = Podcastfeeds;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        // No group in executeBindings tests bit 0x4, so this rebind changes no view. The new
        // callback still takes effect, because _internalCallbackRetry reads mRetryCallback when a
        // retry happens.
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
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
    public void setPodcastFeedResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource PodcastFeedResource) {
        this.mPodcastFeedResource = PodcastFeedResource;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included loading binding so that both follow one lifecycle.
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change inside a bound object does not trigger a
        // rebind; only the setters do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A setter running during this pass then sets
        // fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        com.taltenor.vanilla.radioapp.vo.PodcastDetail podcastfeeds = mPodcastfeeds;
        java.lang.String podcastfeedsImage_url = null;
        java.lang.String podcastfeedsTitle = null;
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        java.lang.Boolean showLoader = mShowLoader;
        com.taltenor.vanilla.radioapp.vo.Resource podcastFeedResource = mPodcastFeedResource;
        int isDarkThemeViewReadMoreDescAndroidColorBlackViewReadMoreDescAndroidColorWhite = 0;
        boolean podcastNotNull = false;
        int isDarkThemeViewConstraintLayoutAndroidColorWhiteViewConstraintLayoutAndroidColorBlack = 0;
        int isDarkThemeViewBannerLayoutAndroidColorBlackViewBannerLayoutAndroidColorPale_gray = 0;
        int isDarkThemeViewMboundView6AndroidColorBlackViewMboundView6AndroidColorPale_gray = 0;
        int isDarkThemeViewGalTitleAndroidColorMore_light_grayViewGalTitleAndroidColorList_text_title_color = 0;
        int isDarkThemeViewMboundView6AndroidColorMore_light_grayViewMboundView6AndroidColorList_text_title_color = 0;
        boolean showLoaderBoolean = false;
        boolean showLoaderBooleanTrue = false;
        boolean podcastFeedResourceNull = false;

        // Mask 0x21 matches when the theme changed or a full rebind was requested.
        if ((dirtyFlags & 0x21L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset theme gives the light colors.
            boolean isDarkThemeBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x21L) != 0) {
                if(isDarkThemeBoolean) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            // dark theme ? dark colors : light colors
            isDarkThemeViewMboundView6AndroidColorBlackViewMboundView6AndroidColorPale_gray = isDarkThemeBoolean ? getColorFromResource(mboundView6, R.color.black) : getColorFromResource(mboundView6, R.color.pale_gray);
            isDarkThemeViewGalTitleAndroidColorMore_light_grayViewGalTitleAndroidColorList_text_title_color = isDarkThemeBoolean ? getColorFromResource(galTitle, R.color.more_light_gray) : getColorFromResource(galTitle, R.color.list_text_title_color);
            isDarkThemeViewMboundView6AndroidColorMore_light_grayViewMboundView6AndroidColorList_text_title_color = isDarkThemeBoolean ? getColorFromResource(mboundView6, R.color.more_light_gray) : getColorFromResource(mboundView6, R.color.list_text_title_color);
            isDarkThemeViewConstraintLayoutAndroidColorWhiteViewConstraintLayoutAndroidColorBlack = isDarkThemeBoolean ? getColorFromResource(constraintLayout, R.color.black) : getColorFromResource(constraintLayout, R.color.white);
            isDarkThemeViewBannerLayoutAndroidColorBlackViewBannerLayoutAndroidColorPale_gray = isDarkThemeBoolean ? getColorFromResource(bannerLayout, R.color.black) : getColorFromResource(bannerLayout, R.color.pale_gray);
            isDarkThemeViewReadMoreDescAndroidColorBlackViewReadMoreDescAndroidColorWhite = isDarkThemeBoolean ? getColorFromResource(readMoreDesc, R.color.black) : getColorFromResource(readMoreDesc, R.color.white);
        }

        // With no podcast, the image URL and title stay null and podcastNotNull stays false.
        if ((dirtyFlags & 0x22L) != 0) {
            podcastNotNull = (podcastfeeds) != (null);
            if (podcastfeeds != null) {
                podcastfeedsImage_url = podcastfeeds.getImage_url();
                podcastfeedsTitle = podcastfeeds.getTitle();
            }
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // A null loader flag counts as false, and the second value is its inverse.
            showLoaderBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);
            showLoaderBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(!showLoaderBoolean);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            podcastFeedResourceNull = podcastFeedResource == null;
        }

        // Example: with isDarkTheme true, bannerLayout, constraintLayout, readMoreDesc and
        // mboundView6 get black backgrounds, and galTitle and mboundView6 get more_light_gray
        // text. With false or null, bannerLayout and mboundView6 get pale_gray, constraintLayout
        // and readMoreDesc get white, and both texts get list_text_title_color.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(isDarkThemeViewBannerLayoutAndroidColorBlackViewBannerLayoutAndroidColorPale_gray));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.constraintLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(isDarkThemeViewConstraintLayoutAndroidColorWhiteViewConstraintLayoutAndroidColorBlack));
            this.galTitle.setTextColor(isDarkThemeViewGalTitleAndroidColorMore_light_grayViewGalTitleAndroidColorList_text_title_color);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(isDarkThemeViewMboundView6AndroidColorBlackViewMboundView6AndroidColorPale_gray));
            this.mboundView6.setTextColor(isDarkThemeViewMboundView6AndroidColorMore_light_grayViewMboundView6AndroidColorList_text_title_color);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.readMoreDesc, androidx.databinding.adapters.Converters.convertColorToDrawable(isDarkThemeViewReadMoreDescAndroidColorBlackViewReadMoreDescAndroidColorWhite));
        }

        // Example: setting podcastfeeds to null clears the title and passes a null URL to
        // bindImageUrlWithRound. It also passes false to showHide for galImage, mboundView6 and
        // subsciber.
        if ((dirtyFlags & 0x22L) != 0) {
            this.mBindingComponent.getFragmentBindingAdapters().bindImageUrlWithRound(this.galImage, podcastfeedsImage_url);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.galImage, podcastNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.galTitle, podcastfeedsTitle);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView6, podcastNotNull);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.subsciber, podcastNotNull);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // mboundView1 receives the opposite value from mboundView10 and mboundView9. For
            // example, with showLoader true, mboundView1 gets false and the other two get true.
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView1, showLoaderBooleanTrue);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView10, showLoaderBoolean);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView9, showLoaderBoolean);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            // The included layout receives the Resource even when it is null.
            this.mboundView12.setResource(podcastFeedResource);
            // the progress bar is shown while no resource is set
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.progressBar, podcastFeedResourceNull);
        }
        // Only a full rebind sets the callback, since mCallback4 is final and never changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView12.setCallback(mCallback4);
        }
        // Runs the included binding's pending work now, after its resource and callback were set
        // above, so it renders them in this same pass.
        executeBindingsOn(mboundView12);
    }

    /**
     * Called through mCallback4 when the included layout requests a retry, and sourceId is not
     * consulted. The field is read once into a local so the null check and the call see the same
     * object. Nothing happens when no RetryCallback is set.
     */
    @Override
    public final void _internalCallbackRetry(int sourceId) {
        // localize variables for thread safety
        // retryCallback != null
        boolean retryCallbackJavaLangObjectNull = false;
        // retryCallback
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;

        // retryCallback != null
        retryCallbackJavaLangObjectNull = (retryCallback) != (null);
        if (retryCallbackJavaLangObjectNull) {


            retryCallback.retry();
        }
    }

}
