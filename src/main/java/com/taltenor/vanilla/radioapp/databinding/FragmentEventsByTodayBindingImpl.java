/*
 * Binds the events-for-today screen in the same way as the month screen, with one more container
 * to toggle. Each of the retry, loader, theme and resource setters stores its value, sets one
 * dirty bit and requests a rebind. executeBindings clears the bits under the lock and updates only
 * the views whose masks match. The loader flag is passed to showHide for the scroll view, an inner
 * layout and the loading container. The theme flag sets the empty-state text color. The events
 * resource and a fixed retry listener go to the included loading_state binding, which follows this
 * binding through invalidation, pending checks, lifecycle owner and execution.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;

public class FragmentEventsByTodayBindingImpl extends FragmentEventsByTodayBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 swipeContainer, 1 the scroll view, 2 an inner linear layout, 3
        // noTodayEventFound, 4 the container holding the loading_state include, 5 that include's
        // binding, and 6 and 7 titleToday and todayList found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(4, 
            new String[] {"loading_state"},
            new int[] {5},
            new int[] {com.taltenor.vanilla.radioapp.R.layout.loading_state});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.titleToday, 6);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.todayList, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView51;
    // variables
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback3;

    public FragmentEventsByTodayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEventsByTodayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView51 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[5];
        // Makes the included loading_state binding a child of this one.
        setContainedBinding(this.mboundView51);
        this.noTodayEventFound.setTag(null);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // A full invalidation cascades into the include, so its views are rebound too.
        mboundView51.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work is reported here because executeBindingsOn runs it at the end
        // of this binding's pass.
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids map to setRetryCallback, setShowLoader, setIsDarkTheme and setEventsResource. An
        // unknown id returns false without storing anything.
        if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (59 == variableId) {
            setShowLoader((Boolean) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((Boolean) variable);
        }
        else if (17 == variableId) {
            setEventsResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            // No executeBindings mask tests 0x1, since a changed callback needs no view update;
            // the listener looks it up at call time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setShowLoader(@Nullable Boolean ShowLoader) {
        this.mShowLoader = ShowLoader;
        synchronized(this) {
            // Bit 0x2 feeds mask 0x12, which recomputes both loader booleans and all three
            // showHide calls.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setIsDarkTheme(@Nullable Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setEventsResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource EventsResource) {
        this.mEventsResource = EventsResource;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include observes with the same lifecycle as this binding.
        mboundView51.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared inside the lock, so any setter racing with this pass re-marks
            // its bit for a later pass rather than being lost.
            mDirtyFlags = 0;
        }
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        java.lang.Boolean showLoader = mShowLoader;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        com.taltenor.vanilla.radioapp.vo.Resource eventsResource = mEventsResource;
        boolean showLoaderBool = false;
        boolean showLoaderBoolNot = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme1 = 0;

        // The loader booleans are recomputed when bit 0x2 or the invalidate-all bit 0x10 is set. A
        // null showLoader counts as false.
        if ((dirtyFlags & 0x12L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(showLoader)
                showLoaderBool = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(showLoader)
                showLoaderBoolNot = !androidx.databinding.ViewDataBinding.safeUnbox(showLoader);
        }
        if ((dirtyFlags & 0x14L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x14L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme) {
                        // Bits 0x40 and 0x20 are set only in the local copy to choose the branch.
                        // Dark theme true picks more_light_gray; false or null picks
                        // list_text_title_color.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme1 = ((dirtyFlags & 0x40L) != 0) ? getColorFromResource(noTodayEventFound, R.color.more_light_gray) : getColorFromResource(noTodayEventFound, R.color.list_text_title_color);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView1, showLoaderBoolNot);
            // Example: showLoader false passes true for the scroll view and its inner layout and
            // false for the loading container. The first two always receive the same value.
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView2, showLoaderBoolNot);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView4, showLoaderBool);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The resource reaches the include whenever it changes or a full invalidate is pending
            // (mask 0x18).
            this.mboundView51.setResource(eventsResource);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the invalidate-all bit sends the listener, because the listener object itself
            // never changes after construction.
            this.mboundView51.setCallback(mCallback3);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The color is written only under the same 0x14 mask that computed it, so the default
            // 0 is never applied as a text color.
            this.noTodayEventFound.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsDarkTheme1);
        }
        // Runs the include after its resource and callback have been set in this pass, so it binds
        // the new values in the same frame.
        executeBindingsOn(mboundView51);
    }
    // callback impls
    public final void _internalCallbackRetry(int sourceId ) {
        // retryCallback
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        // retryCallback != null
        boolean retryCallbackJavaLangObjectNull = false;



        retryCallbackJavaLangObjectNull = (retryCallback) != (null);
        if (retryCallbackJavaLangObjectNull) {




            // The callback is looked up when the retry fires, so a later setRetryCallback takes
            // effect at once. While it is null, a retry does nothing.
            retryCallback.retry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retryCallback
        flag 1 (0x2L): showLoader
        flag 2 (0x4L): isDarkTheme
        flag 3 (0x8L): eventsResource
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) is false: @color/list_text_title_color
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) is true: @color/more_light_gray
    flag mapping end*/
}
