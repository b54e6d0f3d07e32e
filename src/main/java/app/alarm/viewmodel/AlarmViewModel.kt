package app.alarm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.alarm.dao.AlarmDao
import app.alarm.model.LocalAlarm

import kotlinx.coroutines.launch

/**
 * The alarm the alarm screen rings, read once by its id.
 */
class AlarmViewModel(alarmId: Long, localDao: AlarmDao) : ViewModel() {
    /** Set once the alarm has been read: the alarm, or null when the id has none. */
    val loaded = MutableLiveData<LocalAlarm?>()

    init {
        viewModelScope.launch { loaded.value = localDao.findById(alarmId) }
    }

    fun getAlarm(): LocalAlarm? = loaded.value
}
