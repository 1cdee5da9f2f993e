/*
 * Binds the podcast list screen's views to a dark-theme flag, a loader flag, a retry callback and
 * a Resource, plus a String that is only stored. Setters mark bits in mDirtyFlags and request a
 * rebind. executeBindings takes a snapshot of those bits and clears them, recolors the banner and
 * list, flips the two loader-dependent containers, and gives the included loading_state binding
 * its Resource and retry callback. Bit 0x20 from invalidateAll forces every group, and retries
 * from the included layout reach the current RetryCallback through _internalCallbackRetry.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

public class FragmentPodcastListBindingImpl extends FragmentPodcastListBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots, matching the count passed to mapBindings in the public constructor. The
        // view at slot 4 hosts a loading_state layout, and that layout's binding is stored in slot
        // 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(4, 
            new String[] {"loading_state"},
            new int[] {5},
            new int[] {R.layout.loading_state});
        // tvNoPodcastResult has an id but no bound expression. It fills slot 6 and is passed to
        // the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvNoPodcastResult, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView5;
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback3;
    /**
     * The bits are 0x2 dark theme, 0x4 retry callback, 0x8 loader, 0x10 resource and 0x20 full
     * rebind; no setter sets 0x1. The field starts with all bits set until the constructor's
     * invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentPodcastListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPodcastListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        this.bannerLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.podcastList.setTag(null);
        this.swipeContainer.setTag(null);

        setRootTag(root);
        // listeners
        mCallback3 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough, because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        // The included binding tracks its own dirty bits and has to be invalidated separately.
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
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids not handled below return false, so the caller can tell the variable is not part of
        // this layout. A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (46 == variableId) {
            setPodcastfeeds((java.lang.String) variable);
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
        else if (44 == variableId) {
            setPodcastFeedResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPodcastfeeds(@Nullable java.lang.String Podcastfeeds) {
        // Only stores the value: no dirty bit, notification or rebind follows, so assigning it on
        // its own changes no view.
        this.mPodcastfeeds = Podcastfeeds;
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
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        // No group in executeBindings tests bit 0x4. The new callback is still used, because
        // _internalCallbackRetry reads mRetryCallback at retry time.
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
        // Gives the included loading binding the same owner as this one.
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so only the setters trigger rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean showLoaderBoolean = false;
        // Takes a snapshot and clears the bits under the lock, so a setter racing this pass leaves
        // its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        java.lang.Boolean showLoader = mShowLoader;
        com.taltenor.vanilla.radioapp.vo.Resource podcastFeedResource = mPodcastFeedResource;
        int isDarkTheme5 = 0;
        int isDarkTheme10 = 0;
        boolean showLoaderBooleanTrue1 = false;

        if ((dirtyFlags & 0x22L) != 0) {
            // A null theme unboxes to false. Example: true gives black to both bannerLayout and
            // podcastList, while false or null gives pale_gray to the banner and white to the
            // list.
            boolean isDarkThemeBoolean2 = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x22L) != 0) {
                if(isDarkThemeBoolean2) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            // dark theme ? dark colors : light colors
            isDarkTheme5 = isDarkThemeBoolean2 ? getColorFromResource(bannerLayout, R.color.black) : getColorFromResource(bannerLayout, R.color.pale_gray);
            isDarkTheme10 = isDarkThemeBoolean2 ? getColorFromResource(podcastList, R.color.black) : getColorFromResource(podcastList, R.color.white);
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // A null loader flag counts as false. showLoaderBooleanTrue1 is its inverse, so
            // mboundView1 and mboundView4 receive opposite values.
            showLoaderBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);
            showLoaderBooleanTrue1 = androidx.databinding.ViewDataBinding.safeUnbox(!showLoaderBoolean);
        }

        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(isDarkTheme5));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.podcastList, androidx.databinding.adapters.Converters.convertColorToDrawable(isDarkTheme10));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView1, showLoaderBooleanTrue1);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView4, showLoaderBoolean);
        }
        // The callback is applied first, then the resource; both are in place before
        // executeBindingsOn runs the included binding below.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView5.setCallback(mCallback3);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView5.setResource(podcastFeedResource);
        }
        // Runs the included binding's pending work in this same pass, so the resource and callback
        // set above take effect now.
        executeBindingsOn(mboundView5);
    }

    /**
     * Invoked through mCallback3 when the included layout asks for a retry, and sourceId is not
     * consulted. Reading the field once keeps the null check and the call on the same object. With
     * no RetryCallback set, nothing happens.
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
