package app.alarm.task

import android.content.Context
import android.os.PowerManager

class WakeLockHelper(private val context: Context) {

    /**
     * The system service is looked up on first use.
     */
    private val powerManager: PowerManager by lazy {
        context.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    /**
     * Turns the screen on and keeps it on while the alarm rings; not counted, so one release frees
     * it however often it was acquired.
     */
    @Suppress("DEPRECATION")
    private val wakeLock: PowerManager.WakeLock by lazy {
        powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, "GPSAlarm:alarm"
        ).apply { setReferenceCounted(false) }
    }

    fun acquire() {
        wakeLock.acquire()
    }

    fun release() {
        wakeLock.release()
    }
}
