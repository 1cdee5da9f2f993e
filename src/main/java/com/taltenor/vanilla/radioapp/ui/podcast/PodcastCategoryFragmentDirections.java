/*
 * Builds the navigation action that PodcastCategoryFragment hands to a NavController.
 * showPodcastList checks and stores a category id and an optional name, and the setters may
 * replace either value. getArguments copies both into a fresh Bundle on every call. The raw
 * HashMap keeps each value under the same key the Bundle later uses.
 */
package com.taltenor.vanilla.radioapp.ui.podcast;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.taltenor.vanilla.radioapp.R;

import java.util.HashMap;

/**
 * The actions PodcastCategoryFragment navigates by (action ids from mobile_navigation.xml).
 * Each action's arguments go into the Bundle under the names its destination reads.
 */
public class PodcastCategoryFragmentDirections {
  /**
   * Private and never called, so only the static factory is used.
   */
  private PodcastCategoryFragmentDirections() {
  }

  @NonNull
  public static ShowPodcastList showPodcastList(@NonNull String categoryId,
      @Nullable String categoryName) {
    return new ShowPodcastList(categoryId, categoryName);
  }

  /**
   * Values stay in the map until getArguments, so setter calls made after construction still reach
   * the Bundle.
   */
  public static class ShowPodcastList implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Casts on the raw map are unchecked, hence the suppression. Only categoryId is rejected when
     * null; a null categoryName is stored anyway, so its key is still present.
     */
    @SuppressWarnings("unchecked")
    private ShowPodcastList(@NonNull String categoryId, @Nullable String categoryName) {
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryId", categoryId);
      this.arguments.put("categoryName", categoryName);
    }

    /**
     * Replaces the id under the same key and returns this so calls chain; for example,
     * showPodcastList("5", null).setCategoryId("6") ends with "6".
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ShowPodcastList setCategoryId(@NonNull String categoryId) {
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowPodcastList setCategoryName(@Nullable String categoryName) {
      // Null is accepted here, matching the constructor.
      this.arguments.put("categoryName", categoryName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Both keys are set in the constructor and never removed, so both checks pass. A null
      // categoryName goes into the Bundle as a null string.
      Bundle __result = new Bundle();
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
      // NavController resolves this id in the navigation graph.
      return R.id.showPodcastList;
    }
  }
}
