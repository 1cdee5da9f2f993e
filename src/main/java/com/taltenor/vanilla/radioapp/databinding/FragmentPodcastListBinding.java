/*
 * Exposes four views of fragment_podcast_list: a banner, a list, a swipe container and a no-result
 * TextView. It also declares five bindable inputs: a String named podcastfeeds, a theme flag, a
 * retry callback, a loader flag and a raw Resource. A concrete subclass implements every setter,
 * and each getter reads back the stored field. The static factories without a component delegate
 * with DataBindingUtil.getDefaultComponent(), and those with one call ViewDataBinding using
 * R.layout.fragment_podcast_list.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentPodcastListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final RecyclerView podcastList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNoPodcastResult;

  /**
   * Typed String here, while the podcast detail binding's field of the same name is a
   * PodcastDetail, so values cannot be passed between the two directly.
   */
  @Bindable
  protected String mPodcastfeeds;

  @Bindable
  protected Boolean mIsDarkTheme;

  @Bindable
  protected RetryCallback mRetryCallback;

  @Bindable
  protected Boolean mShowLoader;

  /**
   * A raw Resource, so no check is made on what it carries.
   */
  @Bindable
  protected Resource mPodcastFeedResource;

  /**
   * The four views are stored in final fields in the order given. The subclass supplies
   * _localFieldCount, which is passed to ViewDataBinding unchanged.
   */
  protected FragmentPodcastListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, RecyclerView podcastList, SwipeRefreshLayout swipeContainer,
      TextView tvNoPodcastResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.podcastList = podcastList;
    this.swipeContainer = swipeContainer;
    this.tvNoPodcastResult = tvNoPodcastResult;
  }

  /**
   * Abstract, like every setter here. How the String affects the views is decided by the subclass.
   */
  public abstract void setPodcastfeeds(@Nullable String podcastfeeds);

  @Nullable
  public String getPodcastfeeds() {
    return mPodcastfeeds;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  /**
   * Whether a null flag is treated as false is left to the subclass; getShowLoader returns exactly
   * what was stored.
   */
  public abstract void setShowLoader(@Nullable Boolean showLoader);

  @Nullable
  public Boolean getShowLoader() {
    return mShowLoader;
  }

  public abstract void setPodcastFeedResource(@Nullable Resource podcastFeedResource);

  @Nullable
  public Resource getPodcastFeedResource() {
    // Returns the stored Resource as is, or null before one is set.
    return mPodcastFeedResource;
  }

  @NonNull
  public static FragmentPodcastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPodcastListBinding>inflateInternal(inflater, R.layout.fragment_podcast_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPodcastListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves attaching the root view to the caller.
    return ViewDataBinding.<FragmentPodcastListBinding>inflateInternal(inflater, R.layout.fragment_podcast_list, null, false, component);
  }

  public static FragmentPodcastListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPodcastListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given this layout's id so it can match the view before the cast.
    return (FragmentPodcastListBinding)bind(component, view, R.layout.fragment_podcast_list);
  }
}
