package com.taltenor.vanilla.radioapp.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/**
 * Finds the device location once through the platform LocationManager. Callers check the
 * location permissions first; without them the provider calls throw SecurityException.
 */
class MyLocation {

    /**
     * The last known fix of the GPS or else the network provider is reported at once. Without one,
     * a single update is requested from the first enabled of the two, and reported when it comes.
     * With both providers off the result gets null.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(ctx: Context, result: LocationResult?) {
        val locationManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { locationManager.isProviderEnabled(it) }
        if (providers.isEmpty()) {
            result?.gotLocation(null)
            return
        }
        val lastKnown = providers.firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) }
        if (lastKnown != null) {
            result?.gotLocation(lastKnown)
            return
        }
        locationManager.requestSingleUpdate(providers.first(), object : LocationListener {
            override fun onLocationChanged(location: Location) {
                result?.gotLocation(location)
            }
        }, Looper.getMainLooper())
    }

    abstract class LocationResult {
        abstract fun gotLocation(location: Location?)
    }
}
