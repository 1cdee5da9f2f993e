/*
 * Gives typed access to the settings screen's two switches and banner container, and keeps one
 * nullable dark-theme flag for the layout to read. Instances come only from the static factories.
 * They either inflate fragment_settings or wrap a view already inflated from it, all through
 * ViewDataBinding with that layout id. The factories without a component argument pass
 * DataBindingUtil's default component, so callers normally never supply one.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Switch autoPlay;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final Switch multiStreamDialogSetting;

  /**
   * Boxed Boolean that stays null until a setter stores a value, so code that reads getIsDarkTheme
   * must null-check before unboxing to avoid a NullPointerException.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch autoPlay, LinearLayout bannerLayout, Switch multiStreamDialogSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoPlay = autoPlay;
    this.bannerLayout = bannerLayout;
    this.multiStreamDialogSetting = multiStreamDialogSetting;
  }

  /**
   * Abstract, so how a stored value reaches the views is decided by the concrete subclass, not
   * here.
   */
  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the parent still supplies layout parameters for
    // the inflated root, but adding it to the parent is left to the caller, as fragments usually
    // need.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater cannot turn the root element's layout_ attributes into layout
    // parameters, so this form suits views whose parent sets their size.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
