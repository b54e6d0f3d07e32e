/*
 * Edits a free-text setting. The summary is rendered by NonEmpty by default, which turns an empty
 * string into null. Clicking the control opens an alert dialog with a plain-text field filled with
 * the current value, and TextEditClickListener handles OK. The initial value comes from the XML
 * value attribute.
 */
package william.miranda.brutusui;

import app.binding.BrutusUIBase;
import app.brutusui.core.R;
import app.binding.TextEditClickListener;
import app.ui.databinding.GenericBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BrutusUIEditText extends BrutusUIBase<String> {

    /**
     * Defaults to the shared NonEmpty renderer. Any replacement passed to setRenderFunction must
     * be non-null.
     */
    public Function1<? super String, String> renderFunction = NonEmpty.NON_EMPTY;

    @Override
    public Function1<String, String> getRenderFunction() {
        return (Function1<String, String>) this.renderFunction;
    }

    public BrutusUIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
        GenericBinding binding = GenericBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setTitleText(getTitle());
        binding.setSubtitleText(getSummary());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrutusUIGeneric);
        // getText returns null when the attribute is absent, so the value is then set to null
        // rather than to an empty string.
        CharSequence text = typedArray.getText(R.styleable.BrutusUIGeneric_value);
        getValue().set(text != null ? text.toString() : null);
        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // A click anywhere on the control opens the edit dialog for this control.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BrutusUIEditText.showEditDialog(BrutusUIEditText.this);
            }
        });
    }

    @Override
    public void setRenderFunction(final Function1<? super String, String> function) {
        if (function != null) {
            this.renderFunction = function;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    /**
     * Shows the dialog before the EditText lookup, since the views from setView exist only after
     * show. OK hands the text to TextEditClickListener, and Cancel only dismisses.
     */
    public static final void showEditDialog(final BrutusUIEditText control) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(control.getContext(), androidx.appcompat.R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert);
        builder.setTitle(control.getTitle().get());
        builder.setView(R.layout.brutusui_dialog_edittext);
        builder.setPositiveButton(android.R.string.ok, new TextEditClickListener(control));
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.show();
        EditText editText = (EditText) dialog.findViewById(R.id.dialog_edittext);
        if (editText != null) {
            // TYPE_CLASS_TEXT is a plain text keyboard.
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // A null value leaves the field empty. An empty string is copied into it as is.
        String current = control.getValue().get();
        if (current != null) {
            EditText editText2 = (EditText) dialog.findViewById(R.id.dialog_edittext);
            if (editText2 != null) {
                editText2.setText(current);
            }
        }
    }
}
