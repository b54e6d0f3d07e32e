package app.binding;

import android.view.View;

import util.collections.g_2;

public final class ClickListener implements android.view.View.OnClickListener {

    public final f.o.b.b listener;

    public ClickListener(f.o.b.b listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        f.o.b.b listener = this.listener;
        // Every click is forwarded to the listener with its view, and the result is passed to
        // g_2.a with "invoke(...)".
        g_2.a(listener.a(view), "invoke(...)");
    }

}
