/*
 * Binds a layout holding a banner, a NestedScrollView, a RecyclerView and a loader container with
 * an included loading_state, all inside a SwipeRefreshLayout root. Each setter records a variable,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings takes those bits and updates
 * only what they cover: backgrounds from the theme flag, which of the scroll view or the loader is
 * visible from showLoader, and the resource given to the include. A single retry hook, handed to
 * the include on a full rebind, forwards clicks to the RetryCallback that is currently set.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

public class FragmentRecentlyPlayedListBindingImpl extends FragmentRecentlyPlayedListBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in all; container slot 4 holds the included loading_state binding at slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(4, 
            new String[] {"loading_state"},
            new int[] {5},
            new int[] {com.taltenor.vanilla.radioapp.R.layout.loading_state});
        // No views are looked up by id; every slot is found by tag.
        sViewsWithIds = null;
    }
    /**
     * Shown when showLoader is false or null, and hidden while the loader is showing.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    /**
     * The loader container, visible only when showLoader is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView41;
    /**
     * Retry hook with source id 1, given to the include; its clicks arrive in
     * _internalCallbackRetry.
     */
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback9;

    public FragmentRecentlyPlayedListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRecentlyPlayedListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root SwipeRefreshLayout, 1 the scroll view, 2 the banner, 3 the list, 4
        // the loader container and 5 the include.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.bannerLayout.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[5];
        setContainedBinding(this.mboundView41);
        this.recenltyPlayedList.setTag(null);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        // Runs after mboundView41 is assigned, because invalidateAll calls into it; it schedules
        // the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. It is part of every mask in executeBindings and is
                // the only bit that hands mCallback9 to the include.
                mDirtyFlags = 0x10L;
        }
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
        // The binding still counts as pending while the include has its own unapplied work.
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id matches the one its setter notifies; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (49 == variableId) {
            setRecenltyPlayedFeedResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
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

    public void setRecenltyPlayedFeedResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource RecenltyPlayedFeedResource) {
        this.mRecenltyPlayedFeedResource = RecenltyPlayedFeedResource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback) {
        this.mRetryCallback = retryCallback;
        synchronized(this) {
            // Bit 0x2 is read by no mask: the hook fetches mRetryCallback at click time, so no
            // view update is needed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setShowLoader(@Nullable java.lang.Boolean showLoader) {
        this.mShowLoader = showLoader;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner as this binding.
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a concurrent setter schedules a new pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltenor.vanilla.radioapp.vo.Resource recenltyPlayedFeedResource = mRecenltyPlayedFeedResource;
        int bannerLayoutBindingAdapterBackground = 0;
        int recenltyPlayedListBindingAdapterBackground = 0;
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        java.lang.Boolean showLoader = mShowLoader;
        boolean showHideBooleanShowMboundView1 = false;
        boolean showHideBooleanShowMboundView4 = false;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;

        // Mask 0x14 means showLoader changed or a full rebind. Example: showLoader true shows
        // mboundView4 and hides mboundView1. A null showLoader unboxes to false and gives the
        // reverse, so exactly one of the two is visible.
        if ((dirtyFlags & 0x14L) != 0) {


                // read !(showLoader)
                showHideBooleanShowMboundView1 = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(showLoader));


                // read showLoader
                showHideBooleanShowMboundView4 = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);
        }
        // Mask 0x18 means isDarkTheme changed or a full rebind. When it is true, both backgrounds
        // are black. When it is false or null, the list gets white and the banner pale_gray, so in
        // the light case the two backgrounds differ.
        if ((dirtyFlags & 0x18L) != 0) {

                // read isDarkTheme
                boolean isDarkTheme_boolean = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
                if((dirtyFlags & 0x18L) != 0) {
                        if(isDarkTheme_boolean) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                }


                // read isDarkTheme ? @color/black : @color/white
                recenltyPlayedListBindingAdapterBackground = isDarkTheme_boolean ? getColorFromResource(recenltyPlayedList, R.color.black) : getColorFromResource(recenltyPlayedList, R.color.white);
                // read isDarkTheme ? @color/black : @color/pale_gray
                bannerLayoutBindingAdapterBackground = isDarkTheme_boolean ? getColorFromResource(bannerLayout, R.color.black) : getColorFromResource(bannerLayout, R.color.pale_gray);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(bannerLayoutBindingAdapterBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.recenltyPlayedList, androidx.databinding.adapters.Converters.convertColorToDrawable(recenltyPlayedListBindingAdapterBackground));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView1, showHideBooleanShowMboundView1);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView4, showHideBooleanShowMboundView4);
        }
        // Mask 0x11 means the feed resource changed or a full rebind.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView41.setResource(recenltyPlayedFeedResource);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView41.setCallback(mCallback9);
        }
        // Applies the include's new inputs right away, so its views match this pass.
        executeBindingsOn(mboundView41);
    }
    // callback impls
    public final void _internalCallbackRetry(int sourceId ) {
        // localize variables for thread safety
        // retryCallback
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        // retryCallback != null
        boolean retryCallbackJavaLangObjectNull = false;



        // sourceId is not checked because there is only one hook, and a null retryCallback turns
        // the click into a no-op.
        retryCallbackJavaLangObjectNull = (retryCallback) != (null);
        if (retryCallbackJavaLangObjectNull) {


            retryCallback.retry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recenltyPlayedFeedResource
        flag 1 (0x2L): retryCallback
        flag 2 (0x4L): showLoader
        flag 3 (0x8L): isDarkTheme
        flag 4 (0x10L): null
        flag 5 (0x20L): isDarkTheme ? @color/black : @color/white
        flag 6 (0x40L): isDarkTheme ? @color/black : @color/white
        flag 7 (0x80L): isDarkTheme ? @color/black : @color/pale_gray
        flag 8 (0x100L): isDarkTheme ? @color/black : @color/pale_gray
    flag mapping end*/
}
