/*
 * Exposes twelve views of fragment_podcast_detail, including a banner, header image and title, a
 * list, a WebView and a scroll container. It also declares five bindable inputs: a theme flag, a
 * PodcastDetail, a retry callback, a loader flag and a raw Resource. Every setter is abstract and
 * left to a concrete subclass, and each getter returns the field that setter last stored, or null
 * before any. The static inflate and bind overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent(), and the rest go to ViewDataBinding with
 * R.layout.fragment_podcast_detail.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.PodcastDetail;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentPodcastDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView galImage;

  @NonNull
  public final TextView galTitle;

  @NonNull
  public final RecyclerView podcastList;

  @NonNull
  public final ImageView podcastSocial;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView readMoreDesc;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subsciber;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final WebView webViewDesc;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * A PodcastDetail value, separate from mPodcastFeedResource. Setting one leaves the other
   * unchanged.
   */
  @Bindable
  protected PodcastDetail mPodcastfeeds;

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
   * The views arrive in the same order as the fields, alphabetical by name. Several share a type
   * (galImage and podcastSocial are both ImageView; galTitle, readMoreDesc and subsciber are
   * TextViews), so a subclass that swaps two of them still compiles but binds the wrong view.
   */
  protected FragmentPodcastDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, ConstraintLayout constraintLayout, ImageView galImage,
      TextView galTitle, RecyclerView podcastList, ImageView podcastSocial, ProgressBar progressBar,
      TextView readMoreDesc, NestedScrollView scrollView, TextView subsciber,
      SwipeRefreshLayout swipeContainer, WebView webViewDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.constraintLayout = constraintLayout;
    this.galImage = galImage;
    this.galTitle = galTitle;
    this.podcastList = podcastList;
    this.podcastSocial = podcastSocial;
    this.progressBar = progressBar;
    this.readMoreDesc = readMoreDesc;
    this.scrollView = scrollView;
    this.subsciber = subsciber;
    this.swipeContainer = swipeContainer;
    this.webViewDesc = webViewDesc;
  }

  /**
   * All five setters are abstract. How a new value reaches the views, and whether a null is
   * unboxed, depends on the subclass.
   */
  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setPodcastfeeds(@Nullable PodcastDetail podcastfeeds);

  /**
   * Returns the stored value directly, or null before a setter has assigned it.
   */
  @Nullable
  public PodcastDetail getPodcastfeeds() {
    return mPodcastfeeds;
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

  public abstract void setPodcastFeedResource(@Nullable Resource podcastFeedResource);

  @Nullable
  public Resource getPodcastFeedResource() {
    // Independent of getPodcastfeeds; the two can hold unrelated values.
    return mPodcastFeedResource;
  }

  @NonNull
  public static FragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPodcastDetailBinding>inflateInternal(inflater, R.layout.fragment_podcast_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller must attach the returned root view.
    return ViewDataBinding.<FragmentPodcastDetailBinding>inflateInternal(inflater, R.layout.fragment_podcast_detail, null, false, component);
  }

  public static FragmentPodcastDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPodcastDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind match the view to fragment_podcast_detail before the
    // cast.
    return (FragmentPodcastDetailBinding)bind(component, view, R.layout.fragment_podcast_detail);
  }
}
