/*
 * Sets up dependency injection for the whole process. The constructor builds four Koin modules of
 * bean definitions. onCreate then starts one global Koin instance, registers this application as
 * both Context and Application, loads the modules, creates eager instances, uses the injected
 * notification helper and initialises Mobile Ads. The module fields are final and assigned in the
 * constructor, so they are complete before onCreate reads them. The lazy notificationService field
 * resolves from that same global container, so it must not be read before Koin has started.
 */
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
import app.di.definitions.HomeViewModelDefinition;
import app.di.definitions.AlarmSchedulerDefinition;
import app.di.definitions.VibratorServiceDefinition;
import app.addlocal.ui.HomeViewModel;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.error.KoinAppAlreadyStartedException;
import org.koin.core.logger.EmptyLogger;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import william.miranda.gpsalarm.database.AppDatabase;

/**
 * Application that builds four Koin modules in its constructor and starts Koin with them in
 * onCreate, in the order database, component, scheduler, factory.
 */
public final class GPSApplication extends MultiDexApplication {
    /**
     * Resolved through NotificationServiceInjection on the first getValue. Qualifier and
     * parameters are both null, so Koin looks up the unqualified NotificationHelper definition
     * registered in componentModule.
     */
    public final Lazy notificationService = LazyKt.lazy(new NotificationServiceInjection(this, null, null));
    /**
     * Each module is built once in the constructor and handed to Koin as one list in onCreate;
     * none is reassigned later.
     */
    public final Module databaseModule;
    public final Module componentModule;
    public final Module schedulerModule;
    public final Module factoryModule;

