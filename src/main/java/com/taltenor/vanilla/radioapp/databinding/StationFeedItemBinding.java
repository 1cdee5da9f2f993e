/*
 * Declares the view handles and the bindable stream item for the station row layout, plus static
 * factories that inflate the layout or attach to an existing view. Every inflate and bind overload
 * ends in a call keyed to R.layout.station_feed_item; the short forms pass DataBindingUtil's
 * default component. The concrete subclass supplies setFeedItem, which stores mFeedItem and
 * schedules the view update.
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
import com.taltenor.vanilla.radioapp.vo.AppSettings;

public abstract class StationFeedItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout stationFeedRow;

  @NonNull
  public final TextView stationTitle;

  @NonNull
  public final View streamBorder;

  @NonNull
  public final ImageView streamImage;

  /**
   * Read through getFeedItem and written by the subclass's setFeedItem, which also marks it dirty.
   */
  @Bindable
  protected AppSettings.Streams mFeedItem;

  protected StationFeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout stationFeedRow, TextView stationTitle, View streamBorder, ImageView streamImage) {
    // The base class keeps the component and root; the four views are those the subclass pulled
    // from its mapped bindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.stationFeedRow = stationFeedRow;
    this.stationTitle = stationTitle;
    this.streamBorder = streamBorder;
    this.streamImage = streamImage;
  }

  public abstract void setFeedItem(@Nullable AppSettings.Streams FeedItem);

  @Nullable
  public AppSettings.Streams getFeedItem() {
    return mFeedItem;
  }

  @NonNull
  public static StationFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StationFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters but the inflated row is not
    // added to it.
    return ViewDataBinding.<StationFeedItemBinding>inflateInternal(inflater, R.layout.station_feed_item, root, attachToRoot, component);
  }

  @NonNull
  public static StationFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StationFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row is inflated detached and without a container's layout
    // parameters.
    return ViewDataBinding.<StationFeedItemBinding>inflateInternal(inflater, R.layout.station_feed_item, null, false, component);
  }

  public static StationFeedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StationFeedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already inflated view; the cast assumes that view came from
    // station_feed_item.
    return (StationFeedItemBinding)bind(component, view, R.layout.station_feed_item);
  }
}
