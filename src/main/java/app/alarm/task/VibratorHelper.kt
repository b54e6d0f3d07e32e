/*
 * Vibrates with a waveform that repeats from index 0 until cancel is called, using VibrationEffect
 * on O and later and the older pattern call before that.
 */
package app.alarm.task

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class VibratorHelper(private val context: Context) {
    private val vibrator: Vibrator by lazy {
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    fun vibrate(pattern: LongArray) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val effect = VibrationEffect.createWaveform(pattern, 0)

            vibrator.vibrate(effect)
        } else {
            vibrator.vibrate(pattern, 0)
        }
    }

    fun cancel() {
        vibrator.cancel()
    }
}
