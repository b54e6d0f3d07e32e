package app.addlocal.ui;

import android.view.Menu;
import android.view.MenuItem;

import app.alarm.model.LocalAlarm;

import d.b.p.a_2;

import util.collections.g_2;

import java.util.Iterator;

public final class ActionModeCallback implements a_2.a_3 {
   public final LocalsAdapter adapter;

   /**
    * Any menu item deletes: each selected alarm goes to onRemoveFunc, then the mode is finished.
    */
   @Override
   public boolean a(a_2 actionMode, MenuItem menuItem) {
      if(actionMode == null) {
         g_2.a("actionMode");
         throw null;
      }
      if(menuItem == null) {
         g_2.a("menuItem");
         throw null;
      }
      Iterator iterator = this.adapter.selected.iterator();

      while(iterator.hasNext()) {
         LocalAlarm local = (LocalAlarm)iterator.next();
         this.adapter.onRemoveFunc.a(local);
      }

      actionMode.a();
      return true;
   }

   public ActionModeCallback(LocalsAdapter adapter) {
      this.adapter = adapter;
   }

   /**
    * Adds the single DELETE item, which is the only action a(a_2, MenuItem) handles.
    */
   @Override
   public boolean b(a_2 actionMode, Menu menu) {
      if(actionMode == null) {
         g_2.a("actionMode");
         throw null;
      }
      if(menu == null) {
         g_2.a("menu");
         throw null;
      }
      this.adapter.a_4.b();
      menu.add((CharSequence)"DELETE");
      return true;
   }

   @Override
   public void a(a_2 actionMode) {
      if(actionMode == null) {
         g_2.a("actionMode");
         throw null;
      }
      this.adapter.actionMode = null;
      this.adapter.selected.clear();
      this.adapter.a_4.b();
   }

   @Override
   public boolean a(a_2 actionMode, Menu menu) {
      if(actionMode == null) {
         g_2.a("actionMode");
         throw null;
      }
      if(menu == null) {
         g_2.a("menu");
         throw null;
      }
      // Returns false and leaves the menu as built.
      return false;
   }
}
