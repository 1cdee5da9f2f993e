/*
 * Builds ShowByDJFragment's showFeedDetail action, which carries one integer id and writes it to
 * the Bundle with putInt.
 */
package com.taltenor.vanilla.radioapp.ui.shows;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taltenor.vanilla.radioapp.R;

import java.util.HashMap;

/**
 * The actions ShowByDJFragment navigates by (action ids from mobile_navigation.xml).
 * Each action's arguments go into the Bundle under the names its destination reads.
 */
public class ShowByDJFragmentDirections {
  private ShowByDJFragmentDirections() {
  }

  @NonNull
  public static ShowFeedDetail showFeedDetail(int id) {
    return new ShowFeedDetail(id);
  }

  public static class ShowFeedDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The int is boxed to an Integer in the raw map; as a primitive it needs no null check.
     */
    @SuppressWarnings("unchecked")
    private ShowFeedDetail(int id) {
      this.arguments.put("id", id);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowFeedDetail setId(int id) {
      // Overwrites the boxed id and returns this for chaining.
      this.arguments.put("id", id);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        // The cast unboxes the stored Integer. The key is always present because the constructor
        // puts it; for example, showFeedDetail(3) yields getInt("id") of 3.
        int id = (int) arguments.get("id");
        __result.putInt("id", id);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.showFeedDetail;
    }
  }
}
