/*
 * Tests AlarmScheduler against Robolectric's AlarmManager, using the app's own Koin graph and
 * database. Scheduling posts one wake-up broadcast per alarm to GpsReceiver, set for the next
 * occurrence of the alarm's time. Cancelling removes just that alarm's entry. A time already
 * reached moves to the next day. An alarm with no week day or no time posts nothing. Alarms are
 * stored first so they carry real ids.
 */
package app.alarm.scheduler

import android.app.AlarmManager
import android.content.Context
import app.alarm.AppTest
import app.alarm.alarm
import app.alarm.koin
import app.alarm.store
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import william.miranda.gpsalarm.service.GpsReceiver

@RunWith(RobolectricTestRunner::class)
class AlarmSchedulerTest : AppTest() {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val scheduler get() = koin<AlarmScheduler>()
    private val scheduled get() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /**
     * Truncates now to the whole minute, because an alarm time holds only hours and minutes.
     */
    private fun thisMinute() = Calendar.getInstance().apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }

    private fun Calendar.time() = get(Calendar.HOUR_OF_DAY) to get(Calendar.MINUTE)

    private val ScheduledAlarm.intent get() = shadowOf(operation).savedIntent

    @Test
    fun schedulesTheNextTriggerToTheReceiverAndCancelsIt() {
        // Two minutes ahead keeps the trigger in the future even if the minute turns during the
        // test. Both alarms share that time, so two entries remaining shows each alarm gets its
        // own PendingIntent.
        val soon = thisMinute().apply { add(Calendar.MINUTE, 2) }
        val first = store(alarm(time = soon.time()))
        val second = store(alarm(time = soon.time()))
        scheduler.scheduleAlarm(context, first)
        scheduler.scheduleAlarm(context, second)

        val alarm = scheduled.single { it.intent.getLongExtra("id", 0) == first.id }
        assertEquals(2, scheduled.size)
        assertTrue(shadowOf(alarm.operation).isBroadcast)
        assertEquals(GpsReceiver::class.java.name, alarm.intent.component!!.className)
        // The action ends in the alarm id, so the two alarms' intents differ even at the same
        // time.
        assertEquals("com.example.gpsalarm.local_ACTION." + first.id, alarm.intent.action)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // The trigger lands exactly on the minute, with seconds and milliseconds zero.
        assertEquals(soon.timeInMillis, alarm.triggerAtTime)

        scheduler.cancelAlarm(context, first)
        // After the first alarm is cancelled, only the second remains.
        assertEquals(listOf(second.id), scheduled.map { it.intent.getLongExtra("id", 0) })
    }

    @Test
    fun aTimeAlreadyPastMovesToTomorrow() {
        // Even when the minute turns meanwhile, the trigger is this minute's moment a day later.
        val now = thisMinute()
        scheduler.scheduleAlarm(context, store(alarm(time = now.time())))
        // A time equal to the current minute counts as past. For example, 8:30 scheduled at
        // 8:30:15 triggers at 8:30 the next day, 86,400,000 ms later.
        assertEquals(now.timeInMillis + 86400000L, scheduled.single().triggerAtTime)
    }

    @Test
    fun noWeekDayOrNoTimeSchedulesNothing() {
        // A weekDays of 0 has no day set, while the default alarm sets all seven bits (127).
        scheduler.scheduleAlarm(context, store(alarm(weekDays = 0)))
        scheduler.scheduleAlarm(context, store(alarm(time = null)))
        assertEquals(0, scheduled.size)
    }
}
