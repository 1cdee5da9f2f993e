/*
 * Declares the typed view holder for the episode detail layout: fourteen views, including a
 * WebView, and five bindable values kept in protected fields. A concrete subclass implements the
 * setters, storing each value and deciding how it reaches the views. The getters only echo those
 * fields. Instances come from the static inflate and bind overloads, which differ only in parent
 * handling and component choice and all resolve through ViewDataBinding with
 * R.layout.fragment_episode_detail.
 */
package com.taltenor.vanilla.radioapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.R;
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback;
import com.taltenor.vanilla.radioapp.vo.Episode;
import com.taltenor.vanilla.radioapp.vo.Resource;

public abstract class FragmentEpisodeDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final TextView episodeDuration;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final LinearLayout pauseEpisode;

  @NonNull
  public final ImageView pauseEpisodeImage;

  @NonNull
  public final TextView pauseEpisodeText;

  @NonNull
  public final LinearLayout playEpisode;

  @NonNull
  public final ImageView playEpisodeImage;

  @NonNull
  public final TextView playEpisodeText;

  @NonNull
  public final TextView sheetCat;

  @NonNull
  public final WebView sheetDesc;

  @NonNull
  public final ImageView sheetImg;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextView timeAgo;

  /**
   * Values held for the layout's expressions. They are null until the matching setter runs, and
   * the getters below return them unchanged.
   */
  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * Typed as the raw Resource, so the getter gives no element type and callers must cast whatever
   * they read from it.
   */
  @Bindable
  protected Resource mEpisodeFeedResource;

  @Bindable
  protected RetryCallback mRetryCallback;

  @Bindable
  protected Boolean mShowLoader;

  @Bindable
  protected Episode mEpisodeFeed;

  /**
   * Each view parameter is stored in the public final field of the same name. The order here must
   * match the order in which a subclass passes the looked-up views, or the wrong view would land
   * in a field of the same type.
   */
  protected FragmentEpisodeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, TextView episodeDuration, TextView extraText,
      LinearLayout pauseEpisode, ImageView pauseEpisodeImage, TextView pauseEpisodeText,
      LinearLayout playEpisode, ImageView playEpisodeImage, TextView playEpisodeText,
      TextView sheetCat, WebView sheetDesc, ImageView sheetImg, TextView sheetTitle,
      TextView timeAgo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.episodeDuration = episodeDuration;
    this.extraText = extraText;
    this.pauseEpisode = pauseEpisode;
    this.pauseEpisodeImage = pauseEpisodeImage;
    this.pauseEpisodeText = pauseEpisodeText;
    this.playEpisode = playEpisode;
    this.playEpisodeImage = playEpisodeImage;
    this.playEpisodeText = playEpisodeText;
    this.sheetCat = sheetCat;
    this.sheetDesc = sheetDesc;
    this.sheetImg = sheetImg;
    this.sheetTitle = sheetTitle;
    this.timeAgo = timeAgo;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  /**
   * A subclass provides the storage and refresh logic; this class only fixes the signature and the
   * nullable contract.
   */
  public abstract void setEpisodeFeedResource(@Nullable Resource episodeFeedResource);

  @Nullable
  public Resource getEpisodeFeedResource() {
    return mEpisodeFeedResource;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  public abstract void setShowLoader(@Nullable Boolean showLoader);

  @Nullable
  public Boolean getShowLoader() {
    return mShowLoader;
  }

  /**
   * Holds an Episode, while setEpisodeFeedResource above holds a Resource; the two are separate
   * fields with separate setters.
   */
  public abstract void setEpisodeFeed(@Nullable Episode episodeFeed);

  @Nullable
  public Episode getEpisodeFeed() {
    return mEpisodeFeed;
  }

  /**
   * Resolves the library's default component and forwards to the four-argument overload.
   */
  @NonNull
  public static FragmentEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEpisodeDetailBinding>inflateInternal(inflater, R.layout.fragment_episode_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller is responsible for adding the
   * returned root view to a container.
   */
  @NonNull
  public static FragmentEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEpisodeDetailBinding>inflateInternal(inflater, R.layout.fragment_episode_detail, null, false, component);
  }

  /**
   * Wraps an existing view rather than inflating a new one. The view must come from
   * fragment_episode_detail for the cast to succeed.
   */
  public static FragmentEpisodeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEpisodeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEpisodeDetailBinding)bind(component, view, R.layout.fragment_episode_detail);
  }
}
