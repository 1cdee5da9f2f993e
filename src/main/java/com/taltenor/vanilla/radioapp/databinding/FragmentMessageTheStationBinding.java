/*
 * Binds the fragment_message_the_station layout, exposing its message EditText and one bindable
 * dark theme flag. Instances come from the inflate overloads, which inflate
 * R.layout.fragment_message_the_station, or from bind on an existing view of that layout. The
 * subclass setter stores the theme value, and getIsDarkTheme reads it back.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;

public abstract class FragmentMessageTheStationBinding extends ViewDataBinding {
  @NonNull
  public final EditText messageText;

  /**
   * A boxed Boolean that stays null until set. FragmentMessageTheStationBindingImpl treats null as
   * false and picks the light background colours.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * messageText is the only view exposed as a field. The root and field count go straight to the
   * base constructor.
   */
  protected FragmentMessageTheStationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  @NonNull
  public static FragmentMessageTheStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageTheStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentMessageTheStationBinding>inflateInternal(inflater, R.layout.fragment_message_the_station, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMessageTheStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageTheStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must attach the returned root view
    // itself.
    return ViewDataBinding.<FragmentMessageTheStationBinding>inflateInternal(inflater, R.layout.fragment_message_the_station, null, false, bindingComponent);
  }

  public static FragmentMessageTheStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageTheStationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind returns a general binding type, so the result is cast. The view must have been
    // inflated from this layout.
    return (FragmentMessageTheStationBinding)bind(bindingComponent, view, R.layout.fragment_message_the_station);
  }
}
