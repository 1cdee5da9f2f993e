/*
 * Gives typed access to the ringing-alarm layout. The constructor stores eight views in final
 * fields: two images, a linear layout, three buttons and two text views. The static inflate and
 * bind methods create or attach an instance for R.layout.fragment_alarmring. With no bindable
 * variables or setters, the binding itself never writes to these views; whatever they show must be
 * set through the fields.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;

/**
 * The ringing-alarm screen. It has no variables; AlarmRingFragment drives every view itself.
 */
public abstract class FragmentAlarmringBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alarmClock;

  @NonNull
  public final ImageView alarmFullLogo;

  @NonNull
  public final LinearLayout alarmRingLayout;

  @NonNull
  public final Button buttonAlarmOff;

  @NonNull
  public final Button buttonAlarmSnooze;

  @NonNull
  public final Button buttonListen;

  @NonNull
  public final TextView countDownSnooze;

  @NonNull
  public final TextView currentTime;

  /**
   * The views are stored exactly as passed, in parameter order, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentAlarmringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alarmClock, ImageView alarmFullLogo, LinearLayout alarmRingLayout,
      Button buttonAlarmOff, Button buttonAlarmSnooze, Button buttonListen,
      TextView countDownSnooze, TextView currentTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmClock = alarmClock;
    this.alarmFullLogo = alarmFullLogo;
    this.alarmRingLayout = alarmRingLayout;
    this.buttonAlarmOff = buttonAlarmOff;
    this.buttonAlarmSnooze = buttonAlarmSnooze;
    this.buttonListen = buttonListen;
    this.countDownSnooze = countDownSnooze;
    this.currentTime = currentTime;
  }

  @NonNull
  public static FragmentAlarmringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated screen is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentAlarmringBinding>inflateInternal(inflater, R.layout.fragment_alarmring, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the screen comes back as a detached view.
    return ViewDataBinding.<FragmentAlarmringBinding>inflateInternal(inflater, R.layout.fragment_alarmring, null, false, component);
  }

  public static FragmentAlarmringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmringBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout, using its layout id, rather
    // than inflating a new one.
    return (FragmentAlarmringBinding)bind(component, view, R.layout.fragment_alarmring);
  }
}
