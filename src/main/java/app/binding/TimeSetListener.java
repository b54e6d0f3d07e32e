/*
 * Forwards the time a TimePickerDialog reports, together with its picker, to a three-argument
 * callback.
 */
package app.binding;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final Function3 callback;

    public TimeSetListener(Function3 callback) {
        this.callback = callback;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        // The callback's result must be non-null, or a NullPointerException is thrown after the
        // callback has already run.
        Intrinsics.checkNotNullExpressionValue(callback.invoke(picker, hourOfDay, minute), "invoke(...)");
    }

}
