package app.binding;

import android.content.DialogInterface;

import william.miranda.brutusui.BrutusUIRadioGroup;

public final class RadioSelectionListener implements android.content.DialogInterface.OnClickListener {

    public final BrutusUIRadioGroup group;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BrutusUIRadioGroup group = this.group;
        d.l.j<Integer> value = group.getValue();
        f.e_2 selection = group.selection;
        // Uses the stored selection rather than which. Writes the selection's first component, or
        // null when nothing was picked, which clears the value.
        value.a(selection != null ? (Integer) selection.e : null);
    }

    public RadioSelectionListener(BrutusUIRadioGroup group, int index) {
        super();

        this.group = group;
    }

}
