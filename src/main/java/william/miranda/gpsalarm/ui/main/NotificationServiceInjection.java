package william.miranda.gpsalarm.ui.main;

import app.alarm.task.NotificationHelper;

import android.content.ComponentCallbacks;

import e.b.b.b.e0.i;

import f.o.b.a_2;
import util.collections.h;
import util.collections.m;

// Resolves the notification service from Koin when the lazy value is first read
public final class NotificationServiceInjection extends h implements a_2 {
    public final ComponentCallbacks callbacks;
    public final g.a.b.k.a_2 qualifier;
    public final a_2 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = callbacks;
        g.a.b.k.a_2 definitionQualifier = qualifier;
        a_2 definitionParameters = parameters;
        return i.a(componentCallbacks).b.a(m.a(NotificationHelper.class), definitionQualifier, definitionParameters);
    }

    public NotificationServiceInjection(ComponentCallbacks callbacks, g.a.b.k.a_2 qualifier, a_2 parameters) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
