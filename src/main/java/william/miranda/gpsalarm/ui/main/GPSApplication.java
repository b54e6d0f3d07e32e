package william.miranda.gpsalarm.ui.main;

import app.alarm.dao.AlarmDao;
import app.alarm.task.AlarmHelper;
import app.alarm.task.AlarmPlayer;
import app.alarm.task.NotificationHelper;
import app.alarm.task.VibratorHelper;
import app.alarm.task.WakeLockHelper;
import app.alarm.scheduler.AlarmScheduler;
import app.addlocal.args.AddLocalViewModel;
import app.alarm.viewmodel.AlarmViewModel;
import app.di.definitions.AlarmDetailDefinition;
import app.di.definitions.AlarmHelperDefinition;
import app.di.definitions.AlarmViewModelDefinition;
import app.di.definitions.AudioServiceDefinition;
import app.di.definitions.DaoDefinition;
import app.di.definitions.DatabaseDefinition;
import app.di.definitions.NotificationServiceDefinition;
import app.di.definitions.PowerServiceDefinition;
import app.di.definitions.RepositoryDefinition;
import app.di.definitions.SettingsDefinition;
import app.di.definitions.VibratorServiceDefinition;
import app.addlocal.ui.HomeViewModel;

import android.app.Application;
import android.content.Context;

import d.q.b;

import e.b.b.a.h.a.w32;
import e.b.b.b.e0.i;

import f.c_2;
import util.collections.j;
import util.collections.m;
import f.q.f_2;

import g.a.b.i.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import william.miranda.gpsalarm.database.AppDatabase;

/**
 * Application that builds four Koin modules in its constructor and starts Koin with them in
 * onCreate, in the order database, component, cache, factory.
 */
public final class GPSApplication extends b {
    public static final f_2[] delegatedProperties;
    /**
     * NotificationServiceInjection resolves the NotificationHelper from Koin on the first
     * getValue, so this must not be read before onCreate has started Koin.
     */
    public final c_2 notificationService = i.a(new NotificationServiceInjection(this, null, null));
    public final a_2 databaseModule;
    public final a_2 componentModule;
    public final a_2 cacheModule;
    public final a_2 factoryModule;

    static {
        // Metadata for the delegated notificationService property. Slot 0 is the one read in
        // onCreate.
        f_2[] properties = new f_2[1];
        j property = new j(m.a(GPSApplication.class), "notificationService",
                "getNotificationService()Lwilliam/miranda/gpsalarm/platform/NotificationService;");
        m.a.a(property);
        properties[0] = property;
        delegatedProperties = properties;
    }

