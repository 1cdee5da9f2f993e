/*
 * Exposes the views of the fragment_more layout as final fields: three link lists, a banner, the
 * build version text, the feedback row and the sleep timer controls. It also holds four bindable
 * variables: loader flag, settings resource, retry callback and dark theme flag. Instances come
 * from the inflate overloads, which inflate R.layout.fragment_more, or from bind on an existing
 * view of that layout. The overloads without a component use the default binding component.
 * Subclass setters write the variables, and plain getters read the protected fields back.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentMoreBinding extends ViewDataBinding {
  /**
   * appLinks, moreLinks and settingLinks are three distinct ListView fields, so code must refer to
   * the specific list it means.
   */
  @NonNull
  public final ListView appLinks;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final TextView buildVersion;

  @NonNull
  public final ListView moreLinks;

  @NonNull
  public final ConstraintLayout openSleepTimePopup;

  @NonNull
  public final LinearLayout sendFeedback;

  /**
   * The sleep timer is spread over three fields: the setSleepTime Switch, the openSleepTimePopup
   * container and the sleeperCountDown text.
   */
  @NonNull
  public final Switch setSleepTime;

  @NonNull
  public final ListView settingLinks;

  @NonNull
  public final TextView sleeperCountDown;

  @NonNull
  public final TextView textLink;

  /**
   * mShowLoader and mIsDarkTheme are boxed Booleans, so they can be null until a setter assigns
   * them.
   */
  @Bindable
  protected Boolean mShowLoader;

  /**
   * Resource is used without a type argument, so callers cast whatever the settings resource
   * carries.
   */
  @Bindable
  protected Resource mSettingsResource;

  @Bindable
  protected RetryCallback mRetryCallback;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * View arguments follow field declaration order. Passing two ListViews in swapped positions
   * would compile but store them in the wrong fields.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView appLinks, LinearLayout bannerLayout, TextView buildVersion, ListView moreLinks,
      ConstraintLayout openSleepTimePopup, LinearLayout sendFeedback, Switch setSleepTime,
      ListView settingLinks, TextView sleeperCountDown, TextView textLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLinks = appLinks;
    this.bannerLayout = bannerLayout;
    this.buildVersion = buildVersion;
    this.moreLinks = moreLinks;
    this.openSleepTimePopup = openSleepTimePopup;
    this.sendFeedback = sendFeedback;
    this.setSleepTime = setSleepTime;
    this.settingLinks = settingLinks;
    this.sleeperCountDown = sleeperCountDown;
    this.textLink = textLink;
  }

  /**
   * Each abstract setter leaves storage to the subclass. The getter only reads the protected field
   * and returns null until it is assigned.
   */
  public abstract void setShowLoader(@Nullable Boolean showLoader);

  @Nullable
  public Boolean getShowLoader() {
    return mShowLoader;
  }

  public abstract void setSettingsResource(@Nullable Resource settingsResource);

  @Nullable
  public Resource getSettingsResource() {
    return mSettingsResource;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and no attachment, so the returned root view has no parent
    // layout parameters until the caller adds it.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, null, false, bindingComponent);
  }

  /**
   * Binds a view that already exists instead of inflating one. The view must come from
   * fragment_more, because that layout id is passed to the base bind.
   */
  public static FragmentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentMoreBinding)bind(bindingComponent, view, R.layout.fragment_more);
  }
}
