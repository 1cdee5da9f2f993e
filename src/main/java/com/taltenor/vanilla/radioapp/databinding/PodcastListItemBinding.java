/*
 * Gives typed access to the podcast_list_item layout through static inflate and bind methods. It
 * holds two bindable values, a theme flag and a PodcastFeedItem, which the abstract setters store
 * for a subclass to apply. No view fields are exposed, so code holding the binding reaches the
 * layout's views through its root view.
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
import com.taltenor.vanilla.radioapp.vo.PodcastFeedItem;

public abstract class PodcastListItemBinding extends ViewDataBinding {
  /**
   * Boxed flag, so null is allowed as well as true or false.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  @Bindable
  protected PodcastFeedItem mFeedItem;

  protected PodcastListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  /**
   * Implemented by a subclass; getFeedItem returns whatever value was stored last.
   */
  public abstract void setFeedItem(@Nullable PodcastFeedItem feedItem);

  @Nullable
  public PodcastFeedItem getFeedItem() {
    return mFeedItem;
  }


  @NonNull
  public static PodcastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates podcast_list_item. root gives layout parameters and becomes the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<PodcastListItemBinding>inflateInternal(inflater, R.layout.podcast_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the view.
    return ViewDataBinding.<PodcastListItemBinding>inflateInternal(inflater, R.layout.podcast_list_item, null, false, component);
  }

  public static PodcastListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PodcastListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast holds only for a view inflated from podcast_list_item.
    return (PodcastListItemBinding)bind(component, view, R.layout.podcast_list_item);
  }
}
