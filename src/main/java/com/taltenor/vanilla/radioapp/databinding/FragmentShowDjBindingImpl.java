/*
 * Binds a DJ show list screen and accepts five variables: a retry callback, a feed Resource, a
 * loader flag, a dark-theme flag and a feed string. Each of the first four setters stores its
 * value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings then copies and clears
 * those bits under the lock and updates only the views whose bits are set. An included
 * loading_state layout is a nested binding that receives the Resource and a retry listener, and it
 * is invalidated, given the lifecycle owner and executed along with this one. A retry from that
 * layout comes back through _internalCallbackRetry to whichever RetryCallback is current.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

/**
 * Implementing the retry listener lets the included layout's retry events come back into
 * _internalCallbackRetry.
 */
public class FragmentShowDjBindingImpl extends FragmentShowDjBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots in all: slot 4 is the layout the loading_state include sits
        // in, and its binding is stored in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(4, 
            new String[] {"loading_state"},
            new int[] {5},
            new int[] {com.taltenor.vanilla.radioapp.R.layout.loading_state});
        // With no id map, no slot is filled by looking up a view id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView5;
    /**
     * Built once in the constructor with source id 1 and handed to the included layout only on a
     * full invalidation.
     */
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback10;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentShowDjBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the six-slot array that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentShowDjBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 observable local fields means onFieldChange never has a change to report;
        // slots 2, 3 and 0 become the base class's bannerLayout, showDJList and swipeContainer.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Clears the tags that were used to find these views during mapBindings.
        this.bannerLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[5];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView5);
        this.showDJList.setTag(null);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        // Marks everything dirty and requests the first pass, so every bound view is set once
        // before any variable is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 means "all". The setters use 0x1 retryCallback, 0x2 resource, 0x4
                // showLoader and 0x8 isDarkTheme, and every mask tested in executeBindings
                // includes 0x20, so a full invalidation refreshes every view.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, since this binding drives it through
        // executeBindingsOn.
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable id. A value of the wrong type throws ClassCastException at
        // the cast, and an unknown id returns false without changing anything.
        if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (54 == variableId) {
            setShowDJFeedResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else if (59 == variableId) {
            setShowLoader((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (55 == variableId) {
            setShowDJfeeds((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        // No step in executeBindings tests bit 0x1, because _internalCallbackRetry reads
        // mRetryCallback when a retry fires, so replacing the callback takes effect without
        // updating any view.
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that variable id 51 changed, then schedules a binding pass.
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setShowDJFeedResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource showDJFeedResource) {
        this.mShowDJFeedResource = showDJFeedResource;
        synchronized(this) {
            // Bit 0x2 drives only the included layout's setResource call.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setShowLoader(@Nullable java.lang.Boolean showLoader) {
        this.mShowLoader = showLoader;
        synchronized(this) {
            // Bit 0x4 drives the show/hide pair of mboundView1 and mboundView4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setIsDarkTheme(@Nullable java.lang.Boolean isDarkTheme) {
        this.mIsDarkTheme = isDarkTheme;
        synchronized(this) {
            // Bit 0x8 drives both background colours.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setShowDJfeeds(@Nullable java.lang.String showDJfeeds) {
        this.mShowDJfeeds = showDJfeeds;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so anything it observes follows the same
        // lifecycle as this binding.
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means that a setter running during this
        // pass sets fresh bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at false and 0. When a mask is not dirty they stay that way, but the
        // matching view update below is skipped by the same mask, so these defaults never reach a
        // view.
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLoader = false;
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        com.taltenor.vanilla.radioapp.vo.Resource showDJFeedResource = mShowDJFeedResource;
        java.lang.Boolean showLoader = mShowLoader;
        int jAVA_OBJECTNullShowDJListBeanTrueAndroidxDatabindingViewDataBindingSafeUnboxIsDarkThemeShowDJListAndroidColorBlackAndroidColorWhite = 0;
        int jAVA_OBJECTNullBannerLayoutTrueBannerLayoutAndroidColorPaleGrayBannerLayoutAndroidColorBlack = 0;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLoader1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;

        // safeUnbox turns a null showLoader into false. For example, showLoader true gives
        // mboundView4 true and mboundView1 false; null gives mboundView4 false and mboundView1
        // true.
        if ((dirtyFlags & 0x24L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxShowLoader = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);
                androidxDatabindingViewDataBindingSafeUnboxShowLoader1 = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxShowLoader);
        }
        // With isDarkTheme true, both the list and the banner resolve to black. With false or
        // null, the list resolves to white and the banner to pale_gray, each colour read through
        // that view.
        if ((dirtyFlags & 0x28L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x28L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
            }


                jAVA_OBJECTNullShowDJListBeanTrueAndroidxDatabindingViewDataBindingSafeUnboxIsDarkThemeShowDJListAndroidColorBlackAndroidColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(showDJList, R.color.black)) : (getColorFromResource(showDJList, R.color.white)));
                jAVA_OBJECTNullBannerLayoutTrueBannerLayoutAndroidColorPaleGrayBannerLayoutAndroidColorBlack = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(bannerLayout, R.color.black)) : (getColorFromResource(bannerLayout, R.color.pale_gray)));
        }
        if ((dirtyFlags & 0x24L) != 0) {

            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxShowLoader1);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxShowLoader);
        }
        // The Resource reaches the included layout only when it changed or on a full invalidation.
        if ((dirtyFlags & 0x22L) != 0) {

            this.mboundView5.setResource(showDJFeedResource);
        }
        // The retry listener never changes, so only bit 0x20 hands it over.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView5.setCallback(mCallback10);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Colour ints are wrapped as ColorDrawables before being set as backgrounds.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(jAVA_OBJECTNullBannerLayoutTrueBannerLayoutAndroidColorPaleGrayBannerLayoutAndroidColorBlack));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.showDJList, androidx.databinding.adapters.Converters.convertColorToDrawable(jAVA_OBJECTNullShowDJListBeanTrueAndroidxDatabindingViewDataBindingSafeUnboxIsDarkThemeShowDJListAndroidColorBlackAndroidColorWhite));
        }
        // Runs the included layout's pending bindings after its variables were set above, so it
        // sees this pass's values.
        executeBindingsOn(mboundView5);
    }
    /**
     * The listener in mCallback10 calls this when the included layout fires a retry. sourceId is
     * not read, since the only callback here has id 1, and a null mRetryCallback makes the retry
     * do nothing.
     */
    public final void _internalCallbackRetry(int sourceId ) {
        // retryCallback != null
        boolean retryCallbackJavaLangObjectNull = false;
        // retryCallback
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;



        retryCallbackJavaLangObjectNull = (retryCallback) != (null);
        if (retryCallbackJavaLangObjectNull) {




            retryCallback.retry();
        }
    }
}
