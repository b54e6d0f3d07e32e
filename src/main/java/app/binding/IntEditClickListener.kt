package app.binding

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import william.miranda.brutusui.BrutusUIEditInt

/**
 * Salva seu valor para o campo em [BrutusUIEditInt]
 */
class IntEditClickListener(private val intEdit: BrutusUIEditInt) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The dialog must be an AlertDialog, or the cast throws.
        val alertDialog = dialog as AlertDialog
        val valueString = alertDialog
            .findViewById<EditText>(R.id.dialog_edittext)
            ?.text?.toString()
            ?.takeIf { it.isNotEmpty() }

        // An empty field, or text that is no int (out of range, say), stores null.
        intEdit.value.set(valueString?.toIntOrNull())
    }
}