    public GPSApplication() {
        // Database and DAO singletons
        a_2 database = new a_2(false, false);
        DatabaseDefinition databaseDefinition = DatabaseDefinition.INSTANCE;
        g.a.b.e.c_2 databaseKind = g.a.b.e.c_2.Single;
        g.a.b.e.b databaseBean = new g.a.b.e.b<>(null, null, m.a(AppDatabase.class));
        databaseBean.c = databaseDefinition;
        database.a(databaseBean, e.a.a.a.a_2.a(databaseBean, databaseKind, false, false));
        DaoDefinition daoDefinition = DaoDefinition.INSTANCE;
        g.a.b.e.c_2 daoKind = g.a.b.e.c_2.Single;
        g.a.b.e.b daoBean = new g.a.b.e.b<>(null, null, m.a(AlarmDao.class));
        daoBean.c = daoDefinition;
        database.a(daoBean, e.a.a.a.a_2.a(daoBean, daoKind, false, false));
        this.databaseModule = database;

        // Platform service singletons
        a_2 component = new a_2(false, false);
        AlarmHelperDefinition alarmHelperDefinition = AlarmHelperDefinition.INSTANCE;
        g.a.b.e.c_2 alarmHelperKind = g.a.b.e.c_2.Single;
        g.a.b.e.b alarmHelperBean = new g.a.b.e.b<>(null, null, m.a(AlarmHelper.class));
        alarmHelperBean.c = alarmHelperDefinition;
        component.a(alarmHelperBean, e.a.a.a.a_2.a(alarmHelperBean, alarmHelperKind, false, false));
        AudioServiceDefinition audioServiceDefinition = AudioServiceDefinition.INSTANCE;
        g.a.b.e.c_2 audioServiceKind = g.a.b.e.c_2.Single;
        g.a.b.e.b audioServiceBean = new g.a.b.e.b<>(null, null, m.a(AlarmPlayer.class));
        audioServiceBean.c = audioServiceDefinition;
        component.a(audioServiceBean, e.a.a.a.a_2.a(audioServiceBean, audioServiceKind, false, false));
        NotificationServiceDefinition notificationServiceDefinition = NotificationServiceDefinition.INSTANCE;
        g.a.b.e.c_2 notificationServiceKind = g.a.b.e.c_2.Single;
        g.a.b.e.b notificationServiceBean = new g.a.b.e.b<>(null, null, m.a(NotificationHelper.class));
        notificationServiceBean.c = notificationServiceDefinition;
        component.a(notificationServiceBean, e.a.a.a.a_2.a(notificationServiceBean, notificationServiceKind, false, false));
        PowerServiceDefinition powerServiceDefinition = PowerServiceDefinition.INSTANCE;
        g.a.b.e.c_2 powerServiceKind = g.a.b.e.c_2.Single;
        g.a.b.e.b powerServiceBean = new g.a.b.e.b<>(null, null, m.a(WakeLockHelper.class));
        powerServiceBean.c = powerServiceDefinition;
        component.a(powerServiceBean, e.a.a.a.a_2.a(powerServiceBean, powerServiceKind, false, false));
        VibratorServiceDefinition vibratorServiceDefinition = VibratorServiceDefinition.INSTANCE;
        g.a.b.e.c_2 vibratorServiceKind = g.a.b.e.c_2.Single;
        g.a.b.e.b vibratorServiceBean = new g.a.b.e.b<>(null, null, m.a(VibratorHelper.class));
        vibratorServiceBean.c = vibratorServiceDefinition;
        component.a(vibratorServiceBean, e.a.a.a.a_2.a(vibratorServiceBean, vibratorServiceKind, false, false));
        componentModule = component;

        // Scheduler singleton
        a_2 cache = new a_2(false, false);
        SettingsDefinition settingsDefinition = SettingsDefinition.INSTANCE;
        g.a.b.e.c_2 settingsKind = g.a.b.e.c_2.Single;
        g.a.b.e.b settingsBean = new g.a.b.e.b<>(null, null, m.a(AlarmScheduler.class));
        settingsBean.c = settingsDefinition;
        cache.a(settingsBean, e.a.a.a.a_2.a(settingsBean, settingsKind, false, false));
        cacheModule = cache;

        // View model factories
        a_2 factory = new a_2(false, false);
        RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
        // Factory beans are registered differently from the Single ones above. The kind is set on
        // the bean, and options are passed as a new d_2, so each resolution builds a new view
        // model.
        g.a.b.e.c_2 repositoryKind = g.a.b.e.c_2.Factory;
        g.a.b.e.b repositoryBean = new g.a.b.e.b<>(null, null, m.a(HomeViewModel.class));
        repositoryBean.c = repositoryDefinition;
        repositoryBean.a(repositoryKind);
        factory.a(repositoryBean, new g.a.b.e.d_2(false, false, 1));
        i.a(repositoryBean);
        AlarmDetailDefinition alarmDetailDefinition = AlarmDetailDefinition.INSTANCE;
        g.a.b.e.c_2 alarmDetailKind = g.a.b.e.c_2.Factory;
        g.a.b.e.b alarmDetailBean = new g.a.b.e.b<>(null, null, m.a(AddLocalViewModel.class));
        alarmDetailBean.c = alarmDetailDefinition;
        alarmDetailBean.a(alarmDetailKind);
        factory.a(alarmDetailBean, new g.a.b.e.d_2(false, false, 1));
        i.a(alarmDetailBean);
        AlarmViewModelDefinition alarmViewModelDefinition = AlarmViewModelDefinition.INSTANCE;
        g.a.b.e.c_2 alarmViewModelKind = g.a.b.e.c_2.Factory;
        g.a.b.e.b alarmViewModelBean = new g.a.b.e.b<>(null, null, m.a(AlarmViewModel.class));
        alarmViewModelBean.c = alarmViewModelDefinition;
        alarmViewModelBean.a(alarmViewModelKind);
        factory.a(alarmViewModelBean, new g.a.b.e.d_2(false, false, 1));
        i.a(alarmViewModelBean);
        factoryModule = factory;
    }

