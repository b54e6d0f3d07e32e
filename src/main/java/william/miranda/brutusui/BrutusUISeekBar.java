/*
 * Shows an integer setting as a labelled seek bar. The title is bound to the label and the value
 * holder to the bar's progress.
 */
package william.miranda.brutusui;

import app.binding.BrutusUIBase;
import app.brutusui.core.R;
import app.ui.databinding.SeekBarBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import kotlin.jvm.internal.Intrinsics;

public final class BrutusUISeekBar extends BrutusUIBase<Integer> {
    public BrutusUISeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }

        final SeekBarBinding binding =
                SeekBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setLabelText(getTitle());
        // The progress is bound before the XML value is written, so the bar is set from the holder
        // that the next lines fill.
        binding.setProgress(getValue());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrutusUIGeneric);
        // Writes the value attribute from XML, or 0 when it is absent.
        getValue().set(typedArray.getInt(R.styleable.BrutusUIGeneric_value, 0));
        typedArray.recycle();
    }
}
