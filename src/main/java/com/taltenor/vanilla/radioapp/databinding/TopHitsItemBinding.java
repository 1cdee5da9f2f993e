/*
 * Declares the top-hits row binding: two layout handles, the bindable TopHitsFeed item, and static
 * inflate and bind factories all keyed to R.layout.top_hits_item. Overloads without a component
 * pass DataBindingUtil's default one. The subclass implements setFeedItem to store the item and
 * schedule the view update.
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
import com.taltenor.vanilla.radioapp.vo.TopHitsFeed;

public abstract class TopHitsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout topHitsItem;

  @NonNull
  public final LinearLayout topHitsLayout;

  /**
   * Exposed through getFeedItem; the subclass setter writes it and marks it dirty.
   */
  @Bindable
  protected TopHitsFeed mFeedItem;

  protected TopHitsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topHitsItem, LinearLayout topHitsLayout) {
    // Both layouts are views the subclass resolved by id from its bindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.topHitsItem = topHitsItem;
    this.topHitsLayout = topHitsLayout;
  }

  public abstract void setFeedItem(@Nullable TopHitsFeed FeedItem);

  @Nullable
  public TopHitsFeed getFeedItem() {
    return mFeedItem;
  }

  @NonNull
  public static TopHitsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopHitsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is inflated against root for layout parameters and added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<TopHitsItemBinding>inflateInternal(inflater, R.layout.top_hits_item, root, attachToRoot, component);
  }

  @NonNull
  public static TopHitsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopHitsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TopHitsItemBinding>inflateInternal(inflater, R.layout.top_hits_item, null, false, component);
  }

  public static TopHitsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopHitsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the existing binding of a view inflated from top_hits_item.
    return (TopHitsItemBinding)bind(component, view, R.layout.top_hits_item);
  }
}
