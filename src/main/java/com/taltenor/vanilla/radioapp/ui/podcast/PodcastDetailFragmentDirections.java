/*
 * Wraps an episode id for PodcastDetailFragment's showEpisodeDetailFragment action. The factory
 * rejects a null id, setId can replace it, and getArguments copies it into a new Bundle under "id"
 * on each call.
 */
package com.taltenor.vanilla.radioapp.ui.podcast;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taltenor.vanilla.radioapp.R;

import java.util.HashMap;

/**
 * The actions PodcastDetailFragment navigates by (action ids from mobile_navigation.xml).
 * Each action's arguments go into the Bundle under the names its destination reads.
 */
public class PodcastDetailFragmentDirections {
  private PodcastDetailFragmentDirections() {
  }

  @NonNull
  public static ShowEpisodeDetailFragment showEpisodeDetailFragment(@NonNull String id) {
    return new ShowEpisodeDetailFragment(id);
  }

  /**
   * Holds the single id argument in a raw map until getArguments reads it back.
   */
  public static class ShowEpisodeDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowEpisodeDetailFragment(@NonNull String id) {
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("id", id);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowEpisodeDetailFragment setId(@NonNull String id) {
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("id", id);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores "id", so this check always passes.
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __result.putString("id", id);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // NavController looks this action up in the graph.
      return R.id.showEpisodeDetailFragment;
    }
  }
}
