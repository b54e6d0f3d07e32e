/*
 * Copies the group's current selection into its observable value when the dialog button is
 * clicked; RadioItemClickListener is what fills that selection.
 */
package app.binding;

import android.content.DialogInterface;

import androidx.databinding.ObservableField;

import kotlin.Pair;

import william.miranda.brutusui.BrutusUIRadioGroup;

public final class RadioSelectionListener implements android.content.DialogInterface.OnClickListener {

    public final BrutusUIRadioGroup group;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ObservableField<Integer> value = group.getValue();
        Pair<Integer, String> selection = group.selection;
        // Publishes only the pair's first element, the integer key; with no selection the value
        // becomes null.
        value.set(selection != null ? selection.getFirst() : null);
    }

    public RadioSelectionListener(BrutusUIRadioGroup group, int index) {
        super();

        this.group = group;
    }

}
