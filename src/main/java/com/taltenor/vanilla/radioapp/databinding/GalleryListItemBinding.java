/*
 * Declares the binding for R.layout.gallery_list_item, made concrete by
 * GalleryListItemBindingImpl. It holds one named ImageView and two variables, a GalleryFeedItem
 * and a theme flag.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.vo.GalleryFeedItem;

/**
 * One gallery tile. The adapter sizes featuredImage with ConstraintLayout.LayoutParams.
 */
public abstract class GalleryListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView featuredImage;

  /**
   * Null until set. When it is null, GalleryListItemBindingImpl passes a null image url and a null
   * title.
   */
  @Bindable
  protected GalleryFeedItem mFeedItem;

  /**
   * GalleryListItemBindingImpl reads this through safeUnbox, so null counts as the light theme.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * featuredImage is the only view named here. The root and title view are held by
   * GalleryListItemBindingImpl.
   */
  protected GalleryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView featuredImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredImage = featuredImage;
  }

  /**
   * The parameter name starts with a capital; the value ends up in mFeedItem.
   */
  public abstract void setFeedItem(@Nullable GalleryFeedItem FeedItem);

  @Nullable
  public GalleryFeedItem getFeedItem() {
    return mFeedItem;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  /**
   * Uses the default component. The component must supply FragmentBindingAdapters, or
   * GalleryListItemBindingImpl's constructor fails.
   */
  @NonNull
  public static GalleryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GalleryListItemBinding>inflateInternal(inflater, R.layout.gallery_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GalleryListItemBinding>inflateInternal(inflater, R.layout.gallery_list_item, null, false, component);
  }

  /**
   * Wraps an existing view from gallery_list_item; the result is cast to this type.
   */
  public static GalleryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GalleryListItemBinding)bind(component, view, R.layout.gallery_list_item);
  }
}
