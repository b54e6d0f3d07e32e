// Stand-in for androidx.databinding.adapters.SeekBarBindingAdapter of the data-binding adapters
// (not served): the progress listener, here with only the inverse listener the bindings pass.
package androidx.databinding.adapters;

import android.widget.SeekBar;

import androidx.databinding.InverseBindingListener;

public class SeekBarBindingAdapter {
    /** Tells progressAttrChanged on each change of the bar's progress. */
    public static void setOnSeekBarChangeListener(SeekBar view, InverseBindingListener progressAttrChanged) {
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressAttrChanged.onChange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
