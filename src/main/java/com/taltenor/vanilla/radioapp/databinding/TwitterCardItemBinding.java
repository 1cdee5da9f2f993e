/*
 * Declares the social-post card binding: six view handles and three bindable inputs with getters,
 * namely the post feed item, a dark-theme flag and an accent color held as a String. Static
 * inflate and bind factories are keyed to R.layout.twitter_card_item. Each input has an abstract
 * setter for a subclass to implement. Overloads without a component pass DataBindingUtil's default
 * one, while the deprecated ones take the component explicitly.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.vo.RecentSocialPostsFeed;

public abstract class TwitterCardItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView featuredImage;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout viewPost;

  @NonNull
  public final ImageView viewPostImg;

  @NonNull
  public final TextView viewPostText;

  /**
   * Read through getFeedItem and written through the subclass's setFeedItem.
   */
  @Bindable
  protected RecentSocialPostsFeed mFeedItem;

  /**
   * A Boolean object, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * Held as a String, not a color int; nothing in this class parses it.
   */
  @Bindable
  protected String mAccentColor;

  protected TwitterCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView desc, ImageView featuredImage, TextView time, LinearLayout viewPost,
      ImageView viewPostImg, TextView viewPostText) {
    // The base class keeps the component and root; the six views come from the subclass's mapped
    // bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.featuredImage = featuredImage;
    this.time = time;
    this.viewPost = viewPost;
    this.viewPostImg = viewPostImg;
    this.viewPostText = viewPostText;
  }

  public abstract void setFeedItem(@Nullable RecentSocialPostsFeed FeedItem);

  @Nullable
  public RecentSocialPostsFeed getFeedItem() {
    return mFeedItem;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setAccentColor(@Nullable String AccentColor);

  @Nullable
  public String getAccentColor() {
    return mAccentColor;
  }

  @NonNull
  public static TwitterCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwitterCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the card is added to root or only takes layout parameters from
    // it.
    return ViewDataBinding.<TwitterCardItemBinding>inflateInternal(inflater, R.layout.twitter_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static TwitterCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwitterCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the card is inflated detached.
    return ViewDataBinding.<TwitterCardItemBinding>inflateInternal(inflater, R.layout.twitter_card_item, null, false, component);
  }

  public static TwitterCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwitterCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from twitter_card_item; the cast assumes that
    // layout.
    return (TwitterCardItemBinding)bind(component, view, R.layout.twitter_card_item);
  }
}
