/*
 * Shows a title and a summary without editing anything. It inflates the generic layout as a child
 * of itself and binds the base class's title and summary holders to that layout.
 */
package william.miranda.brutusui;

import app.binding.BrutusUIBase;
import app.ui.databinding.GenericBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import kotlin.jvm.internal.Intrinsics;

public final class BrutusUICustom<T> extends BrutusUIBase<T> {
    public BrutusUICustom(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
        // The third argument, true, attaches the inflated layout to this view straight away, so
        // nothing else has to add it.
        final GenericBinding binding = GenericBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setTitleText(getTitle());
        binding.setSubtitleText(getSummary());
    }
}
