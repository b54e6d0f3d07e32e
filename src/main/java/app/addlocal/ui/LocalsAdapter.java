package app.addlocal.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.model.LocalAlarm;

import d.b.p.a_2;

import e.b.b.b.e0.i;

import f.k;
import util.collections.g_2;
import util.collections.j;
import util.collections.m;

import java.util.ArrayList;
import java.util.List;

import william.miranda.brutusui.BrutusUIDayOfWeek;
import william.miranda.gpsalarm.R;

/**
 * Lists LocalAlarm rows with name, weekdays, time and an enable switch; the action mode deletes
 * every row in selected through onRemoveFunc.
 */
public final class LocalsAdapter extends RecyclerView.g_2 {
   public a_2 actionMode;
   public final f.o.b.b<LocalAlarm, k> onClickFunc;
   public final f.o.b.c_2<LocalAlarm, Boolean, k> onChangeFunc;
   public final ActionModeCallback actionModeCallback;
   public final List<LocalAlarm> locals;
   public final f.o.b.b<LocalAlarm, k> onRemoveFunc;
   public final List<LocalAlarm> selected;

   /**
    * Listeners are set again on every bind so a recycled row reports the LocalAlarm it now shows.
    */
   @Override
   public void b(RecyclerView.d0 viewHolder, int position) {
      LocalsAdapter.ViewHolder holder = (LocalsAdapter.ViewHolder)viewHolder;
      if(holder == null) {
         g_2.a("holder");
         throw null;
      }
      LocalAlarm local = this.locals.get(position);
      if(local == null) {
         g_2.a("local");
         throw null;
      }
      List dias = new ArrayList();
      // Index 0 is Sunday through 6 for Saturday, per the switch below; any other index adds
      // nothing.
      boolean[] days = BrutusUIDayOfWeek.bitMask.toDaysArray(local.weekDays);
      int index = 0;

      // With indices 1 and 5 checked, dias holds the monday and friday strings, shown as "monday -
      // friday".
      for(boolean checked : days) {
         int next = index + 1;
         if(checked) {
            Number dayName;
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
               int it = dayName.intValue();
               View itemView = holder.a;
               g_2.a((Object)itemView, "itemView");
               String day = itemView.getResources().getString(it);
               g_2.a((Object)day, "itemView.resources.getString(it)");
               dias.add(day);
            }
         }
         index = next;
      }

      f.c_2 nameLazy = holder.nameView;
      f.q.f_2 nameProperty = LocalsAdapter.ViewHolder.properties[0];
      TextView nome = (TextView)nameLazy.getValue();
      g_2.a((Object)nome, "nome");
      nome.setText((CharSequence)local.name);
      f.c_2 daysLazy = holder.daysView;
      f.q.f_2 daysProperty = LocalsAdapter.ViewHolder.properties[1];
      TextView diasSemana = (TextView)daysLazy.getValue();
      g_2.a((Object)diasSemana, "diasSemana");
      // Days are joined with " - "; an alarm with no checked days shows empty text.
      diasSemana.setText((CharSequence)f.l.a_2.a((Iterable)dias, (CharSequence)" - ", (CharSequence)null, (CharSequence)null, 0, (CharSequence)null, (f.o.b.b)null, 62));
      f.e_2 time = local.time;
      // A null time skips the hour view, so it keeps the text from its last bind.
      if(time != null) {
         f.c_2 hourLazy = holder.hourView;
         f.q.f_2 hourProperty = LocalsAdapter.ViewHolder.properties[2];
         TextView horario = (TextView)hourLazy.getValue();
         g_2.a((Object)horario, "horario");
         // Neither part is zero-padded: values 7 and 5 show as "7:5".
         horario.setText((CharSequence)(((Number)time.e).intValue() + ":" + ((Number)time.f_4).intValue()));
      }

      SwitchCompat checkbox = holder.getCheckBox();
      g_2.a((Object)checkbox, "checkbox");
      checkbox.setChecked(local.enabled);
      holder.a.setOnClickListener(new ItemClickListener(holder, local));
      // The switch is GONE (8) while an action mode is active and VISIBLE (0) otherwise.
      if(holder.adapter.getActionMode() != null) {
         CompoundButton button = holder.getCheckBox();
         g_2.a((Object)button, "checkbox");
         button.setVisibility(8);
      } else {
         CompoundButton button = holder.getCheckBox();
         g_2.a((Object)button, "checkbox");
         button.setVisibility(0);
      }

