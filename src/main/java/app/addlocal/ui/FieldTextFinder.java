/*
 * Finds one TextView in a row view when invoked, with fieldId picking it: 0 the weekdays view, 1
 * the hour view, 2 the name view, as LocalsAdapter.ViewHolder uses them.
 */
package app.addlocal.ui;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import william.miranda.gpsalarm.R;

public final class FieldTextFinder extends Lambda implements Function0 {
   public final int fieldId;
   public final Object view;

   @Override
   public final Object invoke() {
      switch(this.fieldId) {
      case 0:
         return (TextView)((View)this.view).findViewById(R.id.dias_semana);
      case 1:
         return (TextView)((View)this.view).findViewById(R.id.horario);
      case 2:
         return (TextView)((View)this.view).findViewById(R.id.nome_local);
      default:
         // Any other fieldId throws NullPointerException at first use.
         throw null;
      }
   }

   public FieldTextFinder(int fieldId, Object view) {
      super(0);
      this.fieldId = fieldId;
      this.view = view;
   }
}
