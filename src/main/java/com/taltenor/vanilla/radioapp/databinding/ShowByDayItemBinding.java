/*
 * Gives typed access to the show_by_day_item layout. Three public final fields hold the DJ name
 * view, the show time view and the layout, which the subclass constructor passes in. Three
 * bindable fields hold the on-air id, the theme flag and a ShowScheduleDay. The static inflate and
 * bind methods create an instance or attach one to an existing view. The abstract setters are left
 * to the subclass, and the getters return the last stored value.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.vo.ShowScheduleDay;

public abstract class ShowByDayItemBinding extends ViewDataBinding {
  /**
   * Public so that code holding the binding can read or write this view directly.
   */
  @NonNull
  public final TextView DJName;

  @NonNull
  public final TextView DJShowTime;

  @NonNull
  public final LinearLayout showByDayLayout;

  /**
   * Boxed id, so it may be null. This class does not compare it with the schedule item.
   */
  @Bindable
  protected Integer mOnAirNowID;

  @Bindable
  protected Boolean mIsDarkTheme;

  @Bindable
  protected ShowScheduleDay mFeedItem;

  /**
   * Assigns each view argument to the field of the same name, after the superclass has been set up
   * with the root view.
   */
  protected ShowByDayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView DJName, TextView DJShowTime, LinearLayout showByDayLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.DJName = DJName;
    this.DJShowTime = DJShowTime;
    this.showByDayLayout = showByDayLayout;
  }

  public abstract void setOnAirNowID(@Nullable Integer onAirNowID);

  @Nullable
  public Integer getOnAirNowID() {
    return mOnAirNowID;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setFeedItem(@Nullable ShowScheduleDay feedItem);

  @Nullable
  public ShowScheduleDay getFeedItem() {
    return mFeedItem;
  }


  @NonNull
  public static ShowByDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowByDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates show_by_day_item. root gives layout parameters and becomes the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<ShowByDayItemBinding>inflateInternal(inflater, R.layout.show_by_day_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShowByDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowByDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the view.
    return ViewDataBinding.<ShowByDayItemBinding>inflateInternal(inflater, R.layout.show_by_day_item, null, false, component);
  }

  public static ShowByDayItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowByDayItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast holds only for a view inflated from show_by_day_item.
    return (ShowByDayItemBinding)bind(component, view, R.layout.show_by_day_item);
  }
}
