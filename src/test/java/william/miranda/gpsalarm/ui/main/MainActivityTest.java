/*
 * Robolectric tests of app start-up: the Koin graph, the notification channel, the ads context and
 * MainActivity's first screen. The first test reads the root scope that starting the application
 * filled and checks how each definition is shared. It then builds MainActivity and checks its
 * start destination, ad request, location-permission request and Up navigation. The second test
 * grants location first and expects no request.
 */
package william.miranda.gpsalarm.ui.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.addlocal.args.AddLocalViewModel;
import app.addlocal.ui.HomeViewModel;
import app.alarm.dao.AlarmDao;
import app.alarm.scheduler.AlarmScheduler;
import app.alarm.task.AlarmHelper;
import app.alarm.task.AlarmPlayer;
import app.alarm.task.NotificationHelper;
import app.alarm.task.VibratorHelper;
import app.alarm.task.WakeLockHelper;
import app.alarm.viewmodel.AlarmViewModel;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.scope.Scope;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import william.miranda.gpsalarm.R;
import william.miranda.gpsalarm.database.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // GPSApplication refuses a second start of Koin, and each test starts a new application.
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stop();
    }

    private static Object get(Scope scope, Class<?> type, Object... parameters) {
        // Resolves the type from the scope with no qualifier; Java hands the varargs array to
        // parametersOf, so get(root, AddLocalViewModel.class, -1L) supplies the single parameter
        // -1L.
        return scope.get(JvmClassMappingKt.getKotlinClass(type), null, () -> DefinitionParametersKt.parametersOf(parameters));
    }

    @Test
    public void appStartsAndMainActivityShowsHome() {
        Application app = RuntimeEnvironment.getApplication();
        Scope root = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        for (Class<?> single : new Class<?>[] {AppDatabase.class, AlarmDao.class, AlarmHelper.class, AlarmPlayer.class,
                NotificationHelper.class, WakeLockHelper.class, VibratorHelper.class, AlarmScheduler.class}) {
            // Each single must give the same instance on two lookups, and the class name labels a
            // failure.
            assertSame(single.getName(), get(root, single), get(root, single));
        }
        // The DAO single is the very object the database single returns.
        assertSame(((AppDatabase) get(root, AppDatabase.class)).getLocalDao(), get(root, AlarmDao.class));
        // HomeViewModel is a factory, so each lookup builds a new instance.
        assertNotSame(get(root, HomeViewModel.class), get(root, HomeViewModel.class));
        assertNotNull(get(root, AddLocalViewModel.class, -1L));
        assertNotNull(get(root, AlarmViewModel.class, 1L));
        // Every root definition must be a view-model factory exactly when its type is one of the
        // three view models, and a single otherwise.
        for (BeanDefinition<?> bean : root.get_scopeDefinition().getDefinitions()) {
            Class<?> type = JvmClassMappingKt.getJavaClass(bean.getPrimaryType());
            boolean viewModel = type == HomeViewModel.class || type == AddLocalViewModel.class || type == AlarmViewModel.class;
            assertEquals(viewModel, ModuleExtKt.isViewModel(bean));
            assertEquals(viewModel ? Kind.Factory : Kind.Single, bean.getKind());
        }
        // Starting the application creates this channel and gives MobileAds the application as its
        // context.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("GPSAlarmNotificationChannel"));
        assertSame(app, MobileAds.getContext());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.homeFragment, navController.getCurrentDestination().getId());
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).getAdRequest());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without location granted, MainActivity asks for coarse and fine location together under
        // request code 2.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                request.requestedPermissions);

        navController.navigate(R.id.addLocalFragment);
        // Up from the add form is handled and pops back to home.
        assertTrue(activity.onSupportNavigateUp());
        assertEquals(R.id.homeFragment, navController.getCurrentDestination().getId());
    }

    @Test
    public void grantedLocationIsNotAskedFor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
