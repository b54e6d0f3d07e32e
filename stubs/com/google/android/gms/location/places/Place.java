package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the Places API's Place (play-services-places): the chosen place's coordinates. */
public interface Place {
    LatLng getLatLng();
}
