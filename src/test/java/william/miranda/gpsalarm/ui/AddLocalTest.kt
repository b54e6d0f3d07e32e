/*
 * Robolectric tests of the form that adds or edits an alarm, driven through the running
 * MainActivity. The form's BrutusUI views are found by type and their observable values set
 * directly. The ringtone and place pickers are answered through shadow activity results, and the
 * save is triggered from the menu. Stored rows and scheduled alarms are then compared with what
 * was entered; a last test calls AddLocalViewModel.save directly to see which missing fields block
 * a save.
 */
package william.miranda.gpsalarm.ui

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import app.addlocal.args.AddLocalViewModel
import app.binding.TimeOfDay
import com.google.android.gms.location.places.ui.PlacePicker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import william.miranda.brutusui.BrutusUICustom
import william.miranda.brutusui.BrutusUIDayOfWeek
import william.miranda.brutusui.BrutusUIEditInt
import william.miranda.brutusui.BrutusUIEditText
import william.miranda.brutusui.BrutusUIRadioGroup
import william.miranda.brutusui.BrutusUITimePicker
import william.miranda.gpsalarm.R
import william.miranda.gpsalarm.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class AddLocalTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
    private val bell = Uri.parse("file:///alarms/Bell.ogg")

    @Before
    fun ringtoneFile() = ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, bell), ShadowMediaPlayer.MediaInfo(1000, 0))

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The fragment the nav host currently shows, which is the add form once navigation has reached
     * it.
     */
    private fun MainActivity.form(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * The current back stack entry: its destination tells where navigation is, and its arguments
     * hold the alarm id the form got.
     */
    private fun MainActivity.destination() = Navigation.findNavController(this, R.id.nav_host_fragment).currentBackStackEntry!!

    /**
     * Depth-first list of the view and every descendant, parent before children: a group holding A
     * (with child C) and B gives group, A, C, B.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: listOf())

    /**
     * First view of type T in that order; throws NoSuchElementException if the tree has none, and
     * never reaches a later view of the same type.
     */
    private inline fun <reified T : View> View.find(): T = all().filterIsInstance<T>().first()

    // Answers the activity the form started for a result with the given action.
    private fun MainActivity.answer(action: String, result: Intent) {
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, result)
        // waitUntil idles the main looper before its first check, so a check of true is a single
        // 20 ms idle that lets the form handle the result.
        waitUntil { true }
    }

    @Test
    fun addsAlarmFromTheForm() {
        val activity = startApp()
        activity.findViewById<View>(R.id.fab)!!.performClick()
        waitUntil { activity.destination().destination.id == R.id.addLocalFragment }
        assertEquals(-1L, activity.destination().arguments!!.getLong("id"))
        val form = activity.form()
        val view = form.requireView()

        view.find<BrutusUIEditText>().value.set("Home")
        view.find<BrutusUIEditInt>().value.set(150)
        view.find<BrutusUIDayOfWeek>().value.set(2)
        view.find<BrutusUITimePicker>().value.set(TimeOfDay(8, 30))
        val ringtone = view.find<BrutusUICustom<Uri>>()
        ringtone.performClick()
        activity.answer(RingtoneManager.ACTION_RINGTONE_PICKER, Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, bell))
        assertEquals("Bell.ogg", ringtone.summary.get())

        view.findViewById<View>(R.id.mapFrameLayout)!!.performClick()
        activity.answer(PlacePicker.ACTION_PICK_PLACE, Intent().putExtra(PlacePicker.EXTRA_LATITUDE, 10.0).putExtra(PlacePicker.EXTRA_LONGITUDE, 20.0))
        var map: GoogleMap? = null
        // Every child fragment of the form is cast to SupportMapFragment; the map arrives through
        // an async callback, so the request repeats until one has answered.
        waitUntil {
            form.childFragmentManager.fragments.forEach { (it as SupportMapFragment).getMapAsync { m -> map = m } }
            map != null
        }
        // After a pick there is one marker and no circle; changing the radius draws a single
        // circle of 250 around latitude 10 without adding a marker.
        assertEquals(1, map!!.markers.size)
        assertTrue(map!!.circles.isEmpty())
        assertEquals(20.0, map!!.cameraPosition.target.longitude, 0.0)
        view.find<BrutusUIEditInt>().value.set(250)
        assertEquals(250.0, map!!.circles.single().radius, 0.0)
        assertEquals(10.0, map!!.circles.single().center.latitude, 0.0)
        assertEquals(1, map!!.markers.size)

        shadowOf(activity).clickMenuItem(R.id.salvar)
        waitUntil { alarms.size == 1 }
        val saved = stored().single()
        // The stream was never touched on the form yet saves as STREAM_ALARM, a new alarm saves
        // disabled, and the TimeOfDay 8:30 is stored as the pair 8 to 30.
        assertEquals(listOf("Home", 250, 2, 8 to 30, bell, AudioManager.STREAM_ALARM, 10.0, 20.0, false),
            listOf(saved.name, saved.radius, saved.weekDays, saved.time, saved.ringtone, saved.stream, saved.latitude, saved.longitude, saved.enabled))
        assertEquals(saved.id, shadowOf(alarms[0].operation).savedIntent.getLongExtra("id", 0))
        assertEquals(R.id.homeFragment, activity.destination().destination.id)
    }

    @Test
    fun editsTappedAlarm() {
        // The helper alarm has radius 100 and latitude 1.0, which the form must show and the save
        // must keep.
        store(alarm("Home", 2, 8 to 30).apply { ringtone = bell; stream = AudioManager.STREAM_RING })
        val id = stored().single().id
        val activity = startApp()
        waitUntil { activity.list().childCount == 1 }
        activity.list().row(0).performClick()
        waitUntil { activity.destination().destination.id == R.id.addLocalFragment }
        assertEquals(id, activity.destination().arguments!!.getLong("id"))
        val view = activity.form().requireView()
        // The form fills in after it opens, so the test waits for the name before reading the
        // other fields.
        waitUntil { view.find<BrutusUIEditText>().value.get() == "Home" }
        assertEquals(100, view.find<BrutusUIEditInt>().value.get())
        assertEquals(AudioManager.STREAM_RING, view.find<BrutusUIRadioGroup>().value.get())
        assertEquals(TimeOfDay(8, 30), view.find<BrutusUITimePicker>().value.get())

        view.find<BrutusUIEditText>().value.set("Office")
        view.find<BrutusUICustom<Uri>>().performClick()
        // A picker answer with no picked uri clears the ringtone.
        activity.answer(RingtoneManager.ACTION_RINGTONE_PICKER, Intent())
        shadowOf(activity).clickMenuItem(R.id.salvar)
        waitUntil { stored().single().name == "Office" }
        val saved = stored().single()
        // The same id, with a single row, shows the save updated the alarm rather than inserting a
        // second one.
        assertEquals(id, saved.id)
        assertNull(saved.ringtone)
        assertEquals(listOf(2, 8 to 30, 1.0), listOf(saved.weekDays, saved.time, saved.latitude))
    }

    @Test
    fun saveNeedsNameRadiusStreamAndPlace() {
        val complete: AddLocalViewModel.() -> Unit = {
            name.value = "Home"; radius.value = 100; stream.value = AudioManager.STREAM_ALARM
            location.value = LatLng(1.0, 2.0); weekDays.value = 1; time.value = TimeOfDay(8, 0)
        }
        val misses = listOf<AddLocalViewModel.() -> Unit>({ name.value = null }, { radius.value = null },
            { stream.value = null }, { location.value = null }, {})
        for (miss in misses) {
            // A fresh model for each case, with the id -1 of a new alarm, so one case's values
            // cannot carry into the next.
            val model = AddLocalViewModel(-1, dao, GlobalContext.get().get())
            model.complete()
            model.miss()
            model.save(app)
            waitUntil { model.viewModelScope.coroutineContext[Job]!!.children.none() }
            // Only the last case, whose miss changes nothing, may store an alarm, and each stored
            // alarm must also be scheduled, so both counts go 0, 0, 0, 0, 1.
            assertEquals(if (misses.last() == miss) 1 else 0, stored().size)
            assertEquals(stored().size, alarms.size)
        }
    }
}
