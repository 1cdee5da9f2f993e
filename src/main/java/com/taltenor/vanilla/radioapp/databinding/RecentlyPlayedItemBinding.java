/*
 * Declares the typed holder for a recently played row. It exposes the row's item layout, image and
 * inner layout as final fields and keeps the dark-theme flag and the RecentlyPlayedFeed entry,
 * which a subclass turns into view updates. Every static inflate and bind helper resolves to
 * R.layout.recently_played_item, and the overloads without a component pass DataBindingUtil's
 * default one. The getters return the last value given to the abstract setters, or null until a
 * setter is called.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed;

public abstract class RecentlyPlayedItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout recentlyPlayedItem;

  @NonNull
  public final ImageView recentlyPlayedItemImage;

  @NonNull
  public final LinearLayout recentlyPlayedLayout;

  @Bindable
  protected Boolean mIsDarkTheme;

  @Bindable
  protected RecentlyPlayedFeed mFeedItem;

  /**
   * The subclass locates the three views in the inflated layout before passing them in, so they
   * are fixed for the life of the binding.
   */
  protected RecentlyPlayedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout recentlyPlayedItem, ImageView recentlyPlayedItemImage,
      LinearLayout recentlyPlayedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recentlyPlayedItem = recentlyPlayedItem;
    this.recentlyPlayedItemImage = recentlyPlayedItemImage;
    this.recentlyPlayedLayout = recentlyPlayedLayout;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setFeedItem(@Nullable RecentlyPlayedFeed feedItem);

  @Nullable
  public RecentlyPlayedFeed getFeedItem() {
    return mFeedItem;
  }


  @NonNull
  public static RecentlyPlayedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters. With it true, the inflated
    // row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentlyPlayedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentlyPlayedItemBinding>inflateInternal(inflater, R.layout.recently_played_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecentlyPlayedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentlyPlayedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and without parent layout parameters.
    return ViewDataBinding.<RecentlyPlayedItemBinding>inflateInternal(inflater, R.layout.recently_played_item, null, false, component);
  }

  public static RecentlyPlayedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view using a DataBindingComponent passed as an Object.
   */
  @Deprecated
  public static RecentlyPlayedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared lookup by layout id returns the base ViewDataBinding
    // type.
    return (RecentlyPlayedItemBinding)bind(component, view, R.layout.recently_played_item);
  }
}
