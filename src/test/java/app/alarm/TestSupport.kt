package app.alarm

import android.os.Looper
import app.alarm.dao.AlarmDao
import app.alarm.model.LocalAlarm
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

// Shared by the alarm tests: the app's own Koin and database, and waiting for background work.

/** Each test's Application starts Koin anew, so each test stops it. */
abstract class AppTest {
    @After
    fun stopApp() = stopKoin()
}

inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

fun alarm(weekDays: Int = 127, time: Pair<Int, Int>? = 8 to 30, lat: Double? = null, enabled: Boolean = false) =
    LocalAlarm(0, "Home", lat, if (lat == null) null else 20.0, 500, null, 100, 4, false, false, weekDays, time, enabled)

fun store(alarm: LocalAlarm): LocalAlarm = runBlocking { koin<AlarmDao>().run { findById(insert(alarm))!! } }

fun reload(alarm: LocalAlarm): LocalAlarm? = runBlocking { koin<AlarmDao>().findById(alarm.id) }

/** Runs the main looper until [done] holds, giving the database's threads time between runs. */
fun await(done: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out")
}
