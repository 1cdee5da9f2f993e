/*
 * Declares what a news card binds, a post and a dark-theme flag, and the static entry points that
 * inflate the news_card_item layout or attach to a view already inflated from it. Each overload
 * without a component fills in DataBindingUtil's default and delegates to its deprecated twin,
 * which hands the layout id to the data-binding runtime. Setters are abstract so the concrete
 * subclass can mark itself dirty. The getters only return the stored fields.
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
 * A news post shown as a card: image above the title.
 */
public abstract class NewsCardItemBinding extends ViewDataBinding {
  /**
   * The post whose image URL and title the card shows; it may be null, and the concrete binding
   * then passes null to both views.
   */
  @Bindable
  protected NewsFeedItem mFeedItem;

  /**
   * Nullable flag; the concrete binding reads null as false and uses the light colours.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  protected NewsCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation must store the value and flag the card for rebinding, not just assign the
   * field.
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
   * With a null root, LayoutInflater creates the view without parent layout params, whatever
   * attachToRoot says.
   */
  @NonNull
  public static NewsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsCardItemBinding>inflateInternal(inflater, R.layout.news_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<NewsCardItemBinding>inflateInternal(inflater, R.layout.news_card_item, null, false, component);
  }

  public static NewsCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a news_card_item layout, because the result is cast to this
    // type.
    return (NewsCardItemBinding)bind(component, view, R.layout.news_card_item);
  }
}
