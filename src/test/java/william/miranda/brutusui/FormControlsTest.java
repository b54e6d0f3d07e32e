/*
 * Drives the add-alarm form's controls as a user would, on its layout inflated into a plain
 * AppCompatActivity. Each control shows a title label followed by a summary. The text, number,
 * time and radio controls open a dialog whose OK button writes the control's observable value. The
 * day toggles, the switch and the seek bar write their values directly. The form, idle and press
 * helpers are shared with ControlRulesTest.
 */
package william.miranda.brutusui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.alarm.ui.binding.AddLocalBindingBase;
import app.binding.TimeOfDay;
import app.ui.databinding.DayOfWeekBinding;
import william.miranda.gpsalarm.R;

/** The controls of the add-alarm form, inflated from its own layout in an activity. */
@RunWith(RobolectricTestRunner.class)
public class FormControlsTest {
    /** Each test's GPSApplication starts Koin anew. */
    @After
    public void stopApp() {
        GlobalContextExtKt.stopKoin();
    }

    static AddLocalBindingBase form() {
        // A bare activity supplies only a window and a themed inflater, so the form is tested
        // apart from any app screen.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AddLocalBindingBase binding = AddLocalBindingBase.inflate(activity.getLayoutInflater(), null, false);
        activity.setContentView(binding.getRoot());
        // Idling lets pending binding work run, so the labels are filled before the test reads
        // them.
        idle();
        return binding;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects every view of the given type at or under view into found, depth first in layout
     * order, and returns found.
     */
    static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /** The labels of a control, in layout order. */
    private static String shown(View control) {
        List<String> texts = new ArrayList<>();
        // Labels are joined with | in layout order, title first, as in Name|Not set.
        for (AppCompatTextView label : views(control, AppCompatTextView.class, new ArrayList<>())) {
            texts.add(label.getText().toString());
        }
        return String.join("|", texts);
    }

    /** Presses a button of the latest dialog: android.R.id.button1 is OK, button2 Cancel. */
    static void press(int button) {
        // Looks the button up in the latest dialog of any kind, then idles so the control's update
        // lands.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    private static void answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edittext)).setText(text);
        // Confirming with OK is how each text and number control stores its value.
        press(android.R.id.button1);
    }

    @Test
    public void controlsShowTitleAndSummaryAndChangeThroughDialogsAndViews() {
        AddLocalBindingBase form = form();
        // Unset text controls read Not set, while the ringtone control with no ringtone reads
        // Silent.
        assertEquals("Name|Not set", shown(form.editText));
        assertEquals("Ringtone|Silent", shown(form.customView));
        assertEquals("Stream|Not set", shown(form.radioGroup));
        // The week-day summary is set from code here before its labels are read.
        form.dayOfWeek.getSummary().set("Not set");
        idle();
        // The day control's labels belong to its own binding, kept as the tag of its first child.
        DayOfWeekBinding days = (DayOfWeekBinding) form.dayOfWeek.getChildAt(0).getTag(androidx.databinding.library.R.id.dataBinding);
        assertEquals("Week days|Not set", days.titleLabel.getText() + "|" + days.subtitleLabel.getText());
        assertEquals("Week days|Not set", shown(form.dayOfWeek));

        form.editText.performClick();
        answer("Home");
        assertEquals("Home", form.editText.getValue().get());
        assertEquals("Name|Home", shown(form.editText));

        form.editInt.performClick();
        answer("250");
        assertEquals(Integer.valueOf(250), form.editInt.getValue().get());
        assertEquals("Radius (m)|250", shown(form.editInt));
        form.editInt.performClick();
        // An empty answer clears the number to null.
        answer("");
        assertNull(form.editInt.getValue().get());
        assertEquals("Radius (m)|Not set", shown(form.editInt));
        form.editInt.performClick();
        // A number beyond the int range is not stored, and the value stays null.
        answer("99999999999");
        assertNull(form.editInt.getValue().get());

        form.timePicker.performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(7, 30);
        press(android.R.id.button1);
        assertEquals(new TimeOfDay(7, 30), form.timePicker.getValue().get());
        // The \W+ in the pattern accepts whatever spacing the time format puts before AM.
        assertTrue(shown(form.timePicker), shown(form.timePicker).matches("Time\\|7:30\\W+AM"));

        ToggleButton monday = form.dayOfWeek.findViewById(R.id.btSegunda);
        monday.performClick();
        // The monday toggle alone gives 2, which is bit 1.
        assertEquals(Integer.valueOf(2), form.dayOfWeek.getValue().get());
        // Setting 5 from code checks btTerca and clears monday once the looper idles and the
        // bindings run.
        form.dayOfWeek.getValue().set(5);
        idle();
        assertTrue(((ToggleButton) form.dayOfWeek.findViewById(R.id.btTerca)).isChecked());
        assertFalse(monday.isChecked());

        form.radioGroup.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        press(android.R.id.button1);
        // Row 1 stores the value 3, which the summary shows as Music.
        assertEquals(Integer.valueOf(3), form.radioGroup.getValue().get());
        assertEquals("Stream|Music", shown(form.radioGroup));

        // The switch and the seek bar are inner widgets of their controls, found by type. Changing
        // them writes the value with no dialog.
        views(form.secondarySwitch, SwitchCompat.class, new ArrayList<>()).get(0).performClick();
        assertEquals(Boolean.TRUE, form.secondarySwitch.getValue().get());
        views(form.seekBar, SeekBar.class, new ArrayList<>()).get(0).setProgress(40);
        assertEquals(Integer.valueOf(40), form.seekBar.getValue().get());
    }
}
