/*
 * Exposes the check-in list row layout as a typed object. The static inflate and bind methods
 * create or attach an instance for R.layout.current_checkin_list_item. Two bindable variables hold
 * the data the row shows: a CheckInFeeds item and a nullable dark-theme flag. The setters are
 * abstract, so a concrete subclass stores each value and refreshes the views; the getters here
 * only return the last value stored.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.vo.LocationFeeds.CheckInFeeds;

/**
 * A nearby check-in location with its check-in button.
 */
public abstract class CurrentCheckinListItemBinding extends ViewDataBinding {
  /**
   * Filled once by the constructor from the view the subclass finds by id. No bindable variable
   * updates it in this layout, so callers set it up through this field directly.
   */
  @NonNull
  public final TextView checkInNow;

  @Bindable
  protected CheckInFeeds mFeedItem;

  /**
   * Boxed so it can be null; the colour logic reads a null here as false.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  protected CurrentCheckinListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView checkInNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkInNow = checkInNow;
  }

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

  @NonNull
  public static CurrentCheckinListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component, which the overload below hands to
    // inflateInternal with this layout's id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentCheckinListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CurrentCheckinListItemBinding>inflateInternal(inflater, R.layout.current_checkin_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CurrentCheckinListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentCheckinListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller gets a detached row view to add wherever it needs.
    return ViewDataBinding.<CurrentCheckinListItemBinding>inflateInternal(inflater, R.layout.current_checkin_list_item, null, false, component);
  }

  public static CurrentCheckinListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrentCheckinListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CurrentCheckinListItemBinding)bind(component, view, R.layout.current_checkin_list_item);
  }
}
