/*
 * Declares the typed view holder for the check-in layout: ten views found in that layout plus five
 * bindable values that a concrete subclass stores and applies. Callers obtain an instance through
 * an inflate or bind overload, each of which ends in a ViewDataBinding call keyed by
 * R.layout.fragment_checkin. They then assign values through the abstract setters. Each getter
 * only returns its protected field, so it reflects what the subclass last stored there, or null
 * before the first set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentCheckinBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final RecyclerView checkInList;

  @NonNull
  public final TextView currentCheckInTitle;

  @NonNull
  public final LinearLayout loadingCheckInDetailPage;

  @NonNull
  public final TextView noCurrentLocationFound;

  @NonNull
  public final TextView noLocationFound;

  @NonNull
  public final TextView noOtherLocationFound;

  @NonNull
  public final RecyclerView otherCheckInList;

  @NonNull
  public final TextView otherCheckInTitle;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected Boolean mIsDarkTheme;

  @Bindable
  protected RetryCallback mRetryCallback;

  @Bindable
  protected String mLocationfeeds;

  @Bindable
  protected Boolean mShowLoader;

  @Bindable
  protected Resource mCheckInFeedResource;

  /**
   * The views arrive already located in the inflated layout and are kept final for the binding's
   * lifetime. _localFieldCount tells the base class how many observable fields the subclass
   * watches.
   */
  protected FragmentCheckinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, RecyclerView checkInList, TextView currentCheckInTitle,
      LinearLayout loadingCheckInDetailPage, TextView noCurrentLocationFound,
      TextView noLocationFound, TextView noOtherLocationFound, RecyclerView otherCheckInList,
      TextView otherCheckInTitle, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.checkInList = checkInList;
    this.currentCheckInTitle = currentCheckInTitle;
    this.loadingCheckInDetailPage = loadingCheckInDetailPage;
    this.noCurrentLocationFound = noCurrentLocationFound;
    this.noLocationFound = noLocationFound;
    this.noOtherLocationFound = noOtherLocationFound;
    this.otherCheckInList = otherCheckInList;
    this.otherCheckInTitle = otherCheckInTitle;
    this.swipeContainer = swipeContainer;
  }

  /**
   * Abstract so that the subclass can both store the value and mark its bindings for a new pass;
   * the getter below only reads the stored field.
   */
  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  public abstract void setLocationfeeds(@Nullable String locationfeeds);

  @Nullable
  public String getLocationfeeds() {
    return mLocationfeeds;
  }

  public abstract void setShowLoader(@Nullable Boolean showLoader);

  @Nullable
  public Boolean getShowLoader() {
    return mShowLoader;
  }

  public abstract void setCheckInFeedResource(@Nullable Resource checkInFeedResource);

  @Nullable
  public Resource getCheckInFeedResource() {
    return mCheckInFeedResource;
  }

  /**
   * Uses the library's default component. With attachToRoot true, the inflated layout is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckinBinding>inflateInternal(inflater, R.layout.fragment_checkin, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so no parent layout parameters are applied and
   * the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckinBinding>inflateInternal(inflater, R.layout.fragment_checkin, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_checkin layout, and the library's result is
   * cast to this type.
   */
  public static FragmentCheckinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckinBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCheckinBinding)bind(component, view, R.layout.fragment_checkin);
  }
}
