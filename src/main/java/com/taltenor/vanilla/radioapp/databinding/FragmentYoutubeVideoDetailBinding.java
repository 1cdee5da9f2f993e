/*
 * Exposes the detail screen's four views, including a YouTubePlayerView from the
 * android-youtube-player library, and seven bindable variables for text, theme, loading state and
 * retry. Code gets an instance through inflate or bind, then supplies values through the abstract
 * setters. The getters return whatever the fields hold.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentYoutubeVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView videoDesc;

  @NonNull
  public final NestedScrollView videoDetailView;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * The String fields are null until set. Nothing in this class formats or checks publishDate.
   */
  @Bindable
  protected String mPublishDate;

  /**
   * Stored as the raw Resource type, so the getter gives no type information about its payload.
   */
  @Bindable
  protected Resource mVideoFeedResource;

  @Bindable
  protected Boolean mIsDarkTheme;

  @Bindable
  protected String mDesc;

  @Bindable
  protected RetryCallback mRetryCallback;

  @Bindable
  protected Boolean mShowLoader;

  @Bindable
  protected String mTitle;

  /**
   * Receives the four views in declaration order and keeps them final, so they cannot be swapped
   * after construction.
   */
  protected FragmentYoutubeVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView videoDesc, NestedScrollView videoDetailView, TextView videoTitle,
      YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoDesc = videoDesc;
    this.videoDetailView = videoDetailView;
    this.videoTitle = videoTitle;
    this.youtubePlayerView = youtubePlayerView;
  }

  public abstract void setPublishDate(@Nullable String publishDate);

  /**
   * Returns the field as last stored; null before any value is set.
   */
  @Nullable
  public String getPublishDate() {
    return mPublishDate;
  }

  public abstract void setVideoFeedResource(@Nullable Resource videoFeedResource);

  @Nullable
  public Resource getVideoFeedResource() {
    return mVideoFeedResource;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setDesc(@Nullable String desc);

  @Nullable
  public String getDesc() {
    return mDesc;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  public abstract void setShowLoader(@Nullable Boolean showLoader);

  @Nullable
  public Boolean getShowLoader() {
    return mShowLoader;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Uses the default DataBindingComponent and inflates fragment_youtube_video_detail into the
   * given parent. The view is added only when attachToRoot is true.
   */
  @NonNull
  public static FragmentYoutubeVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentYoutubeVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentYoutubeVideoDetailBinding>inflateInternal(inflater, R.layout.fragment_youtube_video_detail, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout_ attributes are not resolved until the view is added
   * somewhere.
   */
  @NonNull
  public static FragmentYoutubeVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentYoutubeVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentYoutubeVideoDetailBinding>inflateInternal(inflater, R.layout.fragment_youtube_video_detail, null, false, component);
  }

  /**
   * The view must come from fragment_youtube_video_detail, because the result is cast to this
   * type.
   */
  public static FragmentYoutubeVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentYoutubeVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentYoutubeVideoDetailBinding)bind(component, view, R.layout.fragment_youtube_video_detail);
  }
}
