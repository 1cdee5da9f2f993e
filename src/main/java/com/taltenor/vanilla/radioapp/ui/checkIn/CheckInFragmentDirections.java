/*
 * Builds the navigation action that opens the web view from CheckInFragment, carrying a link and a
 * title. showWebview is the only way to create a ShowWebview. Its private constructor rejects null
 * arguments and stores both in a map, and the setters replace one value on an existing object and
 * return it for chaining. At navigation time, getArguments copies the map into a fresh Bundle and
 * getActionId names the action.
 */
package com.taltenor.vanilla.radioapp.ui.checkIn;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taltenor.vanilla.radioapp.R;

import java.util.HashMap;

/**
 * The actions CheckInFragment navigates by (action ids from mobile_navigation.xml).
 * Each action's arguments go into the Bundle under the names its destination reads.
 */
public class CheckInFragmentDirections {
  /**
   * Private, so the class is reached only through its static factory.
   */
  private CheckInFragmentDirections() {
  }

  @NonNull
  public static ShowWebview showWebview(@NonNull String link, @NonNull String title) {
    return new ShowWebview(link, title);
  }

  public static class ShowWebview implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowWebview(@NonNull String link, @NonNull String title) {
      // Checked at runtime because @NonNull is only an annotation. A Java caller can still pass
      // null, and the exception stops the object from being built.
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
    public ShowWebview setLink(@NonNull String link) {
      if (link == null) {
        throw new IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("link", link);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowWebview setTitle(@NonNull String title) {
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
      // A new Bundle on each call, so changes made to a returned Bundle don't reach the stored
      // arguments.
      Bundle __result = new Bundle();
      // The constructor always stores both keys, so these containsKey checks pass for every
      // instance built through showWebview.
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
      return R.id.showWebview;
    }
  }
}
