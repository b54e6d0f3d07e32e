package app.binding;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements android.view.View.OnClickListener {

    public final Function1 listener;

    public ClickListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Every click is forwarded to the listener with its view, and the result must not be
        // null.
        Intrinsics.checkNotNullExpressionValue(listener.invoke(view), "invoke(...)");
    }

}
