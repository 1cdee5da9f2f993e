/*
 * Exposes the show-detail screen's views (DJ image and name, description web view, three feed
 * lists with their navigation labels, loading view and swipe-refresh container) and eight nullable
 * bindable values. Each value is a protected field paired with an abstract setter and a getter
 * that only returns the field. Because those fields stay null until set, every getter can return
 * null. The static inflate overloads end in ViewDataBinding.inflateInternal with the
 * fragment_show_detail layout, and bind wraps a view that was already inflated from it.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;
import com.taltenor.vanilla.radioapp.vo.ShowFeedDetail;

public abstract class FragmentShowDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ImageView djImage;

  @NonNull
  public final TextView djName;

  @NonNull
  public final RecyclerView galleryFeedView;

  @NonNull
  public final LinearLayout listenLiveLayout;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView navigationGalleryListFragment;

  @NonNull
  public final TextView navigationNewsListFragment;

  @NonNull
  public final TextView navigationVideoListFragment;

  @NonNull
  public final RecyclerView newsFeedView;

  @NonNull
  public final TextView readMoreDesc;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView showSocial;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final RecyclerView videoFeedView;

  @NonNull
  public final WebView webViewDesc;

  /**
   * The show data shown on this screen; getShowFeed returns null before setShowFeed has been
   * called.
   */
  @Bindable
  protected ShowFeedDetail mShowFeed;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * newsFeed, videoFeed and galleryFeed are boxed Booleans, so null is a third state besides true
   * and false, and reading them needs a null check before unboxing.
   */
  @Bindable
  protected Boolean mNewsFeed;

  @Bindable
  protected Boolean mVideoFeed;

  /**
   * Raw Resource type, so nothing here fixes the type of its payload; code reading
   * getShowFeedDetailResource must cast what it holds.
   */
  @Bindable
  protected Resource mShowFeedDetailResource;

  @Bindable
  protected Boolean mGalleryFeed;

  /**
   * Null until setRetryCallback is called; the getter hands back exactly the stored reference.
   */
  @Bindable
  protected RetryCallback mRetryCallback;

  @Bindable
  protected Boolean mShowLoader;

  /**
   * Several arguments share a type (five TextViews, three RecyclerViews, three LinearLayouts), so
   * a caller that swaps two of them still compiles but wires the wrong view to the field; the
   * order must match this signature exactly.
   */
  protected FragmentShowDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, ImageView djImage, TextView djName, RecyclerView galleryFeedView,
      LinearLayout listenLiveLayout, LinearLayout loadingView,
      TextView navigationGalleryListFragment, TextView navigationNewsListFragment,
      TextView navigationVideoListFragment, RecyclerView newsFeedView, TextView readMoreDesc,
      NestedScrollView scrollView, TextView showSocial, SwipeRefreshLayout swipeContainer,
      RecyclerView videoFeedView, WebView webViewDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.djImage = djImage;
    this.djName = djName;
    this.galleryFeedView = galleryFeedView;
    this.listenLiveLayout = listenLiveLayout;
    this.loadingView = loadingView;
    this.navigationGalleryListFragment = navigationGalleryListFragment;
    this.navigationNewsListFragment = navigationNewsListFragment;
    this.navigationVideoListFragment = navigationVideoListFragment;
    this.newsFeedView = newsFeedView;
    this.readMoreDesc = readMoreDesc;
    this.scrollView = scrollView;
    this.showSocial = showSocial;
    this.swipeContainer = swipeContainer;
    this.videoFeedView = videoFeedView;
    this.webViewDesc = webViewDesc;
  }

  public abstract void setShowFeed(@Nullable ShowFeedDetail showFeed);

  @Nullable
  public ShowFeedDetail getShowFeed() {
    return mShowFeed;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setNewsFeed(@Nullable Boolean newsFeed);

  @Nullable
  public Boolean getNewsFeed() {
    return mNewsFeed;
  }

  public abstract void setVideoFeed(@Nullable Boolean videoFeed);

  @Nullable
  public Boolean getVideoFeed() {
    return mVideoFeed;
  }

  public abstract void setShowFeedDetailResource(@Nullable Resource showFeedDetailResource);

  @Nullable
  public Resource getShowFeedDetailResource() {
    return mShowFeedDetailResource;
  }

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

  @NonNull
  public static FragmentShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so callers that use no custom binding
    // component can ignore the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, LayoutInflater ignores attachToRoot, so passing true with no parent
    // attaches nothing.
    return ViewDataBinding.<FragmentShowDetailBinding>inflateInternal(inflater, R.layout.fragment_show_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // somewhere itself.
    return ViewDataBinding.<FragmentShowDetailBinding>inflateInternal(inflater, R.layout.fragment_show_detail, null, false, component);
  }

  public static FragmentShowDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the base type that ViewDataBinding.bind returns, tied to the fragment_show_detail
    // layout id.
    return (FragmentShowDetailBinding)bind(component, view, R.layout.fragment_show_detail);
  }
}
