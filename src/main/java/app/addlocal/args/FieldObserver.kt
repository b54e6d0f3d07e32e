/*
 * Copies one property of each emitted LocalAlarm into a target MediatorLiveData, with the property
 * chosen by an integer index from 0 to 9. AddLocalViewModel registers one instance per field as
 * that field's source observer, so the copy runs on every emission of the alarm LiveData.
 */
package app.addlocal.args

import android.media.AudioManager
import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.alarm.model.LocalAlarm
import app.binding.TimeOfDay
import com.google.android.gms.maps.model.LatLng

/**
 * field picks which LocalAlarm field is pushed into liveData and must match T. The casts are
 * unchecked, so a mismatch fails only where the value is read.
 */
class FieldObserver<T>(private val field: Int, private val liveData: MediatorLiveData<T>) : Observer<Any?> {
    /**
     * A null emission sets most fields to null, but cases 0 and 2 keep their previous value.
     */
    override fun onChanged(alarm: Any?) {
        // An index outside 0 to 9 matches no branch and leaves liveData unchanged.
        when (field) {
            0 -> {
                (alarm as LocalAlarm?)?.let {
                    // A location is set only when both coordinates are present. Otherwise the old
                    // value stays, and save returns early if no location was ever set.
                    if (it.latitude != null && it.longitude != null) {
                        (liveData as MediatorLiveData<LatLng>).value = LatLng(it.latitude, it.longitude)
                    }
                }
            }
            1 -> {
                (liveData as MediatorLiveData<Int>).value = (alarm as LocalAlarm?)?.weekDays
            }
            // Pair(6, 45) becomes TimeOfDay(6, 45). A null time keeps the previous value.
            2 -> {
                (alarm as LocalAlarm?)?.time?.let {
                    (liveData as MediatorLiveData<TimeOfDay>).value = TimeOfDay(it.first, it.second)
                }
            }
            // A null name here makes save skip storing.
            3 -> {
                (liveData as MediatorLiveData<String>).value = (alarm as LocalAlarm?)?.name
            }
            4 -> {
                (liveData as MediatorLiveData<Int>).value = (alarm as LocalAlarm?)?.radius
            }
            5 -> {
                (liveData as MediatorLiveData<Uri>).value = (alarm as LocalAlarm?)?.ringtone
            }
            // This falls back to STREAM_ALARM when the alarm or its stream is null, so save's
            // stream check passes after any emission.
            6 -> {
                (liveData as MediatorLiveData<Int>).value = (alarm as LocalAlarm?)?.stream ?: AudioManager.STREAM_ALARM
            }
            7 -> {
                (liveData as MediatorLiveData<Boolean>).value = (alarm as LocalAlarm?)?.progressiveRing
            }
            8 -> {
                (liveData as MediatorLiveData<Boolean>).value = (alarm as LocalAlarm?)?.vibrate
            }
            9 -> {
                (liveData as MediatorLiveData<Int>).value = (alarm as LocalAlarm?)?.volume
            }
        }
    }
}
