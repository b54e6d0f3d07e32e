package william.miranda.gpsalarm.ui.main;

import app.alarm.task.NotificationHelper;

import android.content.ComponentCallbacks;

import e.b.b.b.e0.i;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import util.collections.m;

// Resolves the notification service from Koin when the lazy value is first read
public final class NotificationServiceInjection extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = callbacks;
        Qualifier definitionQualifier = qualifier;
        Function0 definitionParameters = parameters;
        return i.a(componentCallbacks).get(m.a(NotificationHelper.class), definitionQualifier, definitionParameters);
    }

    public NotificationServiceInjection(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
