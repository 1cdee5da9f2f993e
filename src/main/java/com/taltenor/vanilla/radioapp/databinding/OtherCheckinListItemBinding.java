/*
 * Declares the bindable check-in location and dark-theme flag for the other_checkin_list_item
 * layout, and the static inflate and bind entry points that produce its binding. Each overload
 * without a component uses DataBindingUtil's default component and forwards to a deprecated
 * overload, which passes the layout id to the data-binding runtime. The setters are abstract so
 * the concrete class can flag its views for rebinding.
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
import com.taltenor.vanilla.radioapp.vo.LocationFeeds.CheckInFeeds;

/**
 * A check-in location that is not nearby; name only.
 */
public abstract class OtherCheckinListItemBinding extends ViewDataBinding {
  /**
   * The check-in location whose name the row shows; when it is null the name view gets null text.
   */
  @Bindable
  protected CheckInFeeds mFeedItem;

  /**
   * Nullable; a null value gives the light colours, the same as false.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  protected OtherCheckinListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must also set a dirty bit and request a rebind so that the row updates.
   */
  public abstract void setFeedItem(@Nullable CheckInFeeds FeedItem);

  @Nullable
  public CheckInFeeds getFeedItem() {
    return mFeedItem;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  /**
   * The root and attachToRoot go straight to the inflater; a null root means no parent layout
   * params.
   */
  @NonNull
  public static OtherCheckinListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherCheckinListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OtherCheckinListItemBinding>inflateInternal(inflater, R.layout.other_checkin_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static OtherCheckinListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherCheckinListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached; the caller places the returned view.
    return ViewDataBinding.<OtherCheckinListItemBinding>inflateInternal(inflater, R.layout.other_checkin_list_item, null, false, component);
  }

  public static OtherCheckinListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtherCheckinListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from other_checkin_list_item, since the binding found is cast to this
    // type.
    return (OtherCheckinListItemBinding)bind(component, view, R.layout.other_checkin_list_item);
  }
}
