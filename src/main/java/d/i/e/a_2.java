package d.i.e;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/** ContextCompat's static helpers as the callers name them. */
public final class a_2 {
    public static int a(Context context, String permission) { return ContextCompat.checkSelfPermission(context, permission); }

    public static void a(Context context, Intent intent) { ContextCompat.startForegroundService(context, intent); }
}
