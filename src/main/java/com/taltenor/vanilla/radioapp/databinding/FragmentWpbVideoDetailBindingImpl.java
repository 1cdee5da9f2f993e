/*
 * Binds a video detail layout to eight nullable inputs and pushes them into its views and into an
 * included loading_state binding. The inputs are a publish date, a feed resource, a dark-theme
 * flag, a description, a retry callback, a loader flag, a title and an error. Each setter stores
 * its value, ORs one bit into mDirtyFlags under the instance lock, notifies its property id and
 * requests a rebind. executeBindings then takes and clears those bits in one step and updates only
 * the views whose mask overlaps them. Bit 0x100 marks a full rebind and is part of every mask, so
 * the first pass fills every view. Retry requests from the included layout return through
 * _internalCallbackRetry.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters;

/**
 * Implements the retry Listener so the forwarder built in the constructor can call back into this
 * binding.
 */
public class FragmentWpbVideoDetailBindingImpl extends FragmentWpbVideoDetailBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 11 binding slots; slot 7 (contentLayout) hosts the loading_state include,
        // whose binding lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(7, 
            new String[] {"loading_state"},
            new int[] {8},
            new int[] {R.layout.loading_state});
        // Views that have ids but no expressions still get slots 9 and 10, so mapBindings finds
        // them and the superclass receives them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 9);
        sViewsWithIds.put(R.id.videoError, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView errorText;
    @NonNull
    private final android.widget.TextView publishDateText;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding loadingStateBinding;
    // listeners
    private final com.taltenor.vanilla.radioapp.ui.common.RetryCallback loadingRetryCallback;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentWpbVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 11-entry array by slot index; the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentWpbVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, which is why onFieldChange can return false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[9]
            );
        // Fails early without a component, because executeBindings calls
        // getFragmentBindingAdapters on mBindingComponent to format the publish date.
        ensureBindingComponentIsNotNull(FragmentBindingAdapters.class);
        // Clears each mapped view's tag once the view has been located.
        this.bannerLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorText = (android.widget.TextView) bindings[2];
        this.errorText.setTag(null);
        this.publishDateText = (android.widget.TextView) bindings[5];
        this.publishDateText.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[7];
        this.contentLayout.setTag(null);
        this.loadingStateBinding = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[8];
        // Registers the included binding as a child of this one, so it takes part in this
        // binding's passes.
        setContainedBinding(this.loadingStateBinding);
        this.videoDesc.setTag(null);
        this.videoDetailView.setTag(null);
        this.videoTitle.setTag(null);
        setRootTag(root);
        // listeners
        this.loadingRetryCallback = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        // Runs last, after loadingRetryCallback is assigned, because the first pass hands that
        // forwarder to the included layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, since 0x100 alone already selects every update block
                // in executeBindings.
                mDirtyFlags = 0x100L;
        }
        // The included binding is invalidated as well, so a full refresh reaches the loading_state
        // views too.
        loadingStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or the included binding still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by numeric id; an unknown id returns false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (48 == variableId) {
            setPublishDate((String) variable);
        }
        else if (67 == variableId) {
            setVideoFeedResource((com.taltenor.vanilla.radioapp.vo.Resource) variable);
        }
        else if (28 == variableId) {
            setIsDarkTheme((Boolean) variable);
        }
        else if (12 == variableId) {
            setDesc((String) variable);
        }
        else if (51 == variableId) {
            setRetryCallback((com.taltenor.vanilla.radioapp.ui.common.RetryCallback) variable);
        }
        else if (59 == variableId) {
            setShowLoader((Boolean) variable);
        }
        else if (63 == variableId) {
            setTitle((String) variable);
        }
        else if (15 == variableId) {
            setError((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPublishDate(@Nullable String PublishDate) {
        this.mPublishDate = PublishDate;
        synchronized(this) {
            // Bit 0x1 matches only the 0x101 mask, so a new date reformats publishDateText and
            // leaves the other views alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setVideoFeedResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource VideoFeedResource) {
        this.mVideoFeedResource = VideoFeedResource;
        synchronized(this) {
            // Bit 0x2 matches only 0x102, which forwards the resource to the included binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setIsDarkTheme(@Nullable Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            // Bit 0x4 matches 0x104, which recomputes all three theme colors.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setDesc(@Nullable String Desc) {
        this.mDesc = Desc;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setRetryCallback(@Nullable com.taltenor.vanilla.radioapp.ui.common.RetryCallback RetryCallback) {
        this.mRetryCallback = RetryCallback;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setShowLoader(@Nullable Boolean ShowLoader) {
        this.mShowLoader = ShowLoader;
        synchronized(this) {
            // Bit 0x20 matches 0x120, which recomputes the visibility pair.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setError(@Nullable String Error) {
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout observes the same lifecycle.
        loadingStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the bits in one locked step. A setter that runs during the pass sets
        // fresh bits and requests another pass, so its update is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so the whole pass works from one snapshot.
        java.lang.String publishDate = mPublishDate;
        com.taltenor.vanilla.radioapp.vo.Resource videoFeedResource = mVideoFeedResource;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        java.lang.String desc = mDesc;
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        java.lang.Boolean showLoader = mShowLoader;
        java.lang.String title = mTitle;
        java.lang.String error = mError;
        int bannerLayoutColors = 0;
        int videoDetailViewColors = 0;
        int videoTitleColors = 0;
        android.graphics.drawable.Drawable bannerLayoutBgColor = null;
        android.graphics.drawable.Drawable videoDetailViewBgColor = null;
        boolean showLoaderUnboxed = false;
        boolean notShowLoader = false;

        // Example: setIsDarkTheme(true) gives flags 0x4 and a black banner, a black detail
        // background and a more_light_gray title. A null flag unboxes to false and gives
        // pale_gray, white and list_text_title_color.
        if ((dirtyFlags & 0x104L) != 0) {
            boolean isDarkThemeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme);
            if(isDarkThemeUnboxed) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }

                // dark theme ? R.color.black : R.color.pale_gray
                bannerLayoutColors = isDarkThemeUnboxed? getColorFromResource(bannerLayout, R.color.black) : getColorFromResource(bannerLayout, R.color.pale_gray);

                // dark theme ? R.color.more_light_gray : R.color.list_text_title_color
                videoTitleColors = getColorFromResource(videoTitle, isDarkThemeUnboxed ? R.color.more_light_gray : R.color.list_text_title_color);

                // dark theme ? R.color.black : R.color.white
                videoDetailViewColors = isDarkThemeUnboxed? getColorFromResource(videoDetailView, R.color.black) : getColorFromResource(videoDetailView, R.color.white);

                // Wraps each color int in a drawable because setBackground takes a Drawable.
                bannerLayoutBgColor = androidx.databinding.adapters.Converters.convertColorToDrawable(bannerLayoutColors);
                videoDetailViewBgColor = androidx.databinding.adapters.Converters.convertColorToDrawable(videoDetailViewColors);
        }

        // 0x120 means showLoader (0x20) or a full rebind. A null showLoader counts as false, so
        // videoDetailView gets true and contentLayout gets false.
        if ((dirtyFlags & 0x120L) != 0) {
                showLoaderUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);
                notShowLoader = androidx.databinding.ViewDataBinding.safeUnbox(Boolean.valueOf(!showLoaderUnboxed));
        }

        // Applies the colors computed above under the same mask, so colors and backgrounds always
        // change together.
        if ((dirtyFlags & 0x104L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerLayout, bannerLayoutBgColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.videoDetailView, videoDetailViewBgColor);
            this.videoTitle.setTextColor(videoTitleColors);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // The two views always receive opposite values, so exactly one of them is passed
            // true.
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.videoDetailView, notShowLoader);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.contentLayout, showLoaderUnboxed);
        }
        // Error text refreshes on bit 0x80 or a full rebind; a null error is passed as is to
        // setText.
        if ((dirtyFlags & 0x180L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, error);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Formatting is delegated to the component's FragmentBindingAdapters, which is the
            // dependency the constructor checks.
            this.mBindingComponent.getFragmentBindingAdapters().bindTimeAgoVideo(this.publishDateText, publishDate);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.loadingStateBinding.setResource(videoFeedResource);
        }
        // The forwarder object never changes, so it is handed over only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.loadingStateBinding.setCallback(loadingRetryCallback);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDesc, desc);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoTitle, title);
        }
        // Runs the included binding's pending work now, so the resource and callback set above
        // show up in this same pass.
        executeBindingsOn(loadingStateBinding);
    }

    @Override
    public final void _internalCallbackRetry(int sourceId ) {
        boolean retryCallbackNotNull = false;
        // Reads mRetryCallback at the time of the retry, so a callback set later still receives
        // it. With none set, the retry is ignored.
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;

        retryCallbackNotNull = (retryCallback) != (null);
        if (retryCallbackNotNull) {
            retryCallback.retry();
        }
    }
}
