/*
 * Hosts the app's navigation UI. onCreate inflates the layout, loads a banner ad and asks for
 * location permission when it is missing. The NavController is looked up lazily on first use, so
 * the nav host view must be inflated before that lookup. Views fetched through findCachedViewById
 * are remembered per id for the activity's lifetime.
 */
package william.miranda.gpsalarm.ui.main;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import william.miranda.gpsalarm.R;
import app.alarm.permission.LocationPermission;

import androidx.navigation.NavController;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.navigation.Navigation;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity {

    /**
     * Sent with the permission request. onRequestPermissionsResult forwards every code to the
     * superclass without checking it.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 2;

    public final Lazy navigationController;

    public HashMap viewCache;

    public MainActivity() {
        // Looks up the NavController of the navigation host fragment
        final class NavigationControllerLookup extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                MainActivity activity = MainActivity.this;
                // requireViewById throws if the nav host id is absent, so this lookup only works
                // after setContentView has run.
                NavController controller = Navigation.findNavController((View) ActivityCompat.requireViewById(activity,
                        R.id.nav_host_fragment));
                if (controller == null) {
                    throw new IllegalStateException("Activity " + activity
                            + " does not have a NavController set on 2131296475");
                }
                return controller;
            }

            public NavigationControllerLookup() {
                super(0);
            }
        }
        // Lazy runs the lookup at most once, on the first getValue, and returns the cached
        // controller after that.
        navigationController = LazyKt.lazy(new NavigationControllerLookup());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = (AdView) findCachedViewById(R.id.adView);
        mAdView.loadAd(adRequest);
        // Requests coarse and fine location together, with REQUEST_CODE_PERMISSIONS.
        if (!LocationPermission.checker.hasLocationPermission(this))
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null array fails the Kotlin parameter check with an exception, so only non-null arrays
        // reach the superclass.
        if (permissions == null) {
            Intrinsics.checkNotNullParameter(null, "permissions");
            throw null;
        } else if (grantResults == null) {
            Intrinsics.checkNotNullParameter(null, "grantResults");
            throw null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // navigateUp returns false when there is no destination to go back to.
        return ((NavController)navigationController.getValue()).navigateUp();
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null from findViewById is stored too. A later get still returns null, so an id missing
        // from the layout is looked up again on every call.
        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
