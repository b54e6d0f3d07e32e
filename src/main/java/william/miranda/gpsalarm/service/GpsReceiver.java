package william.miranda.gpsalarm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import e.b.b.b.e0.i;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class GpsReceiver extends BroadcastReceiver implements KoinComponent {
    @Override
    public Koin getKoin() {
        return i.a();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Forward the broadcast, with its action and extras, to the alarm service.
        Intent gpsService = new Intent(context, LocalAlarmService.class);
        gpsService.setAction(intent.getAction());
        // Both the action and every extra are carried over; the service sees nothing else of the
        // original broadcast.
        gpsService.putExtras(intent);
        d.i.e.a_2.a(context, gpsService);
    }
}
