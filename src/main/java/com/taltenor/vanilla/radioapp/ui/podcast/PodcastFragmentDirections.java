/*
 * Offers PodcastFragment two actions. seeMorePodcastCategory carries no arguments.
 * showPodcastDetail stores an id, an episode count and an optional podcast name, checks them on
 * entry and writes them to a new Bundle in getArguments. The episode count travels as a string,
 * not a number.
 */
package com.taltenor.vanilla.radioapp.ui.podcast;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taltenor.vanilla.radioapp.R;

import java.util.HashMap;

/**
 * The actions PodcastFragment navigates by (action ids from mobile_navigation.xml).
 * Each action's arguments go into the Bundle under the names its destination reads.
 */
public class PodcastFragmentDirections {
  private PodcastFragmentDirections() {
  }

  @NonNull
  public static NavDirections seeMorePodcastCategory() {
    // ActionOnlyNavDirections supplies only this id and an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.seeMorePodcastCategory);
  }

  @NonNull
  public static ShowPodcastDetail showPodcastDetail(@NonNull String id,
      @NonNull String episodeCount, @Nullable String podcastName) {
    return new ShowPodcastDetail(id, episodeCount, podcastName);
  }

  /**
   * Keeps its three arguments in a raw map keyed by their Bundle names.
   */
  public static class ShowPodcastDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Checks run in parameter order, so a null id throws before episodeCount is examined, and no
     * half-built object is returned. podcastName may be null and is stored anyway.
     */
    @SuppressWarnings("unchecked")
    private ShowPodcastDetail(@NonNull String id, @NonNull String episodeCount,
        @Nullable String podcastName) {
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("id", id);
      if (episodeCount == null) {
        throw new IllegalArgumentException("Argument \"episodeCount\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("episodeCount", episodeCount);
      this.arguments.put("podcastName", podcastName);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowPodcastDetail setId(@NonNull String id) {
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowPodcastDetail setEpisodeCount(@NonNull String episodeCount) {
      if (episodeCount == null) {
        throw new IllegalArgumentException("Argument \"episodeCount\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("episodeCount", episodeCount);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowPodcastDetail setPodcastName(@Nullable String podcastName) {
      this.arguments.put("podcastName", podcastName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // All three keys are present from construction, so each string is copied; the podcastName
      // entry may be null.
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __result.putString("id", id);
      }
      if (arguments.containsKey("episodeCount")) {
        String episodeCount = (String) arguments.get("episodeCount");
        __result.putString("episodeCount", episodeCount);
      }
      if (arguments.containsKey("podcastName")) {
        String podcastName = (String) arguments.get("podcastName");
        __result.putString("podcastName", podcastName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // NavController resolves this id against the graph.
      return R.id.showPodcastDetail;
    }
  }
}
