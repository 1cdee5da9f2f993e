package com.taltenor.vanilla.radioapp

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.taltenor.vanilla.radioapp.player.VideoPlayerManager
import com.taltenor.vanilla.radioapp.utils.GeoFencingRestrictionDialog
import com.taltenor.vanilla.radioapp.utils.MyLocation
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.VolumnChangedCallback
import com.taltenor.vanilla.radioapp.utils.getLatitudePreferences
import com.taltenor.vanilla.radioapp.utils.getLongitudePreferences
import com.taltenor.vanilla.radioapp.utils.getSavedLocation
import com.taltenor.vanilla.radioapp.viewmodel.MainActivityViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import dagger.android.support.HasSupportFragmentInjector
import timber.log.Timber

class MainActivity : AppCompatActivity(), HasSupportFragmentInjector, VolumnChangedCallback {

    private var currentTrack: MusicTrack ?= null


    private lateinit var mainActivityViewModel: MainActivityViewModel
    private lateinit var nowPlayingViewModel: NowPlayingViewModel
    private var playRadioGeoFence = false
    private var streams :List<AppSettings.Streams>? = listOf()
    private val geoFencingRestrictionDialog: GeoFencingRestrictionDialog =
        GeoFencingRestrictionDialog()
    private val GEOFENCE_LOCATION_REQUEST_CODE = 1001
    private val permissionListGeoFence = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    private var locationResultGeoFence: MyLocation.LocationResult? = null


    companion object {
        /** Song reaction setting flag, shared across activity instances. */
        var settingSongReactionConst = false
    }


    private fun updateGeoFencing(
        streams: AppSettings.Streams,
        cLatitude: Double = 0.0,
        cLongitude: Double = 0.0
    ): Boolean {
        // Only called for streams with a geoFenceConfig. A null latitude, longitude or radius
        // throws NullPointerException, and non-numeric text throws NumberFormatException.
        return isUserUnderGeoFence(
            cLatitude,
            cLongitude,
            streams.geoFenceConfig?.latitude?.let { java.lang.Double.parseDouble(it) }!!,
            streams.geoFenceConfig?.longitude?.let { java.lang.Double.parseDouble(it) }!!,
            streams.geoFenceConfig?.radius?.let { java.lang.Double.parseDouble(it) }!!
        )
    }

    private fun checkGeoFence() {
        // Throws if no top recently played station is found, because of the non-null assertion.
        val data =
            RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(streams)!!

        val DLStationGPSlatitude =
            data.geoFenceConfig?.latitude?.let { java.lang.Double.parseDouble(it) }
        val DLStationGPSlongitude =
            data.geoFenceConfig?.longitude?.let { java.lang.Double.parseDouble(it) }
        val DLStationGPSradius = data.geoFenceConfig?.radius?.let {
            java.lang.Double.parseDouble(it)
        }



        val locationValue = getSavedLocation(this)
        if (locationValue != null && locationValue.size == 2) {
            locationValue.forEachIndexed { index, it ->
                if (index == 0) it.toDouble() else it.toDouble()
            }
        }

        // The current position comes from the saved preference strings, so a non-numeric value
        // throws here.
        val cLatitude: Double = java.lang.Double.parseDouble(getLatitudePreferences(this))
        val cLongitude: Double = java.lang.Double.parseDouble(getLongitudePreferences(this))

        if (isUserUnderGeoFence(
                cLatitude,
                cLongitude,
                DLStationGPSlatitude!!,
                DLStationGPSlongitude!!,
                DLStationGPSradius!!
            )
        ) {
            afterGeoFenceCheck()
        } else {
            showGeoFencingRestrictionDialog(false)
        }
    }

    private fun afterGeoFenceCheck() {
        openPlayerBottomSheet()
        // Defaults to the top recently played station, but the current track wins unless playback
        // was started by the radio geofence path.
        var tempSongId =
            if (streams?.isNotEmpty() == true)RecentlyPlayedStationsHelper.getInstance()
                .getTopRecentlyPlayedStationId(streams!!) else null
        if (!playRadioGeoFence && currentTrack?.trackId != null) {
            tempSongId = currentTrack?.trackId!!
        }
        val isPlaying: Boolean? = nowPlayingViewModel.isPlaying().value
        // A null playing state leaves the player untouched. Only a known "not playing" state
        // pauses it, and never while an ad is playing.
        if (isPlaying != null) {
            if (!isPlaying) {
                val videoPlayerManager = VideoPlayerManager.getInstance()
                if (videoPlayerManager != null && !videoPlayerManager.isPlayingAds) {
                    videoPlayerManager.player?.playWhenReady = false
                }
            }
        }
        // With no station id nothing is played, but the player UI is still refreshed.
        tempSongId?.let {
            playAfterInterstitialAds(it)
        }
        updatePlayerUIWithoutNowPlaying()
    }


