/*
 * Passes a row click to the adapter's onClickFunc with the LocalAlarm captured when the row was
 * bound; the clicked view is not used.
 */
package app.addlocal.ui;

import android.view.View;

import app.alarm.model.LocalAlarm;

public final class ItemClickListener implements View.OnClickListener {
   public final LocalsAdapter.ViewHolder holder;
   public final LocalAlarm local;

   @Override
   public final void onClick(View view) {
      holder.adapter.onClickFunc.invoke(local);
   }

   public ItemClickListener(LocalsAdapter.ViewHolder holder, LocalAlarm local) {
      this.holder = holder;
      this.local = local;
   }
}
