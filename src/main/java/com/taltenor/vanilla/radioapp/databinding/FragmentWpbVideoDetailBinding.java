/*
 * Declares the views and bindable variables of the video detail layout, along with static methods
 * for obtaining a binding for it. The constructor receives six views that the caller has already
 * located and keeps them in public final fields. The eight variables live in protected @Bindable
 * fields that subclasses write through the abstract setters, while the getters here simply return
 * the last stored value. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind attaches to an existing view. The overloads that take
 * no component pass DataBindingUtil's default component.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentWpbVideoDetailBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final TextView videoDesc;

  @NonNull
  public final NestedScrollView videoDetailView;

  @NonNull
  public final LinearLayout videoError;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final PlayerView videoView;

  /**
   * Every variable uses a nullable reference type and stays null until its setter runs, so a
   * getter can return null even for the Boolean flags.
   */
  @Bindable
  protected Boolean mShowLoader;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mError;

  @Bindable
  protected String mDesc;

  @Bindable
  protected String mPublishDate;

  @Bindable
  protected Resource mVideoFeedResource;

  @Bindable
  protected RetryCallback mRetryCallback;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The six views are
   * simply stored and are never looked up here.
   */
  protected FragmentWpbVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, TextView videoDesc, NestedScrollView videoDetailView,
      LinearLayout videoError, TextView videoTitle, PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.videoDesc = videoDesc;
    this.videoDetailView = videoDetailView;
    this.videoError = videoError;
    this.videoTitle = videoTitle;
    this.videoView = videoView;
  }

  /**
   * Each variable pairs an abstract setter with a getter that reads the protected field directly,
   * without triggering any rebind.
   */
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

  public abstract void setError(@Nullable String error);

  @Nullable
  public String getError() {
    return mError;
  }

  public abstract void setDesc(@Nullable String desc);

  @Nullable
  public String getDesc() {
    return mDesc;
  }

  public abstract void setPublishDate(@Nullable String publishDate);

  @Nullable
  public String getPublishDate() {
    return mPublishDate;
  }

  public abstract void setVideoFeedResource(@Nullable Resource videoFeedResource);

  @Nullable
  public Resource getVideoFeedResource() {
    return mVideoFeedResource;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  @NonNull
  public static FragmentWpbVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component and leaves the parent and attach choices to the
    // caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWpbVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the result is returned as this binding
    // type. When attachToRoot is true, root must be non-null for the view to be attached.
    return ViewDataBinding.<FragmentWpbVideoDetailBinding>inflateInternal(inflater, R.layout.fragment_wpb_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWpbVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWpbVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the inflated root is not added to any view group, and
    // the layout params from its XML are not applied.
    return ViewDataBinding.<FragmentWpbVideoDetailBinding>inflateInternal(inflater, R.layout.fragment_wpb_video_detail, null, false, component);
  }

  public static FragmentWpbVideoDetailBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWpbVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_wpb_video_detail, and the binding that the
    // base class returns for that layout is cast to this type.
    return (FragmentWpbVideoDetailBinding)bind(component, view, R.layout.fragment_wpb_video_detail);
  }
}
