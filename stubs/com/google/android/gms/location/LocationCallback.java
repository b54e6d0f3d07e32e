package com.google.android.gms.location;

/** Stand-in for Google Play services' LocationCallback (play-services-location): receives the fixes asked for. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
