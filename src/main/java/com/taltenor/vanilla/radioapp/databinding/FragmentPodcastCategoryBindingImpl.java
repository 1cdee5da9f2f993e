/*
 * Maps six view slots of the category layout, including one included loading_state binding, and
 * turns four inputs into view updates. Each setter stores its field, sets one bit in mDirtyFlags,
 * calls notifyPropertyChanged and requests a rebind. executeBindings then takes and clears the
 * bits under the object lock and touches only the views whose inputs changed. The theme flag picks
 * backgrounds for two layouts, the loader flag drives showHide on two views, and the resource and
 * the single callback object are passed down to the include.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

/**
 * The category list is shown while showLoader is false, the included loading_state while it is
 * true. A retry inside loading_state comes back through _internalCallbackRetry to retryCallback.
 */
public class FragmentPodcastCategoryBindingImpl extends FragmentPodcastCategoryBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    /**
     * setIncludes records that slot 4 holds one loading_state include whose binding lands in slot
     * 5. The 6 sizes the slot table, matching the 6 given to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(4, 
            new String[] {"loading_state"},
            new int[] {5},
            new int[] {R.layout.loading_state});
        // No views are looked up by id alone, so only tagged views and the include fill the slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The container around the include. showHide is applied to this container, not to the included
     * layout's own root.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * The binding of the included layout. Its invalidation, pending check, lifecycle owner and
     * execution are all driven from this class.
     */
    @Nullable
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView41;
    // variables
    // values
    // listeners
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback1;
    // Inverse Binding Event Handlers

    public FragmentPodcastCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array, which the casts below read as: 0 swipeContainer, 1
        // mboundView1, 2 bannerLayout, 3 podcastCategoryList, 4 mboundView4, 5 the included
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPodcastCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // The marker tags that mapBindings used are cleared from each view. setRootTag then links
        // the root to this binding so it can be found again from the view.
        this.bannerLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[5];
        // Registers the include as a child binding so its work runs as part of this one.
        setContainedBinding(this.mboundView41);
        this.podcastCategoryList.setTag(null);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        // Runs last, after every field and mCallback1 are assigned, so the first rebind can read
        // them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which belongs to no input. Every mask in executeBindings
                // contains it (0x11, 0x18, 0x10, 0x12), so a full invalidation runs every block
                // once.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own dirty state, so it has to be invalidated separately.
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here too, so this returns true while
        // loading_state still has unapplied changes.
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, while a value of the wrong type fails at the cast
        // with ClassCastException.
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (43 == variableId) {
            setPodcastCategoryResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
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

    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            // Flag 0. In executeBindings it is matched only by mask 0x11, so a theme change
            // recomputes just the two backgrounds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setPodcastCategoryResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource PodcastCategoryResource) {
        this.mPodcastCategoryResource = PodcastCategoryResource;
        synchronized(this) {
            // Flag 1. It is matched only by mask 0x12, which pushes the resource into the include.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            // Flag 2. No mask in executeBindings contains 0x4; a new callback takes effect because
            // _internalCallbackRetry reads mRetryCallback at the moment a retry fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setShowLoader(@Nullable java.lang.Boolean ShowLoader) {
        this.mShowLoader = ShowLoader;
        synchronized(this) {
            // Flag 3. It is matched only by mask 0x18, which drives showHide on the loading
            // container and the list.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, since the count given to super is 0. Every id therefore
        // falls through to false, and no field change causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared in one locked step. A setter that runs during this
            // rebind sets fresh bits, which stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        com.taltenor.vanilla.radioapp.vo.Resource podcastCategoryResource = mPodcastCategoryResource;
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        java.lang.Boolean showLoader = mShowLoader;
        // These defaults are applied only under the same mask that computes them, so a block never
        // writes a value it did not compute.
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLoader = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLoader1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        int mboundView1Background = 0;
        int bannerLayoutBackground = 0;

        // Mask 0x11 matches a theme change or the first pass. safeUnbox turns a null Boolean into
        // false: for example, null gives white for mboundView1 and pale_gray for bannerLayout,
        // while true gives black for both.
        if ((dirtyFlags & 0x11L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            // Flags 5 to 8 record which branch of each color choice was taken, set on the local
            // copy only.
            if((dirtyFlags & 0x11L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white
                mboundView1Background = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(mboundView1, R.color.black)) : (getColorFromResource(mboundView1, R.color.white)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/pale_gray
                bannerLayoutBackground = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(bannerLayout, R.color.black)) : (getColorFromResource(bannerLayout, R.color.pale_gray)));
        }
        // Mask 0x18 matches a loader change or the first pass. If showLoader is true, mboundView4
        // receives true and podcastCategoryList receives false; if it is null or false, the values
        // swap. The two views always receive opposite values.
        if ((dirtyFlags & 0x18L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(showLoader)
                androidxDatabindingViewDataBindingSafeUnboxShowLoader = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);


                // read !androidx.databinding.ViewDataBinding.safeUnbox(showLoader)
                androidxDatabindingViewDataBindingSafeUnboxShowLoader1 = !androidxDatabindingViewDataBindingSafeUnboxShowLoader;
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(bannerLayoutBackground));
            // Resource colors are ints, so they are converted to drawables before setBackground.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView1Background));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxShowLoader);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.podcastCategoryList, androidxDatabindingViewDataBindingSafeUnboxShowLoader1);
        }
        // Runs only when flag 4 is set; mCallback1 is final, so attaching it once on the full pass
        // is enough.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.mboundView41.setCallback(mCallback1);
        }
        // Mask 0x12 matches a resource change or the first pass.
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            this.mboundView41.setResource(podcastCategoryResource);
        }
        // Runs after the include's inputs were set above, so it applies the new callback and
        // resource in this same pass.
        executeBindingsOn(mboundView41);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackRetry(int sourceId ) {
        // localize variables for thread safety
        // retryCallback != null
        boolean retryCallbackJavaLangObjectNull = false;
        // retryCallback
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;



        // mRetryCallback is read once into a local, so a concurrent setRetryCallback cannot make
        // it null between the check and the call. With no callback set, a retry does nothing.
        // sourceId is not checked; mCallback1, created with id 1, is the only source.
        retryCallbackJavaLangObjectNull = (retryCallback) != (null);
        if (retryCallbackJavaLangObjectNull) {


            retryCallback.retry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDarkTheme
        flag 1 (0x2L): podcastCategoryResource
        flag 2 (0x4L): retryCallback
        flag 3 (0x8L): showLoader
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white == false
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/white == true
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/pale_gray == false
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/pale_gray == true
    flag mapping end*/
    //end
}
