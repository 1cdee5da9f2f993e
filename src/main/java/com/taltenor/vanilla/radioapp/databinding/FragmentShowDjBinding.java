/*
 * Gives typed access to the DJ list screen's banner container, RecyclerView and swipe-refresh
 * container, and declares five nullable bindable values for the layout. Each value is a protected
 * field paired with an abstract setter and a getter that only returns the field. The static
 * inflate and bind methods create instances from the fragment_show_dj layout through
 * ViewDataBinding. Overloads without a component argument pass DataBindingUtil's default
 * component.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentShowDjBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final RecyclerView showDJList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected RetryCallback mRetryCallback;

  /**
   * Raw Resource, so its payload type is not fixed here and readers of getShowDJFeedResource must
   * cast it.
   */
  @Bindable
  protected Resource mShowDJFeedResource;

  /**
   * Boxed flag: null until set, so unboxing the getter's result without a check can throw.
   */
  @Bindable
  protected Boolean mShowLoader;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * Unlike the Resource field, this value is a plain String; getShowDJfeeds returns null before
   * setShowDJfeeds is called.
   */
  @Bindable
  protected String mShowDJfeeds;

  /**
   * Views are assigned in the order given, so a caller must pass the banner container, then the
   * RecyclerView, then the swipe-refresh container.
   */
  protected FragmentShowDjBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, RecyclerView showDJList, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.showDJList = showDJList;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  public abstract void setShowDJFeedResource(@Nullable Resource showDJFeedResource);

  @Nullable
  public Resource getShowDJFeedResource() {
    return mShowDJFeedResource;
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

  public abstract void setShowDJfeeds(@Nullable String showDJfeeds);

  @Nullable
  public String getShowDJfeeds() {
    return mShowDJfeeds;
  }

  @NonNull
  public static FragmentShowDjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowDjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Funnels every inflate overload into inflateInternal with fragment_show_dj, which is what
    // ties this binding type to that layout.
    return ViewDataBinding.<FragmentShowDjBinding>inflateInternal(inflater, R.layout.fragment_show_dj, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShowDjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowDjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the root's layout_ attributes get no layout
    // parameters and the caller attaches the view.
    return ViewDataBinding.<FragmentShowDjBinding>inflateInternal(inflater, R.layout.fragment_show_dj, null, false, component);
  }

  public static FragmentShowDjBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowDjBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding that ViewDataBinding.bind returns for fragment_show_dj.
    return (FragmentShowDjBinding)bind(component, view, R.layout.fragment_show_dj);
  }
}
