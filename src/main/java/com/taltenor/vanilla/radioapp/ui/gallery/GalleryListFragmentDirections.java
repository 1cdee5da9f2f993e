/*
 * Builds the one navigation action that leaves the gallery list. showGalleryGridView wraps a
 * required id in a ShowGalleryGridView. That object reports its action through getActionId and
 * hands the id over through getArguments. The id can still be swapped with setId before the object
 * is passed to navigation, which reads both methods together.
 */
package com.taltenor.vanilla.radioapp.ui.gallery;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taltenor.vanilla.radioapp.R;

import java.util.HashMap;

/**
 * The actions GalleryListFragment navigates by (action ids from mobile_navigation.xml).
 * Each action's arguments go into the Bundle under the names its destination reads.
 */
public class GalleryListFragmentDirections {
  private GalleryListFragmentDirections() {
  }

  @NonNull
  public static ShowGalleryGridView showGalleryGridView(@NonNull String id) {
    return new ShowGalleryGridView(id);
  }

  public static class ShowGalleryGridView implements NavDirections {
    /**
     * Raw map from argument name to value, and only the constructor and setId write to it.
     * getArguments casts the entry back to String, so "id" must only ever hold a String.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowGalleryGridView(@NonNull String id) {
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      // The null check above runs first, so a null id throws IllegalArgumentException and no
      // instance is ever returned half-built.
      this.arguments.put("id", id);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowGalleryGridView setId(@NonNull String id) {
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
      // The constructor always stores "id", so this branch is taken for every instance. A new
      // Bundle is built on each call, so editing the returned Bundle never changes this object.
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __result.putString("id", id);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.showGalleryGridView;
    }
  }
}
