/*
 * Shows a list of LocalAlarm entries as rows of name, weekday names, hour and an enabled switch,
 * and reports row events back through three callbacks given at construction. Clicks go to
 * onClickFunc, switch toggles go to onChangeFunc, and long clicks go to a SelectLocalListener. The
 * selected list and actionMode are shared with ActionModeCallback, which removes selected entries
 * through onRemoveFunc and clears both when the mode ends. Every bind reads actionMode and
 * selected, so any change to them needs a notifyDataSetChanged to reach rows already shown.
 */
package app.addlocal.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.model.LocalAlarm;

import androidx.appcompat.view.ActionMode;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import william.miranda.brutusui.BrutusUIDayOfWeek;
import william.miranda.gpsalarm.R;

public final class LocalsAdapter extends RecyclerView.Adapter {
   /**
    * Non-null while the delete mode is open. ActionModeCallback resets it to null when the mode
    * ends, and binds read it to hide or show each switch.
    */
   public ActionMode actionMode;
   public final Function1<LocalAlarm, Unit> onClickFunc;
   public final Function2<LocalAlarm, Boolean, Unit> onChangeFunc;
   public final ActionModeCallback actionModeCallback;
   /**
    * The shown list is stored by reference; changes to it reach visible rows only after the
    * matching notify call.
    */
   public final List<LocalAlarm> locals;
   public final Function1<LocalAlarm, Unit> onRemoveFunc;
   /**
    * Holds the locals picked during the delete mode. Binds test it with contains(), so membership
    * follows LocalAlarm.equals. The list object is kept for the adapter's lifetime and cleared in
    * place.
    */
   public final List<LocalAlarm> selected;

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      LocalsAdapter.ViewHolder holder = (LocalsAdapter.ViewHolder)viewHolder;
      if(holder == null) {
         Intrinsics.checkNotNullParameter(null, "holder");
         throw null;
      }
      // A null entry in the list throws here.
      LocalAlarm local = this.locals.get(position);
      if(local == null) {
         Intrinsics.checkNotNullParameter(null, "local");
         throw null;
      }
      List dias = new ArrayList();
      // Index 0 of the decoded array is Sunday, through index 6 for Saturday; larger indexes fall
      // to null and are skipped. For example, with only indexes 1 and 5 true, the text becomes the
      // monday and friday strings joined by " - ".
      boolean[] days = BrutusUIDayOfWeek.bitMask.decode(local.weekDays);
      int index = 0;

      for(boolean checked : days) {
         int next = index + 1;
         if(checked) {
            Integer dayName;
            switch(index) {
            case 0:
               dayName = R.string.sunday;
               break;
            case 1:
               dayName = R.string.monday;
               break;
            case 2:
               dayName = R.string.tuesday;
               break;
            case 3:
               dayName = R.string.wednesday;
               break;
            case 4:
               dayName = R.string.thursday;
               break;
            case 5:
               dayName = R.string.friday;
               break;
            case 6:
               dayName = R.string.saturday;
               break;
            default:
               dayName = null;
               break;
            }

            if(dayName != null) {
               View itemView = holder.itemView;
               Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
               String day = itemView.getResources().getString(dayName);
               Intrinsics.checkNotNullExpressionValue(day, "itemView.resources.getString(it)");
               dias.add(day);
            }
         }
         index = next;
      }

      // getValue() runs the finder on this holder's first bind only; later binds reuse the found
      // view.
      TextView nome = (TextView)holder.nameView.getValue();
      Intrinsics.checkNotNullExpressionValue(nome, "nome");
      nome.setText(local.name);
      TextView diasSemana = (TextView)holder.daysView.getValue();
      Intrinsics.checkNotNullExpressionValue(diasSemana, "diasSemana");
      // With no checked day, the text is an empty string.
      diasSemana.setText(String.join(" - ", dias));
      Pair<Integer, Integer> time = local.time;
      // A null time leaves the hour view empty, clearing the text of the row's last bind.
      ((TextView)holder.hourView.getValue()).setText("");
      if(time != null) {
         TextView horario = (TextView)holder.hourView.getValue();
         Intrinsics.checkNotNullExpressionValue(horario, "horario");
         // The parts are joined without padding, so a time of (9, 5) shows "9:5".
         horario.setText(time.getFirst() + ":" + time.getSecond());
      }

