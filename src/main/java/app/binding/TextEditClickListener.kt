/*
 * Copies the text typed in an AlertDialog's edit field into the value of the given
 * BrutusUIEditText when a dialog button is clicked.
 */
package app.binding

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import william.miranda.brutusui.BrutusUIEditText

/**
 * Salva seu valor para o campo em [BrutusUIEditText]
 */
class TextEditClickListener(private val textEdit: BrutusUIEditText) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val textValue = textEdit.value
        // The cast throws unless this listener is attached to an AlertDialog.
        val alertDialog = dialog as AlertDialog
        val valueString = alertDialog.findViewById<EditText>(R.id.dialog_edittext)?.text.toString()

        if (valueString !== textValue.get())
            textValue.set(valueString)
    }
}
