/*
 * Builds the navigation action from EventsByTodayFragment to the event detail screen, carrying an
 * id, a link and a title. eventDetailFragment is the static entry point. The EventDetailFragment
 * it returns checks each argument for null and keeps all three in a map, and setId, setLink and
 * setTitle replace one value at a time and chain. Navigation reads getActionId for the action and
 * getArguments for a Bundle holding the three strings.
 */
package com.taltenor.vanilla.radioapp.ui.events;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taltenor.vanilla.radioapp.R;

import java.util.HashMap;

/**
 * The actions EventsByTodayFragment navigates by (action ids from mobile_navigation.xml).
 * Each action's arguments go into the Bundle under the names its destination reads.
 */
public class EventsByTodayFragmentDirections {
  /**
   * Private, so instances come only from eventDetailFragment.
   */
  private EventsByTodayFragmentDirections() {
  }

  @NonNull
  public static EventDetailFragment eventDetailFragment(@NonNull String id, @NonNull String link,
      @NonNull String title) {
    return new EventDetailFragment(id, link, title);
  }

  public static class EventDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private EventDetailFragment(@NonNull String id, @NonNull String link, @NonNull String title) {
      // Checks run in parameter order, so with both id and title null the exception names id; no
      // object is returned either way.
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
      // Copies each stored string under its own key. Since the constructor stores all three, every
      // Bundle returned here holds id, link and title.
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
      // EventsByMonthFragmentDirections returns this same action id, with the same three Bundle
      // keys.
      return R.id.eventDetailFragment;
    }
  }
}
