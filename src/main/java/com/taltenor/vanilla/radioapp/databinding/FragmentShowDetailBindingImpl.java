/*
 * Fills a show-detail screen from a ShowFeedDetail and seven other variables. It sets the show's
 * image, title and time, dark-theme colors for backgrounds and text, and the visibility of the
 * news, video and gallery sections and of a loading area; it also passes a Resource and a retry
 * hook to an included loading_state binding. Each setter ORs its own dirty bit and requests a
 * rebind, while invalidateAll sets 0x100. executeBindings snapshots the bits under the lock and
 * updates only the views whose mask is hit; each mask is a variable's bit plus 0x100. The included
 * binding is invalidated, checked, given the lifecycle owner and executed together with this one,
 * and its retries reach _internalCallbackRetry, which forwards to the current retry callback.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.binding.BindingAdapters;
import com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters;
import com.taltenor.vanilla.radioapp.generated.callback.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;
import com.taltenor.vanilla.radioapp.vo.ShowFeedDetail;

public class FragmentShowDetailBindingImpl extends FragmentShowDetailBinding implements RetryCallback.Listener {

    /**
     * There are twenty-six slots. Slot 13 holds the loading_state include, which is bound at slot
     * 14. Slots 15 to 25 are views found by resource id rather than by tag, which is why the
     * constructor does not clear their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(13, new String[] {"loading_state"},
            new int[] {14},
            new int[] {R.layout.loading_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.showSocial, 16);
        sViewsWithIds.put(R.id.webViewDesc, 17);
        sViewsWithIds.put(R.id.readMoreDesc, 18);
        sViewsWithIds.put(R.id.navigation_newsListFragment, 19);
        sViewsWithIds.put(R.id.news_feed_view, 20);
        sViewsWithIds.put(R.id.navigation_videoListFragment, 21);
        sViewsWithIds.put(R.id.video_feed_view, 22);
        sViewsWithIds.put(R.id.navigation_galleryListFragment, 23);
        sViewsWithIds.put(R.id.gallery_feed_view, 24);
        sViewsWithIds.put(R.id.loadingView, 25);
    }
    /**
     * A fixed listener, created once in the constructor with this as its target and 1 as its id.
     * It is passed to the include, so replacing mRetryCallback later needs no rebind of the
     * include.
     */
    private  final com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryListener;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    /**
     * invalidateAll, hasPendingBindings and setLifecycleOwner use this directly, so the layout
     * must contain the include at slot 14.
     */
    @Nullable
    private final LoadingStateBinding mboundView14;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;

    public FragmentShowDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentShowDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pair slot numbers with the parent's public views: slots 0 to 4 are tagged
        // views, and slots 15 to 25 are the id-mapped ones from sViewsWithIds.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[24]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[25]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            , (TextView) bindings[21]
            , (RecyclerView) bindings[20]
            , (TextView) bindings[18]
            , (NestedScrollView) bindings[15]
            , (TextView) bindings[16]
            , (SwipeRefreshLayout) bindings[0]
            , (RecyclerView) bindings[22]
            , (WebView) bindings[17]
            );
        // executeBindings calls getFragmentBindingAdapters on mBindingComponent to load the image,
        // so a binding built without a component fails here, at construction, instead of during
        // the first pass.
        ensureBindingComponentIsNotNull(FragmentBindingAdapters.class);
        this.bannerLayout.setTag(null);
        this.djImage.setTag(null);
        this.djName.setTag(null);
        this.listenLiveLayout.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LoadingStateBinding) bindings[14];
        // Registers the include as a child of this binding, so it takes part in this one's
        // rebinding.
        setContainedBinding(this.mboundView14);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        retryListener = new RetryCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits, including the all-ones starting value, with 0x100,
                // which every mask in executeBindings contains.
                mDirtyFlags = 0x100L;
        }
        // The include is invalidated as well, since its own pending state is not tracked by these
        // bits.
        mboundView14.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs it.
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id routes to its typed setter: 56 showFeed, 28 isDarkTheme, 36 newsFeed, 66
        // videoFeed, 57 showFeedDetailResource, 23 galleryFeed, 51 retryCallback and 59
        // showLoader. Unknown ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (56 == variableId) {
            setShowFeed((ShowFeedDetail) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (36 == variableId) {
            setNewsFeed((java.lang.Boolean) variable);
        }
        else if (66 == variableId) {
            setVideoFeed((java.lang.Boolean) variable);
        }
        else if (57 == variableId) {
            setShowFeedDetailResource((Resource) variable);
        }
        else if (23 == variableId) {
            setGalleryFeed((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (59 == variableId) {
            setShowLoader((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowFeed(@Nullable ShowFeedDetail ShowFeed) {
        this.mShowFeed = ShowFeed;
        synchronized(this) {
            // The setter bits double from 0x1 through 0x80 in the order the setters appear; each
            // takes the lock before ORing, so a concurrent read-and-clear cannot drop it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setNewsFeed(@Nullable java.lang.Boolean NewsFeed) {
        this.mNewsFeed = NewsFeed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setVideoFeed(@Nullable java.lang.Boolean VideoFeed) {
        this.mVideoFeed = VideoFeed;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setShowFeedDetailResource(@Nullable Resource ShowFeedDetailResource) {
        this.mShowFeedDetailResource = ShowFeedDetailResource;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setGalleryFeed(@Nullable java.lang.Boolean GalleryFeed) {
        this.mGalleryFeed = GalleryFeed;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            // No mask in executeBindings contains 0x40. The callback is read only when a retry
            // happens, so this bit only marks the binding as pending.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setShowLoader(@Nullable java.lang.Boolean ShowLoader) {
        this.mShowLoader = ShowLoader;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the include observes with the same owner.
        mboundView14.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step; setters called during the pass set new bits and
        // schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All variables are copied to locals, so the pass works with one set of values even if a
        // setter runs meanwhile.
        ShowFeedDetail showFeed = mShowFeed;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        java.lang.Boolean newsFeed = mNewsFeed;
        java.lang.Boolean videoFeed = mVideoFeed;
        Resource showFeedDetailResource = mShowFeedDetailResource;
        java.lang.Boolean galleryFeed = mGalleryFeed;
        java.lang.Boolean showLoader = mShowLoader;
        java.lang.String djNameShowTitle = null;
        java.lang.String showFeedShowTime = null;
        java.lang.String showFeedImageUrl = null;
        int bannerLayoutColor = 0;
        int mboundView10TextColor = 0;
        int mboundView11Color = 0;
        int mboundView12TextColor = 0;
        int mboundView5Color = 0;
        int mboundView6TextColor = 0;
        int mboundView7Color = 0;
        int mboundView8TextColor = 0;
        int mboundView9Color = 0;
        int swipeContainerColor = 0;
        boolean newsFeed1 = false;
        boolean videoFeed1 = false;
        boolean galleryFeed1 = false;
        boolean showLoader1 = false;
        boolean notShowLoader = false;

        // The show text and image change when showFeed is set (0x1) or on a full pass (0x100). A
        // null showFeed leaves all three strings null, which clears the title and time and passes
        // null to bindImage.
        if ((dirtyFlags & 0x101L) != 0) {


            if ((dirtyFlags & 0x101L) != 0) {
                if (showFeed != null) {
                    // read showFeed.show_time
                    showFeedShowTime = showFeed.getShow_time();
                    // read showFeed.title
                    djNameShowTitle = showFeed.getTitle();
                    // read showFeed.image_url
                    showFeedImageUrl = showFeed.getImage_url();
                }
            }
        }
        // safeUnbox maps a null isDarkTheme to false, so the light palette is the default.
        if ((dirtyFlags & 0x102L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                boolean isDarkTheme1 = ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x102L) != 0) {
                // The branch bits are ORed only into the local copy and are never stored back.
                if(isDarkTheme1) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                }
            }


                // read isDarkTheme ? @color/more_light_gray : @color/list_text_title_color
                mboundView12TextColor = ((isDarkTheme1) ? (getColorFromResource(mboundView12, R.color.more_light_gray)) : (getColorFromResource(mboundView12, R.color.list_text_title_color)));
                // read isDarkTheme ? @color/black : @color/white
                mboundView11Color = ((isDarkTheme1) ? (getColorFromResource(mboundView11, R.color.black)) : (getColorFromResource(mboundView11, R.color.white)));
                // read isDarkTheme ? @color/more_light_gray : @color/list_text_title_color
                mboundView6TextColor = ((isDarkTheme1) ? (getColorFromResource(mboundView6, R.color.more_light_gray)) : (getColorFromResource(mboundView6, R.color.list_text_title_color)));
                // read isDarkTheme ? @color/black : @color/white
                mboundView5Color = ((isDarkTheme1) ? (getColorFromResource(mboundView5, R.color.black)) : (getColorFromResource(mboundView5, R.color.white)));
                // read isDarkTheme ? @color/more_light_gray : @color/list_text_title_color
                mboundView8TextColor = ((isDarkTheme1) ? (getColorFromResource(mboundView8, R.color.more_light_gray)) : (getColorFromResource(mboundView8, R.color.list_text_title_color)));
                // read isDarkTheme ? @color/black : @color/pale_gray
                bannerLayoutColor = ((isDarkTheme1) ? (getColorFromResource(bannerLayout, R.color.black)) : (getColorFromResource(bannerLayout, R.color.pale_gray)));
                // read isDarkTheme ? @color/more_light_gray : @color/list_text_title_color
                mboundView10TextColor = ((isDarkTheme1) ? (getColorFromResource(mboundView10, R.color.more_light_gray)) : (getColorFromResource(mboundView10, R.color.list_text_title_color)));
                // read isDarkTheme ? @color/black : @color/white
                mboundView9Color = ((isDarkTheme1) ? (getColorFromResource(mboundView9, R.color.black)) : (getColorFromResource(mboundView9, R.color.white)));
                // read isDarkTheme ? @color/black : @color/white
                swipeContainerColor = ((isDarkTheme1) ? (getColorFromResource(swipeContainer, R.color.black)) : (getColorFromResource(swipeContainer, R.color.white)));
                // read isDarkTheme ? @color/black : @color/white
                mboundView7Color = ((isDarkTheme1) ? (getColorFromResource(mboundView7, R.color.black)) : (getColorFromResource(mboundView7, R.color.white)));
        }
        // newsFeed, videoFeed and galleryFeed each have their own mask, so a change to one
        // section's visibility leaves the others untouched; a null value counts as false.
        if ((dirtyFlags & 0x104L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(newsFeed)
                newsFeed1 = ViewDataBinding.safeUnbox(newsFeed);
        }
        if ((dirtyFlags & 0x108L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(videoFeed)
                videoFeed1 = ViewDataBinding.safeUnbox(videoFeed);
        }
        if ((dirtyFlags & 0x120L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(galleryFeed)
                galleryFeed1 = ViewDataBinding.safeUnbox(galleryFeed);
        }
        // Example: setShowLoader(true) leaves 0x80, and 0x80 & 0x180 is nonzero, so showLoader1 is
        // true and notShowLoader is false. Because 0x102 and 0x101 miss, the colors and the show
        // text stay as they were.
        if ((dirtyFlags & 0x180L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(showLoader)
                showLoader1 = ViewDataBinding.safeUnbox(showLoader);
                // read !showLoader
                notShowLoader = !showLoader1;
        }
        // Colors are applied only after all values are computed. Text views 6, 8, 10 and 12 get
        // text colors, and the rest get backgrounds.
        if ((dirtyFlags & 0x102L) != 0) {

            ViewBindingAdapter.setBackground(this.bannerLayout, Converters.convertColorToDrawable(bannerLayoutColor));
            this.mboundView10.setTextColor(mboundView10TextColor);
            ViewBindingAdapter.setBackground(this.mboundView11, Converters.convertColorToDrawable(mboundView11Color));
            this.mboundView12.setTextColor(mboundView12TextColor);
            ViewBindingAdapter.setBackground(this.mboundView5, Converters.convertColorToDrawable(mboundView5Color));
            this.mboundView6.setTextColor(mboundView6TextColor);
            ViewBindingAdapter.setBackground(this.mboundView7, Converters.convertColorToDrawable(mboundView7Color));
            this.mboundView8.setTextColor(mboundView8TextColor);
            ViewBindingAdapter.setBackground(this.mboundView9, Converters.convertColorToDrawable(mboundView9Color));
            ViewBindingAdapter.setBackground(this.swipeContainer, Converters.convertColorToDrawable(swipeContainerColor));
        }
        // mboundView6 takes the show time here and a theme text color above; the two masks differ,
        // so each updates independently.
        if ((dirtyFlags & 0x101L) != 0) {

            this.mBindingComponent.getFragmentBindingAdapters().bindImage(this.djImage, showFeedImageUrl);
            TextViewBindingAdapter.setText(this.djName, djNameShowTitle);
            TextViewBindingAdapter.setText(this.mboundView6, showFeedShowTime);
        }
        // listenLiveLayout and mboundView13, which holds the loading include, are always given
        // opposite flags.
        if ((dirtyFlags & 0x180L) != 0) {

            BindingAdapters.showHide(this.listenLiveLayout, notShowLoader);
            BindingAdapters.showHide(this.mboundView13, showLoader1);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            BindingAdapters.showHide(this.mboundView11, galleryFeed1);
        }
        // The Resource is forwarded only when showFeedDetailResource changed (0x10) or on a full
        // pass.
        if ((dirtyFlags & 0x110L) != 0) {

            this.mboundView14.setResource(showFeedDetailResource);
        }
        // Only a full pass sets the listener, because retryListener is final and never changes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView14.setCallback(retryListener);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            BindingAdapters.showHide(this.mboundView7, newsFeed1);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            BindingAdapters.showHide(this.mboundView9, videoFeed1);
        }
        // Runs after the include's setters above, so the include applies the Resource and callback
        // it was just given in this same pass.
        executeBindingsOn(mboundView14);
    }

    /**
     * Target of retryListener; the int argument is not used.
     */
    @Override
    public final void _internalCallbackRetry(int callbackArg_0) {
		// localize variables for thread safety
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        boolean retryCallbackJavaLangObjectNull = false;



        // The null test is made on the local copy, so clearing the callback between the test and
        // the call cannot cause a NullPointerException. With no callback set, a retry does
        // nothing.
        retryCallbackJavaLangObjectNull = (retryCallback) != (null);
        if (retryCallbackJavaLangObjectNull) {




            retryCallback.retry();
        }
    }

    /**
     * Always reports no change; updates come only through the setters and invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
