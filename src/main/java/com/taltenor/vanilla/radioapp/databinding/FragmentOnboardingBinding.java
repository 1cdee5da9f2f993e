/*
 * Holds fixed references to the ten views of the fragment_onboarding layout and one bindable
 * input, mIsDarkTheme, whose setter a concrete subclass supplies. Callers get an instance from the
 * static factories. The inflate overloads without a component forward to the overloads that take
 * one, passing DataBindingUtil.getDefaultComponent(). Those end in ViewDataBinding.inflateInternal
 * with R.layout.fragment_onboarding, and the bind pair ends in ViewDataBinding.bind with the same
 * layout id.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.taltenor.vanilla.radioapp.R;

public abstract class FragmentOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final Button gotIt;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final ProgressBar loadingRedirect;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView nextOnboarding;

  @NonNull
  public final TextView onBoardAppName;

  @NonNull
  public final RelativeLayout onBoardingLayout;

  @NonNull
  public final ViewPager pagerIntroduction;

  @NonNull
  public final TextView skipOnboarding;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * The ten views are stored once into final fields, so each reference stays fixed for the life of
   * the binding. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button gotIt, LinearLayout llFooter, ProgressBar loadingRedirect, LinearLayout loadingView,
      TextView nextOnboarding, TextView onBoardAppName, RelativeLayout onBoardingLayout,
      ViewPager pagerIntroduction, TextView skipOnboarding, LinearLayout viewPagerCountDots) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotIt = gotIt;
    this.llFooter = llFooter;
    this.loadingRedirect = loadingRedirect;
    this.loadingView = loadingView;
    this.nextOnboarding = nextOnboarding;
    this.onBoardAppName = onBoardAppName;
    this.onBoardingLayout = onBoardingLayout;
    this.pagerIntroduction = pagerIntroduction;
    this.skipOnboarding = skipOnboarding;
    this.viewPagerCountDots = viewPagerCountDots;
  }

  /**
   * Left to the concrete subclass, which decides how a new value reaches the views; getIsDarkTheme
   * only reads back the field.
   */
  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }


  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The theme-free overloads all route through the @Deprecated component-taking ones, so every
    // inflate path uses the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is not added to any
    // parent and the caller must attach it.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, null, false, component);
  }

  public static FragmentOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given R.layout.fragment_onboarding so the view is matched to this
    // layout before the cast to this type.
    return (FragmentOnboardingBinding)bind(component, view, R.layout.fragment_onboarding);
  }
}
