/*
 * Builds the one action from the image upload screen to the uploads destination, carrying a
 * fromVipRegistration flag and an email. The factory passes both values to NavigationUploadsFrag.
 * Its constructor and setters reject a null email and keep the values in a map, and getArguments
 * copies them into a Bundle only when the action is taken.
 */
package com.taltenor.vanilla.radioapp.ui.uploads;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taltenor.vanilla.radioapp.R;

import java.util.HashMap;

/**
 * The actions UploadImageFragment navigates by (action ids from mobile_navigation.xml).
 * Each action's arguments go into the Bundle under the names its destination reads.
 */
public class UploadImageFragmentDirections {
  private UploadImageFragmentDirections() {
  }

  @NonNull
  public static NavigationUploadsFrag navigationUploadsFrag(boolean fromVipRegistration,
      @NonNull String email) {
    return new NavigationUploadsFrag(fromVipRegistration, email);
  }

  public static class NavigationUploadsFrag implements NavDirections {
    /**
     * Keys match the Bundle names. The constructor puts both keys, so getArguments always writes
     * both.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private NavigationUploadsFrag(boolean fromVipRegistration, @NonNull String email) {
      this.arguments.put("fromVipRegistration", fromVipRegistration);
      // Null is checked at run time as well, since Java callers can ignore @NonNull. The flag is
      // already stored when this throws, but the object is never returned to the caller.
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("email", email);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public NavigationUploadsFrag setFromVipRegistration(boolean fromVipRegistration) {
      this.arguments.put("fromVipRegistration", fromVipRegistration);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public NavigationUploadsFrag setEmail(@NonNull String email) {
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
      return R.id.navigationUploadsFrag;
    }
  }
}
