/*
 * Gives typed access to the video upload form's views: buttons, title and description fields,
 * share and push switches, two gallery MultiSpinners, progress and main layouts. It also holds two
 * nullable bindable flags, isDarkTheme and isStaff. Each flag pairs a protected field with an
 * abstract setter and a getter that only returns the field. Instances come from the static
 * factories, which inflate fragment_upload_video, or wrap a view already inflated from it, through
 * ViewDataBinding.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.utils.MultiSpinner;

/**
 * The video upload form. sendPushNoti sits in the staff-only block shown when isStaff is true.
 */
public abstract class FragmentUploadVideoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpload;

  @NonNull
  public final AppCompatEditText imageDesc;

  @NonNull
  public final AppCompatEditText imageTitle;

  @NonNull
  public final TextView openTwitterMentionsDialog;

  @NonNull
  public final ImageView selectedVideoView;

  @NonNull
  public final Switch sendPushNoti;

  @NonNull
  public final Switch shareToFacebook;

  @NonNull
  public final Switch shareToTwitter;

  /**
   * uploadGallery and uploadGalleryDark are separate fields of the same type; this class does not
   * choose which one is used.
   */
  @NonNull
  public final MultiSpinner uploadGallery;

  @NonNull
  public final MultiSpinner uploadGalleryDark;

  @NonNull
  public final LinearLayout uploadProgress;

  @NonNull
  public final LinearLayout uploadUGCLayoutMain;

  /**
   * Both flags stay null until their setters run, so the getters can return null and must be
   * checked before unboxing.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  @Bindable
  protected Boolean mIsStaff;

  /**
   * Many arguments share a type (two edit texts with imageDesc before imageTitle, three Switches,
   * two MultiSpinners, two LinearLayouts), so a misordered call compiles yet binds the wrong
   * views; callers must follow this exact order.
   */
  protected FragmentUploadVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpload, AppCompatEditText imageDesc, AppCompatEditText imageTitle,
      TextView openTwitterMentionsDialog, ImageView selectedVideoView, Switch sendPushNoti,
      Switch shareToFacebook, Switch shareToTwitter, MultiSpinner uploadGallery,
      MultiSpinner uploadGalleryDark, LinearLayout uploadProgress,
      LinearLayout uploadUGCLayoutMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpload = btnUpload;
    this.imageDesc = imageDesc;
    this.imageTitle = imageTitle;
    this.openTwitterMentionsDialog = openTwitterMentionsDialog;
    this.selectedVideoView = selectedVideoView;
    this.sendPushNoti = sendPushNoti;
    this.shareToFacebook = shareToFacebook;
    this.shareToTwitter = shareToTwitter;
    this.uploadGallery = uploadGallery;
    this.uploadGalleryDark = uploadGalleryDark;
    this.uploadProgress = uploadProgress;
    this.uploadUGCLayoutMain = uploadUGCLayoutMain;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public abstract void setIsStaff(@Nullable Boolean IsStaff);

  @Nullable
  public Boolean getIsStaff() {
    return mIsStaff;
  }

  @NonNull
  public static FragmentUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so ordinary callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false gives the root layout parameters from the parent
    // without attaching it.
    return ViewDataBinding.<FragmentUploadVideoBinding>inflateInternal(inflater, R.layout.fragment_upload_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes yield no layout parameters and the
    // caller attaches the view.
    return ViewDataBinding.<FragmentUploadVideoBinding>inflateInternal(inflater, R.layout.fragment_upload_video, null, false, component);
  }

  public static FragmentUploadVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast needed because ViewDataBinding.bind returns the base type for the fragment_upload_video
    // layout.
    return (FragmentUploadVideoBinding)bind(component, view, R.layout.fragment_upload_video);
  }
}
