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
}
