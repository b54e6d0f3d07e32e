package william.miranda.gpsalarm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import e.b.b.b.e0.i;

import g.a.b.a_2;
import g.a.b.c_2;

public final class GpsReceiver extends BroadcastReceiver implements c_2 {
    @Override
    public a_2 a() {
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
