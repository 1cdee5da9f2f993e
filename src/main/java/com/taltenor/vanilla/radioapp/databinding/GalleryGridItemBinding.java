/*
 * Declares the binding for one R.layout.gallery_grid_item cell: a single ImageView plus the cell's
 * position and its GalleryImage. Both are supplied through abstract setters and read back through
 * getters.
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
import com.taltenor.vanilla.radioapp.vo.GalleryImage;

public abstract class GalleryGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView galleryImage;

  /**
   * A primitive int, so it reads 0 before a position is set and can never be null, unlike
   * mFeedItem.
   */
  @Bindable
  protected int mItemPosition;

  @Bindable
  protected GalleryImage mFeedItem;

  /**
   * The single ImageView is stored once. _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected GalleryGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView galleryImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.galleryImage = galleryImage;
  }

  public abstract void setItemPosition(int itemPosition);

  public int getItemPosition() {
    return mItemPosition;
  }

  public abstract void setFeedItem(@Nullable GalleryImage feedItem);

  @Nullable
  public GalleryImage getFeedItem() {
    return mFeedItem;
  }

  /**
   * Uses the default component. With attachToRoot false, the parent supplies only layout params.
   */
  @NonNull
  public static GalleryGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GalleryGridItemBinding>inflateInternal(inflater, R.layout.gallery_grid_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, which suits callers that attach the cell themselves.
   */
  @NonNull
  public static GalleryGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GalleryGridItemBinding>inflateInternal(inflater, R.layout.gallery_grid_item, null, false, component);
  }

  /**
   * Wraps an existing view; the cast needs a view inflated from gallery_grid_item.
   */
  public static GalleryGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GalleryGridItemBinding)bind(component, view, R.layout.gallery_grid_item);
  }
}
