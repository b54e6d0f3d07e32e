/*
 * Pairs an AddLocalFragment$LocationHandler with a LatLng in two final fields set by the
 * constructor; neither is checked for null here.
 */
package app.addlocal.args;

import com.google.android.gms.maps.model.LatLng;

import william.miranda.gpsalarm.ui.addlocal.AddLocalFragment$LocationHandler;

public final class LocalLocationPick implements e.b.b.a.j.c_2 {
   public final AddLocalFragment$LocationHandler fragment;
   public final LatLng latLng;

   public LocalLocationPick(AddLocalFragment$LocationHandler fragment, LatLng latLng) {
      this.fragment = fragment;
      this.latLng = latLng;
   }
}