    @Override
    public void onCreate() {
        // Any throwable, checked ones included, is rethrown unchanged through sneakyThrow, so
        // startup fails instead of running without dependencies.
        try {
            super.onCreate();
            g.a.b.b koinApplication = g.a.b.b.c.a();
            // Only one Koin application may exist per process. A second start throws before the
            // global slot on the next line is overwritten.
            if (g.a.b.d.a_2.a != null) {
                throw new g.a.b.f.d_2("A Koin Application has already been started");
            }
            g.a.b.d.a_2.a = koinApplication;
            if (g.a.b.b.c.b().a(g.a.b.h.b.INFO)) {
                g.a.b.b.c.b().c("[init] declare Android Context");
            }
            // Context and Application are registered as singles before the modules load, so
            // definitions in those modules can resolve them.
            g.a.b.l.a_2 contextDefinitions = koinApplication.a.b.a;
            g.a.a.a.a.a_2 contextProvider = new g.a.a.a.a.a_2(this);
            g.a.b.e.c_2 contextKind = g.a.b.e.c_2.Single;
            g.a.b.e.b contextBean = new g.a.b.e.b<>(null, null, m.a(Context.class));
            contextBean.c = contextProvider;
            contextBean.a(contextKind);
            contextDefinitions.a(contextBean);
            g.a.b.l.a_2 applicationDefinitions = koinApplication.a.b.a;
            g.a.a.a.a.b applicationProvider = new g.a.a.a.a.b(this);
            g.a.b.e.c_2 applicationKind = g.a.b.e.c_2.Single;
            g.a.b.e.b applicationBean = new g.a.b.e.b<>(null, null, m.a(Application.class));
            applicationBean.c = applicationProvider;
            applicationBean.a(applicationKind);
            applicationDefinitions.a(applicationBean);
            a_2[] modules = {databaseModule, componentModule, cacheModule, factoryModule};
            List moduleList;
            if (modules.length > 0) {
                moduleList = i.a(modules);
            } else {
                moduleList = f.l.c_2.e;
            }
            // At INFO level the module load is timed and the definition count is logged. Time is
            // nanoseconds divided by 1E06, so 2,500,000 ns logs "2.5 ms". The total is root
            // definitions plus the sum over all scopes, so 10 root and 3 scoped logs "total 13".
            if (g.a.b.b.b_3.a(g.a.b.h.b.INFO)) {
                long startTime = System.nanoTime();
                g.a.b.b.a(koinApplication, moduleList);
                double duration = (System.nanoTime() - startTime) / 1E06;
                int rootCount = koinApplication.a.b.a.a.size();
                Iterable scopeDefinitions = koinApplication.a.a.a.values();
                ArrayList counts = new ArrayList<>(i.a(scopeDefinitions, 10));
                for (g.a.b.m.c_2 scopeDefinition : (Iterable<g.a.b.m.c_2>) scopeDefinitions) {
                    counts.add(scopeDefinition.a.size());
                }
                Iterator iterator = counts.iterator();
                int scopedCount = 0;
                while (iterator.hasNext()) {
                    scopedCount += ((Number) iterator.next()).intValue();
                }
                g.a.b.b.b_3.c("total " + (rootCount + scopedCount) + " registered definitions");
                g.a.b.b.b_3.c("load modules in " + duration + " ms");
            } else {
                koinApplication.a(moduleList);
            }
            // b_3 is replaced only after modules load, so the DEBUG check below reads the new
            // object.
            g.a.b.b.b_3 = new g.a.b.h.a_2();
            if (g.a.b.b.b_3.a(g.a.b.h.b.DEBUG)) {
                long startTime = System.nanoTime();
                // Both branches make the same call; only the timing and logging differ.
                koinApplication.a.a();
                double duration = (System.nanoTime() - startTime) / 1E06;
                g.a.b.b.b_3.a("instances started in " + duration + " ms");
            } else {
                koinApplication.a.a();
            }
            // This first read resolves NotificationHelper, so it has to stay after Koin has
            // started. init() then runs once per process.
            c_2 lazy = this.notificationService;
            f_2 property = delegatedProperties[0];
            ((NotificationHelper) lazy.getValue()).init();
            // The ads SDK is initialised last, with the application and an app id string.
            w32.a().a(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX", null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause. The
        // RuntimeException return type lets callers write "throw", but the method never returns.
        throw (T) thrown;
    }
}
