/*
 * Declares the binding contract for twitter_user_list_item. It holds two bindable values, a
 * TwitterMentions item and a dark-theme flag, with getters, plus static factories that inflate the
 * layout or attach to an existing view. It exposes no view fields: the subclass keeps its own view
 * references and implements the abstract setters that fill mFeedItem and mIsDarkTheme.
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
import com.taltenor.vanilla.radioapp.vo.TwitterMentions;

/**
 * A Twitter user found by the mention search.
 */
public abstract class TwitterUserListItemBinding extends ViewDataBinding {
  @Bindable
  protected TwitterMentions mFeedItem;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * Takes no view arguments, so the subclass must look up and hold the views it binds.
   */
  protected TwitterUserListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFeedItem(@Nullable TwitterMentions FeedItem);

  @Nullable
  public TwitterMentions getFeedItem() {
    return mFeedItem;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  @NonNull
  public static TwitterUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwitterUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to twitter_user_list_item. The other inflate overloads all reach this
    // call or the parentless one below.
    return ViewDataBinding.<TwitterUserListItemBinding>inflateInternal(inflater, R.layout.twitter_user_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TwitterUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwitterUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<TwitterUserListItemBinding>inflateInternal(inflater, R.layout.twitter_user_list_item, null, false, component);
  }

  public static TwitterUserListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwitterUserListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from twitter_user_list_item, the layout id passed to
    // bind.
    return (TwitterUserListItemBinding)bind(component, view, R.layout.twitter_user_list_item);
  }
}
