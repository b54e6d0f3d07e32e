package app.binding;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import util.collections.g_2;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final f.o.b.d_2 callback;

    public TimeSetListener(f.o.b.d_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        f.o.b.d_2 callback = this.callback;
        Integer hour = hourOfDay;
        Integer minuteValue = minute;
        // The picker's hour (0–23) and minute are boxed and passed to the callback along with the
        // picker.
        g_2.a(callback.a(picker, hour, minuteValue), "invoke(...)");
    }

}
