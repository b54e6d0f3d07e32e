/*
 * Tests GpsService running as a foreground service with location permission. It covers the
 * service's notification, its GPS request, and firing and disabling each enabled alarm whose place
 * a fix reaches. The service stops itself once no enabled alarm is left. Other tests cover a
 * denied permission, a repeated start and the stop action. Permissions are granted before each
 * test, and fix advances the clock ten seconds before feeding one GPS location through
 * Robolectric's LocationManager.
 */
package william.miranda.gpsalarm.service

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.location.LocationRequest
import android.os.SystemClock
import app.alarm.AppTest
import app.alarm.alarm
import app.alarm.await
import app.alarm.reload
import app.alarm.store
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import william.miranda.gpsalarm.R
import william.miranda.gpsalarm.ui.alarme.AlarmeActivity
import william.miranda.gpsalarm.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class GpsServiceTest : AppTest() {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
    private val requests get() = locationManager.getLocationRequests(LocationManager.GPS_PROVIDER)

    @Before
    fun grant() = shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

    /**
     * Sends ACTION_START as the first command, with start id 1.
     */
    private fun start() = Robolectric.buildService(GpsService::class.java, Intent(GpsService.ACTION_START)).create().startCommand(0, 1)

    /** A fix 10 s after the last at [lat] north, 20 east (the test alarms' longitude); 0.0045 degrees of latitude are about 500 m. */
    private fun fix(lat: Double) {
        shadowOf(app.mainLooper).idleFor(Duration.ofSeconds(10))
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = lat
        location.longitude = 20.0
        location.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        locationManager.simulateLocation(location)
        shadowOf(app.mainLooper).idle()
    }

    @Test
    fun followsTheFixesFiresTheAlarmsReachedAndStopsWhenNoneIsLeft() {
        // Two enabled alarms sit at latitudes 10 and 11, plus a disabled one at 10, all with the
        // 500 m radius from alarm().
        val near = store(alarm(lat = 10.0, enabled = true))
        val far = store(alarm(lat = 11.0, enabled = true))
        store(alarm(lat = 10.0))
        val controller = start()
        val service = controller.get()

        val notification = shadowOf(service).lastForegroundNotification
        // Id 3 is the id the service posts its foreground notification under.
        assertEquals(3, shadowOf(service).lastForegroundNotificationId)
        assertEquals(app.getString(R.string.servico_ativado_title), shadowOf(notification).contentTitle)
        assertEquals(app.getString(R.string.servico_ativado_text), shadowOf(notification).contentText)
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        val request = requests.single()
        // The request asks for an update every 10 s, at most every 5 s, with high accuracy.
        assertEquals(10000, request.intervalMillis)
        assertEquals(5000, request.minUpdateIntervalMillis)
        assertEquals(LocationRequest.QUALITY_HIGH_ACCURACY, request.quality)

        // Once the service holds the enabled alarms, a fix about 600 m away fires nothing.
        val alarms = GpsService::class.java.getDeclaredField("activeAlarms").apply { isAccessible = true }
        // Reads the private activeAlarms field by reflection and waits until the service holds the
        // enabled alarms, which arrive from the database asynchronously.
        await { (alarms[service] as List<*>).isNotEmpty() }
        // 0.0054 degrees of latitude is about 600 m, past the 500 m radius.
        fix(10.0054)
        assertNull(shadowOf(app).nextStartedActivity)

        // 0.003 degrees is about 333 m, inside the radius, so near fires.
        fix(10.003)
        await { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AlarmeActivity::class.java.name, opened.component!!.className)
        assertEquals(near.id, opened.getLongExtra("id", 0))
        // Firing an alarm disables it in the database, so it is not fired a second time.
        assertFalse(reload(near)!!.enabled)
        assertFalse(shadowOf(service).isStoppedBySelf)

        // The fix at far's place fires the last enabled alarm, after which the service stops
        // itself.
        fix(11.0)
        await { shadowOf(service).isStoppedBySelf }
        assertEquals(far.id, shadowOf(app).nextStartedActivity.getLongExtra("id", 0))
        // The disabled alarm at latitude 10 never opened a screen.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(shadowOf(service).isForegroundStopped)
        controller.destroy()
        // Destroying the service removes its location request.
        assertTrue(requests.isEmpty())
    }

    @Test
    fun withoutLocationPermissionItStops() {
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION)
        val service = start().get()
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(requests.isEmpty())
    }

    @Test
    fun aSecondStartRegistersNothingNewAndStopEndsIt() {
        val controller = start()
        val request = requests.single()
        // A second start command keeps the same request rather than adding one.
        controller.startCommand(0, 2)
        assertSame(request, requests.single())

        // The ACTION_STOP command makes the service stop itself.
        controller.withIntent(Intent(GpsService.ACTION_STOP)).startCommand(0, 3)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
