/*
 * Declares the binding contract for twitter_mention_selected_list_item. It holds one check box
 * view, two bindable values (a TwitterMentions item and a dark-theme flag) with getters, and
 * static factories. A subclass supplies the setters, which write the protected fields that the
 * getters return. The factories inflate the layout or attach to an existing view, using the
 * default binding component unless one is passed.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.vo.TwitterMentions;

/**
 * A Twitter user with a check box; the check box tag holds the user id for the adapter's listener.
 */
public abstract class TwitterMentionSelectedListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox dialogItemCheckbox;

  /**
   * Null until setFeedItem runs. getFeedItem returns whatever was last stored, including null.
   */
  @Bindable
  protected TwitterMentions mFeedItem;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The check box must be the view resolved
   * from this layout, because it is stored once in a final field.
   */
  protected TwitterMentionSelectedListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox dialogItemCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogItemCheckbox = dialogItemCheckbox;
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
  public static TwitterMentionSelectedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwitterMentionSelectedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or at the parentless variant below, with the layout id
    // fixed to twitter_mention_selected_list_item.
    return ViewDataBinding.<TwitterMentionSelectedListItemBinding>inflateInternal(inflater, R.layout.twitter_mention_selected_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TwitterMentionSelectedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwitterMentionSelectedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is not attached and the caller must add
    // it.
    return ViewDataBinding.<TwitterMentionSelectedListItemBinding>inflateInternal(inflater, R.layout.twitter_mention_selected_list_item, null, false, component);
  }

  public static TwitterMentionSelectedListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwitterMentionSelectedListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from twitter_mention_selected_list_item, the layout
    // id passed to bind.
    return (TwitterMentionSelectedListItemBinding)bind(component, view, R.layout.twitter_mention_selected_list_item);
  }
}
