/*
 * Declares the three views of fragment_podcast_category that callers can reach, and four bindable
 * inputs: a theme flag, a raw Resource, a RetryCallback and a loader flag. Each input has an
 * abstract setter and a getter that returns the stored field. In
 * FragmentPodcastCategoryBindingImpl each setter stores the value, sets a dirty bit and requests a
 * rebind. The inflate and bind factories mirror one another: overloads without a component
 * delegate with DataBindingUtil.getDefaultComponent(), and the rest call ViewDataBinding with
 * R.layout.fragment_podcast_category.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Resource;

/**
 * The podcast category list screen, with the loading_state block shown while showLoader is true.
 */
public abstract class FragmentPodcastCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final RecyclerView podcastCategoryList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * A raw Resource, so any Resource is accepted with no check on what it carries.
   */
  @Bindable
  protected Resource mPodcastCategoryResource;

  @Bindable
  protected RetryCallback mRetryCallback;

  @Bindable
  protected Boolean mShowLoader;

  /**
   * FragmentPodcastCategoryBindingImpl passes bindings[2], [3] and [0] as bannerLayout,
   * podcastCategoryList and swipeContainer. It passes 0 as _localFieldCount, and its onFieldChange
   * handles no ids.
   */
  protected FragmentPodcastCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bannerLayout, RecyclerView podcastCategoryList,
      SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.podcastCategoryList = podcastCategoryList;
    this.swipeContainer = swipeContainer;
  }

  /**
   * In the Impl, null unboxes to false, which selects the white and pale_gray backgrounds.
   */
  public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  /**
   * In the Impl, the new value is handed unchanged, null included, to the included loading_state
   * binding on the next rebind.
   */
  public abstract void setPodcastCategoryResource(@Nullable Resource PodcastCategoryResource);

  @Nullable
  public Resource getPodcastCategoryResource() {
    return mPodcastCategoryResource;
  }

  /**
   * In the Impl, this value is read only when a retry fires, not during executeBindings.
   */
  public abstract void setRetryCallback(@Nullable RetryCallback RetryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  /**
   * In the Impl, null unboxes to false, so the list's showHide receives true and the loading
   * container's receives false.
   */
  public abstract void setShowLoader(@Nullable Boolean ShowLoader);

  @Nullable
  public Boolean getShowLoader() {
    return mShowLoader;
  }

  @NonNull
  public static FragmentPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPodcastCategoryBinding>inflateInternal(inflater, R.layout.fragment_podcast_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentPodcastCategoryBinding>inflateInternal(inflater, R.layout.fragment_podcast_category, null, false, component);
  }

  public static FragmentPodcastCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPodcastCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind match the view to this layout before the cast.
    return (FragmentPodcastCategoryBinding)bind(component, view, R.layout.fragment_podcast_category);
  }
}
