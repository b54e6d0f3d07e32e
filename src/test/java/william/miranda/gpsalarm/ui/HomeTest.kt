/*
 * Robolectric tests of the home list of stored alarms, plus top-level helpers that AddLocalTest in
 * the same package also uses. Each test stores alarms through the DAO, starts MainActivity and
 * waits for the RecyclerView to show them. It then works on rows: reading their text and switch,
 * toggling the switch, which saves the alarm and sends GpsService a start or stop, and
 * long-pressing rows into a selection mode whose delete removes them.
 */
package william.miranda.gpsalarm.ui

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.addlocal.ui.LocalsAdapter
import app.alarm.dao.AlarmDao
import app.alarm.model.LocalAlarm
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import william.miranda.brutusui.BrutusUIDayOfWeek
import william.miranda.gpsalarm.R
import william.miranda.gpsalarm.service.GpsService
import william.miranda.gpsalarm.ui.main.MainActivity
import java.time.Duration

// Helpers shared by the screen tests: the app's own Koin DAO, an alarm, and a bounded wait that
// idles the main looper while Room and the Dispatchers.Default coroutines work.
val dao: AlarmDao get() = GlobalContext.get().get()

/**
 * LocalAlarm built by position with id 0; tests read back latitude 1.0 and radius 100, and with 0
 * days and a null time the row shows empty day and time text.
 */
fun alarm(name: String, days: Int = 0, time: Pair<Int, Int>? = null, enabled: Boolean = false) =
    LocalAlarm(0, name, 1.0, 2.0, 100, null, 50, 4, false, false, days, time, enabled)

/**
 * Inserts in argument order and blocks until every insert is done.
 */
fun store(vararg alarms: LocalAlarm) = runBlocking { alarms.forEach { dao.insert(it) } }

fun stored() = runBlocking { dao.loadAll() }

fun waitUntil(check: () -> Boolean) {
    // Up to 300 rounds of a 20 ms looper idle then a 10 ms real sleep, so 6 s of looper time and
    // at least 3 s of real time pass before the AssertionError; the check follows the idle, so
    // even a true check idles once.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (check()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun MainActivity.list() = findViewById<RecyclerView>(R.id.recyclerView)!!

fun RecyclerView.row(i: Int): View = getChildAt(i)

fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

fun View.switch() = findViewById<SwitchCompat>(R.id.checkbox)!!

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun listsStoredAlarmsAndRefreshes() {
        // The flags run from Sunday to Saturday, so Sunday and Friday are set; the row shows them
        // as "Sunday - Friday" and the time 7 to 5 as "7:5", without padding.
        val sundayFriday = BrutusUIDayOfWeek.bitMask.encode(booleanArrayOf(true, false, false, false, false, true, false))
        store(alarm("Home", sundayFriday, 7 to 5, true), alarm("Work"))
        val list = startApp().list()
        waitUntil { list.childCount == 2 }

        val home = (0..1).map { list.row(it) }.first { it.text(R.id.nome_local) == "Home" }
        assertEquals("Sunday - Friday", home.text(R.id.dias_semana))
        assertEquals("7:5", home.text(R.id.horario))
        assertTrue(home.switch().isChecked)
        val work = (0..1).map { list.row(it) }.first { it.text(R.id.nome_local) == "Work" }
        assertEquals("", work.text(R.id.dias_semana))
        assertEquals("", work.text(R.id.horario))
        assertTrue(!work.switch().isChecked)
        // A row rebound to an alarm in another state leaves the alarm it showed before as it was.
        val adapter = list.adapter as LocalsAdapter
        // Binding Home's holder to Work's position must not let the switch write to Home, which
        // stays enabled while the row now shows Work's empty time.
        adapter.onBindViewHolder(list.getChildViewHolder(home), adapter.locals.indexOfFirst { it.name == "Work" })
        assertTrue(adapter.locals.first { it.name == "Home" }.enabled)
        assertEquals("", home.text(R.id.horario))

        store(alarm("Gym"))
        waitUntil { list.childCount == 3 }
    }

    @Test
    fun switchSavesAlarmAndStartsOrStopsGps() {
        store(alarm("Home"), alarm("Work"))
        val list = startApp().list()
        waitUntil { list.childCount == 2 }
        // With no alarm enabled, starting the screen sends GpsService a stop first.
        waitForGps(GpsService.ACTION_STOP)
        val name = list.row(0).text(R.id.nome_local)

        list.row(0).switch().performClick()
        waitForGps(GpsService.ACTION_START)
        assertEquals(listOf(name), stored().filter { it.enabled }.map { it.name })

        list.row(0).switch().performClick()
        waitForGps(GpsService.ACTION_STOP)
        assertTrue(stored().none { it.enabled })
    }

    // Skips other started services until GpsService is sent the given action.
    private fun waitForGps(action: String) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil {
            // Drains started services until one matches or none is left; the match and those
            // before it are consumed, so a later wait sees only later starts.
            generateSequence { app.nextStartedService }
                .any { it.component?.className == GpsService::class.java.name && it.action == action }
        }
    }

    @Test
    fun longPressSelectsAndDeleteRemovesSelected() {
        store(alarm("Home"), alarm("Work"), alarm("Gym"))
        val list = startApp().list()
        waitUntil { list.childCount == 3 }
        val adapter = list.adapter as LocalsAdapter
        val names = (0..2).map { list.row(it).text(R.id.nome_local) }

        list.row(0).performLongClick()
        val mode = adapter.actionMode!!
        assertEquals(1, mode.menu.size())
        assertEquals("DELETE", mode.menu.getItem(0).title.toString())
        assertEquals(0xFFCCCCCC.toInt(), (list.row(0).background as ColorDrawable).color)
        list.row(1).performLongClick()
        waitUntil { (0..2).all { list.row(it).switch().visibility == View.GONE } }
        assertEquals(2, adapter.selected.size)

        // Running the delete item ends the mode, clears the selection and deletes both selected
        // alarms, so only the third row remains.
        mode.menu.performIdentifierAction(mode.menu.getItem(0).itemId, 0)
        assertNull(adapter.actionMode)
        assertTrue(adapter.selected.isEmpty())
        waitUntil { list.childCount == 1 }
        assertEquals(names[2], list.row(0).text(R.id.nome_local))
        assertEquals(listOf(names[2]), stored().map { it.name })
    }

    @Test
    fun removingLastSelectionFinishesMode() {
        store(alarm("Home"), alarm("Work"))
        val list = startApp().list()
        waitUntil { list.childCount == 2 }
        val adapter = list.adapter as LocalsAdapter

        list.row(0).performLongClick()
        list.row(1).performLongClick()
        // A second long press on a selected row deselects it and clears its background, while row
        // 0 keeps the mode open.
        list.row(1).performLongClick()
        assertTrue(adapter.actionMode != null)
        assertNull(list.row(1).background)
        // Deselecting the last row ends the mode and brings the switches back without deleting
        // anything.
        list.row(0).performLongClick()
        assertNull(adapter.actionMode)
        waitUntil { (0..1).all { list.row(it).switch().visibility == View.VISIBLE } }
        assertEquals(2, stored().size)
    }
}
