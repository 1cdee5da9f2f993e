/*
 * Binds a news-detail layout to eight nullable variables. Each variable sits in a field and has
 * one bit in mDirtyFlags. Each setter stores its value, sets its bit under the object's lock,
 * sends a property-change notice and asks for a rebind. executeBindings then takes and clears all
 * bits in one locked step and updates only the views whose inputs changed. A theme flag picks dark
 * or light colours for backgrounds and text. Boolean flags and a null check on the detail show or
 * hide sections. The resource and a retry listener go to the included loading-state binding, whose
 * retry clicks return through _internalCallbackRetry.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

public class FragmentNewsDetailBindingImpl extends FragmentNewsDetailBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    /**
     * Table of included layouts for an 18-slot bindings array; its size must match the 18 passed
     * to mapBindings in the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The loading_state layout is included inside the view at index 12, and its binding goes
        // to index 13, which the constructor later casts to LoadingStateBinding.
        sIncludes.setIncludes(12, 
            new String[] {"loading_state"},
            new int[] {13},
            new int[] {com.taltenor.vanilla.radioapp.R.layout.loading_state});
        // Views that have ids but no binding expressions get fixed slots 14 to 17, so the
        // superclass constructor can take them from the bindings array by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.navigation_videoListFragment, 14);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.video_feed_view, 15);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.navigation_galleryListFragment, 16);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.gallery_feed_view, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    /**
     * Child binding for the included loading state. invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings all forward to it, which keeps it in step with this
     * binding.
     */
    @NonNull
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView13;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    // listeners
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback15;

    /**
     * mapBindings walks the root view tree once and fills an array of 18 views and bindings,
     * indexed by layout position, the include table and the id table above.
     */
    public FragmentNewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the id-bearing views by index. The 0 is the number of observable
        // fields this binding watches, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.webkit.WebView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.webkit.WebView) bindings[4]
            );
        // Clears the tags that mapBindings used to find each bound view, now that the views are
        // held in fields.
        this.bannerLayout.setTag(null);
        this.listenLiveLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[13];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView13);
        this.mboundView2 = (androidx.core.widget.NestedScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.newsWebView.setTag(null);
        this.webView.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        // Runs last so that every field is set before the first full dirty mark and rebind
        // request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8. Every dirty mask tested in executeBindings (0x101, 0x102,
                // 0x104, 0x108, 0x120, 0x140, 0x180, 0x100) includes it, so a full invalidation
                // runs each branch once.
                mDirtyFlags = 0x100L;
        }
        // Also resets the included loading-state binding, so its views are fully re-applied in the
        // same pass.
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any dirty bit or if the child binding reports
        // pending work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends a variable id to its typed setter. A value of the wrong type throws ClassCastException
     * from the cast. An unknown id changes nothing and returns false, so the caller can tell the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (66 == variableId) {
            setVideoFeed((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setNewsDetailResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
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
        else if (34 == variableId) {
            setNewsDetail((com.taltenor.vanilla.radioapp.vo.NewsDetail) variable);
        }
        else if (40 == variableId) {
            setOtherDetailExist((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All eight setters follow the same pattern: store the field, OR in the variable's bit (0x1
     * through 0x80, as in the flag mapping), notify with the same id that setVariable uses, and
     * request a rebind. Several calls before the next frame merge into one executeBindings pass.
     */
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setVideoFeed(@Nullable java.lang.Boolean VideoFeed) {
        this.mVideoFeed = VideoFeed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    public void setNewsDetailResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource NewsDetailResource) {
        this.mNewsDetailResource = NewsDetailResource;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setGalleryFeed(@Nullable java.lang.Boolean GalleryFeed) {
        this.mGalleryFeed = GalleryFeed;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is not part of any mask in executeBindings. The new callback still takes effect
     * because _internalCallbackRetry reads mRetryCallback when a retry happens, not when binding.
     */
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setShowLoader(@Nullable java.lang.Boolean ShowLoader) {
        this.mShowLoader = ShowLoader;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setNewsDetail(@Nullable com.taltenor.vanilla.radioapp.vo.NewsDetail NewsDetail) {
        this.mNewsDetail = NewsDetail;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setOtherDetailExist(@Nullable java.lang.Boolean OtherDetailExist) {
        this.mOtherDetailExist = OtherDetailExist;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Passes the lifecycle owner on to the included binding, so both follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Always false, because no observable fields are registered (the count given to the superclass
     * is 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes: it snapshots the dirty bits, computes values only for the groups
     * whose bits are set, then writes them to the views and finally runs the child binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a setter that runs during this
        // pass sets a bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so every expression in this pass uses the same
        // values even if a setter runs at the same time.
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        java.lang.Boolean videoFeed = mVideoFeed;
        com.taltenor.vanilla.radioapp.vo.Resource newsDetailResource = mNewsDetailResource;
        java.lang.Boolean galleryFeed = mGalleryFeed;
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        java.lang.Boolean showLoader = mShowLoader;
        com.taltenor.vanilla.radioapp.vo.NewsDetail newsDetail = mNewsDetail;
        java.lang.Boolean otherDetailExist = mOtherDetailExist;
        boolean isDarkThemeUnboxed = false;
        int bannerLayoutColor = 0;
        int listenLiveLayoutColor = 0;
        int mboundView10TextColor = 0;
        int mboundView5Color = 0;
        int mboundView6Color = 0;
        int mboundView7TextColor = 0;
        int mboundView8Color = 0;
        int mboundView9Color = 0;
        int newsWebViewColor = 0;
        int webViewColor = 0;
        boolean newsDetailVideo = false;
        boolean rvGallery = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLoader = false;
        boolean notShowLoader = false;
        boolean newsDetailNotNull = false;
        boolean notOtherDetailExist = false;

        // safeUnbox turns null into false, so an unset theme gets the light set: white
        // backgrounds, pale gray for the banner and the list title colour for the two text views.
        // For example, isDarkTheme = TRUE with dirty bits 0x1 makes the banner black.
        if ((dirtyFlags & 0x101L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                isDarkThemeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if ((dirtyFlags & 0x101L) != 0) {
                if (isDarkThemeUnboxed) {
                        dirtyFlags |= 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L;
                }
            }

                // read isDarkTheme ? @color/black : @color/white
                mboundView6Color = isDarkThemeUnboxed ? getColorFromResource(mboundView6, R.color.black) : getColorFromResource(mboundView6, R.color.white);
                // read isDarkTheme ? @color/more_light_gray : @color/list_text_title_color
                mboundView7TextColor = isDarkThemeUnboxed ? getColorFromResource(mboundView7, R.color.more_light_gray) : getColorFromResource(mboundView7, R.color.list_text_title_color);
                // read isDarkTheme ? @color/black : @color/white
                mboundView5Color = isDarkThemeUnboxed ? getColorFromResource(mboundView5, R.color.black) : getColorFromResource(mboundView5, R.color.white);
                // read isDarkTheme ? @color/black : @color/white
                webViewColor = isDarkThemeUnboxed ? getColorFromResource(webView, R.color.black) : getColorFromResource(webView, R.color.white);
                // read isDarkTheme ? @color/black : @color/pale_gray
                bannerLayoutColor = isDarkThemeUnboxed ? getColorFromResource(bannerLayout, R.color.black) : getColorFromResource(bannerLayout, R.color.pale_gray);
                // read isDarkTheme ? @color/more_light_gray : @color/list_text_title_color
                mboundView10TextColor = isDarkThemeUnboxed ? getColorFromResource(mboundView10, R.color.more_light_gray) : getColorFromResource(mboundView10, R.color.list_text_title_color);
                // read isDarkTheme ? @color/black : @color/white
                mboundView9Color = isDarkThemeUnboxed ? getColorFromResource(mboundView9, R.color.black) : getColorFromResource(mboundView9, R.color.white);
                // read isDarkTheme ? @color/black : @color/white
                newsWebViewColor = isDarkThemeUnboxed ? getColorFromResource(newsWebView, R.color.black) : getColorFromResource(newsWebView, R.color.white);
                // read isDarkTheme ? @color/black : @color/white
                listenLiveLayoutColor = isDarkThemeUnboxed ? getColorFromResource(listenLiveLayout, R.color.black) : getColorFromResource(listenLiveLayout, R.color.white);
                // read isDarkTheme ? @color/black : @color/white
                mboundView8Color = isDarkThemeUnboxed ? getColorFromResource(mboundView8, R.color.black) : getColorFromResource(mboundView8, R.color.white);
        }
        // A null videoFeed unboxes to false, which hides the video section at mboundView5.
        if ((dirtyFlags & 0x102L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(videoFeed)
                newsDetailVideo = androidx.databinding.ViewDataBinding.safeUnbox(videoFeed);
        }
        if ((dirtyFlags & 0x108L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(galleryFeed)
                rvGallery = androidx.databinding.ViewDataBinding.safeUnbox(galleryFeed);
        }
        // Both the flag and its negation come from a single unboxed read, so the loader container
        // and the listen-live layout are always shown opposite to each other. A null showLoader
        // counts as false, which shows the content and hides the loader.
        if ((dirtyFlags & 0x120L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(showLoader)
                androidxDatabindingViewDataBindingSafeUnboxShowLoader = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);


                // read !androidx.databinding.ViewDataBinding.safeUnbox(showLoader)
                notShowLoader = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxShowLoader);
        }
        // The scroll view holding the detail is shown only when a NewsDetail object is set.
        // Setting it back to null hides it again.
        if ((dirtyFlags & 0x140L) != 0) {

                // read newsDetail != null
                newsDetailNotNull = newsDetail != null;
        }
        // Negated after unboxing: a null or false otherDetailExist gives true and shows
        // newsWebView, while TRUE hides it.
        if ((dirtyFlags & 0x180L) != 0) {


                // read !androidx.databinding.ViewDataBinding.safeUnbox(otherDetailExist)
                notOtherDetailExist = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(otherDetailExist));
        }
        // Colours are applied only when the theme or the full-invalidation bit changed. Background
        // colour ints are wrapped as drawables through Converters before being set, while the two
        // text views take the int directly.
        if ((dirtyFlags & 0x101L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(bannerLayoutColor));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.listenLiveLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(listenLiveLayoutColor));
                this.mboundView10.setTextColor(mboundView10TextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView5Color));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView6Color));
                this.mboundView7.setTextColor(mboundView7TextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView8Color));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView9Color));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.newsWebView, androidx.databinding.adapters.Converters.convertColorToDrawable(newsWebViewColor));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.webView, androidx.databinding.adapters.Converters.convertColorToDrawable(webViewColor));
        }
        // Applies the exclusive pair computed above: the listen-live layout gets the negated flag
        // and the loader container mboundView12 gets the flag itself.
        if ((dirtyFlags & 0x120L) != 0) {

                com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.listenLiveLayout, notShowLoader);
                com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView12, androidxDatabindingViewDataBindingSafeUnboxShowLoader);
        }
        // Passes the resource to the included loading state whenever it changes, including null.
        if ((dirtyFlags & 0x104L) != 0) {

                this.mboundView13.setResource(newsDetailResource);
        }
        // The listener object is fixed and is set only on a full invalidation, in practice right
        // after construction. Later retries reach whatever retry callback is set at that moment.
        if ((dirtyFlags & 0x100L) != 0) {

                this.mboundView13.setCallback(mCallback15);
        }
        if ((dirtyFlags & 0x140L) != 0) {

                com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView2, newsDetailNotNull);
        }
        if ((dirtyFlags & 0x102L) != 0) {

                com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView5, newsDetailVideo);
        }
        if ((dirtyFlags & 0x108L) != 0) {

                com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView8, rvGallery);
        }
        if ((dirtyFlags & 0x180L) != 0) {

                com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.newsWebView, notOtherDetailExist);
        }
        // Runs after setResource and setCallback on the child, so the child applies the new values
        // in this same pass.
        executeBindingsOn(mboundView13);
    }
    // callback impls
    public final void _internalCallbackRetry(int sourceId ) {
        // localize variables for thread safety
        // retryCallback
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        // retryCallback != null
        boolean retryCallbackJavaLangObjectNull = false;
        // retryCallback != null
        retryCallbackJavaLangObjectNull = (retryCallback) != (null);
        // The field was copied to a local first, so a concurrent setRetryCallback(null) cannot
        // cause a null call between the check and retry(). When no callback is set, a retry does
        // nothing. sourceId is not read.
        if (retryCallbackJavaLangObjectNull) {


            retryCallback.retry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDarkTheme
        flag 1 (0x2L): videoFeed
        flag 2 (0x4L): newsDetailResource
        flag 3 (0x8L): galleryFeed
        flag 4 (0x10L): retryCallback
        flag 5 (0x20L): showLoader
        flag 6 (0x40L): newsDetail
        flag 7 (0x80L): otherDetailExist
        flag 8 (0x100L): null
    flag mapping end*/
}
