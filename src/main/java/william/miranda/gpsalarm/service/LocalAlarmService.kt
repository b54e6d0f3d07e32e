/*
 * Runs a short-lived foreground service that hands alarm work to background coroutines and then
 * stops itself. A boot intent runs handleBootCompleted, and any other intent passes its "id" extra
 * to handleLocalAlarm. ativarLocal activates a location alarm only on the days its weekday mask
 * selects. It saves the alarm as enabled and starts GpsService, and it also schedules the alarm
 * through AlarmScheduler.
 */
package william.miranda.gpsalarm.service

import android.content.Intent
import androidx.lifecycle.LifecycleService
import app.alarm.dao.AlarmDao
import app.alarm.model.LocalAlarm
import app.alarm.task.NotificationHelper
import app.alarm.scheduler.handleBootCompleted
import app.alarm.scheduler.handleLocalAlarm
import app.alarm.scheduler.AlarmScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import william.miranda.brutusui.BrutusUIDayOfWeek
import william.miranda.gpsalarm.R
import java.util.Calendar

class LocalAlarmService : LifecycleService() {
  val localDao: AlarmDao by inject()
  val alarmService: AlarmScheduler by inject()
  private val notificationService: NotificationHelper by inject()

  override fun onCreate() {
    super.onCreate()
    // Id 97 keeps this notification separate from GpsService's notification, which uses id 3.
    startForeground(
      97, notificationService.buildNotification(
        getString(R.string.app_name),
        getString(R.string.app_name)
      ).build()
    )
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    intent?.also {
      // An id of 0, which is also the default when the extra is missing, is ignored.
      when (it.action) {
        Intent.ACTION_BOOT_COMPLETED -> CoroutineScope(Dispatchers.Default).launch {
          handleBootCompleted()
        }
        else -> it.getLongExtra("id", 0)
          .takeIf { id -> id != 0L }
          ?.also { id ->
            CoroutineScope(Dispatchers.Default).launch {
              handleLocalAlarm(id)
            }
          }
      }
    }
    // The service stops at once. The coroutines run in their own scope, so stopping the service
    // does not cancel them.
    stopSelf()
    return super.onStartCommand(intent, flags, startId)
  }

  suspend fun ativarLocal(alarm: LocalAlarm) {
    // With weekDays 0 the method returns without activating or scheduling anything.
    alarm.weekDays.takeIf { it != 0 }?.let {
      val daysOfWeek = BrutusUIDayOfWeek.bitMask.decode(it)
      // DAY_OF_WEEK starts at 1, the decoded days start at 0
      val daySelected = Calendar.getInstance()[ Calendar.DAY_OF_WEEK ] - 1
      // On a Wednesday, DAY_OF_WEEK is 4 and the index is 3. If the mask leaves that day unset,
      // the alarm is only scheduled and not activated.
      if (!daysOfWeek[ daySelected ]) {
        alarmService.scheduleAlarm(this, alarm)
        return
      }
    } ?: return

    // Saving the alarm with enabled set to true lets GpsService's getEnabled() observer pick it
    // up.
    alarm.enabled = true
    localDao.insert(alarm)

    Intent(this, GpsService::class.java).also {
      it.action = GpsService.ACTION_START
      startService(it)
    }

    alarmService.scheduleAlarm(this, alarm)
  }
}
