package com.taltenor.vanilla.radioapp.utils

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun permissionsManagerRunsTheActionOnceAfterTheGrant() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var runs = 0

        PermissionsManager.verifyPermissions(activity, { runs++ }, arrayOf(Manifest.permission.CAMERA))
        assertEquals(0, runs)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        // The screen that gets the result calls runCallback once per granted permission at most.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        PermissionsManager.runCallback(request.requestCode)
        PermissionsManager.runCallback(request.requestCode)
        assertEquals(1, runs)

        // Already granted: the action runs at once.
        PermissionsManager.verifyPermissions(activity, { runs++ }, Manifest.permission.CAMERA)
        assertEquals(2, runs)
    }

    @Test
    fun myLocationReportsTheFixTheGpsGives() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val results = ArrayList<Location?>()
        val result = object : MyLocation.LocationResult() {
            override fun gotLocation(location: Location?) {
                results.add(location)
            }
        }

        MyLocation().getLocation(app, result)
        assertEquals(0, results.size)

        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.7128
            longitude = -74.006
            time = System.currentTimeMillis()
        }
        shadowOf(locationManager).simulateLocation(fix)
        ShadowLooper.idleMainLooper()
        assertEquals(1, results.size)
        assertEquals(40.7128, results[0]!!.latitude, 1e-9)
        assertEquals(-74.006, results[0]!!.longitude, 1e-9)

        // Later calls get the last known fix at once.
        MyLocation().getLocation(app, result)
        assertEquals(-74.006, results[1]!!.longitude, 1e-9)

        // With the providers off there is no location.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        MyLocation().getLocation(app, result)
        assertNull(results[2])
    }
}
