package app.addlocal.args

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

class AddLocalViewModel(alarmId: Long, private val localDAO: AlarmDao, private val registrarAlarmeService: AlarmScheduler) : ViewModel() {
    val alarm: LiveData<app.alarm.model.LocalAlarm> = localDAO.getById(alarmId)

    val name = androidx.lifecycle.MediatorLiveData<String>().apply {
        addSource(alarm, app.addlocal.args.FieldObserver<String>(3, this))
    }

    val radius = androidx.lifecycle.MediatorLiveData<Int>().apply {
        addSource(alarm, app.addlocal.args.FieldObserver<Int>(4, this))
    }

    val vibrate = androidx.lifecycle.MediatorLiveData<Boolean>().apply {
        addSource(alarm, app.addlocal.args.FieldObserver<Boolean>(8, this))
    }

    val progressiveRing = androidx.lifecycle.MediatorLiveData<Boolean>().apply {
        addSource(alarm, app.addlocal.args.FieldObserver<Boolean>(7, this))
    }

    val volume = androidx.lifecycle.MediatorLiveData<Int>().apply {
        addSource(alarm, app.addlocal.args.FieldObserver<Int>(9, this))
    }

    val ringtone = androidx.lifecycle.MediatorLiveData<android.net.Uri>().apply {
        addSource(alarm, app.addlocal.args.FieldObserver<android.net.Uri>(5, this))
    }

    val stream = androidx.lifecycle.MediatorLiveData<Int>().apply {
        addSource(alarm, app.addlocal.args.FieldObserver<Int>(6, this))
    }

    val weekDays = androidx.lifecycle.MediatorLiveData<Int>().apply {
        addSource(alarm, app.addlocal.args.FieldObserver<Int>(1, this))
    }

    val time = androidx.lifecycle.MediatorLiveData<TimeOfDay>().apply {
        addSource(alarm, app.addlocal.args.FieldObserver<TimeOfDay>(2, this))
    }

    val location = androidx.lifecycle.MediatorLiveData<LatLng>().apply {
        addSource(alarm, app.addlocal.args.FieldObserver<LatLng>(0, this))
    }

    fun save(context: android.content.Context) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // id stays 0 until the alarm has loaded. What gets scheduled is the id returned by
                // insertAlarm.
                val id = alarm.value?.id ?: 0L
                // A missing name, radius, stream or location ends the save with nothing written.
                // Vibrate, progressive ring, volume and week days fall back to false or 0 instead.
                val name = name.value ?: return@withContext
                val radius = radius.value ?: return@withContext
                val vibrate = vibrate.value ?: false
                val progressiveRing = progressiveRing.value ?: false
                val volume = volume.value ?: 0
                val ringtone = ringtone.value
                val stream = stream.value ?: return@withContext
                val weekDays = weekDays.value ?: 0
                val time = time.value
                // Both coordinates come from one LatLng, which FieldObserver sets only when the
                // stored alarm had both.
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
                        // A missing time is passed on as null rather than as an hour and minute
                        // pair.
                        Pair(it.hour, it.minute)
                    },
                    false
                )
                // The copy uses the id returned here, not id, which is 0 when no alarm was loaded.
                val newId = localDAO.insert(newAlarm)
                newAlarm.copy(
                    newId, name, latitude, longitude, radius, ringtone, volume, stream, vibrate, progressiveRing, weekDays, newAlarm.time, false
                ).let {
                    // The copy is cancelled and then scheduled, in that order, with the same
                    // context.
                    registrarAlarmeService.cancelAlarm(context, it)
                    registrarAlarmeService.scheduleAlarm(context, it)
                }
            }
        }
    }
}
