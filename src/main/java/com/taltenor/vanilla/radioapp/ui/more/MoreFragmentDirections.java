/*
 * Gathers the navigation actions offered by the More screen as static factories. Most take no
 * arguments and return ActionOnlyNavDirections, which hold only an action id. The rest return a
 * dedicated NavDirections class that null-checks its String arguments, keeps every value in a
 * private map and copies them into a new Bundle in getArguments. Some of these actions resemble
 * ones in HomeFragmentDirections, but each class here is separate and returns the action id listed
 * in its own getActionId.
 */
package com.taltenor.vanilla.radioapp.ui.more;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taltenor.vanilla.radioapp.R;

import java.util.HashMap;

/**
 * The actions MoreFragment navigates by (action ids from mobile_navigation.xml).
 * Each action's arguments go into the Bundle under the names its destination reads.
 */
public class MoreFragmentDirections {
  /**
   * The constructor is private and empty, so the class serves only as a namespace for its static
   * factories.
   */
  private MoreFragmentDirections() {
  }

  @NonNull
  public static NavDirections displayShowDj() {
    // An argument-free action; the id it uses is written in snake case, unlike most of the others,
    // and must be referenced exactly as spelled.
    return new ActionOnlyNavDirections(R.id.display_show_dj);
  }

  @NonNull
  public static NavDirections messageTheStationFragment() {
    return new ActionOnlyNavDirections(R.id.messageTheStationFragment);
  }

  @NonNull
  public static NavDirections navigationPodcasts() {
    return new ActionOnlyNavDirections(R.id.navigation_podcasts);
  }

  @NonNull
  public static NavigationUploads navigationUploads(boolean fromVipRegistration,
      @NonNull String email) {
    // Takes the same two values as showUploadFragment, and the two classes differ only in the
    // action id that getActionId returns.
    return new NavigationUploads(fromVipRegistration, email);
  }

  @NonNull
  public static RecentSocialPostsFragment recentSocialPostsFragment(@NonNull String socialType,
      int position) {
    // Same arguments and the same action id as HomeFragmentDirections.recentSocialPostsFragment,
    // but it returns this file's own class, so the two results are not interchangeable by type.
    return new RecentSocialPostsFragment(socialType, position);
  }

  @NonNull
  public static NavDirections showAlarm() {
    return new ActionOnlyNavDirections(R.id.showAlarm);
  }

  @NonNull
  public static NavDirections showCheckInFragment() {
    return new ActionOnlyNavDirections(R.id.showCheckInFragment);
  }

  @NonNull
  public static NavDirections showEventsFragment() {
    return new ActionOnlyNavDirections(R.id.showEventsFragment);
  }

  @NonNull
  public static NavDirections showFragment() {
    return new ActionOnlyNavDirections(R.id.showFragment);
  }

  @NonNull
  public static NavDirections showGallery() {
    return new ActionOnlyNavDirections(R.id.show_gallery);
  }

  @NonNull
  public static ShowNewslist showNewslist(@NonNull String newsCatID, @NonNull String newsCatTitle,
      @NonNull String categories) {
    // Note the lower-case l: this returns ShowNewslist bound to R.id.showNewslist, which is a
    // different id from the home screen's showNewsList even though the argument keys are the same.
    return new ShowNewslist(newsCatID, newsCatTitle, categories);
  }

  @NonNull
  public static NavDirections showRecentlyPlayedList() {
    return new ActionOnlyNavDirections(R.id.showRecentlyPlayedList);
  }

  @NonNull
  public static NavDirections showSettings() {
    return new ActionOnlyNavDirections(R.id.showSettings);
  }

  @NonNull
  public static ShowUploadFragment showUploadFragment(boolean fromVipRegistration,
      @NonNull String email) {
    // Mirrors navigationUploads but resolves to the showUploadFragment action id, so the choice of
    // factory decides which action is followed.
    return new ShowUploadFragment(fromVipRegistration, email);
  }

  @NonNull
  public static ShowVideolist showVideolist(@NonNull String videoType,
      @NonNull String videoPlaylistId, @NonNull String videoPlayerID) {
    // Like showNewslist, the lower-case l marks a different action id from the home screen's
    // showVideoList, while the three argument keys stay the same.
    return new ShowVideolist(videoType, videoPlaylistId, videoPlayerID);
  }

  /**
   * Directions carrying a primitive boolean fromVipRegistration and a required email String.
   */
  public static class NavigationUploads implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private NavigationUploads(boolean fromVipRegistration, @NonNull String email) {
      // The boolean is stored before the email check and needs no null check, since a primitive
      // cannot be null.
      this.arguments.put("fromVipRegistration", fromVipRegistration);
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("email", email);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public NavigationUploads setFromVipRegistration(boolean fromVipRegistration) {
      // Overwrites the flag and returns this for chaining; email is left as it was.
      this.arguments.put("fromVipRegistration", fromVipRegistration);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public NavigationUploads setEmail(@NonNull String email) {
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("email", email);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("fromVipRegistration")) {
        // This unboxing cast never meets null, because the key only ever holds the Boolean put by
        // the constructor or setFromVipRegistration; it is written with putBoolean.
        boolean fromVipRegistration = (boolean) arguments.get("fromVipRegistration");
        __result.putBoolean("fromVipRegistration", fromVipRegistration);
      }
      if (arguments.containsKey("email")) {
        String email = (String) arguments.get("email");
        __result.putString("email", email);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This is the only part that tells NavigationUploads apart from ShowUploadFragment, since
      // their arguments and Bundle layout match.
      return R.id.navigation_uploads;
    }
  }

