package app.alarm.scheduler;

import app.alarm.task.AlarmHelper;

import util.collections.h;
import util.collections.m;

// Resolve o AlarmHelper a partir do escopo informado
public final class ServiceFactory extends h implements f.o.b.a_2 {

    public final g.a.b.m.a_2 scope;
    public final g.a.b.k.a_2 qualifier;
    public final f.o.b.a_2 parameters;

    public ServiceFactory(g.a.b.m.a_2 scope, g.a.b.k.a_2 qualifier, f.o.b.a_2 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        g.a.b.m.a_2 scope = this.scope;
        g.a.b.k.a_2 qualifier = this.qualifier;
        f.o.b.a_2 parameters = this.parameters;
        // Each call asks the scope for AlarmHelper with the stored qualifier and parameters;
        // AlarmScheduler passes null for both.
        return scope.a(m.a(AlarmHelper.class), qualifier, parameters);
    }

}
