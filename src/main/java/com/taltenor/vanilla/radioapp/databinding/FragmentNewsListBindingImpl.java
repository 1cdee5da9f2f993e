/*
 * Binds a news-list layout to a refresh container, a banner and an included loading-state view.
 * Setters store a field, set that variable's bit in mDirtyFlags under the lock and request a
 * rebind, except setNewsfeeds, which only stores. executeBindings snapshots and clears the bits,
 * then updates only the affected views. The theme picks the banner colour and the loader flag
 * switches between the list and the loader. The resource and a fixed retry listener go to the
 * child binding, and retries are forwarded to the current callback.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

public class FragmentNewsListBindingImpl extends FragmentNewsListBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A 7-slot bindings array. The loading_state include sits in the view at index 3 and its
        // binding goes to index 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(3, 
            new String[] {"loading_state"},
            new int[] {4},
            new int[] {com.taltenor.vanilla.radioapp.R.layout.loading_state});
        // The list and the loading view have ids but no expressions, so they get fixed slots 5 and
        // 6 for the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.news_list, 5);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.loadingView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView4;
    // listeners
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback5;

    public FragmentNewsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNewsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed as the SwipeRefreshLayout. The 0 means this binding
        // watches no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.bannerLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        // Marks everything dirty only after all fields and the listener exist, so the first pass
        // can use them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5. Each mask tested in executeBindings (0x24, 0x28, 0x30, 0x20)
                // includes it, so a full invalidation runs every branch.
                mDirtyFlags = 0x20L;
        }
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
        // Pending work in the included loading-state binding counts as pending for this binding
        // too.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps a variable id to its typed setter. A value of the wrong type throws ClassCastException,
     * and an unknown id returns false with no change.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (38 == variableId) {
            setNewsfeeds((java.lang.String) variable);
        }
        else if (59 == variableId) {
            setShowLoader((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (37 == variableId) {
            setNewsFeedResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is not in any mask. The callback is read when a retry happens, so storing it is
     * enough.
     */
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Stores the value without setting a dirty bit, sending a notice or requesting a rebind.
     */
    public void setNewsfeeds(@Nullable java.lang.String Newsfeeds) {
        this.mNewsfeeds = Newsfeeds;
    }
    public void setShowLoader(@Nullable java.lang.Boolean ShowLoader) {
        this.mShowLoader = ShowLoader;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            // 0x8 pairs with the 0x20 full bit in the mask 0x28 that recolours the banner.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setNewsFeedResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource NewsFeedResource) {
        this.mNewsFeedResource = NewsFeedResource;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes in order: loader visibility, banner colour, child resource, one-time
     * callback, then the child's own bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together keeps a setter that runs during this pass from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        java.lang.Boolean showLoader = mShowLoader;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        com.taltenor.vanilla.radioapp.vo.Resource newsFeedResource = mNewsFeedResource;
        java.lang.Boolean boxShowLoader = false;
        java.lang.Boolean showNewsList = false;
        int bannerLayoutColor = 0;

        // A null showLoader unboxes to false, so the list container is shown and the loader
        // hidden. TRUE reverses the two.
        if ((dirtyFlags & 0x24L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(showLoader)
                boxShowLoader = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);


                // read !androidx.databinding.ViewDataBinding.safeUnbox(showLoader)
                showNewsList = androidx.databinding.ViewDataBinding.safeUnbox(!boxShowLoader);
        }
        // A null theme counts as light and gives the banner pale gray. TRUE gives black.
        if ((dirtyFlags & 0x28L) != 0) {

                boolean isDarkThemeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if ((dirtyFlags & 0x28L) != 0) {
                if (isDarkThemeUnboxed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme) ? @color/black : @color/pale_gray
                bannerLayoutColor = isDarkThemeUnboxed ? getColorFromResource(bannerLayout, R.color.black) : getColorFromResource(bannerLayout, R.color.pale_gray);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(bannerLayoutColor));
        }
        if ((dirtyFlags & 0x24L) != 0) {

                com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView1, showNewsList);
                com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView3, boxShowLoader);
        }
        // Sends the resource, possibly null, to the included loading state whenever bit 0x10 or
        // the full bit is set.
        if ((dirtyFlags & 0x30L) != 0) {

                this.mboundView4.setResource(newsFeedResource);
        }
        // The listener instance is fixed and is passed to the child only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

                this.mboundView4.setCallback(mCallback5);
        }
        // Runs after the child's setters so it picks up the new resource and callback in this
        // pass.
        executeBindingsOn(mboundView4);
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
        // Uses the local copy, so a callback cleared at the same moment cannot cause a null call.
        // With no callback set, a retry does nothing.
        if (retryCallbackJavaLangObjectNull) {


            retryCallback.retry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retryCallback
        flag 1 (0x2L): newsfeeds
        flag 2 (0x4L): showLoader
        flag 3 (0x8L): isDarkTheme
        flag 4 (0x10L): newsFeedResource
        flag 5 (0x20L): null
    flag mapping end*/
}
