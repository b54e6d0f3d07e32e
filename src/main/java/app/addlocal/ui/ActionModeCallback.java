/*
 * Drives the contextual delete mode of a LocalsAdapter, sharing its selected list and actionMode
 * field. Creating the mode rebinds all rows. Pressing any item passes each selected local to
 * onRemoveFunc and finishes the mode. Destroying the mode clears actionMode and selected and
 * rebinds again, so switches and normal backgrounds return.
 */
package app.addlocal.ui;

import android.view.Menu;
import android.view.MenuItem;

import app.alarm.model.LocalAlarm;

import androidx.appcompat.view.ActionMode;

import kotlin.jvm.internal.Intrinsics;

public final class ActionModeCallback implements ActionMode.Callback {
   public final LocalsAdapter adapter;

   @Override
   public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
      if(actionMode == null) {
         Intrinsics.checkNotNullParameter(null, "actionMode");
         throw null;
      }
      if(menuItem == null) {
         Intrinsics.checkNotNullParameter(null, "menuItem");
         throw null;
      }
      // Any item press deletes, since menuItem is never inspected; with nothing selected the loop
      // does nothing and the mode still ends.
      for(LocalAlarm local : this.adapter.selected) {
         this.adapter.onRemoveFunc.invoke(local);
      }

      // finish() leads to onDestroyActionMode, which resets the adapter's selection state.
      actionMode.finish();
      return true;
   }

   public ActionModeCallback(LocalsAdapter adapter) {
      this.adapter = adapter;
   }

   /**
    * Adds the single DELETE item, which is the only action onActionItemClicked handles.
    */
   @Override
   public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
      if(actionMode == null) {
         Intrinsics.checkNotNullParameter(null, "actionMode");
         throw null;
      }
      if(menu == null) {
         Intrinsics.checkNotNullParameter(null, "menu");
         throw null;
      }
      this.adapter.notifyDataSetChanged();
      menu.add("DELETE");
      return true;
   }

   @Override
   public void onDestroyActionMode(ActionMode actionMode) {
      if(actionMode == null) {
         Intrinsics.checkNotNullParameter(null, "actionMode");
         throw null;
      }
      // actionMode is nulled before notifyDataSetChanged so the rebind shows the switches again.
      this.adapter.actionMode = null;
      this.adapter.selected.clear();
      this.adapter.notifyDataSetChanged();
   }

   @Override
   public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
      if(actionMode == null) {
         Intrinsics.checkNotNullParameter(null, "actionMode");
         throw null;
      }
      if(menu == null) {
         Intrinsics.checkNotNullParameter(null, "menu");
         throw null;
      }
      // Returning false tells the framework the menu was not changed.
      return false;
   }
}
