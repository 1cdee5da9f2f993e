/*
 * Binds a day-based show list screen to four variables: a retry callback, a feed Resource, a
 * loader flag and a dark-theme flag. The setters set bits 0x1, 0x2, 0x4 and 0x8 and request a
 * rebind, and invalidateAll sets 0x10. executeBindings takes and clears the bits under the lock,
 * then updates only the views tied to the dirty bits. An included loading_state binding receives
 * the Resource and a retry listener and is invalidated, given the lifecycle owner and executed
 * together with this one. Its retry events return through _internalCallbackRetry to the current
 * RetryCallback.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

public class FragmentShowsByDaysBindingImpl extends FragmentShowsByDaysBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 3 is the layout holding the loading_state include, and its binding goes in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(3, 
            new String[] {"loading_state"},
            new int[] {4},
            new int[] {com.taltenor.vanilla.radioapp.R.layout.loading_state});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 5 is filled by looking up the itemLayout id.
        sViewsWithIds.put(R.id.itemLayout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView4;
    /**
     * Built once in the constructor with source id 1 and passed to the included layout only on a
     * full invalidation.
     */
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback5;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentShowsByDaysBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the six-slot array that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentShowsByDaysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, found by id, goes first, followed by the list (2), the nested scroll view (1)
        // and the swipe container (0); 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[4];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView4);
        this.showList.setTag(null);
        this.showListNestedScroll.setTag(null);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        // Marks everything dirty and requests the first pass, so every bound view is set once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all bit, and every mask tested in executeBindings (0x14, 0x18, 0x12,
                // 0x10) includes it.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, since this binding drives it through
        // executeBindingsOn.
        mboundView4.invalidateAll();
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
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable id. A wrongly typed value throws ClassCastException at the
        // cast, and an unknown id returns false.
        if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (58 == variableId) {
            setShowFeedResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else if (59 == variableId) {
            setShowLoader((java.lang.Boolean) variable);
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
        // No step in executeBindings tests bit 0x1, because mRetryCallback is read when a retry
        // fires, so a new callback needs no view update.
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setShowFeedResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource showFeedResource) {
        this.mShowFeedResource = showFeedResource;
        synchronized(this) {
            // Bit 0x2 drives only the included layout's setResource call.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setShowLoader(@Nullable java.lang.Boolean showLoader) {
        this.mShowLoader = showLoader;
        synchronized(this) {
            // Bit 0x4 drives the show/hide pair of mboundView3 and showListNestedScroll.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setIsDarkTheme(@Nullable java.lang.Boolean isDarkTheme) {
        this.mIsDarkTheme = isDarkTheme;
        synchronized(this) {
            // Bit 0x8 drives only the list background.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means that a setter running during the pass marks
        // new bits for a later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        com.taltenor.vanilla.radioapp.vo.Resource showFeedResource = mShowFeedResource;
        java.lang.Boolean showLoader = mShowLoader;
        int jAVA_OBJECTNullShowListAndroidxDatabindingViewDataBindingSafeUnboxIsDarkThemeShowListAndroidColorBlackAndroidColorWhite = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLoader = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLoader1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;

        // Here the plain flag goes to mboundView3 and the inverse goes to the nested scroll view.
        // For example, showLoader true gives mboundView3 true and showListNestedScroll false; null
        // unboxes to false and reverses that.
        if ((dirtyFlags & 0x14L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxShowLoader = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);
                androidxDatabindingViewDataBindingSafeUnboxShowLoader1 = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxShowLoader);
        }
        // A dark theme gives the list a black background, while false or null gives white.
        if ((dirtyFlags & 0x18L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x18L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }


                jAVA_OBJECTNullShowListAndroidxDatabindingViewDataBindingSafeUnboxIsDarkThemeShowListAndroidColorBlackAndroidColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) ? (getColorFromResource(showList, R.color.black)) : (getColorFromResource(showList, R.color.white)));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxShowLoader);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.showListNestedScroll, androidxDatabindingViewDataBindingSafeUnboxShowLoader1);
        }
        // The Resource reaches the included layout only when it changed or on a full invalidation.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView4.setResource(showFeedResource);
        }
        // The listener never changes, so only the all bit hands it over.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView4.setCallback(mCallback5);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.showList, androidx.databinding.adapters.Converters.convertColorToDrawable(jAVA_OBJECTNullShowListAndroidxDatabindingViewDataBindingSafeUnboxIsDarkThemeShowListAndroidColorBlackAndroidColorWhite));
        }
        // Runs the included layout's bindings after its variables were set above.
        executeBindingsOn(mboundView4);
    }
    /**
     * The listener in mCallback5 calls this when the included layout fires a retry. sourceId is
     * not read, and a null mRetryCallback makes the retry do nothing.
     */
    public final void _internalCallbackRetry(int sourceId ) {
        // retryCallback
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        // retryCallback != null
        boolean retryCallbackJavaLangObjectNull = false;



        retryCallbackJavaLangObjectNull = (retryCallback) != (null);
        if (retryCallbackJavaLangObjectNull) {




            retryCallback.retry();
        }
    }
}
