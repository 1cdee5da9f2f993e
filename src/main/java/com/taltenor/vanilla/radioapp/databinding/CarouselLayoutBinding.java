/*
 * Declares the typed handle for carousel_layout: the outer LinearLayout, the feed RecyclerView and
 * the navigationFragment TextView, plus the theme flag and widget title variables. The setters are
 * abstract and the getters return the stored fields. Each inflate and bind overload resolves to a
 * ViewDataBinding helper with R.layout.carousel_layout, passing the default binding component
 * unless one is given.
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

import com.taltenor.vanilla.radioapp.R;

/**
 * A titled horizontal feed on the home screen; fragment_home includes it five times.
 */
public abstract class CarouselLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout carouselLayout;

  @NonNull
  public final RecyclerView feedView;

  @NonNull
  public final TextView navigationFragment;

  /**
   * This is a Boolean, not a boolean, so it can be null; the subclass reads null as false when it
   * picks colours.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  @Bindable
  protected String mWidgetTitle;

  /**
   * Receives the views the subclass has already located and keeps them as final fields that
   * callers can reach directly.
   */
  protected CarouselLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout carouselLayout, RecyclerView feedView, TextView navigationFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselLayout = carouselLayout;
    this.feedView = feedView;
    this.navigationFragment = navigationFragment;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setWidgetTitle(@Nullable String WidgetTitle);

  @Nullable
  public String getWidgetTitle() {
    return mWidgetTitle;
  }

  @NonNull
  public static CarouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselLayoutBinding>inflateInternal(inflater, R.layout.carousel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarouselLayoutBinding>inflateInternal(inflater, R.layout.carousel_layout, null, false, component);
  }

  public static CarouselLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a carousel_layout inflation.
    return (CarouselLayoutBinding)bind(component, view, R.layout.carousel_layout);
  }
}
