/*
 * Builds the navigation actions ShowFeedDetailFragment can take, with one static factory per
 * action, each returning a NavDirections object. Each object keeps its arguments in a raw HashMap
 * under the names the Bundle uses. Each rejects null for every String argument, both in its
 * private constructor and in its setters. getArguments copies the map into a new Bundle.
 * ShowShowsDetail is the only action with an int argument and no null check. ShowWpbVideoDeatil
 * and ShowWpbVideoDetail take the same three arguments but report different action ids, so the
 * factory a caller picks decides the graph action.
 */
package com.taltenor.vanilla.radioapp.ui.shows;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taltenor.vanilla.radioapp.R;

import java.util.HashMap;

/**
 * The actions ShowFeedDetailFragment navigates by (action ids from mobile_navigation.xml).
 * Each action's arguments go into the Bundle under the names its destination reads.
 */
public class ShowFeedDetailFragmentDirections {
  /**
   * Private and never called, so the class is used only through its static factories.
   */
  private ShowFeedDetailFragmentDirections() {
  }

  /**
   * Requires id, link and title; any null among them throws IllegalArgumentException before an
   * object is returned.
   */
  @NonNull
  public static EventDetailFragment eventDetailFragment(@NonNull String id, @NonNull String link,
      @NonNull String title) {
    return new EventDetailFragment(id, link, title);
  }

  /**
   * Needs one non-null id for the gallery grid action.
   */
  @NonNull
  public static ShowGalleryGrid showGalleryGrid(@NonNull String id) {
    return new ShowGalleryGrid(id);
  }

  /**
   * All three news arguments are required; unlike PodcastCategoryFragmentDirections, categoryName
   * may not be null here.
   */
  @NonNull
  public static ShowNewsDetail showNewsDetail(@NonNull String postId, @NonNull String categoryId,
      @NonNull String categoryName) {
    return new ShowNewsDetail(postId, categoryId, categoryName);
  }

  /**
   * categories is passed as one string, not a list, and all three arguments are required.
   */
  @NonNull
  public static ShowNewsList showNewsList(@NonNull String newsCatID, @NonNull String newsCatTitle,
      @NonNull String categories) {
    return new ShowNewsList(newsCatID, newsCatTitle, categories);
  }

  /**
   * Takes an int id, so no null check applies.
   */
  @NonNull
  public static ShowShowsDetail showShowsDetail(int id) {
    return new ShowShowsDetail(id);
  }

  /**
   * videoType, videoPlaylistId and videoPlayerID are all required strings.
   */
  @NonNull
  public static ShowVideoList showVideoList(@NonNull String videoType,
      @NonNull String videoPlaylistId, @NonNull String videoPlayerID) {
    return new ShowVideoList(videoType, videoPlaylistId, videoPlayerID);
  }

  /**
   * Takes the same arguments as showWpbVideoDetail, but the action it returns navigates by
   * R.id.showWpbVideoDeatil.
   */
  @NonNull
  public static ShowWpbVideoDeatil showWpbVideoDeatil(@NonNull String id,
      @NonNull String videoPlaylistId, @NonNull String videoPlayerID) {
    return new ShowWpbVideoDeatil(id, videoPlaylistId, videoPlayerID);
  }

  /**
   * Navigates by R.id.showWpbVideoDetail with the same three arguments as showWpbVideoDeatil.
   */
  @NonNull
  public static ShowWpbVideoDetail showWpbVideoDetail(@NonNull String id,
      @NonNull String videoPlaylistId, @NonNull String videoPlayerID) {
    return new ShowWpbVideoDetail(id, videoPlaylistId, videoPlayerID);
  }

  /**
   * Carries just the video id.
   */
  @NonNull
  public static ShowYouTubeVideoDetail showYouTubeVideoDetail(@NonNull String id) {
    return new ShowYouTubeVideoDetail(id);
  }

