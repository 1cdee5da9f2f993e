/*
 * Holds the views and variables of one video_list_item row and creates bindings for it. Only
 * listAdapterLayout is exposed as a view field. The three variables, a video item, a position and
 * a dark-theme flag, go through abstract setters implemented in VideoListItemBindingImpl, and the
 * getters return the stored value or null. The inflate methods build a new tree from
 * R.layout.video_list_item, while bind wraps an existing one.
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

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.vo.VideoFeedItem;

/**
 * A video row. listAdapterLayout is a child of the root LinearLayout, so the adapter can collapse it.
 */
public abstract class VideoListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listAdapterLayout;

  @Bindable
  protected VideoFeedItem mFeedItem;

  /**
   * Its setter in VideoListItemBindingImpl marks nothing dirty, so a new value is visible only
   * through getItemPosition.
   */
  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected Boolean mIsDarkTheme;

  protected VideoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listAdapterLayout) {
    // The root and component go to the superclass before the view field is stored. The count 0
    // means no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.listAdapterLayout = listAdapterLayout;
  }

  public abstract void setFeedItem(@Nullable VideoFeedItem FeedItem);

  @Nullable
  public VideoFeedItem getFeedItem() {
    return mFeedItem;
  }

  public abstract void setItemPosition(@Nullable Integer ItemPosition);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // An explicit component here replaces the default one, which decides which
    // FragmentBindingAdapters draws the row's image and time.
    return ViewDataBinding.<VideoListItemBinding>inflateInternal(inflater, R.layout.video_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoListItemBinding>inflateInternal(inflater, R.layout.video_list_item, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from video_list_item, since that layout id is
   * what picks this binding class.
   */
  public static VideoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoListItemBinding)bind(component, view, R.layout.video_list_item);
  }
}
