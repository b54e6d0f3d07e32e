/*
 * Turns each incoming broadcast into a foreground-service start of LocalAlarmService, carrying the
 * same action and extras. getKoin lets the receiver reach the global Koin container.
 */
package william.miranda.gpsalarm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class GpsReceiver extends BroadcastReceiver implements KoinComponent {
    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Forward the broadcast, with its action and extras, to the alarm service.
        Intent gpsService = new Intent(context, LocalAlarmService.class);
        gpsService.setAction(intent.getAction());
        gpsService.putExtras(intent);
        // On newer Android versions this is a foreground start, so the started service must
        // promote itself with startForeground soon after starting.
        ContextCompat.startForegroundService(context, gpsService);
    }
}