      SwitchCompat checkbox = holder.getCheckBox();
      Intrinsics.checkNotNullExpressionValue(checkbox, "checkbox");
      // The old listener, possibly tied to another local in a recycled row, is removed first so
      // that setChecked does not report a change to it.
      checkbox.setOnCheckedChangeListener(null);
      checkbox.setChecked(local.enabled);
      // Listeners are created anew on each bind so they carry this position's local, replacing
      // those from the row's earlier bind.
      holder.itemView.setOnClickListener(new ItemClickListener(holder, local));
      // The switch is GONE while an action mode is active and VISIBLE otherwise.
      if(holder.adapter.getActionMode() != null) {
         checkbox.setVisibility(View.GONE);
      } else {
         checkbox.setVisibility(View.VISIBLE);
      }

      // Set after setChecked, so the bind itself never calls onChangeFunc.
      checkbox.setOnCheckedChangeListener(new ItemCheckedListener(holder, local));
      holder.itemView.setOnLongClickListener(new SelectLocalListener(holder, local));
      // Selected rows get Color.LTGRAY; the else branch clears a background a recycled row may
      // still carry.
      if(holder.adapter.selected.contains(local)) {
         holder.itemView.setBackgroundColor(Color.LTGRAY);
      } else {
         holder.itemView.setBackground(null);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
      if(root == null) {
         Intrinsics.checkNotNullParameter(null, "root");
         throw null;
      }
      // attachToRoot is false because the RecyclerView adds the row itself; root still supplies
      // the layout parameters.
      View view = LayoutInflater.from(root.getContext()).inflate(R.layout.holder_local, root, false);
      Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(root\u2026older_local, root, false)");
      return new LocalsAdapter.ViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.locals.size();
   }

   public final ActionMode getActionMode() {
      return this.actionMode;
   }

   /**
    * Only bit 0 of defaults is read; when it is set, whatever list was passed is replaced by a new
    * empty one.
    */
   public LocalsAdapter(List data, Function1 clickFunc, Function2 changeFunc, Function1 removeFunc, int defaults) {
      super();
      // Kotlin default-argument mask: bit 0 set means no list was passed
      if((defaults & 1) != 0) {
         data = new ArrayList();
      }

      // Null arguments are rejected by name before any field is set.
      if(data == null) {
         Intrinsics.checkNotNullParameter(null, "data");
         throw null;
      }
      if(clickFunc == null) {
         Intrinsics.checkNotNullParameter(null, "clickFunc");
         throw null;
      }
      if(changeFunc == null) {
         Intrinsics.checkNotNullParameter(null, "changeFunc");
         throw null;
      }
      if(removeFunc == null) {
         Intrinsics.checkNotNullParameter(null, "removeFunc");
         throw null;
      }
      // The list is stored as given; onBindViewHolder and getItemCount read it directly on every
      // call.
      this.locals = data;
      this.onClickFunc = clickFunc;
      this.onChangeFunc = changeFunc;
      this.onRemoveFunc = removeFunc;
      this.selected = new ArrayList<>();
      // The callback keeps this adapter, reading and clearing its selected list and actionMode.
      this.actionModeCallback = new ActionModeCallback(this);
   }

   /**
    * Row views are found on first use through finder objects passed to LazyKt.lazy.
    */
   public final class ViewHolder extends RecyclerView.ViewHolder {
      public final Lazy daysView;
      public final Lazy hourView;
      public final Lazy nameView;
      public final Lazy checkBox;
      // Outer adapter, used by the item listeners
      public final LocalsAdapter adapter = LocalsAdapter.this;

      /**
       * The first call runs CheckBoxFinder's findViewById; later calls return the same switch.
       */
      public final SwitchCompat getCheckBox() {
         return (SwitchCompat)checkBox.getValue();
      }

      public ViewHolder(View itemView) {
         super(itemView);
         if(itemView == null) {
            Intrinsics.checkNotNullParameter(null, "itemView");
            throw null;
         }
         // Field ids 2, 0 and 1 select the name, weekdays and hour views in FieldTextFinder.
         this.nameView = LazyKt.lazy(new FieldTextFinder(2, itemView));
         this.daysView = LazyKt.lazy(new FieldTextFinder(0, itemView));
         this.hourView = LazyKt.lazy(new FieldTextFinder(1, itemView));
         this.checkBox = LazyKt.lazy(new CheckBoxFinder(itemView));
      }
   }
}
