/*
 * Builds the two navigation actions from the video list: ShowWpbVideoDetail, which takes an id, a
 * playlist id and a player id, and ShowYouTubeVideoDetail, which takes an id alone. Each factory
 * method passes its strings to a constructor that rejects nulls and stores them in a map by
 * argument name. Setters replace one value under the same null check, and getArguments copies
 * every stored string into a new Bundle. The two actions are told apart by their action ids.
 */
package com.taltenor.vanilla.radioapp.ui.video;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taltenor.vanilla.radioapp.R;

import java.util.HashMap;

/**
 * The actions VideoListFragment navigates by (action ids from mobile_navigation.xml).
 * Each action's arguments go into the Bundle under the names its destination reads.
 */
public class VideoListFragmentDirections {
  private VideoListFragmentDirections() {
  }

  /**
   * All three strings are required, and a null in any of them throws before an action is returned.
   */
  @NonNull
  public static ShowWpbVideoDetail showWpbVideoDetail(@NonNull String id,
      @NonNull String videoPlaylistId, @NonNull String videoPlayerID) {
    return new ShowWpbVideoDetail(id, videoPlaylistId, videoPlayerID);
  }

  @NonNull
  public static ShowYouTubeVideoDetail showYouTubeVideoDetail(@NonNull String id) {
    return new ShowYouTubeVideoDetail(id);
  }

  public static class ShowWpbVideoDetail implements NavDirections {
    /**
     * Holds all three keys from construction on, since the setters can only overwrite them with
     * non-null strings.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowWpbVideoDetail(@NonNull String id, @NonNull String videoPlaylistId,
        @NonNull String videoPlayerID) {
      // The checks run in parameter order, so when both id and videoPlaylistId are null the
      // exception names id.
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("id", id);
      if (videoPlaylistId == null) {
        throw new IllegalArgumentException("Argument \"videoPlaylistId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoPlaylistId", videoPlaylistId);
      if (videoPlayerID == null) {
        throw new IllegalArgumentException("Argument \"videoPlayerID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoPlayerID", videoPlayerID);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowWpbVideoDetail setId(@NonNull String id) {
      // Returns this for chaining. A null id throws and leaves the old id stored.
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowWpbVideoDetail setVideoPlaylistId(@NonNull String videoPlaylistId) {
      if (videoPlaylistId == null) {
        throw new IllegalArgumentException("Argument \"videoPlaylistId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoPlaylistId", videoPlaylistId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowWpbVideoDetail setVideoPlayerID(@NonNull String videoPlayerID) {
      if (videoPlayerID == null) {
        throw new IllegalArgumentException("Argument \"videoPlayerID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoPlayerID", videoPlayerID);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        // Each put reads back the String stored under the same key. The containsKey checks always
        // pass because construction fills every key.
        String id = (String) arguments.get("id");
        __result.putString("id", id);
      }
      if (arguments.containsKey("videoPlaylistId")) {
        String videoPlaylistId = (String) arguments.get("videoPlaylistId");
        __result.putString("videoPlaylistId", videoPlaylistId);
      }
      if (arguments.containsKey("videoPlayerID")) {
        String videoPlayerID = (String) arguments.get("videoPlayerID");
        __result.putString("videoPlayerID", videoPlayerID);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Only this id tells this action apart from ShowYouTubeVideoDetail when navigating; the
      // arguments do not choose the destination.
      return R.id.showWpbVideoDetail;
    }
  }

  /**
   * Follows the same pattern as ShowWpbVideoDetail, with a single required id.
   */
  public static class ShowYouTubeVideoDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowYouTubeVideoDetail(@NonNull String id) {
      // Checks for null at run time because Java callers are not bound by @NonNull.
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("id", id);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowYouTubeVideoDetail setId(@NonNull String id) {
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
      // A fresh Bundle is built on each call, so changing it does not alter the stored id.
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __result.putString("id", id);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.showYouTubeVideoDetail;
    }
  }
}
