/*
 * Long-pressing a row toggles it in the adapter's shared selection and greys it when chosen, and
 * the action mode stays open while the selection is non-empty.
 */
package app.addlocal.ui

import android.graphics.Color
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.alarm.model.LocalAlarm

class SelectLocalListener(private val holder: LocalsAdapter.ViewHolder, private val local: LocalAlarm) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // This runs before the toggle, so only the first pick opens action mode; the cast throws
        // if the context is not an AppCompatActivity.
        if (holder.adapter.selected.isEmpty()) {
            val activity = view.context as AppCompatActivity
            holder.adapter.actionMode = activity.startSupportActionMode(holder.adapter.actionModeCallback)
        }
        if (holder.adapter.selected.contains(local)) {
            holder.adapter.selected.remove(local)
            holder.itemView.background = null
        } else {
            holder.adapter.selected.add(local)
            holder.itemView.setBackgroundColor(Color.LTGRAY)
        }
        if (holder.adapter.selected.isEmpty()) {
            holder.adapter.actionMode?.finish()
        }
        return true
    }

}
