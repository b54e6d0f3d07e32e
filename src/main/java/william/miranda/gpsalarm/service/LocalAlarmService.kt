package william.miranda.gpsalarm.service

import android.content.Intent
import androidx.lifecycle.LifecycleService
import app.gpsalarm.core.database.ILocalDAO
import app.alarm.model.LocalAlarm
import app.gpsalarm.core.platform.NotificationService
import app.alarm.scheduler.BootCompletedRestore
import app.alarm.scheduler.LocalAlarmTrigger
import app.gpsalarm.core.service.RegistrarAlarmeService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import william.miranda.brutusui.BrutusUIDayOfWeek
import william.miranda.gpsalarm.R
import java.util.Calendar

/**
 * Short-lived service that restores alarms after boot or triggers one alarm by id.
 */
class LocalAlarmService : LifecycleService() {
  private val localDao: ILocalDAO by inject()
  private val alarmService: RegistrarAlarmeService by inject()
  private val notificationService: NotificationService by inject()

  override fun onCreate() {
    super.onCreate()
    // Enters the foreground in onCreate with notification id 97, before any intent is handled.
    startForeground(
      97, notificationService.buildNotification(
        getString(R.string.app_name),
        getString(R.string.app_name)
      ).build()
    )
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    intent?.also {
      when (it.action) {
        Intent.ACTION_BOOT_COMPLETED -> CoroutineScope(Dispatchers.Default).launch {
          BootCompletedRestore(this@LocalAlarmService).invoke()
        }
        else -> it.getLongExtra("id", 0)
          .takeIf { id -> id != 0L }
          ?.also { id ->
            CoroutineScope(Dispatchers.Default).launch {
              LocalAlarmTrigger(this@LocalAlarmService, id).invoke()
            }
          }
      }
    }
    // The coroutines use their own scope, so stopping here does not cancel them.
    stopSelf()
    return super.onStartCommand(intent, flags, startId)
  }

  suspend fun ativarLocal(l: LocalAlarm) {
    // With semana 0 the method returns without activating or scheduling anything.
    l.semana.takeIf { it != 0 }?.let {
      val daysOfWeek = BrutusUIDayOfWeek.decode(it)
      // DAY_OF_WEEK starts at 1, the decoded days start at 0
      val daySelected = Calendar.getInstance()[ Calendar.DAY_OF_WEEK ] - 1
      if (!daysOfWeek[ daySelected ]) {
        alarmService.scheduleAlarm(this, l)
        return
      }
    } ?: return

    l.ativo = true
    localDao.insert(l)

    Intent(this, GpsService::class.java).also {
      it.action = GpsService.ACTION_START
      startService(it)
    }

    alarmService.scheduleAlarm(this, l)
  }
}
