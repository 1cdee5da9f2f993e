/*
 * Carries three required string arguments for a news list screen between a Navigation Bundle and
 * typed getters. fromBundle reads each key, rejects a missing or null value with
 * IllegalArgumentException, and stores the value in a private map. toBundle writes that map back
 * under the same keys, so a round trip keeps all three values. The nested Builder keeps its own
 * map, filled from an existing instance or from three non-null values, and build copies it into a
 * new instance. Equality and hash code compare the three values key by key.
 */
package com.taltenor.vanilla.radioapp.ui.news;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NewsListFragmentArgs implements NavArgs {
  /**
   * Keyed by the literal names "newsCatID", "newsCatTitle" and "categories". The raw HashMap type
   * is why the unchecked warnings are suppressed.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private NewsListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private NewsListFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, so later changes to the source map
    // do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NewsListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NewsListFragmentArgs __result = new NewsListFragmentArgs();
    // Set before any key is read, so that unparcelling the Bundle uses this class's loader.
    bundle.setClassLoader(NewsListFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order: ID, then title, then categories. The first failure
    // throws, so the message names only the first bad key.
    if (bundle.containsKey("newsCatID")) {
      String newsCatID;
      newsCatID = bundle.getString("newsCatID");
      // A key that is present but holds null fails here, with a different message from the
      // missing-key case below.
      if (newsCatID == null) {
        throw new IllegalArgumentException("Argument \"newsCatID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("newsCatID", newsCatID);
    } else {
      throw new IllegalArgumentException("Required argument \"newsCatID\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("newsCatTitle")) {
      String newsCatTitle;
      newsCatTitle = bundle.getString("newsCatTitle");
      if (newsCatTitle == null) {
        throw new IllegalArgumentException("Argument \"newsCatTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("newsCatTitle", newsCatTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"newsCatTitle\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("categories")) {
      String categories;
      categories = bundle.getString("categories");
      if (categories == null) {
        throw new IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("categories", categories);
    } else {
      throw new IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Returns null only when the map lacks the key. fromBundle and the three-argument Builder never
   * allow that, but the Builder copy constructor copies whatever the original holds.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getNewsCatID() {
    return (String) arguments.get("newsCatID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getNewsCatTitle() {
    return (String) arguments.get("newsCatTitle");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCategories() {
    return (String) arguments.get("categories");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The containsKey guards leave absent keys out of the Bundle rather than writing null.
    // Instances from fromBundle or the three-argument Builder hold all three keys.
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NewsListFragmentArgs that = (NewsListFragmentArgs) object;
    // Each key is compared first by presence and then by value, in the same order as fromBundle.
    // The first mismatch returns false.
    if (arguments.containsKey("newsCatID") != that.arguments.containsKey("newsCatID")) {
      return false;
    }
    if (getNewsCatID() != null ? !getNewsCatID().equals(that.getNewsCatID()) : that.getNewsCatID() != null) {
      return false;
    }
    if (arguments.containsKey("newsCatTitle") != that.arguments.containsKey("newsCatTitle")) {
      return false;
    }
    if (getNewsCatTitle() != null ? !getNewsCatTitle().equals(that.getNewsCatTitle()) : that.getNewsCatTitle() != null) {
      return false;
    }
    if (arguments.containsKey("categories") != that.arguments.containsKey("categories")) {
      return false;
    }
    if (getCategories() != null ? !getCategories().equals(that.getCategories()) : that.getCategories() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For values "a", "b" and "c" (hash codes 97, 98 and 99), result goes 1, then 31+97=128, then
    // 31*128+98=4066, then 31*4066+99=126145. Int overflow wraps silently. Equal values always
    // give equal hashes.
    result = 31 * result + (getNewsCatID() != null ? getNewsCatID().hashCode() : 0);
    result = 31 * result + (getNewsCatTitle() != null ? getNewsCatTitle().hashCode() : 0);
    result = 31 * result + (getCategories() != null ? getCategories().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewsListFragmentArgs{"
        + "newsCatID=" + getNewsCatID()
        + ", newsCatTitle=" + getNewsCatTitle()
        + ", categories=" + getCategories()
        + "}";
  }

  /**
   * A mutable collector: each setter replaces one value and returns the same builder for chaining.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries without any null check. A null original fails with
     * NullPointerException on the field access.
     */
    public Builder(NewsListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String newsCatID, @NonNull String newsCatTitle,
        @NonNull String categories) {
      // Each value is checked just before it is stored. A later null throws from the constructor,
      // so no partly filled builder escapes.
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
    public NewsListFragmentArgs build() {
      // The private constructor copies this map, so the builder can be changed and built again
      // without altering instances already built.
      NewsListFragmentArgs result = new NewsListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNewsCatID(@NonNull String newsCatID) {
      // Setters apply the same non-null rule as the constructor and fromBundle.
      if (newsCatID == null) {
        throw new IllegalArgumentException("Argument \"newsCatID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsCatID", newsCatID);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNewsCatTitle(@NonNull String newsCatTitle) {
      if (newsCatTitle == null) {
        throw new IllegalArgumentException("Argument \"newsCatTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsCatTitle", newsCatTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCategories(@NonNull String categories) {
      if (categories == null) {
        throw new IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categories", categories);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNewsCatID() {
      // Reads the pending value in the builder, which may differ from any instance already built
      // from it.
      return (String) arguments.get("newsCatID");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNewsCatTitle() {
      return (String) arguments.get("newsCatTitle");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCategories() {
      return (String) arguments.get("categories");
    }
  }
}
