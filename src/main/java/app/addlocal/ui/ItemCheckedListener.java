/*
 * Passes a switch toggle to the adapter's onChangeFunc together with the LocalAlarm captured when
 * the row was bound, so each bind needs a new listener.
 */
package app.addlocal.ui;

import android.widget.CompoundButton;

import app.alarm.model.LocalAlarm;

public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final LocalsAdapter.ViewHolder holder;
   public final LocalAlarm local;

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      holder.adapter.onChangeFunc.invoke(local, isChecked);
   }

   public ItemCheckedListener(LocalsAdapter.ViewHolder holder, LocalAlarm local) {
      this.holder = holder;
      this.local = local;
   }
}
