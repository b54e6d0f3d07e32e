package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' FusedLocationProviderClient (play-services-location): the
 * fused provider needs Play services, so the requests go to Android's LocationManager (GPS for high
 * accuracy, network otherwise) and each fix is handed to the callback on the given looper.
 */
public final class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationListener listener = location ->
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        listeners.put(callback, listener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The priorities have the framework's quality values (100 high accuracy, 102 balanced).
            android.location.LocationRequest frameworkRequest =
                    new android.location.LocationRequest.Builder(request.getInterval())
                            .setMinUpdateIntervalMillis(request.getFastestInterval())
                            .setQuality(request.getPriority())
                            .build();
            locationManager.requestLocationUpdates(provider, frameworkRequest, new Handler(looper)::post, listener);
        } else {
            locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
