/*
 * Gives typed access to the podcast_episode_item layout. Nine public final fields hold the
 * layout's views, which the subclass constructor passes in. Four bindable fields hold the episode,
 * the playing flag, the position and the theme flag. The static inflate and bind methods create an
 * instance or attach one to an existing view. The subclass implements the abstract setters, and
 * the getters return the last stored value.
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
import com.taltenor.vanilla.radioapp.vo.Episode;

/**
 * An episode row. isPlaying switches the play and pause pair inside playPodcast; the adapter
 * writes episodeTimeDuration and the accent colours itself.
 */
public abstract class PodcastEpisodeItemBinding extends ViewDataBinding {
  /**
   * The views are public so that code holding the binding can reach them directly.
   * PodcastEpisodeItemBindingImpl's executeBindings writes only the two play and two pause views;
   * the other five are left to the caller.
   */
  @NonNull
  public final TextView EpisodeAction;

  @NonNull
  public final LinearLayout bottomSheetClickLayout;

  @NonNull
  public final TextView episodeDetail;

  @NonNull
  public final TextView episodeTimeDuration;

  @NonNull
  public final ImageView pausePodcastImage;

  @NonNull
  public final TextView pausePodcastText;

  @NonNull
  public final LinearLayout playPodcast;

  @NonNull
  public final ImageView playPodcastImage;

  @NonNull
  public final TextView playPodcastText;

  /**
   * Episode whose name the row shows; null is accepted.
   */
  @Bindable
  protected Episode mFeedItem;

  @Bindable
  protected Boolean mIsPlaying;

  /**
   * Position in the list. The subclass setter stores it without scheduling a rebind.
   */
  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected Boolean mIsDarkTheme;

  /**
   * Assigns each view argument to the field of the same name. The subclass takes these arguments
   * from its mapped view array, so the parameter order must match the slot order it uses.
   */
  protected PodcastEpisodeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView EpisodeAction, LinearLayout bottomSheetClickLayout, TextView episodeDetail,
      TextView episodeTimeDuration, ImageView pausePodcastImage, TextView pausePodcastText,
      LinearLayout playPodcast, ImageView playPodcastImage, TextView playPodcastText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.EpisodeAction = EpisodeAction;
    this.bottomSheetClickLayout = bottomSheetClickLayout;
    this.episodeDetail = episodeDetail;
    this.episodeTimeDuration = episodeTimeDuration;
    this.pausePodcastImage = pausePodcastImage;
    this.pausePodcastText = pausePodcastText;
    this.playPodcast = playPodcast;
    this.playPodcastImage = playPodcastImage;
    this.playPodcastText = playPodcastText;
  }

  public abstract void setFeedItem(@Nullable Episode FeedItem);

  @Nullable
  public Episode getFeedItem() {
    return mFeedItem;
  }

  public abstract void setIsPlaying(@Nullable Boolean IsPlaying);

  @Nullable
  public Boolean getIsPlaying() {
    return mIsPlaying;
  }

  public abstract void setItemPosition(@Nullable Integer ItemPosition);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  public abstract void setIsDarkTheme(@Nullable Boolean IsDarkTheme);

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }

  @NonNull
  public static PodcastEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates podcast_episode_item. root supplies layout parameters and becomes the parent only
    // when attachToRoot is true.
    return ViewDataBinding.<PodcastEpisodeItemBinding>inflateInternal(inflater, R.layout.podcast_episode_item, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the view.
    return ViewDataBinding.<PodcastEpisodeItemBinding>inflateInternal(inflater, R.layout.podcast_episode_item, null, false, component);
  }

  public static PodcastEpisodeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PodcastEpisodeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from podcast_episode_item.
    return (PodcastEpisodeItemBinding)bind(component, view, R.layout.podcast_episode_item);
  }
}
