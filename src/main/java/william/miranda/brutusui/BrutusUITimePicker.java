/*
 * Edits a time of day. The summary shows the stored TimeOfDay through a DateFormat that starts as
 * the device's time format. Clicking opens a TimePickerDialog preset to the current value and
 * using the device's 12- or 24-hour setting. The chosen hour and minute travel through
 * TimeSetListener into timeSetListener, which stores a new TimeOfDay. Replacing the formatter
 * redraws the summary through updateSummary.
 */
package william.miranda.brutusui;

import app.binding.BrutusUIBase;
import app.brutusui.core.R;
import app.binding.TimeOfDay;
import app.binding.TimeSetListener;
import app.ui.databinding.GenericBinding;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public final class BrutusUITimePicker extends BrutusUIBase<TimeOfDay> {
    /**
     * Receives the picker, hour and minute from TimeSetListener and stores them as a new
     * TimeOfDay. A null picker fails the Kotlin null check.
     */
    public final Function3<TimePicker, Integer, Integer, Unit> timeSetListener;
    /**
     * Turns the stored time into summary text. The constructor sets it to the device time format
     * from the context.
     */
    public DateFormat timeFormatter;
    public Function1<? super TimeOfDay, String> renderFunction;

    public final DateFormat getTimeFormatter() {
        return this.timeFormatter;
    }

    /**
     * Calls updateSummary right away, so the displayed time uses the new format.
     */
    public final void setTimeFormatter(DateFormat dateFormat) {
        this.timeFormatter = dateFormat;
        updateSummary();
    }

    @Override
    public Function1<TimeOfDay, String> getRenderFunction() {
        return (Function1<TimeOfDay, String>) this.renderFunction;
    }

    public BrutusUITimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
        this.timeSetListener = new Function3<TimePicker, Integer, Integer, Unit>() {
            @Override
            public Unit invoke(TimePicker picker, Integer hourValue, Integer minuteValue) {
                int hourOfDay = hourValue.intValue();
                int minute = minuteValue.intValue();
                if (!(picker == null)) {
                    BrutusUITimePicker.this.getValue().set(new TimeOfDay(hourOfDay, minute));
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
                throw null;
            }
        };
        // The formatter is assigned before the renderer that reads it through getTimeFormatter.
        timeFormatter = android.text.format.DateFormat.getTimeFormat(context);
        this.renderFunction = new Function1<TimeOfDay, String>() {
            @Override
            public String invoke(TimeOfDay time) {
                if (!(time == null)) {
                    // Seconds and millis are zeroed so that only hour and minute reach the
                    // formatter. Example: 14:05 formats as 2:05 PM with a 12-hour formatter.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, time.hour);
                    calendar.set(Calendar.MINUTE, time.minute);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    Date date = calendar.getTime();
                    // The date keeps today's day, month and year from Calendar.getInstance. A
                    // time-only formatter does not show them.
                    return BrutusUITimePicker.this.getTimeFormatter().format(date);
                }
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            }
        };
        GenericBinding binding = GenericBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setTitleText(getTitle());
        binding.setSubtitleText(getSummary());
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrutusUITimePicker);
        // A missing hour or minute attribute gives -1, and the pair is stored as it is, without
        // range checks.
        int hour = typedArray.getInt(R.styleable.BrutusUITimePicker_hour, -1);
        int minute = typedArray.getInt(R.styleable.BrutusUITimePicker_minute, -1);
        typedArray.recycle();
        getValue().set(new TimeOfDay(hour, minute));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // A click anywhere on the control opens the time picker.
        setOnClickListener( new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BrutusUITimePicker.onPickerClick(BrutusUITimePicker.this);
            }
        });
    }

    @Override
    public void setRenderFunction(final Function1<? super TimeOfDay, String> function) {
        if (function != null) {
            this.renderFunction = function;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    /**
     * Static entry point used by the click listener. It only forwards to showTimePicker.
     */
    public static final void onPickerClick(final BrutusUITimePicker picker) {
        picker.showTimePicker();
    }

    public final void showTimePicker() {
        // With a null value the dialog starts at 0:00. Otherwise it starts at the stored hour and
        // minute, and is24HourFormat picks the clock style from the device setting.
        final TimePickerDialog timePickerDialog = new TimePickerDialog(
                getContext(),
                new TimeSetListener(timeSetListener),
                getValue().get() != null ? getValue().get().hour : 0,
                getValue().get() != null ? getValue().get().minute : 0, android.text.format.DateFormat.is24HourFormat(getContext()));
        // The dialog title is the control's current title text.
        timePickerDialog.setTitle(getTitle().get());
        timePickerDialog.show();
    }
}
