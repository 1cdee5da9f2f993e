/*
 * Declares the view fields and bindable variables for the fragment_news_detail layout, along with
 * the static factories that inflate or bind it. A concrete subclass supplies the eight abstract
 * setters, and the getters only return the stored fields. Views are handed in through the
 * protected constructor and kept as public final fields.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.NewsDetail;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentNewsDetailBinding extends ViewDataBinding {
  @Nullable public final LinearLayout bannerLayout;
  @Nullable public final RecyclerView galleryFeedView;
  @Nullable public final LinearLayout listenLiveLayout;
  @Nullable public final TextView navigationGalleryListFragment;
  @Nullable public final TextView navigationVideoListFragment;
  @Nullable public final WebView newsWebView;
  @Nullable public final RecyclerView videoFeedView;
  @Nullable public final WebView webView;
  @Bindable
  protected Boolean mGalleryFeed;
  @Bindable
  protected RetryCallback mRetryCallback;
  @Bindable
  protected Boolean mShowLoader;
  @Bindable
  protected Boolean mOtherDetailExist;
  @Bindable
  protected Boolean mIsDarkTheme;
  @Bindable
  protected Boolean mVideoFeed;
  @Bindable
  protected NewsDetail mNewsDetail;
  @Bindable
  protected Resource mNewsDetailResource;
  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observed local fields.
   */
  protected FragmentNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, RecyclerView galleryFeedView, LinearLayout listenLiveLayout,
      TextView navigationGalleryListFragment, TextView navigationVideoListFragment,
      WebView newsWebView, RecyclerView videoFeedView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.galleryFeedView = galleryFeedView;
    this.listenLiveLayout = listenLiveLayout;
    this.navigationGalleryListFragment = navigationGalleryListFragment;
    this.navigationVideoListFragment = navigationVideoListFragment;
    this.newsWebView = newsWebView;
    this.videoFeedView = videoFeedView;
    this.webView = webView;
  }
  /**
   * The subclass decides how storing each value schedules a rebind. The matching getter returns
   * the last value stored, which is null until a setter is called.
   */
  public abstract void setGalleryFeed(@Nullable Boolean galleryFeed);
  @Nullable
  public Boolean getGalleryFeed() {
    return mGalleryFeed;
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
  public abstract void setOtherDetailExist(@Nullable Boolean otherDetailExist);
  @Nullable
  public Boolean getOtherDetailExist() {
    return mOtherDetailExist;
  }
  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);
  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }
  public abstract void setVideoFeed(@Nullable Boolean videoFeed);
  @Nullable
  public Boolean getVideoFeed() {
    return mVideoFeed;
  }
  public abstract void setNewsDetail(@Nullable NewsDetail newsDetail);
  @Nullable
  public NewsDetail getNewsDetail() {
    return mNewsDetail;
  }
  public abstract void setNewsDetailResource(@Nullable Resource newsDetailResource);
  @Nullable
  public Resource getNewsDetailResource() {
    return mNewsDetailResource;
  }
  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.fragment_news_detail and returns its binding cast to this type.
    return (FragmentNewsDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentNewsDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_detail, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentNewsDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentNewsDetailBinding)bind(bindingComponent, view, R.layout.fragment_news_detail);
  }
}
