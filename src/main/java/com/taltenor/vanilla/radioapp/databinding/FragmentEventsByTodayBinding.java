/*
 * Declares the typed view holder for the today events layout: four views, including a RecyclerView
 * list, plus four bindable values. The values are held in protected fields that a concrete
 * subclass writes in its setter implementations. The static inflate and bind methods obtain an
 * instance through ViewDataBinding with R.layout.fragment_events_by_today. The getters only return
 * the last stored value, or null when nothing has been set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentEventsByTodayBinding extends ViewDataBinding {
  @NonNull
  public final TextView noTodayEventFound;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView titleToday;

  @NonNull
  public final RecyclerView todayList;

  /**
   * A subclass setter fills these; nothing in this class writes them after construction, so they
   * start out null.
   */
  @Bindable
  protected RetryCallback mRetryCallback;

  @Bindable
  protected Boolean mShowLoader;

  @Bindable
  protected Boolean mIsDarkTheme;

  @Bindable
  protected Resource mEventsResource;

  /**
   * The views passed in are found by the subclass in the inflated layout. _localFieldCount is
   * forwarded untouched so the base class can size its tracking of observable fields.
   */
  protected FragmentEventsByTodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noTodayEventFound, SwipeRefreshLayout swipeContainer, TextView titleToday,
      RecyclerView todayList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noTodayEventFound = noTodayEventFound;
    this.swipeContainer = swipeContainer;
    this.titleToday = titleToday;
    this.todayList = todayList;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  /**
   * Abstract so that storing the value and scheduling a refresh stay in the subclass;
   * getShowLoader then reports what was stored.
   */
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

  public abstract void setEventsResource(@Nullable Resource eventsResource);

  @Nullable
  public Resource getEventsResource() {
    return mEventsResource;
  }

  /**
   * Forwards with the library's default component; attachToRoot decides whether root receives the
   * inflated view or only supplies layout parameters.
   */
  @NonNull
  public static FragmentEventsByTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsByTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventsByTodayBinding>inflateInternal(inflater, R.layout.fragment_events_by_today, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must attach the returned root view and no container layout
   * parameters are applied.
   */
  @NonNull
  public static FragmentEventsByTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsByTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventsByTodayBinding>inflateInternal(inflater, R.layout.fragment_events_by_today, null, false, component);
  }

  /**
   * The view must already be the root of fragment_events_by_today; the library's binding is cast
   * to this type.
   */
  public static FragmentEventsByTodayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventsByTodayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEventsByTodayBinding)bind(component, view, R.layout.fragment_events_by_today);
  }
}
