/*
 * Resolves an AlarmHelper from the stored Koin scope, qualifier and parameters each time it is
 * invoked. AlarmScheduler wraps it in a lazy, so within one scheduler the lookup runs on first use
 * only.
 */
package app.alarm.scheduler;

import app.alarm.task.AlarmHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Reflection;

// Resolve o AlarmHelper a partir do escopo informado
public final class ServiceFactory extends Lambda<Object> implements Function0<Object> {

    public final Scope scope;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public ServiceFactory(Scope scope, Qualifier qualifier, Function0 parameters) {
        // Arity 0, matching Function0.
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return scope.get(Reflection.getOrCreateKotlinClass(AlarmHelper.class), qualifier, parameters);
    }

}
