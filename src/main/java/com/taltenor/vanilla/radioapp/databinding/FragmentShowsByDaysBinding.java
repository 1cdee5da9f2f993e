/*
 * Gives typed access to a day's show list screen: an item layout, a RecyclerView inside a
 * NestedScrollView field, and a swipe-refresh container. It also declares four nullable bindable
 * values: a retry callback, the feed Resource, a loader flag and a dark-theme flag. Each value has
 * a protected field, an abstract setter and a getter that only returns the field. The static
 * factories inflate or bind the fragment_shows_by_days layout through ViewDataBinding, using
 * DataBindingUtil's default component unless one is passed.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentShowsByDaysBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final RecyclerView showList;

  @NonNull
  public final NestedScrollView showListNestedScroll;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Null until setRetryCallback is called; getRetryCallback returns the stored reference
   * unchanged.
   */
  @Bindable
  protected RetryCallback mRetryCallback;

  /**
   * Raw Resource, so its payload type is not fixed here and readers must cast what
   * getShowFeedResource returns.
   */
  @Bindable
  protected Resource mShowFeedResource;

  /**
   * Boxed flag with three states (null, true, false); unboxing the getter's result without a null
   * check can throw.
   */
  @Bindable
  protected Boolean mShowLoader;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * Each argument has a distinct type, so the compiler catches a misordered view here.
   */
  protected FragmentShowsByDaysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLayout, RecyclerView showList, NestedScrollView showListNestedScroll,
      SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.showList = showList;
    this.showListNestedScroll = showListNestedScroll;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  public abstract void setShowFeedResource(@Nullable Resource showFeedResource);

  @Nullable
  public Resource getShowFeedResource() {
    return mShowFeedResource;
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

  @NonNull
  public static FragmentShowsByDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), leaving the deprecated component
    // overload for callers with a custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowsByDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal with fragment_shows_by_days is the single point that ties this binding type
    // to its layout.
    return ViewDataBinding.<FragmentShowsByDaysBinding>inflateInternal(inflater, R.layout.fragment_shows_by_days, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShowsByDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowsByDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with a null parent, so the caller must add the root view and give it
    // layout parameters.
    return ViewDataBinding.<FragmentShowsByDaysBinding>inflateInternal(inflater, R.layout.fragment_shows_by_days, null, false, component);
  }

  public static FragmentShowsByDaysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowsByDaysBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding.bind's base-type result for fragment_shows_by_days.
    return (FragmentShowsByDaysBinding)bind(component, view, R.layout.fragment_shows_by_days);
  }
}
