/*
 * Shows a title and subtitle and lets the user pick one of several integer values, each with a
 * display text, from a single-choice dialog. The options come from paired text and integer-array
 * attributes, and the starting value comes from a generic value attribute, with -1 as the default.
 * A click listener is set only once inflation ends. A click opens the dialog with the current
 * value's entry checked and hands the view and that index to the listener objects.
 */
package william.miranda.brutusui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.binding.BrutusUIBase
import app.binding.RadioItemClickListener
import app.binding.RadioSelectionListener
import app.ui.R
import app.ui.databinding.GenericBinding

class BrutusUIRadioGroup(context: Context, attrs: AttributeSet) : BrutusUIBase<Int>(context, attrs) {

    @JvmField internal val options = mutableMapOf<Int, String>()
    @JvmField internal var selection: Pair<Int, String>? = null

    /**
     * Gives null for a value that has no option.
     */
    override var renderFunction: (Int) -> String? = { options[it] }

    init {
        GenericBinding.inflate(LayoutInflater.from(context), this, true).let {
            it.setTitleText(title)
            it.setSubtitleText(summary)
        }

        context.obtainStyledAttributes(attrs, R.styleable.BrutusUIRadioGroup).apply {
            val texts = getTextArray(R.styleable.BrutusUIRadioGroup_optTexts)
            val valuesResId = getResourceId(R.styleable.BrutusUIRadioGroup_optValues, 0)
            if (texts != null && valuesResId != 0) {
                populateOptions(resources.getIntArray(valuesResId), texts)
            }
            recycle()
        }

        context.obtainStyledAttributes(attrs, R.styleable.BrutusUIGeneric).apply {
            val v = getInt(R.styleable.BrutusUIGeneric_value, -1)
            value.set(v)
        }.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener { onClick() }
    }

    fun populateOptions(values: IntArray, texts: Array<CharSequence>) {
        options.clear()
        // The map keeps insertion order, so dialog rows follow attribute order; a repeated value
        // keeps its first position but takes its last text.
        texts.indices.forEach { options[values[it]] = texts[it].toString() }
    }

    private fun getSelectedIndex(): Int {
        // Gives -1 when the value matches no option, and then the dialog opens with no row
        // checked.
        return options.toList().indexOfFirst { it.first == value.get() }
    }

    private fun onClick() {
        val selection = getSelectedIndex()
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title.get())
        builder.setSingleChoiceItems(
            options.values.toTypedArray(),
            selection,
            RadioItemClickListener(this, selection)
        )
        builder.setPositiveButton(android.R.string.ok, RadioSelectionListener(this, selection))
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.show()
    }
}
