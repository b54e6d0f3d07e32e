/*
 * Exposes one stored location alarm as separately editable LiveData fields and writes them back as
 * a new row, then reschedules it. Each MediatorLiveData below is fed from the DAO's alarm LiveData
 * through a FieldObserver chosen by an index, so a field fills only after that source emits while
 * the field is observed. save reads the fields' current values on a background dispatcher, builds
 * a LocalAlarm, inserts it and hands the stored copy to the scheduler.
 */
package app.addlocal.args

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alarm.dao.AlarmDao
import app.alarm.model.LocalAlarm
import app.alarm.scheduler.AlarmScheduler
import app.binding.TimeOfDay
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddLocalViewModel(alarmId: Long, private val localDAO: AlarmDao, private val alarmScheduler: AlarmScheduler) : ViewModel() {
    /**
     * Every field below reads from this one source.
     */
    val alarm: LiveData<LocalAlarm> = localDAO.getById(alarmId)

    /**
     * The index given to FieldObserver picks the LocalAlarm property: 3 copies name, and 0 builds
     * a LatLng from the coordinates.
     */
    val name = MediatorLiveData<String>().apply {
        addSource(alarm, FieldObserver<String>(3, this))
    }

    val radius = MediatorLiveData<Int>().apply {
        addSource(alarm, FieldObserver<Int>(4, this))
    }

    val vibrate = MediatorLiveData<Boolean>().apply {
        addSource(alarm, FieldObserver<Boolean>(8, this))
    }

    val progressiveRing = MediatorLiveData<Boolean>().apply {
        addSource(alarm, FieldObserver<Boolean>(7, this))
    }

    val volume = MediatorLiveData<Int>().apply {
        addSource(alarm, FieldObserver<Int>(9, this))
    }

    val ringtone = MediatorLiveData<Uri>().apply {
        addSource(alarm, FieldObserver<Uri>(5, this))
    }

    val stream = MediatorLiveData<Int>().apply {
        addSource(alarm, FieldObserver<Int>(6, this))
    }

    val weekDays = MediatorLiveData<Int>().apply {
        addSource(alarm, FieldObserver<Int>(1, this))
    }

    val time = MediatorLiveData<TimeOfDay>().apply {
        addSource(alarm, FieldObserver<TimeOfDay>(2, this))
    }

    val location = MediatorLiveData<LatLng>().apply {
        addSource(alarm, FieldObserver<LatLng>(0, this))
    }

    fun save(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // When no alarm has loaded, the id falls back to 0L for the insert.
                val id = alarm.value?.id ?: 0L
                // A missing name, radius, stream or location ends save with nothing stored or
                // scheduled. Vibrate, progressive ring, volume and week days fall back to false or
                // 0 instead, and ringtone and time may stay null.
                val name = name.value ?: return@withContext
                val radius = radius.value ?: return@withContext
                val vibrate = vibrate.value ?: false
                val progressiveRing = progressiveRing.value ?: false
                val volume = volume.value ?: 0
                val ringtone = ringtone.value
                val stream = stream.value ?: return@withContext
                val weekDays = weekDays.value ?: 0
                val time = time.value
                val latitude = location.value?.latitude ?: return@withContext
                val longitude = location.value?.longitude ?: return@withContext
                val newAlarm = LocalAlarm(
                    id,
                    name,
                    latitude,
                    longitude,
                    radius,
                    ringtone,
                    volume,
                    stream,
                    vibrate,
                    progressiveRing,
                    weekDays,
                    time?.let {
                        // A time of 7:30 is stored as Pair(7, 30). A null time stays null.
                        Pair(it.hour, it.minute)
                    },
                    false
                )
                // The id that insert returns replaces the one built above, so the scheduler works
                // with the stored row's id rather than the 0L fallback.
                val newId = localDAO.insert(newAlarm)
                newAlarm.copy(
                    newId, name, latitude, longitude, radius, ringtone, volume, stream, vibrate, progressiveRing, weekDays, newAlarm.time, false
                ).let {
                    // The scheduler is asked to cancel first and then schedule, both times with
                    // the copy that holds the returned id.
                    alarmScheduler.cancelAlarm(context, it)
                    alarmScheduler.scheduleAlarm(context, it)
                }
            }
        }
    }
}
