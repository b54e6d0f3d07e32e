/*
 * Stores the option clicked in a dialog as the group's selection, without touching its observable
 * value.
 */
package app.binding;

import android.content.DialogInterface;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import william.miranda.brutusui.BrutusUIRadioGroup;

public final class RadioItemClickListener implements android.content.DialogInterface.OnClickListener {

    public final BrutusUIRadioGroup group;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which-th entry in the options map's iteration order becomes the selection; an index
        // past the end throws.
        group.selection = (Pair) MapsKt.toList(group.options).get(which);
    }

    public RadioItemClickListener(BrutusUIRadioGroup group, int index) {
        super();

        this.group = group;
    }

}
