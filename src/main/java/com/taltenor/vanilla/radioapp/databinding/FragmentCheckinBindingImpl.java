/*
 * Binds the check-in screen's views to five variables: a dark-theme flag, a retry callback, a
 * location string, a loader flag and a check-in feed resource. Each setter except setLocationfeeds
 * stores its value, ORs one bit into mDirtyFlags, notifies observers and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, and it updates only the
 * view groups whose masks overlap them. The theme flag picks background and text colors, and the
 * loader flag toggles two containers. The resource and a fixed retry callback are pushed into the
 * included loading_state binding, whose own pending work then runs. Retry clicks from that child
 * come back through _internalCallbackRetry to whichever RetryCallback is set at that moment.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the retry Listener so that the single mCallback2 instance can route retry clicks from
 * the included layout back into this binding.
 */
public class FragmentCheckinBindingImpl extends FragmentCheckinBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Layout slot 9 includes loading_state, and its binding is placed at index 10 of the
        // 13-entry bindings array. Because of this, mapBindings stores a LoadingStateBinding in
        // that slot rather than a plain view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(9, 
            new String[] {"loading_state"},
            new int[] {10},
            new int[] {com.taltenor.vanilla.radioapp.R.layout.loading_state});
        // These views carry an id but no expression: loadingCheckInDetailPage goes to index 11 and
        // noLocationFound to index 12, and both are handed to the super constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.loadingCheckInDetailPage, 11);
        sViewsWithIds.put(com.taltenor.vanilla.radioapp.R.id.noLocationFound, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    @Nullable
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding mboundView91;
    @Nullable
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback mCallback2;
    /**
     * Bit map of pending work: 0x1 dark theme, 0x2 retry callback, 0x8 show loader, 0x10 feed
     * resource and 0x20 full rebind. It starts as all ones, but the constructor's invalidateAll
     * replaces it with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCheckinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 13-slot array, using the two static tables to
        // decide which index each view or included binding gets. The private constructor then
        // casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCheckinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 is the count of observable local fields, which is why onFieldChange has
        // nothing to watch.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // mapBindings finds bound views through their layout tags. Once the views are cast into
        // fields those tags are cleared, and setRootTag marks root as belonging to this binding.
        this.bannerLayout.setTag(null);
        this.checkInList.setTag(null);
        this.currentCheckInTitle.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView91 = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[10];
        // Registers the included binding as contained by this one. hasPendingBindings,
        // invalidateAll and setLifecycleOwner also forward to it explicitly.
        setContainedBinding(this.mboundView91);
        this.noCurrentLocationFound.setTag(null);
        this.noOtherLocationFound.setTag(null);
        this.otherCheckInList.setTag(null);
        this.otherCheckInTitle.setTag(null);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        // Must come after every field is assigned, because it sets 0x20 and requests the first
        // rebind, which touches every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because every mask tested in
                // executeBindings includes 0x20, so all view groups are refreshed.
                mDirtyFlags = 0x20L;
        }
        // The child is invalidated as well, and its bindings run through executeBindingsOn at the
        // end of this binding's pass.
        mboundView91.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending if its own bits are set or if the included loading
            // binding still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView91.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids are the binding variable constants for the five variables. An unknown id returns
        // false, so the caller can tell that nothing was set. A value of the wrong type fails its
        // cast with ClassCastException.
        boolean variableSet = true;
        if (28 == variableId) {
            setIsDarkTheme((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (33 == variableId) {
            setLocationfeeds((java.lang.String) variable);
        }
        else if (59 == variableId) {
            setShowLoader((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setCheckInFeedResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkTheme(@Nullable java.lang.Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            // Bit 0x1 combines with 0x20 to form the 0x21 mask, which gates every color read and
            // write.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row end up in one pass.
        super.requestRebind();
    }
    @Override
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x2. A new callback still takes effect because
            // _internalCallbackRetry reads mRetryCallback at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setLocationfeeds(@Nullable java.lang.String Locationfeeds) {
        // Stores the value only: no dirty bit is set, no observers are notified and no rebind is
        // requested.
        this.mLocationfeeds = Locationfeeds;
    }
    @Override
    public void setShowLoader(@Nullable java.lang.Boolean ShowLoader) {
        this.mShowLoader = ShowLoader;
        synchronized(this) {
            // Bit 0x8 is tested through mask 0x28 to toggle the two containers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setCheckInFeedResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource CheckInFeedResource) {
        this.mCheckInFeedResource = CheckInFeedResource;
        synchronized(this) {
            // Bit 0x10 is tested through mask 0x30 to push the resource into the child binding.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding runs with the same lifecycle owner as this one.
        mboundView91.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared atomically. A setter that runs during this pass sets
        // fresh bits and requests another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so every view in this pass sees the same
        // values.
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        java.lang.Boolean showLoader = mShowLoader;
        com.taltenor.vanilla.radioapp.vo.Resource checkInFeedResource = mCheckInFeedResource;
        int bannerLayoutColor = 0;
        int currentCheckInTitleColor = 0;
        int otherCheckInListColor = 0;
        int checkInListColor = 0;
        int otherCheckInTitleColor = 0;
        int noCurrentLocationFoundColor = 0;
        int noOtherLocationFoundColor = 0;
        boolean showLoaderUnboxed = false;
        boolean showLoaderInverse = false;

        // Example: after setIsDarkTheme alone dirtyFlags is 0x1, and 0x1 & 0x21 is non-zero, so
        // the colors are recomputed. After setShowLoader alone it is 0x8, and this whole block is
        // skipped.
        if ((dirtyFlags & 0x21L) != 0) {
                // read safeUnbox(isDarkTheme)
                boolean isDarkThemeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if((dirtyFlags & 0x21L) != 0) {
                    if(isDarkThemeUnboxed) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
            }
                // Each color is resolved through its own view's resources. In dark mode the
                // backgrounds are black, and in light mode they are white, or pale_gray for the
                // banner.
                if((dirtyFlags & 0x21L) != 0) {
                    if(isDarkThemeUnboxed) {
                        // read @color/black
                        otherCheckInListColor = getColorFromResource(this.otherCheckInList, com.taltenor.vanilla.radioapp.R.color.black);
                    }
                    else {
                        // read @color/white
                        otherCheckInListColor = getColorFromResource(this.otherCheckInList, com.taltenor.vanilla.radioapp.R.color.white);
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(isDarkThemeUnboxed) {
                        // read @color/black
                        bannerLayoutColor = getColorFromResource(this.bannerLayout, com.taltenor.vanilla.radioapp.R.color.black);
                    }
                    else {
                        // read @color/pale_gray
                        bannerLayoutColor = getColorFromResource(this.bannerLayout, com.taltenor.vanilla.radioapp.R.color.pale_gray);
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(isDarkThemeUnboxed) {
                        // read @color/black
                        noOtherLocationFoundColor = getColorFromResource(this.noOtherLocationFound, com.taltenor.vanilla.radioapp.R.color.black);
                    }
                    else {
                        // read @color/white
                        noOtherLocationFoundColor = getColorFromResource(this.noOtherLocationFound, com.taltenor.vanilla.radioapp.R.color.white);
                    }
                }
                // The two titles take text colors rather than backgrounds: more_light_gray in dark
                // mode and list_text_title_color in light mode.
                if((dirtyFlags & 0x21L) != 0) {
                    if(isDarkThemeUnboxed) {
                        // read @color/more_light_gray
                        currentCheckInTitleColor = getColorFromResource(this.currentCheckInTitle, com.taltenor.vanilla.radioapp.R.color.more_light_gray);
                    }
                    else {
                        // read @color/list_text_title_color
                        currentCheckInTitleColor = getColorFromResource(this.currentCheckInTitle, com.taltenor.vanilla.radioapp.R.color.list_text_title_color);
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(isDarkThemeUnboxed) {
                        // read @color/black
                        noCurrentLocationFoundColor = getColorFromResource(this.noCurrentLocationFound, com.taltenor.vanilla.radioapp.R.color.black);
                    }
                    else {
                        // read @color/white
                        noCurrentLocationFoundColor = getColorFromResource(this.noCurrentLocationFound, com.taltenor.vanilla.radioapp.R.color.white);
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(isDarkThemeUnboxed) {
                        // read @color/black
                        checkInListColor = getColorFromResource(this.checkInList, com.taltenor.vanilla.radioapp.R.color.black);
                    }
                    else {
                        // read @color/white
                        checkInListColor = getColorFromResource(this.checkInList, com.taltenor.vanilla.radioapp.R.color.white);
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(isDarkThemeUnboxed) {
                        // read @color/more_light_gray
                        otherCheckInTitleColor = getColorFromResource(this.otherCheckInTitle, com.taltenor.vanilla.radioapp.R.color.more_light_gray);
                    }
                    else {
                        // read @color/list_text_title_color
                        otherCheckInTitleColor = getColorFromResource(this.otherCheckInTitle, com.taltenor.vanilla.radioapp.R.color.list_text_title_color);
                    }
                }
        }
        // Both visibility inputs come from one unboxed value, so exactly one of them is true. A
        // null showLoader gives showLoaderUnboxed false and showLoaderInverse true.
        if ((dirtyFlags & 0x28L) != 0) {
                // read safeUnbox(showLoader)
                showLoaderUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);
                // read !safeUnbox(showLoader)
                showLoaderInverse = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!showLoaderUnboxed));
        }
        // convertColorToDrawable wraps each int color in a ColorDrawable for setBackground. These
        // locals are only filled when the 0x21 block above ran, and this write is gated by the
        // same mask.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(bannerLayoutColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.checkInList, androidx.databinding.adapters.Converters.convertColorToDrawable(checkInListColor));
            this.currentCheckInTitle.setTextColor(currentCheckInTitleColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.noCurrentLocationFound, androidx.databinding.adapters.Converters.convertColorToDrawable(noCurrentLocationFoundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.noOtherLocationFound, androidx.databinding.adapters.Converters.convertColorToDrawable(noOtherLocationFoundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.otherCheckInList, androidx.databinding.adapters.Converters.convertColorToDrawable(otherCheckInListColor));
            this.otherCheckInTitle.setTextColor(otherCheckInTitleColor);
        }
        // mboundView1 gets the inverse flag and mboundView9, the container holding the included
        // loading layout, gets the plain flag. With showLoader true, only the loader container is
        // passed true.
        if ((dirtyFlags & 0x28L) != 0) {
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView1, showLoaderInverse);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.mboundView9, showLoaderUnboxed);
        }
        // Mask 0x30 pushes the resource when it changes or on a full rebind, and a null value is
        // passed through unchanged.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView91.setResource(checkInFeedResource);
        }
        // Runs only on a full rebind, because mCallback2 is final and never changes after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView91.setCallback(mCallback2);
        }
        // Runs the child's pending bindings after its resource and callback were set above, so it
        // binds with the current values in this same pass.
        executeBindingsOn(mboundView91);
    }

    @Override
    public final void _internalCallbackRetry(int sourceId) {
        // localize variables for thread safety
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
