/*
 * Concrete podcast-screen binding that maps a 15-slot view array, keeps views the parent doesn't
 * expose, and owns a nested LoadingStateBinding for the included loading layout. The
 * feeds-resource, theme, retry-callback and loader setters each set one bit in mDirtyFlags and
 * request a rebind. executeBindings consumes the bits, recolors seven views, toggles loader
 * against list, hands the resource and a retry wrapper to the nested binding, then runs its
 * bindings. Invalidation, the pending check and the lifecycle owner are all shared with the nested
 * binding. _internalCallbackRetry forwards retries to whichever screen RetryCallback is currently
 * set.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.binding.BindingAdapters;
import com.taltenor.vanilla.radioapp.generated.callback.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

/**
 * The implemented Listener belongs to the imported RetryCallback wrapper class, distinct from the
 * screen-level ui.common.RetryCallback held in mRetryCallback.
 */
public class FragmentPodcastBindingImpl extends FragmentPodcastBinding implements RetryCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 6, loadingContainer, holds one include of loading_state, bound into slot 8 as its
        // own binding object.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(6
            , new String[] {"loading_state"}
            , new int[] {8}
            , new int[] {R.layout.loading_state});
        // Views found by id only; the slots below 9 that are not listed are the root, tagged views
        // or the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svPodcastCategory, 9);
        sViewsWithIds.put(R.id.llCategory, 10);
        sViewsWithIds.put(R.id.tvSeeMoreCategory, 11);
        sViewsWithIds.put(R.id.rvCategories, 12);
        sViewsWithIds.put(R.id.clPodcastList, 13);
        sViewsWithIds.put(R.id.tvNoPodcastResult, 14);
    }
    /**
     * Views from slots 6, 0, 1, 2 and 3 that the parent does not expose; only this binding writes
     * to them.
     */
    @NonNull
    private final LinearLayout loadingContainer;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout searchLayout;
    @NonNull
    private final View separatorView;
    @Nullable
    private final LoadingStateBinding mboundView8;
    @NonNull
    private final TextView titleText;
    /**
     * Built once in the constructor and handed to the nested binding only on full rebinds, since
     * it never changes.
     */
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback1;

    public FragmentPodcastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indexes 0 to 14, the largest index used in the id map and the
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPodcastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must follow the parent constructor; same-typed views such as the three TextViews
        // would compile in any order, so a swapped index binds the wrong view silently.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[13]
            , (LinearLayout) bindings[10]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[12]
            , (SearchView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            );
        this.bannerLayout.setTag(null);
        this.loadingContainer = (LinearLayout) bindings[6];
        this.loadingContainer.setTag(null);
        this.mboundView8 = (LoadingStateBinding) bindings[8];
        // Registers the included layout's binding as a child so the base class tracks it along
        // with this one.
        setContainedBinding(this.mboundView8);
        this.podcastList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchLayout = (LinearLayout) bindings[1];
        this.searchLayout.setTag(null);
        this.separatorView = (View) bindings[2];
        this.separatorView.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.tvPodcastFeedTitle.setTag(null);
        setRootTag(root);
        // Created after all views are set; source id 1 tags this wrapper, though
        // _internalCallbackRetry does not branch on the id.
        mCallback1 = new RetryCallback(this, 1);
        // Sets the full-rebind bit 0x40 so the first pass applies colors, visibility, the nested
        // callback and the resource even if no setter was called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The nested binding is invalidated too, so a full rebind redraws the loading layout as
        // well as this screen.
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so callers waiting on this
        // binding also wait for the loader.
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids: 46 podcastfeeds, 45 podcastFeedsRS, 28 isDarkTheme, 51 retryCallback, 59
        // showLoader, 42 podcastCategoryRS; any other id returns false.
        if (46 == variableId) {
            setPodcastfeeds((java.lang.String) variable);
        }
        else if (45 == variableId) {
            setPodcastFeedsRS((Resource) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (59 == variableId) {
            setShowLoader((java.lang.Boolean) variable);
        }
        else if (42 == variableId) {
            setPodcastCategoryRS((Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPodcastfeeds(@Nullable java.lang.String Podcastfeeds) {
        this.mPodcastfeeds = Podcastfeeds;
    }
    public void setPodcastFeedsRS(@Nullable Resource PodcastFeedsRS) {
        // Bit 0x2 matches only the 0x42 mask, so a new Resource alone triggers just setResource on
        // the nested binding.
        this.mPodcastFeedsRS = PodcastFeedsRS;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        // No rebind of the nested layout is needed for a new callback to take effect, because
        // _internalCallbackRetry reads mRetryCallback at the moment of each retry.
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setShowLoader(@Nullable java.lang.Boolean ShowLoader) {
        // Bit 0x10 matches the 0x50 mask; e.g. true shows loadingContainer and hides podcastList,
        // while null unboxes to false and shows the list.
        this.mShowLoader = ShowLoader;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setPodcastCategoryRS(@Nullable Resource PodcastCategoryRS) {
        this.mPodcastCategoryRS = PodcastCategoryRS;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle as this screen.
        mboundView8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent received a local field count of 0, so no observable fields exist and this
        // always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running mid-pass sets a new bit
            // and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every step of this pass uses one consistent set of
        // values.
        Resource podcastFeedsRS = mPodcastFeedsRS;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        java.lang.Boolean showLoader = mShowLoader;
        int androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorWhiteColorBlack = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorColorSearchDarkColorWhite = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLoader = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorWhiteColorBlack1 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorColorWhiteColorBlack1 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorBlackColorWhite = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorColorWhiteColorBlack2 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxNotShowLoader = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorDarkSeperaterColorBorder = 0;

        // 0x44 is the theme bit 0x4 or a full rebind 0x40.
        if ((dirtyFlags & 0x44L) != 0) {



                // A null isDarkTheme unboxes to false and selects the light colors.
                boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x44L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }


                // Each color is read through its own view's resources. Dark gives banner black,
                // search colorSearchDark, feed title white, list black, root black, title white,
                // separator dark_seperater_color; light gives pale_gray, white, black, white,
                // white, black, border.
                androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorWhiteColorBlack = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(bannerLayout, R.color.black)) : (getColorFromResource(bannerLayout, R.color.pale_gray)));
                androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorColorSearchDarkColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(searchLayout, R.color.colorSearchDark)) : (getColorFromResource(searchLayout, R.color.white)));
                androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorWhiteColorBlack1 = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(tvPodcastFeedTitle, R.color.white)) : (getColorFromResource(tvPodcastFeedTitle, R.color.black)));
                androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorColorWhiteColorBlack1 = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(podcastList, R.color.black)) : (getColorFromResource(podcastList, R.color.white)));
                androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorBlackColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(rootLayout, R.color.black)) : (getColorFromResource(rootLayout, R.color.white)));
                androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorColorWhiteColorBlack2 = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(titleText, R.color.white)) : (getColorFromResource(titleText, R.color.black)));
                androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorDarkSeperaterColorBorder = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(separatorView, R.color.dark_seperater_color)) : (getColorFromResource(separatorView, R.color.border)));
        }
        if((dirtyFlags & 0x50L) != 0) {
            // Unboxed once here so both visibility calls below derive from the same value.
            androidxDatabindingViewDataBindingSafeUnboxShowLoader = ViewDataBinding.safeUnbox(showLoader);
            // the list is shown only while the loader is hidden
            androidxDatabindingViewDataBindingSafeUnboxNotShowLoader = !androidxDatabindingViewDataBindingSafeUnboxShowLoader;
        }

        if ((dirtyFlags & 0x44L) != 0) {

            // Backgrounds need Drawables, so each color int is wrapped as a color drawable; the
            // two text colors are set as plain ints.
            ViewBindingAdapter.setBackground(this.bannerLayout, Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorWhiteColorBlack));
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorBlackColorWhite));
            ViewBindingAdapter.setBackground(this.searchLayout, Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorColorSearchDarkColorWhite));
            ViewBindingAdapter.setBackground(this.separatorView, Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorDarkSeperaterColorBorder));
            this.titleText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorColorWhiteColorBlack2);
            ViewBindingAdapter.setBackground(this.podcastList, Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorColorWhiteColorBlack1));
            this.tvPodcastFeedTitle.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeColorWhiteColorBlack1);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Both toggles run together whenever the loader bit 0x10 or a full rebind is present.
            BindingAdapters.showHide(this.loadingContainer, androidxDatabindingViewDataBindingSafeUnboxShowLoader);
            BindingAdapters.showHide(this.podcastList, androidxDatabindingViewDataBindingSafeUnboxNotShowLoader);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Sent only on full rebind because mCallback1 never changes after construction; theme
            // or resource changes skip this.
            this.mboundView8.setCallback(mCallback1);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Passes the feeds resource, which may be null, into the loading layout on bit 0x2 or
            // a full rebind.
            this.mboundView8.setResource(podcastFeedsRS);
        }
        // Runs the nested binding's pending work now, after its callback and resource were set
        // above, so it shows them in this same pass.
        executeBindingsOn(mboundView8);
    }
    /**
     * Calls whichever screen callback is set at the moment of retry and does nothing when none is
     * set; sourceId is not consulted, so every wrapper reaches the same callback.
     */
    public final void _internalCallbackRetry(int sourceId) {
        // localize variables for thread safety
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        // retryCallback != null
        boolean retryCallbackJavaLangObjectNull = false;



        retryCallbackJavaLangObjectNull = (retryCallback) != (null);
        if (retryCallbackJavaLangObjectNull) {




            retryCallback.retry();
        }
    }
    // 0x2: podcastFeedsRS, 0x4: isDarkTheme, 0x8: retryCallback, 0x10: showLoader, 0x40: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
