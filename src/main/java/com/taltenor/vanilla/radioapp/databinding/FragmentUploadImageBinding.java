/*
 * Declares the typed view handles and two bindable flags for the image upload layout, along with
 * factories that build a binding from that layout. The inflate overloads that take no component
 * pass DataBindingUtil's default component to the deprecated overloads. Those overloads inflate
 * R.layout.fragment_upload_image through inflateInternal and cast the result, and bind does the
 * same for a view that is already inflated. The constructor only stores the views it is handed,
 * and the flag setters are left abstract, so a subclass decides how a new value reaches the views.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltenor.vanilla.radioapp.R;

public abstract class FragmentUploadImageBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomLayoutImage;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final AppCompatEditText imageDesc;

  @NonNull
  public final AppCompatEditText imageTitle;

  @NonNull
  public final Button removePhoto;

  @NonNull
  public final Switch sameForAll;

  @NonNull
  public final LinearLayout savingImages;

  @NonNull
  public final Switch sendPushNoti;

  @NonNull
  public final ScrollView smoothScrollImage;

  @NonNull
  public final LinearLayout staffUploadLayout;

  @NonNull
  public final Spinner uploadGallery;

  @NonNull
  public final Spinner uploadGalleryDark;

  @NonNull
  public final LinearLayout uploadProgress;

  @NonNull
  public final LinearLayout uploadUGCLayoutMain;

  @NonNull
  public final RecyclerView uploadedImages;

  /**
   * Stays null until assigned; getIsStaff returns it as stored, without unboxing, so callers must
   * handle null.
   */
  @Bindable
  protected Boolean mIsStaff;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * The superclass keeps the component, root and local field count. Each view argument is stored
   * unchanged, so callers must pass the views in parameter order or the public fields will point
   * at the wrong widgets.
   */
  protected FragmentUploadImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayoutImage, Button btnUpload, AppCompatEditText imageDesc,
      AppCompatEditText imageTitle, Button removePhoto, Switch sameForAll,
      LinearLayout savingImages, Switch sendPushNoti, ScrollView smoothScrollImage,
      LinearLayout staffUploadLayout, Spinner uploadGallery, Spinner uploadGalleryDark,
      LinearLayout uploadProgress, LinearLayout uploadUGCLayoutMain, RecyclerView uploadedImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayoutImage = bottomLayoutImage;
    this.btnUpload = btnUpload;
    this.imageDesc = imageDesc;
    this.imageTitle = imageTitle;
    this.removePhoto = removePhoto;
    this.sameForAll = sameForAll;
    this.savingImages = savingImages;
    this.sendPushNoti = sendPushNoti;
    this.smoothScrollImage = smoothScrollImage;
    this.staffUploadLayout = staffUploadLayout;
    this.uploadGallery = uploadGallery;
    this.uploadGalleryDark = uploadGalleryDark;
    this.uploadProgress = uploadProgress;
    this.uploadUGCLayoutMain = uploadUGCLayoutMain;
    this.uploadedImages = uploadedImages;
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
  public static FragmentUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning the binding for fragment_upload_image; with
    // attachToRoot true, the inflated view is added to root.
    return (FragmentUploadImageBinding)inflateInternal(inflater, R.layout.fragment_upload_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the view is inflated without being attached and
    // without parent layout parameters.
    return (FragmentUploadImageBinding)inflateInternal(inflater, R.layout.fragment_upload_image, null, false, component);
  }

  public static FragmentUploadImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating one, and the cast assumes that view was inflated
    // from fragment_upload_image.
    return (FragmentUploadImageBinding)bind(component, view, R.layout.fragment_upload_image);
  }
}
