/*
 * Checks three rules the form controls depend on: the week-day bit mask, a radio group storing a
 * pick only on OK, and ObservableFields writing only a changed value. The radio and field tests
 * reuse FormControlsTest's form, idle and press helpers. Koin is stopped after each test so the
 * next application can start it.
 */
package william.miranda.brutusui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.binding.ObservableFields;

/** The rules the form controls rest on. */
@RunWith(RobolectricTestRunner.class)
public class ControlRulesTest {
    @After
    public void stopApp() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void bitMaskKeepsDayIAsBitIAndOnlySevenDays() {
        BrutusUIDayOfWeek.BitMask mask = BrutusUIDayOfWeek.bitMask;
        // Day i maps to bit i, so days 0 and 2 give 1 + 4 = 5.
        assertEquals(5, mask.encode(new boolean[] {true, false, true}));
        // 66 is 64 + 2, so days 1 and 6 come back set among seven flags.
        assertArrayEquals(new boolean[] {false, true, false, false, false, false, true}, mask.decode(66));
        for (int days = 0; days < 128; days++) {
            assertEquals(days, mask.encode(mask.decode(days)));
        }
        // Bits above the seventh are dropped: 0xFFFF decodes to seven set days, which encode back
        // to 127.
        assertEquals(127, mask.encode(mask.decode(0xFFFF)));
    }

    @Test
    public void radioSelectionIsStoredOnlyByOk() {
        BrutusUIRadioGroup stream = FormControlsTest.form().radioGroup;
        stream.getValue().set(2);
        stream.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        // Clicking a row only moves the selection, and the stored value stays 2.
        dialog.getListView().performItemClick(null, 0, 0);
        FormControlsTest.idle();
        assertEquals(Integer.valueOf(2), stream.getValue().get());
        // Cancel discards the pick.
        FormControlsTest.press(android.R.id.button2);
        assertEquals(Integer.valueOf(2), stream.getValue().get());

        stream.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        FormControlsTest.press(android.R.id.button1);
        // OK stores the value that row 3 stands for, which is 5 and not the row index.
        assertEquals(Integer.valueOf(5), stream.getValue().get());
    }

    @Test
    public void observableFieldsWritesOnlyAChangedValue() {
        BrutusUIEditText name = FormControlsTest.form().editText;
        List<String> written = new ArrayList<>();
        ObservableFields.setChangeListener(name, () -> written.add(name.getValue().get()));
        ObservableFields.setValue(name, "Home");
        // An equal but distinct string counts as unchanged, so the comparison is by equality
        // rather than identity.
        ObservableFields.setValue(name, new String("Home"));
        ObservableFields.setValue(name, null);
        // A repeated null is not written either.
        ObservableFields.setValue(name, null);
        assertEquals(Arrays.asList("Home", null), written);
    }
}
