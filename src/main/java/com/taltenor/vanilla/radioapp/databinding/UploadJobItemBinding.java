/*
 * Holds the views and variables of one upload_job_item row and creates bindings for it. The
 * constructor receives six views that have already been located, and the two bindable variables, a
 * job and a dark-theme flag, are set through abstract setters that UploadJobItemBindingImpl
 * supplies. The getters return the last stored value, which is null before any set. The inflate
 * methods build a new view tree from R.layout.upload_job_item, while bind wraps a tree that was
 * already inflated from that layout.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.vo.UploadJob;

/**
 * One upload job. The adapter writes jobName, indexWithTime and the status colours itself.
 */
public abstract class UploadJobItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView indexWithTime;

  @NonNull
  public final ImageView jobImage;

  @NonNull
  public final TextView jobName;

  @NonNull
  public final ImageView jobRetry;

  @NonNull
  public final TextView jobStatus;

  @NonNull
  public final ImageView statusImage;

  @Bindable
  protected UploadJob mFeedItem;

  /**
   * Boxed so it can be null; when colours are chosen, a null flag is unboxed as false.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * _localFieldCount is how many observable fields the binding listens to. The subclass passes 0
   * because neither variable is observed field by field.
   */
  protected UploadJobItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView indexWithTime, ImageView jobImage, TextView jobName, ImageView jobRetry,
      TextView jobStatus, ImageView statusImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexWithTime = indexWithTime;
    this.jobImage = jobImage;
    this.jobName = jobName;
    this.jobRetry = jobRetry;
    this.jobStatus = jobStatus;
    this.statusImage = statusImage;
  }

  public abstract void setFeedItem(@Nullable UploadJob FeedItem);

  @Nullable
  public UploadJob getFeedItem() {
    return mFeedItem;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  /**
   * Uses the process-wide default component. With a non-null root and attachToRoot false, root
   * only supplies layout parameters for the new row, which is the usual choice inside a list
   * adapter.
   */
  @NonNull
  public static UploadJobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UploadJobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UploadJobItemBinding>inflateInternal(inflater, R.layout.upload_job_item, root, attachToRoot, component);
  }

  @NonNull
  public static UploadJobItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UploadJobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UploadJobItemBinding>inflateInternal(inflater, R.layout.upload_job_item, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from upload_job_item, since that layout id is
   * what selects this binding class.
   */
  public static UploadJobItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadJobItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (UploadJobItemBinding)bind(component, view, R.layout.upload_job_item);
  }
}
