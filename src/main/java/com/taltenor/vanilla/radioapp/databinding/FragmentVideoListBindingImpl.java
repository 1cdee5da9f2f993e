/*
 * Binds the video list screen's views to the five variables accepted by setVariable: a retry
 * callback, a video feed string, a loader flag, a video feed resource and a dark theme flag. Each
 * setter stores its value, sets a bit in mDirtyFlags while holding the object lock, and then
 * requests a rebind. executeBindings later takes a copy of those bits, clears them, and updates
 * only the views whose bits are set. An included loading-state binding receives the resource and a
 * fixed retry adapter. That adapter routes its retry events back through _internalCallbackRetry to
 * whichever retry callback is current at that moment.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.taltenor.vanilla.radioapp.R;

public class FragmentVideoListBindingImpl extends FragmentVideoListBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has six binding slots. Slot 3, a LinearLayout, includes the loading_state
        // layout, and the binding for that included layout is placed in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(3, 
            new String[] {"loading_state"},
            new int[] {4},
            new int[] {com.taltenor.vanilla.radioapp.R.layout.loading_state});
        // video_list has no binding expression of its own, so it is mapped to slot 5 by id only.
        // This lets the constructor pass the RecyclerView to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_list, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView31;
    // callbacks
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback19;

    public FragmentVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a six-element array indexed by
        // slot, using the include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 0 and 5 go to the superclass as the banner, the swipe container and the
        // recycler view. A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Clearing these tags removes the markers that the layout used to locate the views during
        // mapping.
        this.bannerLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[4];
        setContainedBinding(this.mboundView31);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        // Schedules the first full bind, so every bound view receives its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR. It replaces the all-ones starting value
                // with only the full-rebind bit 0x20, and every mask in executeBindings includes
                // that bit.
                mDirtyFlags = 0x20L;
        }
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading-state binding also counts, so the method reports
        // true if either binding has work to do.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id is cast to its setter's type and passed to that setter. An
        // unknown id stores nothing and makes the method return false.
        if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (69 == variableId) {
            setVideofeeds((java.lang.String) variable);
        }
        else if (59 == variableId) {
            setShowLoader((java.lang.Boolean) variable);
        }
        else if (67 == variableId) {
            setVideoFeedResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setVideofeeds(@Nullable java.lang.String Videofeeds) {
        this.mVideofeeds = Videofeeds;
    }
    @Override
    public void setShowLoader(@Nullable java.lang.Boolean ShowLoader) {
        // Sets dirty bit 0x4. After notifyPropertyChanged(59) reports the change to property
        // observers, a rebind is requested.
        this.mShowLoader = ShowLoader;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setVideoFeedResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource VideoFeedResource) {
        this.mVideoFeedResource = VideoFeedResource;
        synchronized(this) {
            // Sets dirty bit 0x8, which makes the next pass hand the resource to the included
            // binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding has its own lifecycle handling, so it needs the same owner as this
        // binding.
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks its bits for the next pass and the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every view updated in this pass sees the same
        // values.
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        java.lang.Boolean showLoader = mShowLoader;
        com.taltenor.vanilla.radioapp.vo.Resource videoFeedResource = mVideoFeedResource;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;

        boolean showLoaderBoolean = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLoader = false;
        boolean isDarkThemeBoolean = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeBgPaleGrayBgBlack = 0;

        // Mask 0x24 matches the loader bit 0x4 or the full-rebind bit 0x20. safeUnbox turns null
        // into false. For example, a null showLoader gives showLoaderBoolean false and its
        // negation true.
        if ((dirtyFlags & 0x24L) != 0) {



                    // read showLoader
                    showLoaderBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);
                    // read (!safeUnbox(showLoader))
                    androidxDatabindingViewDataBindingSafeUnboxShowLoader = androidx.databinding.ViewDataBinding.safeUnbox(!showLoaderBoolean);
        }
        // Mask 0x30 matches the theme bit 0x10 or a full rebind. The color is resolved from
        // bannerLayout's resources: black when the flag is true, and pale gray when it is false or
        // null.
        if ((dirtyFlags & 0x30L) != 0) {



                    // read isDarkTheme
                    isDarkThemeBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
                if((dirtyFlags & 0x30L) != 0) {
                    if(isDarkThemeBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read (safeUnbox(isDarkTheme)) ? (@color/black) : (@color/pale_gray)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeBgPaleGrayBgBlack = ((isDarkThemeBoolean) ? (getColorFromResource(bannerLayout, R.color.black)) : (getColorFromResource(bannerLayout, R.color.pale_gray)));
        }
        if ((dirtyFlags & 0x30L) != 0) {

            ViewBindingAdapter.setBackground(this.bannerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxIsDarkThemeBgPaleGrayBgBlack));
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The two containers always receive opposite booleans. With the loader on, mboundView1
            // is passed false and mboundView3 is passed true.
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxShowLoader);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView3, showLoaderBoolean);
        }
        // Mask 0x28 matches the resource bit 0x8 or a full rebind, so the included binding gets
        // the latest resource, which may be null.
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView31.setResource(videoFeedResource);
        }
        // Only a full rebind sets the callback, because mCallback19 is final and never needs to be
        // set again.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView31.setCallback(mCallback19);
        }
        // Runs the included binding's pending updates within this same pass.
        executeBindingsOn(mboundView31);
    }
    // callback impls
    @Override
    public final void _internalCallbackRetry(int sourceId ) {
        // localize variables for thread safety
        // retryCallback
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        // retryCallback != null
        boolean retryCallbackJavaLangObjectNull = false;



        // mRetryCallback is read at the moment of the retry, so a callback set after binding is
        // still used. When no callback is set, the retry does nothing.
        retryCallbackJavaLangObjectNull = (retryCallback) != (null);
        if (retryCallbackJavaLangObjectNull) {




            retryCallback.retry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
