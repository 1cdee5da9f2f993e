/*
 * Declares the binding for the alarm screen: it keeps the alarm's status text, banner, edit and
 * time labels, enable switch, snooze label and volume seek bar. It also holds the time, status,
 * snooze, volume, max-volume, enabled and theme values to bind to them. Subclasses implement the
 * abstract setters; the getters return only what was last set. The static inflate and bind methods
 * all resolve to the fragment_alarm layout.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;

public abstract class FragmentAlarmBinding extends ViewDataBinding {
    @NonNull
    public final TextView alarmTimeStatus;
    @NonNull
    public final LinearLayout bannerLayout;
    @NonNull
    public final TextView editAlarmTime;
    /**
     * The on/off switch for the alarm, bound to the Boolean held in mAlarmSetText.
     */
    @NonNull
    public final Switch setAlarmCall;
    @NonNull
    public final TextView setTime;
    @NonNull
    public final TextView snoozeTimeAlarm;
    /**
     * The volume seek bar; mAlarmVolumneText and mAlarmMaxVolumnText hold Integer values to bind
     * to it.
     */
    @NonNull
    public final SeekBar volumneSeek;
    @Bindable
    protected String mAlarmTimeText;
    @Bindable
    protected String mAlarmTimeStatusText;
    @Bindable
    protected String mAlarmSnoozeText;
    /**
     * A boxed Integer, so it may be null until a value is set.
     */
    @Bindable
    protected Integer mAlarmVolumneText;
    @Bindable
    protected Boolean mAlarmSetText;
    @Bindable
    protected Integer mAlarmMaxVolumnText;
    /**
     * The constructor stores each view in the field of the same name, so callers must pass the
     * views in parameter order.
     */
    @Bindable
    protected Boolean mIsDarkTheme;    protected FragmentAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView alarmTimeStatus, LinearLayout bannerLayout, TextView editAlarmTime, Switch setAlarmCall, TextView setTime, TextView snoozeTimeAlarm, SeekBar volumneSeek) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmTimeStatus = alarmTimeStatus;
        this.bannerLayout = bannerLayout;
        this.editAlarmTime = editAlarmTime;
        this.setAlarmCall = setAlarmCall;
        this.setTime = setTime;
        this.snoozeTimeAlarm = snoozeTimeAlarm;
        this.volumneSeek = volumneSeek;
    }

    /**
     * Abstract; the subclass chooses how the new value reaches the views.
     */
    public abstract void setAlarmTimeText(@Nullable String alarmTimeText);

    @Nullable
    public String getAlarmTimeText() {
        return mAlarmTimeText;
    }

    public abstract void setAlarmTimeStatusText(@Nullable String alarmTimeStatusText);

    @Nullable
    public String getAlarmTimeStatusText() {
        return mAlarmTimeStatusText;
    }

    public abstract void setAlarmSnoozeText(@Nullable String alarmSnoozeText);

    @Nullable
    public String getAlarmSnoozeText() {
        return mAlarmSnoozeText;
    }

    public abstract void setAlarmVolumneText(@Nullable Integer alarmVolumneText);

    /**
     * Returns the stored value, not the seek bar's current position, so it can differ after the
     * user drags the bar.
     */
    @Nullable
    public Integer getAlarmVolumneText() {
        return mAlarmVolumneText;
    }

    public abstract void setAlarmSetText(@Nullable Boolean alarmSetText);

    /**
     * Returns the stored flag, not the switch's current checked state.
     */
    @Nullable
    public Boolean getAlarmSetText() {
        return mAlarmSetText;
    }

    public abstract void setAlarmMaxVolumnText(@Nullable Integer alarmMaxVolumnText);

    @Nullable
    public Integer getAlarmMaxVolumnText() {
        return mAlarmMaxVolumnText;
    }

    public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

    @Nullable
    public Boolean getIsDarkTheme() {
        return mIsDarkTheme;
    }

    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component; the root provides layout parameters
        // and receives the view only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAlarmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_alarm, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller must place the returned root in the
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentAlarmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_alarm, null, false, component);
    }

    @NonNull
    public static FragmentAlarmBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_alarm layout, because that layout id
        // is passed along.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAlarmBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAlarmBinding)bind(component, view, R.layout.fragment_alarm);
    }
}
