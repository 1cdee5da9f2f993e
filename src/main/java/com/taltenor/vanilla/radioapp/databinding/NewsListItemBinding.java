/*
 * Declares the bindable post and dark-theme flag for a news row, and the static ways to get a
 * binding for the news_list_item layout, either by inflating it or by binding a view already
 * inflated from it. The overloads that take no component fill in DataBindingUtil's default
 * component and then call their deprecated counterparts, which pass the layout id to the
 * data-binding runtime. The concrete subclass implements the setters so that each change also
 * schedules a rebind.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem;

/**
 * A news post shown as a list row: image beside the title.
 */
public abstract class NewsListItemBinding extends ViewDataBinding {
  /**
   * The post shown in the row; null is allowed, and both the image URL and the title then reach
   * the views as null.
   */
  @Bindable
  protected NewsFeedItem mFeedItem;

  /**
   * Nullable; the concrete binding treats null the same as false.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  protected NewsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the value and also raises a dirty bit, so a plain field write here would
   * not update the row.
   */
  public abstract void setFeedItem(@Nullable NewsFeedItem FeedItem);

  @Nullable
  public NewsFeedItem getFeedItem() {
    return mFeedItem;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  /**
   * attachToRoot is passed through unchanged; with a null root no parent layout params are
   * created.
   */
  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsListItemBinding>inflateInternal(inflater, R.layout.news_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root view is not yet in any hierarchy.
    return ViewDataBinding.<NewsListItemBinding>inflateInternal(inflater, R.layout.news_list_item, null, false, component);
  }

  public static NewsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from news_list_item, since the result is cast to this type.
    return (NewsListItemBinding)bind(component, view, R.layout.news_list_item);
  }
}
