package d.i.d;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

/** ActivityCompat's static helpers as the callers name them. */
public final class a_2 {
    public static View a(Activity activity, int id) { return ActivityCompat.requireViewById(activity, id); }

    public static void a(Activity activity, String[] permissions, int requestCode) { ActivityCompat.requestPermissions(activity, permissions, requestCode); }
}
