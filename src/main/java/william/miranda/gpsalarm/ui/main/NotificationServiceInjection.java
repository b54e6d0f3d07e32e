/*
 * Supplies the value of GPSApplication's lazy notificationService: on first read it asks the Koin
 * instance reached through the given ComponentCallbacks for NotificationHelper, with the stored
 * qualifier and parameters, so the global Koin must already be started.
 */
package william.miranda.gpsalarm.ui.main;

import app.alarm.task.NotificationHelper;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

// Resolves the notification service from Koin when the lazy value is first read
public final class NotificationServiceInjection extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        // Qualifier and parameters may both be null, which is how GPSApplication passes them.
        return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(NotificationHelper.class), qualifier, parameters);
    }

    public NotificationServiceInjection(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
