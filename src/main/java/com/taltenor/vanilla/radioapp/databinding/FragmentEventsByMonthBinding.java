/*
 * Declares the typed view holder for the month events layout: three views found in that layout and
 * four bindable values that a concrete subclass stores and applies. Inflate and bind overloads
 * create or attach the binding through ViewDataBinding with R.layout.fragment_events_by_month. The
 * abstract setters let the subclass record a value and refresh the views. The getters only return
 * the stored fields, which are null until set.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentEventsByMonthBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout eventLayouts;

  @NonNull
  public final TextView noMonthEventFound;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected RetryCallback mRetryCallback;

  @Bindable
  protected Boolean mShowLoader;

  @Bindable
  protected Boolean mIsDarkTheme;

  @Bindable
  protected Resource mEventsResource;

  /**
   * Stores the three views handed in by the subclass, which finds them in the inflated layout. The
   * base constructor records the root and how many local fields it observes.
   */
  protected FragmentEventsByMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout eventLayouts, TextView noMonthEventFound, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventLayouts = eventLayouts;
    this.noMonthEventFound = noMonthEventFound;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  public abstract void setShowLoader(@Nullable Boolean showLoader);

  @Nullable
  public Boolean getShowLoader() {
    return mShowLoader;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  /**
   * Takes the raw Resource type, so any Resource instance is accepted. Reading it back through the
   * getter gives no element type.
   */
  public abstract void setEventsResource(@Nullable Resource eventsResource);

  @Nullable
  public Resource getEventsResource() {
    return mEventsResource;
  }

  /**
   * Forwards with the default component so callers need not supply one.
   */
  @NonNull
  public static FragmentEventsByMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsByMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventsByMonthBinding>inflateInternal(inflater, R.layout.fragment_events_by_month, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventsByMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation without a parent: the root view's layout parameters are not taken from any
   * container, and attachToRoot is fixed to false.
   */
  @NonNull
  @Deprecated
  public static FragmentEventsByMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventsByMonthBinding>inflateInternal(inflater, R.layout.fragment_events_by_month, null, false, component);
  }

  /**
   * Binds a view that is already inflated. It must be the root of fragment_events_by_month, since
   * the result is cast to this class.
   */
  public static FragmentEventsByMonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventsByMonthBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEventsByMonthBinding)bind(component, view, R.layout.fragment_events_by_month);
  }
}
