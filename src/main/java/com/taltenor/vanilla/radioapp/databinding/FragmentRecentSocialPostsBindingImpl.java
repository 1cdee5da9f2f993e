/*
 * Binds a layout with two feed sections (fields named for Facebook and Twitter). Each section has
 * its own loader container, its own included loading_state binding and its own retry hook, and a
 * theme flag colours two backgrounds. Each setter stores a variable, sets one bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits and pushes only the
 * affected values to the views and to the two included LoadingStateBinding objects. Both retry
 * hooks pass through _internalCallbackRetry to whichever RetryCallback is set at click time, so
 * the includes keep fixed hook objects while the target can change.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltenor.vanilla.radioapp.R;

public class FragmentRecentSocialPostsBindingImpl extends FragmentRecentSocialPostsBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    /**
     * Describes the included layouts among the 15 binding slots: container slot 3 holds a
     * loading_state binding at slot 5, and container slot 4 holds another at slot 6.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 7 to 14, for views that mapBindings finds by id rather than
     * by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(3, 
            new String[] {"loading_state"},
            new int[] {5},
            new int[] {com.taltenor.vanilla.radioapp.R.layout.loading_state});
        sIncludes.setIncludes(4, 
            new String[] {"loading_state"},
            new int[] {6},
            new int[] {com.taltenor.vanilla.radioapp.R.layout.loading_state});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.facebookButton, 7);
        sViewsWithIds.put(R.id.twitterButton, 8);
        sViewsWithIds.put(R.id.facebookFeedLayout, 9);
        sViewsWithIds.put(R.id.facebookSocialList, 10);
        sViewsWithIds.put(R.id.noFacebookFeedFound, 11);
        sViewsWithIds.put(R.id.twitterFeedLayout, 12);
        sViewsWithIds.put(R.id.twitterSocialList, 13);
        sViewsWithIds.put(R.id.noTwitterFeedFound, 14);
    }
    /**
     * Container of the Facebook loader; showHide sets its visibility from showLoaderForFacebook.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Container of the Twitter loader; its visibility follows showLoaderForTwitter.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Included loading_state for the Facebook section; it receives facebookFeedResource and
     * mCallback12.
     */
    @Nullable
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView31;
    @Nullable
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView41;
    /**
     * Retry hooks handed to the includes. mCallback12 carries source id 1 and goes to the Facebook
     * include; mCallback13 carries source id 2 and goes to the Twitter include. Both report to
     * _internalCallbackRetry on this object.
     */
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback13;
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback12;

    /**
     * Resolves all 15 views and included bindings from root in a single mapBindings pass, then
     * hands the slot array to the private constructor.
     */
    public FragmentRecentSocialPostsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentRecentSocialPostsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root SwipeRefreshLayout, 1 and 2 are the banner and category containers, 3
        // and 4 the loader containers, 5 and 6 the includes, and 7 to 14 the id-mapped buttons,
        // lists and empty-state texts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            );
        // Views that were found by tag have that tag cleared once they are captured.
        this.bannerLayout.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[5];
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[6];
        setContainedBinding(this.mboundView41);
        this.socialCategories.setTag(null);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 2);
        mCallback12 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        // Must come after mboundView31 and mboundView41 are assigned, because invalidateAll calls
        // into both; it schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit. Every mask in executeBindings includes it, so this
                // one bit refreshes every output, including the callback hand-off that no other
                // bit triggers. It also replaces the all-ones start value of the field.
                mDirtyFlags = 0x80L;
        }
        // The includes are invalidated as well so that their own views refresh on the next pass.
        mboundView31.invalidateAll();
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding still has uncleared bits or if either include has
        // its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id is the one its setter passes to notifyPropertyChanged. An unknown id changes
        // nothing and returns false, so the caller can tell that the variable does not belong to
        // this layout.
        boolean variableSet = true;
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (60 == variableId) {
            setShowLoaderForFacebook((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (18 == variableId) {
            setFacebookFeedResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else if (64 == variableId) {
            setTwitterFeedResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else if (61 == variableId) {
            setShowLoaderForTwitter((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setFeeds((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter here stores the value, sets its bit under the same lock executeBindings uses,
     * notifies property observers and schedules a rebind; views are touched only when
     * executeBindings runs.
     */
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            // Bit 0x1 triggers the background update for bannerLayout and socialCategories.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setShowLoaderForFacebook(@Nullable java.lang.Boolean showLoaderForFacebook) {
        this.mShowLoaderForFacebook = showLoaderForFacebook;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback) {
        this.mRetryCallback = retryCallback;
        synchronized(this) {
            // Bit 0x4 is read by no mask in executeBindings: the retry hooks fetch mRetryCallback
            // only when clicked, so a new callback takes effect without any view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setFacebookFeedResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource facebookFeedResource) {
        this.mFacebookFeedResource = facebookFeedResource;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setTwitterFeedResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource twitterFeedResource) {
        this.mTwitterFeedResource = twitterFeedResource;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setShowLoaderForTwitter(@Nullable java.lang.Boolean showLoaderForTwitter) {
        this.mShowLoaderForTwitter = showLoaderForTwitter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public void setFeeds(@Nullable java.lang.String feeds) {
        // Only stores the value: no bit is set, no rebind is requested, and executeBindings never
        // reads mFeeds.
        this.mFeeds = feeds;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down to both includes so that they observe with the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the pending bits under the lock. A setter that runs during this pass
        // therefore sets fresh bits and schedules another pass instead of having its change lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int socialCategoriesBindingAdapterBackground = 0;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        int bannerLayoutBindingAdapterBackground = 0;
        java.lang.Boolean showLoaderForFacebook = mShowLoaderForFacebook;
        boolean showHideBooleanShowMboundView3 = false;
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        com.taltenor.vanilla.radioapp.vo.Resource facebookFeedResource = mFacebookFeedResource;
        com.taltenor.vanilla.radioapp.vo.Resource twitterFeedResource = mTwitterFeedResource;
        java.lang.Boolean showLoaderForTwitter = mShowLoaderForTwitter;
        boolean showHideBooleanShowMboundView4 = false;

        // Mask 0x81 means isDarkTheme changed or a full rebind is due. Example: isDarkTheme true
        // gives black for both backgrounds; false or null gives white, because safeUnbox turns
        // null into false.
        if ((dirtyFlags & 0x81L) != 0) {

                // read isDarkTheme
                boolean isDarkTheme_boolean = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
                if((dirtyFlags & 0x81L) != 0) {
                        if(isDarkTheme_boolean) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                }


                // read isDarkTheme ? @color/black : @color/white
                socialCategoriesBindingAdapterBackground = isDarkTheme_boolean ? getColorFromResource(socialCategories, R.color.black) : getColorFromResource(socialCategories, R.color.white);
                // read isDarkTheme ? @color/black : @color/white
                bannerLayoutBindingAdapterBackground = isDarkTheme_boolean ? getColorFromResource(bannerLayout, R.color.black) : getColorFromResource(bannerLayout, R.color.white);
        }
        // Mask 0x82 covers showLoaderForFacebook; a null value unboxes to false, which hides the
        // Facebook loader container.
        if ((dirtyFlags & 0x82L) != 0) {

                // read showLoaderForFacebook
                showHideBooleanShowMboundView3 = androidx.databinding.ViewDataBinding.safeUnbox(showLoaderForFacebook);
        }
        // Mask 0xa0 covers showLoaderForTwitter (0x20) or a full rebind; null again means hidden.
        if ((dirtyFlags & 0xa0L) != 0) {

                // read showLoaderForTwitter
                showHideBooleanShowMboundView4 = androidx.databinding.ViewDataBinding.safeUnbox(showLoaderForTwitter);
        }
        // Views are written only after every value is computed, and each block reruns only when
        // its own bit or 0x80 is set.
        if ((dirtyFlags & 0x81L) != 0) {

            // The colour int is turned into a drawable before it is set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(bannerLayoutBindingAdapterBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.socialCategories, androidx.databinding.adapters.Converters.convertColorToDrawable(socialCategoriesBindingAdapterBackground));
        }
        if ((dirtyFlags & 0x82L) != 0) {

            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView3, showHideBooleanShowMboundView3);
        }
        // Mask 0x88 means facebookFeedResource changed or a full rebind; the include decides what
        // to show from the resource.
        if ((dirtyFlags & 0x88L) != 0) {

            this.mboundView31.setResource(facebookFeedResource);
        }
        // The hook objects never change after construction, so they are handed over only on a full
        // rebind.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView31.setCallback(mCallback12);
            this.mboundView41.setCallback(mCallback13);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView4, showHideBooleanShowMboundView4);
        }
        // Mask 0x90 means twitterFeedResource changed or a full rebind.
        if ((dirtyFlags & 0x90L) != 0) {

            this.mboundView41.setResource(twitterFeedResource);
        }
        // Runs the includes' pending bindings right away, after their inputs were set above, so
        // their views match this pass.
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView41);
    }
    // callback impls
    public final void _internalCallbackRetry(int sourceId ) {
        // Source id 1 comes from the Facebook include and 2 from the Twitter include; both call
        // the same retryCallback.retry(). Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // retryCallback
                com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
                // retryCallback != null
                boolean retryCallbackJavaLangObjectNull = false;



                // A null retryCallback makes the click a no-op rather than a failure.
                retryCallbackJavaLangObjectNull = (retryCallback) != (null);
                if (retryCallbackJavaLangObjectNull) {


                    retryCallback.retry();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // retryCallback
                com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
                // retryCallback != null
                boolean retryCallbackJavaLangObjectNull = false;



                retryCallbackJavaLangObjectNull = (retryCallback) != (null);
                if (retryCallbackJavaLangObjectNull) {


                    retryCallback.retry();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDarkTheme
        flag 1 (0x2L): showLoaderForFacebook
        flag 2 (0x4L): retryCallback
        flag 3 (0x8L): facebookFeedResource
        flag 4 (0x10L): twitterFeedResource
        flag 5 (0x20L): showLoaderForTwitter
        flag 6 (0x40L): feeds
        flag 7 (0x80L): null
        flag 8 (0x100L): isDarkTheme ? @color/black : @color/white
        flag 9 (0x200L): isDarkTheme ? @color/black : @color/white
        flag 10 (0x400L): isDarkTheme ? @color/black : @color/white
        flag 11 (0x800L): isDarkTheme ? @color/black : @color/white
    flag mapping end*/
}
