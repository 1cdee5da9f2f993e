/*
 * Declares the typed base for the audio upload layout: public references to its button, text
 * fields, switch, image and layouts, plus two bindable Boolean variables, isStaff and isDarkTheme,
 * whose setters a subclass supplies. Each static inflate and bind method goes through
 * ViewDataBinding for R.layout.fragment_upload_audio. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated ones that take one.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;

public abstract class FragmentUploadAudioBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpload;

  @NonNull
  public final AppCompatEditText imageDesc;

  @NonNull
  public final AppCompatEditText imageTitle;

  @NonNull
  public final Switch rememberSetting;

  @NonNull
  public final ImageView selectedAudioView;

  @NonNull
  public final LinearLayout staffUploadLayout;

  @NonNull
  public final LinearLayout uploadProgress;

  @NonNull
  public final LinearLayout uploadUGCLayoutMain;

  @NonNull
  public final ConstraintLayout videoLayout;

  /**
   * Returned as-is by getIsStaff, so it reads null until a value is set.
   */
  @Bindable
  protected Boolean mIsStaff;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * Each view reference is assigned once here, and the binding count and component go to
   * ViewDataBinding.
   */
  protected FragmentUploadAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpload, AppCompatEditText imageDesc, AppCompatEditText imageTitle,
      Switch rememberSetting, ImageView selectedAudioView, LinearLayout staffUploadLayout,
      LinearLayout uploadProgress, LinearLayout uploadUGCLayoutMain,
      ConstraintLayout videoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpload = btnUpload;
    this.imageDesc = imageDesc;
    this.imageTitle = imageTitle;
    this.rememberSetting = rememberSetting;
    this.selectedAudioView = selectedAudioView;
    this.staffUploadLayout = staffUploadLayout;
    this.uploadProgress = uploadProgress;
    this.uploadUGCLayoutMain = uploadUGCLayoutMain;
    this.videoLayout = videoLayout;
  }

  public abstract void setIsStaff(@Nullable Boolean isStaff);

  @Nullable
  public Boolean getIsStaff() {
    return mIsStaff;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  @NonNull
  public static FragmentUploadAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUploadAudioBinding>inflateInternal(inflater, R.layout.fragment_upload_audio, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUploadAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not attached to any view group.
    return ViewDataBinding.<FragmentUploadAudioBinding>inflateInternal(inflater, R.layout.fragment_upload_audio, null, false, component);
  }

  public static FragmentUploadAudioBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from fragment_upload_audio, the layout id given to
    // bind.
    return (FragmentUploadAudioBinding)bind(component, view, R.layout.fragment_upload_audio);
  }
}
