/*
 * Declares the view references and bindable state for the fragment_upload layout, along with the
 * static inflate and bind entry points that create them. Views are passed in through the
 * constructor and held in public final fields. The six bindable variables are protected fields
 * that are read through getters and written through abstract setters, so a subclass decides how
 * each change reaches the views. Each inflate or bind overload that takes no component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart, which does the work against
 * R.layout.fragment_upload.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentUploadBinding extends ViewDataBinding {
  public final LinearLayout bannerLayout;

  public final Button btnUploadMedia;

  public final Button btnUploadSubscribe;

  public final TextView emailId;

  public final TextView letsStartUploadText;

  public final TextView recentUploadTitle;

  public final ConstraintLayout signInLayout;

  public final ImageView subscriberAction;

  public final SwipeRefreshLayout swipeContainerUpload;

  public final TextView tvUploadSignInText;

  public final RecyclerView uploadJobListItems;

  public final ConstraintLayout uploadLayout;

  public final LinearLayout uploadMediaLayout;

  public final LinearLayout verifyEmailButton;

  public final TextView verifyEmailText;

  /**
   * Bindable fields are nullable wrapper types and start as null, so code that reads them through
   * the getters must handle null.
   */
  @Bindable
  protected Boolean mIsUserLoggedIn;

  @Bindable
  protected Boolean mIsStaff;

  @Bindable
  protected Boolean mShowLoader;

  @Bindable
  protected Resource mSettingResource;

  @Bindable
  protected RetryCallback mRetryCallback;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Each view argument is stored as given, with
   * no null check, so the arguments have to match the views in fragment_upload.
   */
  protected FragmentUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, Button btnUploadMedia, Button btnUploadSubscribe,
      TextView emailId, TextView letsStartUploadText, TextView recentUploadTitle,
      ConstraintLayout signInLayout, ImageView subscriberAction,
      SwipeRefreshLayout swipeContainerUpload, TextView tvUploadSignInText,
      RecyclerView uploadJobListItems, ConstraintLayout uploadLayout,
      LinearLayout uploadMediaLayout, LinearLayout verifyEmailButton,
      TextView verifyEmailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.btnUploadMedia = btnUploadMedia;
    this.btnUploadSubscribe = btnUploadSubscribe;
    this.emailId = emailId;
    this.letsStartUploadText = letsStartUploadText;
    this.recentUploadTitle = recentUploadTitle;
    this.signInLayout = signInLayout;
    this.subscriberAction = subscriberAction;
    this.swipeContainerUpload = swipeContainerUpload;
    this.tvUploadSignInText = tvUploadSignInText;
    this.uploadJobListItems = uploadJobListItems;
    this.uploadLayout = uploadLayout;
    this.uploadMediaLayout = uploadMediaLayout;
    this.verifyEmailButton = verifyEmailButton;
    this.verifyEmailText = verifyEmailText;
  }

  /**
   * The setters are abstract, so the subclass decides what a change does to the views. The getters
   * below only return the protected fields.
   */
  public abstract void setIsUserLoggedIn(Boolean isUserLoggedIn);

  public abstract void setIsStaff(Boolean isStaff);

  public abstract void setShowLoader(Boolean showLoader);

  public abstract void setSettingResource(Resource settingResource);

  public abstract void setRetryCallback(RetryCallback retryCallback);

  public abstract void setIsDarkTheme(Boolean isDarkTheme);

  public Boolean getIsUserLoggedIn() {
    return mIsUserLoggedIn;
  }

  public Boolean getIsStaff() {
    return mIsStaff;
  }

  public Boolean getShowLoader() {
    return mShowLoader;
  }

  public Resource getSettingResource() {
    return mSettingResource;
  }

  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  public static FragmentUploadBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Convenience overload: it uses the default component and delegates to the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_upload through ViewDataBinding and attaches it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentUploadBinding>inflateInternal(inflater, R.layout.fragment_upload, root, attachToRoot, component);
  }

  public static FragmentUploadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and false, so the inflated tree is not attached to any view group.
    return ViewDataBinding.<FragmentUploadBinding>inflateInternal(inflater, R.layout.fragment_upload, null, false, component);
  }

  public static FragmentUploadBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadBinding bind(View view, Object component) {
    // Casts the result of ViewDataBinding's bind for the fragment_upload layout id, so the view
    // passed in is expected to come from that layout.
    return (FragmentUploadBinding)bind(component, view, R.layout.fragment_upload);
  }
}
