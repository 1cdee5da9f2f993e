/*
 * Binds a YouTube-player video detail layout to seven nullable inputs (publish date, feed
 * resource, dark-theme flag, description, retry callback, loader flag and title) and forwards the
 * resource to an included loading_state binding. Each setter records a bit in mDirtyFlags under
 * the lock and requests a rebind. executeBindings consumes the bits and refreshes only the
 * matching views. Bit 0x80 marks a full rebind and is contained in every mask, so the first pass
 * fills everything. Retries from the included layout come back through _internalCallbackRetry,
 * which delegates to the current callback.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters;

public class FragmentYoutubeVideoDetailBindingImpl extends FragmentYoutubeVideoDetailBinding implements com.taltenor.vanilla.radioapp.generated.callback.RetryCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root in 0, contentLayout in slot 5 hosting the loading_state include in
        // slot 6, and the player view in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(5, 
            new String[] {"loading_state"},
            new int[] {6},
            new int[] {R.layout.loading_state});
        sViewsWithIds = new SparseIntArray();
        // The player view has no expressions and is mapped only so the superclass receives it.
        sViewsWithIds.put(R.id.youtube_player_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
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

    public FragmentYoutubeVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the eight-slot array that the private constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentYoutubeVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[7]
            );
        // Fails early if no component was supplied, since the date binding calls
        // getFragmentBindingAdapters.
        ensureBindingComponentIsNotNull(FragmentBindingAdapters.class);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.publishDateText = (android.widget.TextView) bindings[3];
        this.publishDateText.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.loadingStateBinding = (com.taltenor.vanilla.radioapp.databinding.LoadingStateBinding) bindings[6];
        // Makes the included binding a child of this one.
        setContainedBinding(this.loadingStateBinding);
        this.videoDesc.setTag(null);
        this.videoDetailView.setTag(null);
        this.videoTitle.setTag(null);
        setRootTag(root);
        // listeners
        this.loadingRetryCallback = new com.taltenor.vanilla.radioapp.generated.callback.RetryCallback(this, 1);
        // Called after every field, including the retry forwarder, is assigned, because the first
        // pass uses them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone selects every update block below.
                mDirtyFlags = 0x80L;
        }
        loadingStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (loadingStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws at the cast.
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPublishDate(@Nullable String PublishDate) {
        this.mPublishDate = PublishDate;
        synchronized(this) {
            // Bit 0x1 matches only 0x81, which reformats publishDateText.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setVideoFeedResource(@Nullable com.taltenor.vanilla.radioapp.vo.Resource VideoFeedResource) {
        this.mVideoFeedResource = VideoFeedResource;
        synchronized(this) {
            // Bit 0x2 matches 0x82, which forwards the resource to the included binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setIsDarkTheme(@Nullable Boolean IsDarkTheme) {
        this.mIsDarkTheme = IsDarkTheme;
        synchronized(this) {
            // Bit 0x4 matches 0x84, which recomputes the title color and the detail background.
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
            // Bit 0x20 matches 0xa0, which recomputes the visibility pair.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x40 matches 0xc0, which rewrites only the title text.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout on the same lifecycle as this binding.
        loadingStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits together means a setter that runs mid-pass schedules a fresh
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals give the pass one consistent snapshot of the inputs.
        java.lang.String publishDate = mPublishDate;
        com.taltenor.vanilla.radioapp.vo.Resource videoFeedResource = mVideoFeedResource;
        java.lang.Boolean isDarkTheme = mIsDarkTheme;
        java.lang.String desc = mDesc;
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;
        java.lang.Boolean showLoader = mShowLoader;
        java.lang.String title = mTitle;
        int videoDetailViewBgColorsAndroidColorBlackVideoDetailViewBgColorsAndroidColorWhite = 0;
        android.graphics.drawable.Drawable videoDetailViewBgColor = null;
        boolean showLoaderUnboxed = false;
        boolean notShowLoader = false;
        int videoTitleTextColorAndroidColorListTextTitleColorVideoTitleTextColorAndroidColorMoreLightGray = 0;

        // Example: a null isDarkTheme unboxes to false, so the title gets list_text_title_color
        // and the background white. A true value gives more_light_gray and black.
        if ((dirtyFlags & 0x84L) != 0) {
            if(androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }

                // dark theme ? R.color.more_light_gray : R.color.list_text_title_color
                videoTitleTextColorAndroidColorListTextTitleColorVideoTitleTextColorAndroidColorMoreLightGray = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)? getColorFromResource(videoTitle, R.color.more_light_gray) : getColorFromResource(videoTitle, R.color.list_text_title_color);

                // dark theme ? R.color.black : R.color.white
                videoDetailViewBgColorsAndroidColorBlackVideoDetailViewBgColorsAndroidColorWhite = androidx.databinding.ViewDataBinding.safeUnbox(isDarkTheme)? getColorFromResource(videoDetailView, R.color.black) : getColorFromResource(videoDetailView, R.color.white);

                // setBackground takes a Drawable, so the color int is wrapped first.
                videoDetailViewBgColor = androidx.databinding.adapters.Converters.convertColorToDrawable(videoDetailViewBgColorsAndroidColorBlackVideoDetailViewBgColorsAndroidColorWhite);
        }

        // A null showLoader unboxes to false, so notShowLoader is true.
        if ((dirtyFlags & 0xa0L) != 0) {
                showLoaderUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showLoader);
                notShowLoader = androidx.databinding.ViewDataBinding.safeUnbox(Boolean.valueOf(!showLoaderUnboxed));
        }

        if ((dirtyFlags & 0xa0L) != 0) {
            // videoDetailView and contentLayout always receive opposite values.
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.videoDetailView, notShowLoader);
            com.taltenor.vanilla.radioapp.binding.BindingAdapters.showHide(this.contentLayout, showLoaderUnboxed);
        }
        // Date formatting goes through the component's FragmentBindingAdapters.
        if ((dirtyFlags & 0x81L) != 0) {
            this.mBindingComponent.getFragmentBindingAdapters().bindTimeAgoVideo(this.publishDateText, publishDate);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.loadingStateBinding.setResource(videoFeedResource);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The forwarder never changes after construction, so only a full rebind sets it.
            this.loadingStateBinding.setCallback(loadingRetryCallback);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDesc, desc);
        }
        // Applies the colors computed earlier in this pass under the same 0x84 mask.
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.videoDetailView, videoDetailViewBgColor);
            this.videoTitle.setTextColor(videoTitleTextColorAndroidColorListTextTitleColorVideoTitleTextColorAndroidColorMoreLightGray);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoTitle, title);
        }
        // Flushes the included binding now, so the resource and callback set above apply in this
        // pass.
        executeBindingsOn(loadingStateBinding);
    }

    @Override
    public final void _internalCallbackRetry(int sourceId ) {
        boolean retryCallbackNotNull = false;
        // Reads the field at retry time, so the latest callback is used; null means the retry does
        // nothing.
        com.taltenor.vanilla.radioapp.ui.common.RetryCallback retryCallback = mRetryCallback;

        retryCallbackNotNull = (retryCallback) != (null);
        if (retryCallbackNotNull) {
            retryCallback.retry();
        }
    }
}
