/*
 * Rings a reached alarm full-screen. It keeps the device awake, loads an ad banner and reads the
 * alarm by the intent's id through AlarmViewModel. When that read arrives, it starts the sound
 * and, if the alarm asks for it, vibration. The Dismiss button stops the sound and vibration,
 * releases the wake lock and finishes. In this class the wake lock is taken in onCreate and
 * released in the Dismiss handler.
 */
package william.miranda.gpsalarm.ui.alarme

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.alarm.task.AlarmPlayer
import app.alarm.task.VibratorHelper
import app.alarm.task.WakeLockHelper
import app.alarm.ui.binding.ReachedBinding
import app.alarm.viewmodel.AlarmViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import william.miranda.gpsalarm.R

/**
 * Shown by GpsService when a place is reached: names the alarm and rings it until Dismiss.
 */
class AlarmeActivity : AppCompatActivity() {
  private val alarmPlayer: AlarmPlayer by inject()
  private val vibratorHelper: VibratorHelper by inject()
  private val wakeLockHelper: WakeLockHelper by inject()
  /**
   * A missing "id" extra reads as 0, the id that insert treats as a new row rather than a stored
   * one.
   */
  private val viewModel: AlarmViewModel by viewModel { parametersOf(intent.getLongExtra("id", 0)) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = DataBindingUtil.setContentView<ReachedBinding>(this, R.layout.activity_alarme)
    wakeLockHelper.acquire()
    findViewById<AdView>(R.id.adView)!!.loadAd(AdRequest.Builder().build())

    // The name is bound once the alarm has been read; an id with no alarm rings nothing.
    viewModel.loaded.observe(this, Observer { alarm ->
      binding.setViewModel(viewModel)
      alarm ?: return@Observer
      alarmPlayer.play(alarm)
      // The pattern is 0 ms off, 1000 ms on, 1000 ms off.
      if (alarm.vibrate) vibratorHelper.vibrate(longArrayOf(0, 1000, 1000))
    })

    // AlarmRingTest checks that each of these steps has taken effect after the click.
    findViewById<View>(R.id.buttonDismiss)!!.setOnClickListener {
      alarmPlayer.stop()
      vibratorHelper.cancel()
      wakeLockHelper.release()
      finish()
    }
  }
}
