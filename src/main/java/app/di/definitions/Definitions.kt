/*
 * Builds each injectable object of the app from a Koin scope and its definition parameters: the
 * Room database, its alarm DAO, the system-service helpers, the scheduler and three view models.
 * Koin calls each object as a function with the scope it is resolving in. Dependencies come from
 * scope.get and the context from androidContext. The DAO is taken from the resolved AppDatabase,
 * so the database definition has to be in the same Koin graph. The two view models built around
 * one alarm read its id from the parameters that the caller passes with parametersOf.
 */
package app.di.definitions

import androidx.room.Room
import app.addlocal.args.AddLocalViewModel
import app.addlocal.ui.HomeViewModel
import app.alarm.dao.AlarmDao
import app.alarm.scheduler.AlarmScheduler
import app.alarm.task.AlarmHelper
import app.alarm.task.AlarmPlayer
import app.alarm.task.NotificationHelper
import app.alarm.task.VibratorHelper
import app.alarm.task.WakeLockHelper
import app.alarm.viewmodel.AlarmViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import william.miranda.gpsalarm.database.AppDatabase

// The definitions GPSApplication's Koin modules are built from, one object each.

object DatabaseDefinition : (Scope, DefinitionParameters) -> AppDatabase {
    /**
     * Every invoke builds a new database object over the file named "gpsalarm", so whether callers
     * share one depends on how the module registers this definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppDatabase =
        Room.databaseBuilder(scope.androidContext(), AppDatabase::class.java, "gpsalarm").build()
}

/**
 * Resolving AppDatabase first means the DAO handed out queries the same database the scope holds.
 */
object DaoDefinition : (Scope, DefinitionParameters) -> AlarmDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AlarmDao = scope.get<AppDatabase>().localDao
}

object AlarmHelperDefinition : (Scope, DefinitionParameters) -> AlarmHelper {
    /**
     * Each helper below gets the application context from the scope. AlarmHelper defers its
     * AlarmManager lookup until the first schedule call.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = AlarmHelper(scope.androidContext())
}

object AudioServiceDefinition : (Scope, DefinitionParameters) -> AlarmPlayer {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = AlarmPlayer(scope.androidContext())
}

object NotificationServiceDefinition : (Scope, DefinitionParameters) -> NotificationHelper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = NotificationHelper(scope.androidContext())
}

object PowerServiceDefinition : (Scope, DefinitionParameters) -> WakeLockHelper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = WakeLockHelper(scope.androidContext())
}

object VibratorServiceDefinition : (Scope, DefinitionParameters) -> VibratorHelper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = VibratorHelper(scope.androidContext())
}

object AlarmSchedulerDefinition : (Scope, DefinitionParameters) -> AlarmScheduler {
    /**
     * AlarmScheduler needs nothing at construction and takes a context with each call, as in
     * scheduleAlarm(context, alarm).
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = AlarmScheduler()
}

object HomeViewModelDefinition : (Scope, DefinitionParameters) -> HomeViewModel {
    /**
     * The one constructor dependency is resolved by its type from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = HomeViewModel(scope.get())
}

/** The alarm id comes as the first parameter. */
object AlarmDetailDefinition : (Scope, DefinitionParameters) -> AddLocalViewModel {
    /**
     * Index 0 must hold a Long, and the other two constructor arguments are resolved by type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        AddLocalViewModel(parameters.get<Long>(0), scope.get(), scope.get())
}

/** The alarm id comes as the first parameter. */
object AlarmViewModelDefinition : (Scope, DefinitionParameters) -> AlarmViewModel {
    /**
     * AlarmeActivity supplies parameter 0 from its intent's "id" extra, and the DAO is resolved as
     * AlarmDao.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = AlarmViewModel(parameters.get<Long>(0), scope.get())
}
