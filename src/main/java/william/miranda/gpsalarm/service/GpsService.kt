/*
 * Runs a foreground service that watches the device location and fires the alarms that the DAO's
 * getEnabled() returns once the device is within an alarm's radius. An ACTION_START intent posts a
 * notification, starts copying enabled alarms into activeAlarms and requests location updates. The
 * location callback compares each new fix against every alarm in activeAlarms. A triggered alarm
 * is saved as disabled, dropped from the list and its AlarmeActivity is opened, and the service
 * stops once no alarms remain. ACTION_STOP or missing fine-location permission stops the service,
 * and onDestroy removes the location updates.
 */
package william.miranda.gpsalarm.service

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.PendingIntent
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import app.alarm.dao.AlarmDao
import app.alarm.model.LocalAlarm
import app.alarm.task.NotificationHelper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import william.miranda.gpsalarm.R
import william.miranda.gpsalarm.ui.alarme.AlarmeActivity
import william.miranda.gpsalarm.ui.main.MainActivity

class GpsService : LifecycleService() {
    companion object {
        val ACTION_START = "GpsService-Start"
        val ACTION_STOP = "GpsService-Stop"
        const val NOTIFICATION_ID = 3
    }
  private val localDAO: AlarmDao by inject()
  private val notificationService: NotificationHelper by inject()
  private val locationRequest: LocationRequest by lazy { createLocationRequest() }
  private val fusedLocationProviderClient: FusedLocationProviderClient by lazy {
    LocationServices.getFusedLocationProviderClient(
      this
    )
  }
  private val locationCallback = object : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
      // Only the newest fix in the delivered batch is checked.
      val location = locationResult.locations.last()

      activeAlarms.forEach { alarm ->
        val destination = Location(location).apply {
          alarm.latitude?.let { lat ->
            alarm.longitude?.let { lng ->
              latitude = lat
              longitude = lng
            }
          }
        }

        // distanceTo returns metres, so a fix 80 m from an alarm with radius 100 triggers it, and
        // a fix 120 m away does not.
        if (location.distanceTo(destination) < alarm.radius) GlobalScope.launch(Dispatchers.Main) {
          // Persisting enabled = false takes the alarm out of getEnabled(), and the observer then
          // shrinks activeAlarms, too late for the check below: it is dropped here at once.
          alarm.enabled = false
          localDAO.insert(alarm)
          activeAlarms = activeAlarms - alarm

          Intent(this@GpsService, AlarmeActivity::class.java)
            .also {
              it.putExtra("id", alarm.id)
              // NEW_TASK is needed to start an activity from a service context.
              it.flags = FLAG_ACTIVITY_NEW_TASK
              startActivity(it)
            }

          // The service stops itself once the last active alarm has fired.
          if (activeAlarms.isEmpty()) {
            stopForeground(true)
            stopSelf()
          }
        }
      }
    }
  }

  /**
   * A null emission is ignored and the previous list is kept.
   */
  private val alarmsObserver = Observer<List<LocalAlarm>?> {
    it?.also { alarms -> activeAlarms = alarms }
  }

  private var activeAlarms: List<LocalAlarm> = emptyList()
  /**
   * This guard keeps repeated ACTION_START intents from registering the observer and the location
   * updates a second time.
   */
  private var running = false

  override fun onDestroy() {
    super.onDestroy()
    fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    running = false
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // A null intent neither starts nor stops anything.
    intent ?: return super.onStartCommand(intent, flags, startId)

    val hasLocationPermission =
      ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    // Without fine-location permission, location updates cannot be requested, so the service stops
    // instead.
    if (intent.action == ACTION_STOP || !hasLocationPermission) {
      stopForeground(true)
      stopSelf()
      return super.onStartCommand(intent, flags, startId)
    }

    if (intent.action == ACTION_START && !running) {
      val activityIntent = Intent(this, MainActivity::class.java)
      activityIntent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
      val pendingIntent = PendingIntent.getActivity(this, 19, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

      val notification = notificationService.buildNotification(
        getString(R.string.servico_ativado_title),
        getString(R.string.servico_ativado_text)
      ).apply {
        setContentIntent(pendingIntent)
      }

      // This call promotes the service to the foreground with the notification before any location
      // work begins.
      startForeground(NOTIFICATION_ID, notification.build())

      // The observer is bound to the service lifecycle, so it is removed when the service is
      // destroyed.
      localDAO.getEnabled().observe(this, alarmsObserver)

      // The callback runs on the calling thread's looper, which here is the main thread that runs
      // onStartCommand.
      fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())

      running = true
    }

    return super.onStartCommand(intent, flags, startId)
  }

  private fun createLocationRequest(): LocationRequest {
    return LocationRequest().apply {
      // Fixes are requested every 10 s, and none are accepted more often than every 5 s.
      interval = 10000
      fastestInterval = 5000
      priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
  }
}
