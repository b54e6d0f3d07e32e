package app.alarm.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;

import kotlin.LazyKt;

import kotlin.Lazy;

/**
 * Registers triggers with the system AlarmManager.
 */
public final class AlarmHelper {

    /**
     * The system service is looked up on first use.
     */
    public final Lazy alarmManager;

    public AlarmHelper(@NonNull Context context) {
        alarmManager = LazyKt.lazy(() -> (AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    // Wakes the device at the given wall-clock time; a PendingIntent already registered is replaced.
    public final void schedule(long time, @NonNull PendingIntent pendingIntent) {
        ((AlarmManager) alarmManager.getValue()).set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    }

}
