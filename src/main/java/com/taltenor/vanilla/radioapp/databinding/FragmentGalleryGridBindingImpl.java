/*
 * Binds the gallery grid fragment layout to five variables (dark-theme flag, gallery detail, retry
 * callback, resource and loader flag) and pushes their values onto the views. Each setter stores
 * its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose bits are set. An included loading_state
 * layout is held as a child binding. Invalidation, pending checks, lifecycle owner and the final
 * rebind pass are forwarded to it, and its retry action is routed through _internalCallbackRetry
 * to the current retry callback.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters;

public class FragmentGalleryGridBindingImpl extends FragmentGalleryGridBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout maps into 14 binding slots; slot 7 is the container for the included
        // loading_state layout, and that layout's own binding goes into slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(7, 
            new String[] {"loading_state"},
            new int[] {8},
            new int[] {com.taltenor.vanilla.radioapp.R.layout.loading_state});
        // Views found only by id go into slots 9 to 13, after the slots used by bound views and
        // the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.scrollView, 9);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.constraintLayout, 10);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.webViewDesc, 11);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.readMoreDesc, 12);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.gallery_list, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView71;
    /**
     * Wraps this object as the retry listener with source id 1; it is handed to the included
     * loading layout on a full rebind.
     */
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback4;

    /**
     * mapBindings walks the inflated root and fills a 14-element array of views and bindings,
     * which the private constructor then casts into fields.
     */
    public FragmentGalleryGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentGalleryGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root SwipeRefreshLayout; the superclass receives the views it exposes,
        // while views bound only here are kept in the private mboundView fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.webkit.WebView) bindings[11]
            );
        // executeBindings calls getFragmentBindingAdapters on the binding component to load the
        // gallery image, so a missing component is rejected here at construction rather than at
        // the first bind.
        ensureBindingComponentIsNotNull(FragmentBindingAdapters.class);
        this.bannerLayout.setTag(null);
        this.galImage.setTag(null);
        this.galTitle.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[8];
        // Registers the included loading binding as contained in this one, so it is tied to this
        // binding's rebinds.
        setContainedBinding(this.mboundView71);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        // Starts with a full rebind so every view gets its first values on the next pass.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x20, the full-rebind bit. Every block in executeBindings
     * tests a mask that contains 0x20, so the next pass refreshes every view and hands the retry
     * listener to the included layout again. The included binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        mboundView71.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has unapplied bits or the included loading binding still has pending
     * work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare; a value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            setGalleryfeeds((com.taltenor.vanilla.radioapp.vo.GalleryDetail) variable);
        }
        else if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (24 == variableId) {
            setGalleryFeedResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else if (59 == variableId) {
            setShowLoader((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 selects the theme-dependent colours; the same id 28 is announced to property
     * listeners before the rebind is scheduled.
     */
    @Override
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Bit 0x2 refreshes the gallery image and title.
     */
    @Override
    public void setGalleryfeeds(@Nullable com.taltenor.vanilla.radioapp.vo.GalleryDetail Galleryfeeds) {
        this.mGalleryfeeds = Galleryfeeds;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is set, but executeBindings never tests it on its own; the retry listener reads
     * mRetryCallback when it fires, so a new callback takes effect without any view update.
     */
    @Override
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Bit 0x8 forwards the resource to the included loading layout.
     */
    @Override
    public void setGalleryFeedResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource GalleryFeedResource) {
        this.mGalleryFeedResource = GalleryFeedResource;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x10 switches which of the content and loading containers is shown.
     */
    @Override
    public void setShowLoader(@Nullable java.lang.Boolean ShowLoader) {
        this.mShowLoader = ShowLoader;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * The included binding gets the same lifecycle owner, so both bindings run under one owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView71.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * This layout tracks no observable fields, so a field change never marks it dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, then reads the five fields into locals. A
     * setter that runs during this pass therefore sets fresh bits and schedules another pass
     * instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        com.taltenor.vanilla.radioapp.vo.GalleryDetail galleryfeeds = mGalleryfeeds;
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        com.taltenor.vanilla.radioapp.vo.Resource galleryFeedResource = mGalleryFeedResource;
        java.lang.Boolean showLoader = mShowLoader;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        int isDarkThemeViewColorPaleGrayViewColorBlack = 0;
        int isDarkThemeViewColorBorderViewColorDarkBorder = 0;
        int isDarkThemeViewColorMoreLightGrayViewColorListTextTitleColor = 0;
        int isDarkThemeViewColorWhiteViewColorBlack = 0;
        java.lang.String galleryfeedsGetTitle = null;
        boolean safeUnboxNotShowLoader = false;
        boolean safeUnboxShowLoader = false;
        java.lang.String galleryfeedsGetImage_url = null;

        // Mask 0x21 means the theme changed or a full rebind is due. safeUnbox turns a null theme
        // flag into false, so null gives the light palette. Example: setIsDarkTheme(true) sets
        // 0x1; because 0x1 & 0x21 != 0, the banner gets black, mboundView6 dark_border, the title
        // more_light_gray and mboundView1 black.
        if ((dirtyFlags & 0x21L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x21L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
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


            // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/pale_gray
            isDarkThemeViewColorPaleGrayViewColorBlack = androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme ? getColorFromResource(bannerLayout, R.color.black) : getColorFromResource(bannerLayout, R.color.pale_gray);
            // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/dark_border : @color/border
            isDarkThemeViewColorBorderViewColorDarkBorder = androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme ? getColorFromResource(mboundView6, R.color.dark_border) : getColorFromResource(mboundView6, R.color.border);
            // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/more_light_gray : @color/list_text_title_color
            isDarkThemeViewColorMoreLightGrayViewColorListTextTitleColor = androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme ? getColorFromResource(galTitle, R.color.more_light_gray) : getColorFromResource(galTitle, R.color.list_text_title_color);
            // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white
            isDarkThemeViewColorWhiteViewColorBlack = androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme ? getColorFromResource(mboundView1, R.color.black) : getColorFromResource(mboundView1, R.color.white);
        }
        // Mask 0x22: when the gallery detail is null, both strings stay null and are still pushed
        // to the image and title below.
        if ((dirtyFlags & 0x22L) != 0) {



                if (galleryfeeds != null) {
                    // read galleryfeeds.getImage_url()
                    galleryfeedsGetImage_url = galleryfeeds.getImage_url();
                    // read galleryfeeds.getTitle()
                    galleryfeedsGetTitle = galleryfeeds.getTitle();
                }
        }
        // Mask 0x30: a null loader flag unboxes to false, so null behaves like false. Example:
        // setShowLoader(true) gives safeUnboxShowLoader true and safeUnboxNotShowLoader false.
        if ((dirtyFlags & 0x30L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(showLoader)
                safeUnboxShowLoader = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);
                // read androidx.databinding.ViewDataBinding.safeUnbox(!showLoader)
                safeUnboxNotShowLoader = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!safeUnboxShowLoader));
        }
        // Each colour was resolved against its target view's resources. Three are converted to
        // drawables and set as backgrounds; the title takes its colour as a text colour.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(isDarkThemeViewColorPaleGrayViewColorBlack));
            this.galTitle.setTextColor(isDarkThemeViewColorMoreLightGrayViewColorListTextTitleColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(isDarkThemeViewColorWhiteViewColorBlack));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(isDarkThemeViewColorBorderViewColorDarkBorder));
        }
        // The image URL goes through the binding component's adapters; the title is set through
        // the text adapter.
        if ((dirtyFlags & 0x22L) != 0) {

            this.mBindingComponent.getFragmentBindingAdapters().bindImageUrlWithRound(this.galImage, galleryfeedsGetImage_url);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.galTitle, galleryfeedsGetTitle);
        }
        // The two containers always receive opposite flags: mboundView2 gets !showLoader, and
        // mboundView7, which holds the loading layout, gets showLoader.
        if ((dirtyFlags & 0x30L) != 0) {

            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView2, safeUnboxNotShowLoader);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView7, safeUnboxShowLoader);
        }
        // Mask 0x28: the resource reaches the included layout only when it changed or on a full
        // rebind.
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView71.setResource(galleryFeedResource);
        }
        // The retry listener is fixed for the life of this binding, so it is handed over only on a
        // full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView71.setCallback(mCallback4);
        }
        // Runs the included binding's pending work last, after it has received this pass's
        // resource and callback.
        executeBindingsOn(mboundView71);
    }
    /**
     * Listener entry used by mCallback4. It reads mRetryCallback into a local at call time, does
     * nothing when that is null, and does not consult sourceId.
     */
    @Override
    public final void _internalCallbackRetry(int sourceId) {
        // localize variables for thread safety
        // retryCallback != null
        boolean retryCallbackJavaLangObjectNull = false;
        // retryCallback
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;



        retryCallbackJavaLangObjectNull = (retryCallback) != (null);
        if (retryCallbackJavaLangObjectNull) {

            retryCallback.retry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
