package app.binding

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableField

abstract class BrutusUIBase<T>(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    object ValueToString : (Any?) -> String {
        override operator fun invoke(v: Any?): String {
            return v.toString()
        }
    }
    open fun updateSummary() {
        // A null value shows the layout summary; otherwise renderFunction's text, so 5 shows as
        // "5" by default.
        summary.set(value.get()?.let { renderFunction(it) } ?: summaryText)
    }

    /**
     * Call changeListener when your data changes
     */
    open var changeListener: ((T) -> Unit)? = null
    /**
     * Which string to show when value is null.
     * Taken from the layout-specified summary value
     */
    private val summaryText: String
    /**
     * called to render your data into a string. Default will call your data.toString()
     */
    open var renderFunction: (T) -> String? = ValueToString

    val title = ObservableField<String>()
    val summary = ObservableField<String>()
    val value = ObservableField<T>()

    init {
        // Every change to value refreshes the summary first, then calls changeListener with the
        // new value.
        value.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateSummary()
                changeListener?.invoke((sender as ObservableField<T>).get() as T)
            }
        })

        // Both attributes must be set in the layout as plain strings, or the casts throw.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrutusUIGeneric)
        title.set(typedArray.getText(R.styleable.BrutusUIGeneric_title) as String)
        summaryText = typedArray.getText(R.styleable.BrutusUIGeneric_summary) as String
        summary.set(summaryText)
        // The TypedArray must be recycled once its attributes are read.
        typedArray.recycle()
    }

}
