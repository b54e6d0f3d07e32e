/*
 * Registers and cancels an alarm's next trigger through a broadcast PendingIntent aimed at
 * GpsReceiver. scheduleAlarm turns the alarm's hour and minute into the next future instant and
 * passes it with the intent to an AlarmHelper. cancelAlarm rebuilds an equal intent and cancels it
 * on that helper's AlarmManager. The helper comes from Koin's root scope through a lazy
 * ServiceFactory, and the field initializer calls getKoin, so Koin must be started before an
 * instance is constructed.
 */
package app.alarm.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.alarm.model.LocalAlarm;
import app.alarm.task.AlarmHelper;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.Pair;

import java.util.Calendar;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import william.miranda.gpsalarm.service.GpsReceiver;

public final class AlarmScheduler implements KoinComponent {

    /***********************
     * Services
     **********************/

    public final Lazy alarmService = LazyKt.lazy(new ServiceFactory(getKoin().getScopeRegistry().getRootScope(), null, null));

    /***********************
     * Public methods
     **********************/

    public final void scheduleAlarm(@NonNull Context context, @NonNull LocalAlarm local) {
        // Only zero is checked; which bits are set does not change the computed time.
        if (local.weekDays == 0) {
            return; // Nenhum dia habilitado
        }

        Pair<Integer, Integer> time = local.time;

        //noinspection ConstantConditions
        if (time == null) {
            return; // Invalido
        }

        Calendar inicio = Calendar.getInstance();
        inicio.set(Calendar.HOUR_OF_DAY, time.getFirst()); // Hora
        inicio.set(Calendar.MINUTE, time.getSecond()); // Minuto
        inicio.set(Calendar.SECOND, 0);
        inicio.set(Calendar.MILLISECOND, 0);

        // Hora atual
        Calendar agora = Calendar.getInstance();

        // Se a hora atual é depois do inicio, agendar para o próximo dia
        if (agora.getTimeInMillis() - inicio.getTimeInMillis() >= 0) {
            // A time equal to now also counts as passed. E.g. an alarm at 07:30 checked at 08:00
            // gives a positive difference, so one INTERVAL_DAY (86,400,000 ms) is added and the
            // trigger is 07:30 tomorrow.
            inicio.setTimeInMillis(inicio.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        }

        // PendingIntent para cadastrar
        PendingIntent pendingIntent = createPendingIntent(context, local.id);

        // Cadastro
        ((AlarmHelper) alarmService.getValue()).schedule(inicio.getTimeInMillis(), pendingIntent);
    }

    /**
     * Works because createPendingIntent yields an intent with the same target and action as the
     * one scheduled for this id.
     */
    public final void cancelAlarm(@NonNull Context context, @NonNull LocalAlarm local) {
        // PendingIntent para desabilitar
        PendingIntent pendingIntent = createPendingIntent(context, local.id);

        // Desabilitado
        AlarmHelper alarmHelper = (AlarmHelper) alarmService.getValue();
        ((AlarmManager) alarmHelper.alarmManager.getValue()).cancel(pendingIntent);
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /***********************
     * Helper methods
     **********************/

    @NonNull
    public final PendingIntent createPendingIntent(@NonNull Context context, long id) {
        Intent broadcastIntent = new Intent(context, GpsReceiver.class);
        // Every alarm shares request code 17, so the id in the action is what keeps PendingIntents
        // for different alarms apart; extras take no part in that match, and FLAG_UPDATE_CURRENT
        // just refreshes them.
        broadcastIntent.setAction("com.example.gpsalarm.local_ACTION." + id);
        broadcastIntent.putExtra("id", id);
        //noinspection ConstantConditions
        return PendingIntent.getBroadcast(context, 17,
                broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