  /**
   * Holds id, link and title until getArguments turns them into a Bundle.
   */
  public static class EventDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Checks run in the order id, link, title, and each value is stored right after its check. A
     * null link therefore throws after id is already in the map, but the object is never returned.
     */
    @SuppressWarnings("unchecked")
    private EventDetailFragment(@NonNull String id, @NonNull String link, @NonNull String title) {
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("id", id);
      if (link == null) {
        throw new IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("link", link);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public EventDetailFragment setId(@NonNull String id) {
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public EventDetailFragment setLink(@NonNull String link) {
      if (link == null) {
        throw new IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("link", link);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public EventDetailFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // All three keys are put by the constructor and never removed, so every containsKey check
      // passes and the Bundle always gets three strings.
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __result.putString("id", id);
      }
      if (arguments.containsKey("link")) {
        String link = (String) arguments.get("link");
        __result.putString("link", link);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // NavController resolves this id against the navigation graph.
      return R.id.eventDetailFragment;
    }
  }

  /**
   * A one-argument action whose map only ever holds "id".
   */
  public static class ShowGalleryGrid implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowGalleryGrid(@NonNull String id) {
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("id", id);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowGalleryGrid setId(@NonNull String id) {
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
      // A new Bundle is built on each call, so changing a returned Bundle does not touch the map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __result.putString("id", id);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // NavController looks this id up in the graph.
      return R.id.showGalleryGrid;
    }
  }

  /**
   * Carries a post id together with its category id and name, all as strings.
   */
  public static class ShowNewsDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * postId is checked first, then categoryId, then categoryName; the first null found throws.
     */
    @SuppressWarnings("unchecked")
    private ShowNewsDetail(@NonNull String postId, @NonNull String categoryId,
        @NonNull String categoryName) {
      if (postId == null) {
        throw new IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("postId", postId);
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryId", categoryId);
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryName", categoryName);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowNewsDetail setPostId(@NonNull String postId) {
      if (postId == null) {
        throw new IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("postId", postId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowNewsDetail setCategoryId(@NonNull String categoryId) {
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowNewsDetail setCategoryName(@NonNull String categoryName) {
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryName", categoryName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each call copies postId, categoryId and categoryName from the map into a fresh Bundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("postId")) {
        String postId = (String) arguments.get("postId");
        __result.putString("postId", postId);
      }
      if (arguments.containsKey("categoryId")) {
        String categoryId = (String) arguments.get("categoryId");
        __result.putString("categoryId", categoryId);
      }
      if (arguments.containsKey("categoryName")) {
        String categoryName = (String) arguments.get("categoryName");
        __result.putString("categoryName", categoryName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // NavController resolves this id in the graph.
      return R.id.showNewsDetail;
    }
  }

  /**
   * newsCatID and newsCatTitle describe the category; categories is a separate third string.
   */
  public static class ShowNewsList implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowNewsList(@NonNull String newsCatID, @NonNull String newsCatTitle,
        @NonNull String categories) {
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
    public ShowNewsList setNewsCatID(@NonNull String newsCatID) {
      if (newsCatID == null) {
        throw new IllegalArgumentException("Argument \"newsCatID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsCatID", newsCatID);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowNewsList setNewsCatTitle(@NonNull String newsCatTitle) {
      if (newsCatTitle == null) {
        throw new IllegalArgumentException("Argument \"newsCatTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsCatTitle", newsCatTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowNewsList setCategories(@NonNull String categories) {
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
      // The three keys always exist, so the Bundle always holds all three strings.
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
      // NavController looks this id up in the graph.
      return R.id.showNewsList;
    }
  }

  /**
   * The one action in this class whose argument is an int, boxed into the raw map.
   */
  public static class ShowShowsDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowShowsDetail(int id) {
      this.arguments.put("id", id);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowShowsDetail setId(int id) {
      // Overwrites the boxed id and returns this.
      this.arguments.put("id", id);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        // The cast unboxes the stored Integer, and putInt stores it as an int rather than a
        // string; for example, setId(42) yields getInt("id") of 42.
        int id = (int) arguments.get("id");
        __result.putInt("id", id);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // NavController resolves this id against the graph.
      return R.id.showShowsDetail;
    }
  }

  /**
   * Describes a video list by its type, playlist id and player id, all held as strings.
   */
  public static class ShowVideoList implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Checks run in the order videoType, videoPlaylistId, videoPlayerID, each followed by its
     * store.
     */
    @SuppressWarnings("unchecked")
    private ShowVideoList(@NonNull String videoType, @NonNull String videoPlaylistId,
        @NonNull String videoPlayerID) {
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
    public ShowVideoList setVideoType(@NonNull String videoType) {
      if (videoType == null) {
        throw new IllegalArgumentException("Argument \"videoType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoType", videoType);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowVideoList setVideoPlaylistId(@NonNull String videoPlaylistId) {
      if (videoPlaylistId == null) {
        throw new IllegalArgumentException("Argument \"videoPlaylistId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoPlaylistId", videoPlaylistId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowVideoList setVideoPlayerID(@NonNull String videoPlayerID) {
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
      // Every key is present from construction, so each containsKey check passes and all three
      // strings are copied.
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
      // NavController looks this id up in the graph.
      return R.id.showVideoList;
    }
  }

  /**
   * Has the same fields and checks as ShowWpbVideoDetail; only getActionId differs.
   */
  public static class ShowWpbVideoDeatil implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects a null in any of the three arguments, checking id first.
     */
    @SuppressWarnings("unchecked")
    private ShowWpbVideoDeatil(@NonNull String id, @NonNull String videoPlaylistId,
        @NonNull String videoPlayerID) {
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
    public ShowWpbVideoDeatil setId(@NonNull String id) {
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowWpbVideoDeatil setVideoPlaylistId(@NonNull String videoPlaylistId) {
      if (videoPlaylistId == null) {
        throw new IllegalArgumentException("Argument \"videoPlaylistId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoPlaylistId", videoPlaylistId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowWpbVideoDeatil setVideoPlayerID(@NonNull String videoPlayerID) {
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
      // Copies id, videoPlaylistId and videoPlayerID into a new Bundle under their own names.
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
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
      // Returns R.id.showWpbVideoDeatil, not R.id.showWpbVideoDetail; the graph decides where each
      // one leads.
      return R.id.showWpbVideoDeatil;
    }
  }

  /**
   * Carries id, videoPlaylistId and videoPlayerID, like ShowWpbVideoDeatil, under a different
   * action id.
   */
  public static class ShowWpbVideoDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Checks each argument in order and stores it before checking the next; a null throws
     * IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    private ShowWpbVideoDetail(@NonNull String id, @NonNull String videoPlaylistId,
        @NonNull String videoPlayerID) {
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
      // All three keys are always present, so each is copied into the fresh Bundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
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
      // Returns R.id.showWpbVideoDetail; NavController resolves it in the graph.
      return R.id.showWpbVideoDetail;
    }
  }

  /**
   * A single-argument action whose map holds only the video id.
   */
  public static class ShowYouTubeVideoDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * A null id throws, so the key is always set to a non-null string.
     */
    @SuppressWarnings("unchecked")
    private ShowYouTubeVideoDetail(@NonNull String id) {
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
      // The constructor always stores "id", so this check passes and the Bundle gets one string.
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __result.putString("id", id);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // NavController resolves this id against the navigation graph.
      return R.id.showYouTubeVideoDetail;
    }
  }
}