    private fun isUserUnderGeoFence(
        cLatitude: Double,
        cLongitude: Double,
        dLatitude: Double = 0.0,
        dLongitude: Double = 0.0,
        radius: Double = 0.0
    ): Boolean {
        Log.e("cLatitude", cLatitude.toString())
        Log.e("cLongitude", cLongitude.toString())
        Log.e("dLatitude", dLatitude.toString())
        Log.e("dLongitude", dLongitude.toString())
        val distance = FloatArray(1)
        // distanceBetween writes metres into distance[0]. With radius 2 the limit is 3218 m, so a
        // user 3000 m away is inside, and a distance equal to the limit also counts as inside.
        Location.distanceBetween(cLatitude, cLongitude, dLatitude, dLongitude, distance)
        // radius is in miles, distance in metres
        return radius * 1609 >= distance[0]
    }

    private fun showGeoFencingRestrictionDialog(isLocationPermission: Boolean = false) {
        // An already showing dialog is not shown again. The player is stopped in both branches.
        if (geoFencingRestrictionDialog.alertDialog != null && geoFencingRestrictionDialog.alertDialog!!.isShowing)
            callPlayerStop()
        else {
            geoFencingRestrictionDialog.showDialogBox(
                this,
                mainActivityViewModel.settings.value?.data?.theme,
                isLocationPermission
            )
            callPlayerStop()
        }
    }

    private fun saveUserLocationGeoFence() {
        val hasFineLocationPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val hasCoarseLocationPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals
        // PERMISSION_GRANTED only when both fine and coarse location are granted.
        val isLocationGranted: Boolean =
            (hasFineLocationPermissionGranted + hasCoarseLocationPermissionGranted) == PackageManager.PERMISSION_GRANTED

        if (isLocationGranted) {
            Timber.d("Location permission is granted!")
            applicationContext?.let { context ->
                try {
                    MyLocation().getLocation(context, locationResultGeoFence)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // request permission
            requestPermissions(permissionListGeoFence, GEOFENCE_LOCATION_REQUEST_CODE)
        }
    }

    private fun initStreamsWithCanPlayGeoFence(
        isSingleStream: Boolean,
        currentStation: AppSettings.Streams? = null,
        isBackGround: Boolean = false
    ) {

        val hasFineLocationPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val hasCoarseLocationPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // Same rule as in saveUserLocationGeoFence: the sum is 0 only when both permissions are
        // granted.
        val isLocationGranted: Boolean =
            (hasFineLocationPermissionGranted + hasCoarseLocationPermissionGranted) == PackageManager.PERMISSION_GRANTED

        if (isLocationGranted) {
            val locationValue = getSavedLocation(this)
            if (locationValue != null && locationValue.size == 2) {
                locationValue.forEachIndexed { index, it ->
                    if (index == 0) it.toDouble() else it.toDouble()
                }
            }

            val cLatitude: Double = java.lang.Double.parseDouble(getLatitudePreferences(this))
            val cLongitude: Double = java.lang.Double.parseDouble(getLongitudePreferences(this))

            // In single-station mode a station without a geofence is always playable, and the
            // background check runs even when currentStation is null.
            if (isSingleStream) {
                if (currentStation?.geoFenceConfig != null) {
                    currentStation.canPlay = updateGeoFencing(currentStation, cLatitude, cLongitude)
                }
                else if (currentStation != null)
                    currentStation.canPlay = true
                backGroundCheckOnCanPlayStream(currentStation)
            } else {
                streams?.forEach {
                    if (it.geoFenceConfig != null) {
                        it.canPlay = updateGeoFencing(it, cLatitude, cLongitude)
                    }
                    else
                        it.canPlay = true
                }

            }

        } else {
            // request permission
            if (isBackGround && currentStation?.geoFenceConfig != null) {
                requestPermissions(permissionListGeoFence, GEOFENCE_LOCATION_REQUEST_CODE)
                callPlayerStop()
            } else if (!isSingleStream) {
                streams?.forEach {
                    if (it.geoFenceConfig == null)
                        it.canPlay = true
                }
            }
        }
    }

}