    public GPSApplication() {
        // Database and DAO singletons
        Module database = new Module(false, false);
        // Each Single bean gets the module's root scope, the Kotlin class it is bound to, no
        // qualifier, the provider object that builds the instance, an empty list of extra types
        // and the module's options. Kind.Single means Koin builds the instance once and reuses it
        // for every later request.
        BeanDefinition databaseBean = new BeanDefinition<>(database.getRootScope(), Reflection.getOrCreateKotlinClass(AppDatabase.class), null, DatabaseDefinition.INSTANCE, Kind.Single, new ArrayList<>(), database.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(database.getDefinitions(), databaseBean);
        // The DAO is registered as its own singleton, bound to AlarmDao, next to the database it
        // belongs with.
        BeanDefinition daoBean = new BeanDefinition<>(database.getRootScope(), Reflection.getOrCreateKotlinClass(AlarmDao.class), null, DaoDefinition.INSTANCE, Kind.Single, new ArrayList<>(), database.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(database.getDefinitions(), daoBean);
        this.databaseModule = database;

        // Platform service singletons
        Module component = new Module(false, false);
        // These five beans are bound to the helper classes, so callers request AlarmHelper,
        // AlarmPlayer, NotificationHelper, WakeLockHelper or VibratorHelper by type and not by
        // provider name.
        BeanDefinition alarmHelperBean = new BeanDefinition<>(component.getRootScope(), Reflection.getOrCreateKotlinClass(AlarmHelper.class), null, AlarmHelperDefinition.INSTANCE, Kind.Single, new ArrayList<>(), component.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(component.getDefinitions(), alarmHelperBean);
        BeanDefinition audioServiceBean = new BeanDefinition<>(component.getRootScope(), Reflection.getOrCreateKotlinClass(AlarmPlayer.class), null, AudioServiceDefinition.INSTANCE, Kind.Single, new ArrayList<>(), component.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(component.getDefinitions(), audioServiceBean);
        // This NotificationHelper singleton is the one the notificationService field resolves in
        // onCreate.
        BeanDefinition notificationServiceBean = new BeanDefinition<>(component.getRootScope(), Reflection.getOrCreateKotlinClass(NotificationHelper.class), null, NotificationServiceDefinition.INSTANCE, Kind.Single, new ArrayList<>(), component.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(component.getDefinitions(), notificationServiceBean);
        BeanDefinition powerServiceBean = new BeanDefinition<>(component.getRootScope(), Reflection.getOrCreateKotlinClass(WakeLockHelper.class), null, PowerServiceDefinition.INSTANCE, Kind.Single, new ArrayList<>(), component.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(component.getDefinitions(), powerServiceBean);
        BeanDefinition vibratorServiceBean = new BeanDefinition<>(component.getRootScope(), Reflection.getOrCreateKotlinClass(VibratorHelper.class), null, VibratorServiceDefinition.INSTANCE, Kind.Single, new ArrayList<>(), component.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(component.getDefinitions(), vibratorServiceBean);
        componentModule = component;

        // Scheduler singleton
        Module scheduler = new Module(false, false);
        // The scheduler sits in its own module but ends up in the same global container, so its
        // provider can request beans from the other modules once all four are loaded.
        BeanDefinition alarmSchedulerBean = new BeanDefinition<>(scheduler.getRootScope(), Reflection.getOrCreateKotlinClass(AlarmScheduler.class), null, AlarmSchedulerDefinition.INSTANCE, Kind.Single, new ArrayList<>(), scheduler.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(scheduler.getDefinitions(), alarmSchedulerBean);
        schedulerModule = scheduler;

        // View model factories
        Module factory = new Module(false, false);
        // Factory beans are registered differently from the Single ones above. The kind is set on
        // the bean, and options are passed as new Options, so each resolution builds a new view
        // model.
        BeanDefinition homeViewModelBean = new BeanDefinition<>(factory.getRootScope(), Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, HomeViewModelDefinition.INSTANCE, Kind.Factory, new ArrayList<>(), new Options(false, false, false), new Properties());
        ModuleKt.addDefinition(factory.getDefinitions(), homeViewModelBean);
        // setIsViewModel marks the bean as a view model, so Koin's Android view-model lookup can
        // find it.
        ModuleExtKt.setIsViewModel(homeViewModelBean);
        // AddLocalViewModel is built by AlarmDetailDefinition, which is why the bean is named
        // after the provider and not after the class.
        BeanDefinition alarmDetailBean = new BeanDefinition<>(factory.getRootScope(), Reflection.getOrCreateKotlinClass(AddLocalViewModel.class), null, AlarmDetailDefinition.INSTANCE, Kind.Factory, new ArrayList<>(), new Options(false, false, false), new Properties());
        ModuleKt.addDefinition(factory.getDefinitions(), alarmDetailBean);
        ModuleExtKt.setIsViewModel(alarmDetailBean);
        BeanDefinition alarmViewModelBean = new BeanDefinition<>(factory.getRootScope(), Reflection.getOrCreateKotlinClass(AlarmViewModel.class), null, AlarmViewModelDefinition.INSTANCE, Kind.Factory, new ArrayList<>(), new Options(false, false, false), new Properties());
        ModuleKt.addDefinition(factory.getDefinitions(), alarmViewModelBean);
        ModuleExtKt.setIsViewModel(alarmViewModelBean);
        factoryModule = factory;
    }

    @Override
    public void onCreate() {
        // Any throwable, including one from super.onCreate, is rethrown unchanged through
        // sneakyThrow, so a startup failure still leaves onCreate with the original exception.
        try {
            super.onCreate();
            // init creates a fresh Koin application that is not yet registered; it only becomes
            // global at the register call below.
            KoinApplication koinApplication = KoinApplication.Companion.init();
            // Only one global Koin may exist per process. A second start throws here, and the
            // outer catch rethrows the exception.
            if (GlobalContext.INSTANCE.getOrNull() != null) {
                throw new KoinAppAlreadyStartedException("A Koin Application has already been started");
            }
            GlobalContext.INSTANCE.register(koinApplication);
            if (koinApplication.getKoin().getLogger().isAt(Level.INFO)) {
                koinApplication.getKoin().getLogger().info("[init] declare Android Context");
            }
            // Both lambdas ignore the scope and parameters and return this application, so
            // requests for Context and for Application get the same object. They are declared
            // directly on the root scope before the modules load, so module providers can ask for
            // them.
            Function2<Scope, DefinitionParameters, Context> contextProvider = (scope, parameters) -> this;
            BeanDefinition contextBean = new BeanDefinition<>(ScopeDefinition.Companion.getROOT_SCOPE_QUALIFIER(), Reflection.getOrCreateKotlinClass(Context.class), null, contextProvider, Kind.Single, new ArrayList<>(), new Options(), new Properties());
            koinApplication.getKoin().getScopeRegistry().declareDefinition(contextBean);
            Function2<Scope, DefinitionParameters, Application> applicationProvider = (scope, parameters) -> this;
            BeanDefinition applicationBean = new BeanDefinition<>(ScopeDefinition.Companion.getROOT_SCOPE_QUALIFIER(), Reflection.getOrCreateKotlinClass(Application.class), null, applicationProvider, Kind.Single, new ArrayList<>(), new Options(), new Properties());
            koinApplication.getKoin().getScopeRegistry().declareDefinition(applicationBean);
            // Arrays.asList keeps the module order shown. Together the four modules hold 11
            // definitions: 2 + 5 + 1 + 3.
            List<Module> moduleList = Arrays.asList(databaseModule, componentModule, schedulerModule, factoryModule);
            if (koinApplication.getKoin().getLogger().isAt(Level.INFO)) {
                long startTime = System.nanoTime();
                // With INFO logging, loadModules is called directly so the load can be timed.
                // Otherwise modules() does the loading without timing.
                koinApplication.getKoin().loadModules(moduleList, false);
                // Dividing nanoseconds by 1E06 gives milliseconds as a double; for example,
                // 2,500,000 ns becomes 2.5 ms.
                double duration = (System.nanoTime() - startTime) / 1E06;
                // The total is the root-scope definitions plus those of every non-root scope. The
                // loop skips the root scope so it is not counted twice.
                int rootCount = koinApplication.getKoin().getScopeRegistry().getRootScope().get_scopeDefinition().getDefinitions().size();
                Iterable scopeDefinitions = koinApplication.getKoin().getScopeRegistry().getScopeDefinitions().values();
                int scopedCount = 0;
                for (ScopeDefinition scopeDefinition : (Iterable<ScopeDefinition>) scopeDefinitions) {
                    if (!scopeDefinition.isRoot()) scopedCount += scopeDefinition.getDefinitions().size();
                }
                koinApplication.getKoin().getLogger().info("total " + (rootCount + scopedCount) + " registered definitions");
                koinApplication.getKoin().getLogger().info("load modules in " + duration + " ms");
            } else {
                koinApplication.modules(moduleList);
            }
            // The logger is replaced only after modules load, so the DEBUG check below reads the
            // new object.
            koinApplication.logger(new EmptyLogger());
            if (koinApplication.getKoin().getLogger().isAt(Level.DEBUG)) {
                long startTime = System.nanoTime();
                // createEagerInstances runs on both branches; the branch only decides whether the
                // call is timed and logged.
                koinApplication.createEagerInstances();
                double duration = (System.nanoTime() - startTime) / 1E06;
                koinApplication.getKoin().getLogger().debug("instances started in " + duration + " ms");
            } else {
                koinApplication.createEagerInstances();
            }
            // This first read resolves NotificationHelper, so it has to stay after Koin has
            // started. createChannel() then runs once per process.
            ((NotificationHelper) notificationService.getValue()).createChannel();
            // Mobile Ads starts last, after Koin and the notification channel, with this
            // application as context and a fixed application identifier.
            MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally. Writing throw here only lets the catch block end
            // without a value.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast checks nothing and the original throwable leaves
        // unchanged, whether it is checked or not.
        throw (T) thrown;
    }
}
