/*
 * Declares the typed handle for the adp_podcast_category layout: its two views, the three
 * variables a row holds, and static ways to inflate or bind the layout. The setters are abstract,
 * so a subclass decides which variable changes redraw anything, while the getters only return the
 * stored fields. Every inflate and bind overload ends in a ViewDataBinding helper with
 * R.layout.adp_podcast_category, passing the default binding component unless one is given.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.vo.PodcastCategory;

/**
 * One podcast category chip. The adapter colours llItem and tvItem itself from position and theme.
 */
public abstract class AdpPodcastCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvItem;

  /**
   * Variables live in protected fields so subclass setters can write them and the getters below
   * can read them back.
   */
  @Bindable
  protected PodcastCategory mCategoryItem;

  @Bindable
  protected int mPosition;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * A subclass calls this once it has located the views; both are kept as final public fields for
   * direct access.
   */
  protected AdpPodcastCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llItem, TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llItem = llItem;
    this.tvItem = tvItem;
  }

  public abstract void setCategoryItem(@Nullable PodcastCategory CategoryItem);

  @Nullable
  public PodcastCategory getCategoryItem() {
    return mCategoryItem;
  }

  public abstract void setPosition(int Position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  @NonNull
  public static AdpPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdpPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<AdpPodcastCategoryBinding>inflateInternal(inflater, R.layout.adp_podcast_category, root, attachToRoot, component);
  }

  @NonNull
  public static AdpPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdpPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdpPodcastCategoryBinding>inflateInternal(inflater, R.layout.adp_podcast_category, null, false, component);
  }

  public static AdpPodcastCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdpPodcastCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an adp_podcast_category inflation.
    return (AdpPodcastCategoryBinding)bind(component, view, R.layout.adp_podcast_category);
  }
}
