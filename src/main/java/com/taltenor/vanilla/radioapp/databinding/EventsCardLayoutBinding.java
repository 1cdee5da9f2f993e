/*
 * Gives typed access to the events card layout. The constructor stores six views: the date text
 * and its layout, the description, the image, the start layout and the title. Two bindable
 * variables hold an ITMEvents.ITMEvent and a nullable dark-theme flag; their setters are abstract,
 * so a concrete subclass decides how each value reaches the views. The static inflate and bind
 * methods create or attach an instance for R.layout.events_card_layout, using DataBindingUtil's
 * default component unless one is passed.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.vo.ITMEvents;

public abstract class EventsCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView eventDate;

  @NonNull
  public final LinearLayout eventDateLayout;

  @NonNull
  public final TextView eventDesc;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final LinearLayout eventStartLayout;

  @NonNull
  public final TextView eventTitle;

  /**
   * Boxed so it can be null; getIsDarkTheme returns whatever the last setter call stored here.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * Holds the event shown on the card; subclasses write it in setFeedItem, and getFeedItem returns
   * it unchanged.
   */
  @Bindable
  protected ITMEvents.ITMEvent mFeedItem;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged. The view references are stored once
   * into final fields and never reassigned.
   */
  protected EventsCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView eventDate, LinearLayout eventDateLayout, TextView eventDesc, ImageView eventImage,
      LinearLayout eventStartLayout, TextView eventTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventDate = eventDate;
    this.eventDateLayout = eventDateLayout;
    this.eventDesc = eventDesc;
    this.eventImage = eventImage;
    this.eventStartLayout = eventStartLayout;
    this.eventTitle = eventTitle;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setFeedItem(@Nullable ITMEvents.ITMEvent feedItem);

  @Nullable
  public ITMEvents.ITMEvent getFeedItem() {
    return mFeedItem;
  }

  @NonNull
  public static EventsCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the card is also
    // added to root.
    return ViewDataBinding.<EventsCardLayoutBinding>inflateInternal(inflater, R.layout.events_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EventsCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the card view comes back detached and without parent layout parameters.
    return ViewDataBinding.<EventsCardLayoutBinding>inflateInternal(inflater, R.layout.events_card_layout, null, false, component);
  }

  public static EventsCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventsCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, using this layout's id, instead of inflating a new
    // one.
    return (EventsCardLayoutBinding)bind(component, view, R.layout.events_card_layout);
  }
}