  /**
   * A class separate from its namesake in HomeFragmentDirections, with the same two arguments and
   * the same recentSocialPostsFragment action id.
   */
  public static class RecentSocialPostsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private RecentSocialPostsFragment(@NonNull String socialType, int position) {
      if (socialType == null) {
        throw new IllegalArgumentException("Argument \"socialType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("socialType", socialType);
      // Boxed to Integer in the raw map, and any int value, negatives included, is accepted.
      this.arguments.put("position", position);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public RecentSocialPostsFragment setSocialType(@NonNull String socialType) {
      if (socialType == null) {
        throw new IllegalArgumentException("Argument \"socialType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("socialType", socialType);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public RecentSocialPostsFragment setPosition(int position) {
      this.arguments.put("position", position);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("socialType")) {
        String socialType = (String) arguments.get("socialType");
        __result.putString("socialType", socialType);
      }
      if (arguments.containsKey("position")) {
        // Always present, because only the constructor and setPosition write this key and both
        // store an int.
        int position = (int) arguments.get("position");
        __result.putInt("position", position);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.recentSocialPostsFragment;
    }
  }

  /**
   * Directions for a news list under the showNewslist id, with three required Strings whose keys
   * match the home screen's ShowNewsList.
   */
  public static class ShowNewslist implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowNewslist(@NonNull String newsCatID, @NonNull String newsCatTitle,
        @NonNull String categories) {
      // Checks follow the parameter order, so the exception names the first null among newsCatID,
      // newsCatTitle and categories.
      if (newsCatID == null) {
        throw new IllegalArgumentException("Argument \"newsCatID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsCatID", newsCatID);
      if (newsCatTitle == null) {
        throw new IllegalArgumentException("Argument \"newsCatTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsCatTitle", newsCatTitle);
      if (categories == null) {
        throw new IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categories", categories);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowNewslist setNewsCatID(@NonNull String newsCatID) {
      if (newsCatID == null) {
        throw new IllegalArgumentException("Argument \"newsCatID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsCatID", newsCatID);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowNewslist setNewsCatTitle(@NonNull String newsCatTitle) {
      if (newsCatTitle == null) {
        throw new IllegalArgumentException("Argument \"newsCatTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsCatTitle", newsCatTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowNewslist setCategories(@NonNull String categories) {
      if (categories == null) {
        throw new IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categories", categories);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built per call with all three keys, since the constructor always stores
      // each of them.
      Bundle __result = new Bundle();
      if (arguments.containsKey("newsCatID")) {
        String newsCatID = (String) arguments.get("newsCatID");
        __result.putString("newsCatID", newsCatID);
      }
      if (arguments.containsKey("newsCatTitle")) {
        String newsCatTitle = (String) arguments.get("newsCatTitle");
        __result.putString("newsCatTitle", newsCatTitle);
      }
      if (arguments.containsKey("categories")) {
        String categories = (String) arguments.get("categories");
        __result.putString("categories", categories);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.showNewslist;
    }
  }

  /**
   * Directions with the same arguments as NavigationUploads, but bound to the showUploadFragment
   * action id.
   */
  public static class ShowUploadFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowUploadFragment(boolean fromVipRegistration, @NonNull String email) {
      // Stored before email is checked, but a null email still throws before the object reaches
      // the caller.
      this.arguments.put("fromVipRegistration", fromVipRegistration);
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("email", email);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowUploadFragment setFromVipRegistration(boolean fromVipRegistration) {
      this.arguments.put("fromVipRegistration", fromVipRegistration);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowUploadFragment setEmail(@NonNull String email) {
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("email", email);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Unboxes the stored Boolean with a cast, and it is always present because the constructor
      // puts it unconditionally.
      if (arguments.containsKey("fromVipRegistration")) {
        boolean fromVipRegistration = (boolean) arguments.get("fromVipRegistration");
        __result.putBoolean("fromVipRegistration", fromVipRegistration);
      }
      if (arguments.containsKey("email")) {
        String email = (String) arguments.get("email");
        __result.putString("email", email);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.showUploadFragment;
    }
  }

  /**
   * Directions for a video list under the showVideolist id, with three required Strings keyed the
   * same way as the home screen's ShowVideoList.
   */
  public static class ShowVideolist implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowVideolist(@NonNull String videoType, @NonNull String videoPlaylistId,
        @NonNull String videoPlayerID) {
      // The first null among videoType, videoPlaylistId and videoPlayerID stops construction, and
      // the exception names it.
      if (videoType == null) {
        throw new IllegalArgumentException("Argument \"videoType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoType", videoType);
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
    public ShowVideolist setVideoType(@NonNull String videoType) {
      if (videoType == null) {
        throw new IllegalArgumentException("Argument \"videoType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoType", videoType);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowVideolist setVideoPlaylistId(@NonNull String videoPlaylistId) {
      if (videoPlaylistId == null) {
        throw new IllegalArgumentException("Argument \"videoPlaylistId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoPlaylistId", videoPlaylistId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowVideolist setVideoPlayerID(@NonNull String videoPlayerID) {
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
      // All three keys exist after construction, so each block runs and the returned Bundle always
      // carries three Strings.
      Bundle __result = new Bundle();
      if (arguments.containsKey("videoType")) {
        String videoType = (String) arguments.get("videoType");
        __result.putString("videoType", videoType);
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
      // The lower-case l distinguishes this id from R.id.showVideoList, so the two video list
      // classes lead to different actions.
      return R.id.showVideolist;
    }
  }
}
