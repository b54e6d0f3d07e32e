/*
 * Reports whether the app holds location permission, through one shared Checker whose method asks
 * for both fine and coarse location.
 */
package app.alarm.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermission {

    public static final Checker checker = new Checker(null);

    public static final class Checker {

        /**
         * The marker argument is not read; the shared instance passes null.
         */
        public Checker(DefaultConstructorMarker marker) {
        }

        public final boolean hasLocationPermission(@NonNull Context context) {
            // A null context is rejected with a NullPointerException that names the parameter.
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }

            // Both grants are required: fine granted but coarse denied gives false, and the second
            // check runs only if the first passes.
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
        }

    }

}
