/*
 * Boots MainActivity with the application from the manifest and prints the visible view tree, one
 * view per line, indented two spaces per level. Each line gives the view's class, its resource
 * entry name when it has one, and its text for a TextView. Koin is stopped at the end so a later
 * start in the same run can start it again.
 */
package william.miranda.gpsalarm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import william.miranda.gpsalarm.ui.main.MainActivity;

/**
 * Starts the app under Robolectric as the manifest declares it and prints what the home screen shows. Not a test: run it
 * with mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        System.out.println("Started " + activity.getApplication().getClass().getName() + ", home screen shows:");
        print(activity.getWindow().getDecorView(), "");
        GlobalContext.INSTANCE.stop();
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An id whose top byte is zero has no package, so it has no resource entry name and is
        // left out.
        String id = view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
