/*
 * Declares the typed view holder for the gallery grid layout: nine views, including a nested
 * scroll view, a WebView and a RecyclerView, plus five bindable values. Here the feed value is a
 * GalleryDetail, while the list variant of this layout stores a String. A concrete subclass
 * implements the setters and keeps the values in the protected fields that the getters return.
 * Inflate and bind overloads create the instance through ViewDataBinding with
 * R.layout.fragment_gallery_grid.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.GalleryDetail;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentGalleryGridBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView galImage;

  @NonNull
  public final TextView galTitle;

  @NonNull
  public final RecyclerView galleryList;

  @NonNull
  public final TextView readMoreDesc;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final WebView webViewDesc;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * Holds a GalleryDetail object, so the getter returns that typed value directly with no cast.
   */
  @Bindable
  protected GalleryDetail mGalleryfeeds;

  @Bindable
  protected RetryCallback mRetryCallback;

  /**
   * A raw Resource: its element type is not declared, so readers of getGalleryFeedResource must
   * cast what they take out.
   */
  @Bindable
  protected Resource mGalleryFeedResource;

  @Bindable
  protected Boolean mShowLoader;

  /**
   * The nine views are passed in parameter order and stored unchanged; a subclass that reorders
   * views of the same type would silently put the wrong view in a field.
   */
  protected FragmentGalleryGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, ConstraintLayout constraintLayout, ImageView galImage,
      TextView galTitle, RecyclerView galleryList, TextView readMoreDesc,
      NestedScrollView scrollView, SwipeRefreshLayout swipeContainer, WebView webViewDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.constraintLayout = constraintLayout;
    this.galImage = galImage;
    this.galTitle = galTitle;
    this.galleryList = galleryList;
    this.readMoreDesc = readMoreDesc;
    this.scrollView = scrollView;
    this.swipeContainer = swipeContainer;
    this.webViewDesc = webViewDesc;
  }

  /**
   * Declared abstract so that the subclass decides how a new value reaches the views; this class
   * only keeps the getter.
   */
  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setGalleryfeeds(@Nullable GalleryDetail galleryfeeds);

  @Nullable
  public GalleryDetail getGalleryfeeds() {
    return mGalleryfeeds;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  public abstract void setGalleryFeedResource(@Nullable Resource galleryFeedResource);

  @Nullable
  public Resource getGalleryFeedResource() {
    return mGalleryFeedResource;
  }

  public abstract void setShowLoader(@Nullable Boolean showLoader);

  @Nullable
  public Boolean getShowLoader() {
    return mShowLoader;
  }

  /**
   * Supplies the default component and forwards, so the deprecated overload does the work.
   */
  @NonNull
  public static FragmentGalleryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGalleryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGalleryGridBinding>inflateInternal(inflater, R.layout.fragment_gallery_grid, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and never attaches, so the caller must place the returned root view.
   */
  @NonNull
  public static FragmentGalleryGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGalleryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGalleryGridBinding>inflateInternal(inflater, R.layout.fragment_gallery_grid, null, false, component);
  }

  /**
   * Expects the root view of an inflated fragment_gallery_grid layout, because the result is cast
   * to this class.
   */
  public static FragmentGalleryGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGalleryGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGalleryGridBinding)bind(component, view, R.layout.fragment_gallery_grid);
  }
}
