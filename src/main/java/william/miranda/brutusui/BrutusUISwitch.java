/*
 * Shows a boolean setting as a switch with a title and a summary. The switch's checked state is
 * bound to the value holder, which starts from the XML value attribute. By default the summary
 * text is the summary holder's content, whatever the switch state is.
 */
package william.miranda.brutusui;

import app.binding.BrutusUIBase;
import app.brutusui.core.R;
import app.ui.databinding.SwitchBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BrutusUISwitch extends BrutusUIBase<Boolean> {

    public Function1<? super Boolean, String> renderFunction;

    @Override
    public Function1<Boolean, String> getRenderFunction() {
        return (Function1<Boolean, String>) this.renderFunction;
    }

    public BrutusUISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
        // Ignores the boolean it receives and returns the summary holder's current content as
        // text. Callers can replace it with a renderer that depends on the value.
        this.renderFunction = new Function1<Boolean, String>() {

            @Override
            public String invoke(final Boolean receiver) {
                return String.valueOf(getSummary().get());
            }
        };
        SwitchBinding binding = SwitchBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setTitleText(getTitle());
        binding.setSubtitleText(getSummary());
        // Binds the checked state to the value holder before the XML value is written, so the
        // switch shows the initial value set next.
        binding.setChecked(getValue());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrutusUIGeneric);
        // Takes the value attribute from XML, or false when it is absent.
        getValue().set(typedArray.getBoolean(R.styleable.BrutusUIGeneric_value, false));
        typedArray.recycle();
    }

    @Override
    public void setRenderFunction(final Function1<? super Boolean, String> function) {
        if (function != null) {
            this.renderFunction = function;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }
}
