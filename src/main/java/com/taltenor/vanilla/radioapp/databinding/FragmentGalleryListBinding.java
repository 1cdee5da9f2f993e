/*
 * Declares the typed view holder for the gallery list layout: a banner container, a RecyclerView
 * and a swipe-refresh container, plus five bindable values. The values live in protected fields
 * that a concrete subclass writes through the abstract setters. The getters return those fields as
 * they stand, null before any set. The inflate and bind overloads produce the instance through
 * ViewDataBinding with R.layout.fragment_gallery_list, with or without a parent view.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public abstract class FragmentGalleryListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final RecyclerView galleryList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected RetryCallback mRetryCallback;

  @Bindable
  protected Resource mGalleryFeedResource;

  @Bindable
  protected Boolean mShowLoader;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * Stored as a String here, unlike the GalleryDetail held by the grid layout's binding.
   */
  @Bindable
  protected String mGalleryfeeds;

  /**
   * Receives the three views already located by the subclass and stores them as public final
   * fields for direct access.
   */
  protected FragmentGalleryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, RecyclerView galleryList, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.galleryList = galleryList;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  /**
   * Accepts any Resource, since the parameter is raw. Whatever is stored comes back unchanged from
   * getGalleryFeedResource.
   */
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

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setGalleryfeeds(@Nullable String galleryfeeds);

  @Nullable
  public String getGalleryfeeds() {
    return mGalleryfeeds;
  }

  /**
   * Looks up the library's default component and forwards; attachToRoot controls whether root
   * gains the inflated view.
   */
  @NonNull
  public static FragmentGalleryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGalleryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGalleryListBinding>inflateInternal(inflater, R.layout.fragment_gallery_list, root, attachToRoot, component);
  }

  /**
   * With a null parent and attachToRoot false, the returned root view stays detached until the
   * caller adds it.
   */
  @NonNull
  public static FragmentGalleryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGalleryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGalleryListBinding>inflateInternal(inflater, R.layout.fragment_gallery_list, null, false, component);
  }

  /**
   * The view must be the root of fragment_gallery_list for the cast to this class to hold.
   */
  public static FragmentGalleryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGalleryListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGalleryListBinding)bind(component, view, R.layout.fragment_gallery_list);
  }
}