      holder.getCheckBox().setOnCheckedChangeListener(new ItemCheckedListener(holder, local));
      holder.a.setOnLongClickListener(new SelectLocalListener(holder, local));
      // Selected rows get ARGB 0xFFCCCCCC; the else branch clears a background a recycled row may
      // still carry.
      if(holder.adapter.selected.contains(local)) {
         holder.a.setBackgroundColor(-3355444);
      } else {
         View itemView = holder.a;
         g_2.a((Object)itemView, "itemView");
         itemView.setBackground(null);
      }

   }

   @Override
   public RecyclerView.d0 b(ViewGroup root, int viewType) {
      if(root == null) {
         g_2.a("root");
         throw null;
      }
      // Reads the holder's property table so its class is initialized first
      Object properties = LocalsAdapter.ViewHolder.properties;
      // attachToRoot is false because the RecyclerView attaches the row itself.
      View view = LayoutInflater.from(root.getContext()).inflate(R.layout.holder_local, root, false);
      g_2.a((Object)view, "LayoutInflater.from(root\u2026older_local, root, false)");
      return new LocalsAdapter.ViewHolder(view);
   }

   @Override
   public int a() {
      return this.locals.size();
   }

   public final a_2 getActionMode() {
      return this.actionMode;
   }

   public LocalsAdapter(List data, f.o.b.b clickFunc, f.o.b.c_2 changeFunc, f.o.b.b removeFunc, int defaults) {
      // Kotlin default-argument mask: bit 0 set means no list was passed
      if((defaults & 1) != 0) {
         data = new ArrayList();
      }

      // Null arguments are rejected by name through g_2.a before any field is set.
      if(data == null) {
         g_2.a("data");
         throw null;
      }
      if(clickFunc == null) {
         g_2.a("clickFunc");
         throw null;
      }
      if(changeFunc == null) {
         g_2.a("changeFunc");
         throw null;
      }
      if(removeFunc == null) {
         g_2.a("removeFunc");
         throw null;
      }
      super();
      // The list is stored as given; a() and b() read it directly on every call.
      this.locals = data;
      this.onClickFunc = clickFunc;
      this.onChangeFunc = changeFunc;
      this.onRemoveFunc = removeFunc;
      // selected starts empty and is cleared by ActionModeCallback when the mode ends.
      this.selected = new ArrayList<>();
      this.actionModeCallback = new ActionModeCallback(this);
   }

   /**
    * Row views are found through finder objects passed to i.a; properties indexes them.
    */
   public final class ViewHolder extends RecyclerView.d0 {
      public final f.c_2 daysView;
      public final f.c_2 hourView;
      public final f.c_2 nameView;
      public final f.c_2 checkBox;
      public static final f.q.f_2[] properties;
      // Outer adapter, used by the item listeners
      public final LocalsAdapter adapter = LocalsAdapter.this;

      static {
         // Order matters: indices 0 to 3 are read as name, days, hour and checkbox.
         f.q.f_2[] fields = new f.q.f_2[4];
         j nome = new j(m.a(LocalsAdapter.ViewHolder.class), "nome", "getNome()Landroid/widget/TextView;");
         m.a.a(nome);
         fields[0] = nome;
         j diasSemana = new j(m.a(LocalsAdapter.ViewHolder.class), "diasSemana", "getDiasSemana()Landroid/widget/TextView;");
         m.a.a(diasSemana);
         fields[1] = diasSemana;
         j horario = new j(m.a(LocalsAdapter.ViewHolder.class), "horario", "getHorario()Landroid/widget/TextView;");
         m.a.a(horario);
         fields[2] = horario;
         j checkbox = new j(m.a(LocalsAdapter.ViewHolder.class), "checkbox", "getCheckbox()Landroidx/appcompat/widget/SwitchCompat;");
         m.a.a(checkbox);
         fields[3] = checkbox;
         properties = fields;
      }

      public final SwitchCompat getCheckBox() {
         f.c_2 lazy = this.checkBox;
         f.q.f_2 property = properties[3];
         return (SwitchCompat)lazy.getValue();
      }

      public ViewHolder(View itemView) {
         if(itemView == null) {
            g_2.a("itemView");
            throw null;
         }
         super(itemView);
         // Finder ids differ from field order: 2 is the name, 0 the days, 1 the hour.
         this.nameView = i.a((f.o.b.a_2)(new FieldTextFinder(2, itemView)));
         this.daysView = i.a((f.o.b.a_2)(new FieldTextFinder(0, itemView)));
         this.hourView = i.a((f.o.b.a_2)(new FieldTextFinder(1, itemView)));
         this.checkBox = i.a((f.o.b.a_2)(new CheckBoxFinder(itemView)));
      }
   }
}
