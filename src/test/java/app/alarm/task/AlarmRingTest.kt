/*
 * Tests the ringing path. AlarmeActivity, opened for a stored alarm, shows its name, plays it,
 * raises the alarm stream to the alarm's volume, vibrates and holds a wake lock, and Dismiss
 * undoes each of these. Other tests drive AlarmPlayer directly for a progressive start and the
 * stream restore, and step VolumeFadeTask by hand. Before each test the ringtone is registered
 * with Robolectric's media player and the alarm stream is set to 1, so a restored volume shows as
 * 1.
 */
package app.alarm.task

import android.app.Application
import android.content.Intent
import android.media.AudioManager
import android.media.AudioManager.STREAM_ALARM
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import app.alarm.AppTest
import app.alarm.await
import app.alarm.koin
import app.alarm.model.LocalAlarm
import app.alarm.store
import app.alarm.ui.binding.ReachedBinding
import java.util.Timer
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.util.DataSource
import william.miranda.gpsalarm.R
import william.miranda.gpsalarm.ui.alarme.AlarmeActivity

@RunWith(RobolectricTestRunner::class)
class AlarmRingTest : AppTest() {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val audio = app.getSystemService(AudioManager::class.java)!!
    private val ringtone = Uri.parse("content://media/internal/audio/media/7")
    private val alarmPlayer get() = koin<AlarmPlayer>()
    /**
     * Reads the media player held by the current AlarmPlayer from Koin. It is read after play, so
     * it is the player in use.
     */
    private val player get() = AlarmPlayer.getPlayer(alarmPlayer)

    @Before
    fun ringtoneAndStream() {
        // MediaInfo(60000, 0) gives the URI a 60,000 ms duration and no preparation delay, so the
        // shadow player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone), ShadowMediaPlayer.MediaInfo(60000, 0))
        audio.setStreamVolume(STREAM_ALARM, 1, 0)
    }

    /**
     * The 50 is the volume percentage checked below, STREAM_ALARM is the stream it sets, and
     * vibrate is on.
     */
    private fun ringing(progressive: Boolean = false) =
        LocalAlarm(0, "Office", 10.0, 20.0, 500, ringtone, 50, STREAM_ALARM, true, progressive, 127, 8 to 30, false)

    @Test
    fun theScreenNamesTheAlarmRingsItUntilDismiss() {
        val stored = store(ringing())
        val intent = Intent(app, AlarmeActivity::class.java).putExtra("id", stored.id)
        val activity = Robolectric.buildActivity(AlarmeActivity::class.java, intent).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // The data binding is kept as the root view's tag, which gives the test the bound name
        // label.
        val binding = root.getTag(R.id.dataBinding) as ReachedBinding

        // The alarm is read asynchronously, so the test waits for the name to appear before
        // asserting anything.
        await { binding.nameLabel.text == "Office" }
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertTrue(player.isPlaying)
        assertEquals(1f, shadowOf(player).leftVolume)
        // A volume of 50 sets the stream to half its maximum by integer division, for example 7 *
        // 50 / 100 = 3.
        assertEquals(audio.getStreamMaxVolume(STREAM_ALARM) * 50 / 100, audio.getStreamVolume(STREAM_ALARM))
        assertTrue(vibrator.isVibrating)
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        activity.findViewById<View>(R.id.buttonDismiss)!!.performClick()
        assertFalse(player.isPlaying)
        // The stream goes back to the 1 set in ringtoneAndStream.
        assertEquals(1, audio.getStreamVolume(STREAM_ALARM))
        assertFalse(vibrator.isVibrating)
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun progressiveRingStartsSilentAndStopGivesTheStreamItsVolumeBack() {
        alarmPlayer.play(ringing(progressive = true))
        // A progressive alarm starts the player at volume 0.
        assertEquals(0f, shadowOf(player).leftVolume)
        alarmPlayer.stop()
        assertFalse(player.isPlaying)
        assertEquals(1, audio.getStreamVolume(STREAM_ALARM))
    }

    /** The fades are scheduled far ahead, so cancel() tells whether they cancelled themselves. */
    @Test
    fun theFadeRaisesTheVolumeUntilOneOrUntilThePlayerStops() {
        alarmPlayer.play(ringing())
        // The fade writes its volume into this shared FloatRef, so the test can read it between
        // runs.
        val volume = Ref.FloatRef()
        // The timer never reaches the task, so each step is a direct call to run.
        val fade = VolumeFadeTask(alarmPlayer, volume).also { Timer(true).schedule(it, 1000000) }
        // Twenty runs bring the volume to 1, and the player's left channel follows each step.
        repeat(20) { fade.run() }
        assertEquals(1f, volume.element, 0.0001f)
        assertEquals(volume.element, shadowOf(player).leftVolume)
        fade.run()
        assertEquals(1f, volume.element, 0.0001f)
        // A false result means the task had already cancelled itself on reaching 1.
        assertFalse(fade.cancel())

        val stopped = VolumeFadeTask(alarmPlayer, Ref.FloatRef()).also { Timer(true).schedule(it, 1000000) }
        alarmPlayer.stop()
        // With the player stopped, the first run leaves the volume at 0 and cancels the task.
        stopped.run()
        assertEquals(0f, stopped.volume.element)
        assertFalse(stopped.cancel())
    }
}
