package com.taltenor.vanilla.radioapp.ui.uploads;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taltenor.vanilla.radioapp.R;

/**
 * The actions UploadsFragment navigates by (action ids from mobile_navigation.xml).
 * Each action's arguments go into the Bundle under the names its destination reads.
 */
public class UploadsFragmentDirections {
  private UploadsFragmentDirections() {
  }

  @NonNull
  public static NavDirections checkInFragment() {
    return new ActionOnlyNavDirections(R.id.checkInFragment);
  }

  @NonNull
  public static NavDirections messageTheStationFragment() {
    return new ActionOnlyNavDirections(R.id.messageTheStationFragment);
  }

  @NonNull
  public static NavDirections showUploadAudio() {
    return new ActionOnlyNavDirections(R.id.showUploadAudio);
  }

  @NonNull
  public static NavDirections showUploadImages() {
    return new ActionOnlyNavDirections(R.id.showUploadImages);
  }

  @NonNull
  public static NavDirections showUploadVideo() {
    return new ActionOnlyNavDirections(R.id.showUploadVideo);
  }
}
