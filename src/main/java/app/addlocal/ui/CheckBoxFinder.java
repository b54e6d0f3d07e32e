/*
 * Looks up the R.id.checkbox SwitchCompat in a row view when invoked. LocalsAdapter.ViewHolder
 * passes it to LazyKt.lazy, so the lookup runs once, on first access.
 */
package app.addlocal.ui;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import william.miranda.gpsalarm.R;

public final class CheckBoxFinder extends Lambda implements Function0 {
   public final View view;

   @Override
   public Object invoke() {
      return (SwitchCompat)view.findViewById(R.id.checkbox);
   }

   public CheckBoxFinder(View view) {
      super(0);
      this.view = view;
   }
}
