/*
 * Gives typed access to the shows screen's banner container, horizontal stream area, tab strip and
 * ViewPager, and holds one nullable dark-theme flag. Instances are made only by the static
 * factories. They inflate fragment_shows, or wrap a view already inflated from it, through
 * ViewDataBinding. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taltenor.vanilla.radioapp.R;

public abstract class FragmentShowsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final HorizontalScrollView showsStreamHorizontalView;

  @NonNull
  public final LinearLayout showsStreamView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Stays null until setIsDarkTheme runs, so getIsDarkTheme can return null and callers must check
   * before unboxing.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * Two arguments are LinearLayouts, so swapping bannerLayout and showsStreamView would compile
   * but bind each field to the other view.
   */
  protected FragmentShowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, HorizontalScrollView showsStreamHorizontalView,
      LinearLayout showsStreamView, TabLayout tabs, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.showsStreamHorizontalView = showsStreamHorizontalView;
    this.showsStreamView = showsStreamView;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  @NonNull
  public static FragmentShowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so ordinary callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the parent provides layout parameters while
    // attachment stays with the caller.
    return ViewDataBinding.<FragmentShowsBinding>inflateInternal(inflater, R.layout.fragment_shows, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the inflated root gets no layout parameters from its XML attributes
    // until it is added somewhere.
    return ViewDataBinding.<FragmentShowsBinding>inflateInternal(inflater, R.layout.fragment_shows, null, false, component);
  }

  public static FragmentShowsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowsBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast needed because ViewDataBinding.bind returns the base type for the fragment_shows
    // layout.
    return (FragmentShowsBinding)bind(component, view, R.layout.fragment_shows);
  }
}
