/*
 * Connects the alarm list screen to the DAO: writes run in viewModelScope coroutines on
 * Dispatchers.Default, off the main thread; the list comes from the DAO's LiveData; and
 * updateGpsService starts or stops GpsService by the enabled flags.
 */
package app.addlocal.ui

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.alarm.dao.AlarmDao
import app.alarm.model.LocalAlarm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import william.miranda.gpsalarm.service.GpsService

class HomeViewModel(private val localDAO: AlarmDao) : ViewModel() {

    /**
     * Changes the caller's own object, so its enabled flag stays false afterward.
     */
    fun removeLocal(local: LocalAlarm) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // Persist the disabled state before the row is deleted
                local.enabled = false
                localDAO.insert(local)
                localDAO.delete(local)
            }
        }
    }

    fun saveLocal(local: LocalAlarm) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                localDAO.insert(local)
            }
        }
    }

    val locals: LiveData<List<LocalAlarm>>
        get() = localDAO.all

    fun updateGpsService(context: Context?, locais: List<LocalAlarm>) {
        // An empty list has no enabled alarm, so it sends the stop action; one enabled alarm is
        // enough to start the service.
        val isGpsActive = locais.any { it.enabled }

        val service = Intent(context, GpsService::class.java)
        if (isGpsActive) {
            service.action = "GpsService-Start"
        } else {
            service.action = "GpsService-Stop"
        }
        // A null context skips the intent.
        context?.startService(service)
    }
}
