/*
 * Edits an integer setting. The summary shows the value formatted with a NumberFormat. Clicking
 * the control opens an alert dialog with a digits-only field filled with the current value, and
 * IntEditClickListener handles OK. Replacing the formatter calls updateSummary, so the shown text
 * is redrawn at once.
 */
package william.miranda.brutusui;

import app.binding.BrutusUIBase;
import app.binding.IntEditClickListener;
import app.brutusui.core.R;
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

import java.text.NumberFormat;

public final class BrutusUIEditInt extends BrutusUIBase<Integer> {

    /**
     * Formats the summary. The constructor sets it to the default-locale number format.
     */
    public NumberFormat numberFormatter;
    public final NumberFormat getNumberFormatter() {
        return this.numberFormatter;
    }

    /**
     * Calls updateSummary immediately, so the displayed summary picks up the new format without a
     * value change.
     */
    public final void setNumberFormatter(NumberFormat numberFormat) {
        this.numberFormatter = numberFormat;
        updateSummary();
    }

    public Function1<? super Integer, String> renderFunction;

    @Override
    public Function1<Integer, String> getRenderFunction() {
        return (Function1<Integer, String>) this.renderFunction;
    }

    public BrutusUIEditInt(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
        // Unboxes the value, so a null value throws NullPointerException. Example: 12345 renders
        // as 12,345 with an English-locale number format.
        this.renderFunction = new Function1<Integer, String>() {
            @Override
            public String invoke(final Integer value) {
                int intValue = value;
                return getNumberFormatter().format(Integer.valueOf(intValue));
            }
        };
        // The renderer reads the formatter through the getter on each call, so it always uses
        // whatever formatter is current.
        this.numberFormatter = NumberFormat.getNumberInstance();
        GenericBinding binding = GenericBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setTitleText(getTitle());
        binding.setSubtitleText(getSummary());
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrutusUIGeneric);
        // Because of the hasValue check, a missing attribute leaves the value holder as the base
        // class set it, instead of forcing it to 0.
        if (typedArray.hasValue(R.styleable.BrutusUIGeneric_value)) {
            getValue().set(typedArray.getInt(R.styleable.BrutusUIGeneric_value, 0));
        }
        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // A click anywhere on the control opens the edit dialog for this control.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BrutusUIEditInt.showEditDialog(BrutusUIEditInt.this);
            }
        });
    }

    @Override
    public void setRenderFunction(final Function1<? super Integer, String> function) {
        if (function != null) {
            this.renderFunction = function;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    /**
     * Shows the dialog before looking for the EditText. The layout set with setView has views only
     * once the dialog is shown, and findViewById would return null earlier.
     */
    public static final void showEditDialog(final BrutusUIEditInt control) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(control.getContext(), androidx.appcompat.R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert);
        builder.setTitle(control.getTitle().get());
        builder.setView(R.layout.brutusui_dialog_edittext);
        // OK passes the entry to IntEditClickListener together with this control. Cancel has a
        // null listener, so it only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, new IntEditClickListener(control));
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.show();
        EditText editText = (EditText) dialog.findViewById(R.id.dialog_edittext);
        if (editText != null) {
            // TYPE_CLASS_NUMBER limits the keyboard to digits.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // The field is prefilled only when a value exists, so with a null value it opens empty.
        Integer current = control.getValue().get();
        if (current != null) {
            int intValue = current;

            EditText editText2 = (EditText) dialog.findViewById(R.id.dialog_edittext);
            if (editText2 != null) {
                editText2.setText(String.valueOf(intValue));
            }
        }
    }
}
