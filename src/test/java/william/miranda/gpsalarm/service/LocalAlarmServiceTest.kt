/*
 * Robolectric tests of how LocalAlarmService handles an alarm trigger. The first test fires the
 * alarm that AlarmScheduler placed in the shadow AlarmManager, and the last sends a boot
 * broadcast; either way the service start that results is then run through a built service. The
 * middle tests call ativarLocal or handleLocalAlarm directly. Each test checks the outcome in the
 * scheduled alarms, the stored alarm and the services started.
 */
package william.miranda.gpsalarm.service

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import app.alarm.AppTest
import app.alarm.alarm
import app.alarm.await
import app.alarm.koin
import app.alarm.reload
import app.alarm.scheduler.AlarmScheduler
import app.alarm.scheduler.handleLocalAlarm
import app.alarm.store
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalAlarmServiceTest : AppTest() {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * Bit of today's week day in weekDays, with Sunday as bit 0: on a Tuesday DAY_OF_WEEK is 3, so
     * today is 1 shl 2 = 4.
     */
    private val today = 1 shl (Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 1)

    /** Runs LocalAlarmService with the Intent GpsReceiver started it with. */
    private fun runStartedService(): LocalAlarmService {
        val started = shadowOf(app).nextStartedService
        assertEquals(LocalAlarmService::class.java.name, started.component!!.className)
        return Robolectric.buildService(LocalAlarmService::class.java, started).create().startCommand(0, 1).get()
    }

    @Test
    fun theTriggerOnASelectedDayEnablesTheAlarmStartsTheGpsAndSchedulesAgain() {
        val stored = store(alarm(weekDays = today))
        koin<AlarmScheduler>().scheduleAlarm(app, stored)
        // Fires the alarm the scheduler just set, then idles the main looper so that its broadcast
        // runs and starts the service read next.
        alarmManager.fireAlarm(alarmManager.peekNextScheduledAlarm())
        shadowOf(app.mainLooper).idle()

        val service = runStartedService()
        // The alarm is set again asynchronously, so the test waits for exactly one scheduled alarm
        // before checking the rest.
        await { alarmManager.scheduledAlarms.size == 1 }
        assertEquals(97, shadowOf(service).lastForegroundNotificationId)
        assertEquals(true, reload(stored)!!.enabled)
        assertEquals(GpsService.ACTION_START, shadowOf(app).nextStartedService.action)
        assertEquals(stored.id, shadowOf(alarmManager.nextScheduledAlarm!!.operation).savedIntent.getLongExtra("id", 0))
    }

    @Test
    fun onAnotherDayItOnlySchedules() {
        // 127 sets all seven day bits, so the xor leaves every day but today: on a Tuesday, 127
        // xor 4 = 123.
        val stored = store(alarm(weekDays = 127 xor today))
        val service = Robolectric.buildService(LocalAlarmService::class.java).create().get()
        runBlocking { service.ativarLocal(stored) }
        assertEquals(1, alarmManager.scheduledAlarms.size)
        assertFalse(reload(stored)!!.enabled)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun noWeekDayOrAnUnknownIdDoesNothing() {
        val service = Robolectric.buildService(LocalAlarmService::class.java).create().get()
        runBlocking {
            service.ativarLocal(store(alarm(weekDays = 0)))
            service.handleLocalAlarm(999)
        }
        assertEquals(0, alarmManager.scheduledAlarms.size)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun afterBootEveryStoredAlarmIsScheduledAgain() {
        store(alarm())
        store(alarm(weekDays = today))
        // The boot broadcast must start LocalAlarmService, which runStartedService asserts, and
        // running that service schedules both stored alarms again.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(app.mainLooper).idle()

        runStartedService()
        await { alarmManager.scheduledAlarms.size == 2 }
    }
}
