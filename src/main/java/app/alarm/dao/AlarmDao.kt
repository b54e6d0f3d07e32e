package app.alarm.dao

import androidx.lifecycle.LiveData
import app.alarm.model.LocalAlarm

/**
 * The alarms' data access, as its users call it; LocalDao implements it over Room.
 */
interface AlarmDao {
    /** INSERT OR REPLACE: id 0 gets a new row, a known id replaces its row. Returns the row id. */
    suspend fun insert(alarm: LocalAlarm): Long

    val all: LiveData<List<LocalAlarm>>

    suspend fun loadAll(): List<LocalAlarm>

    fun getEnabled(): LiveData<List<LocalAlarm>>

    fun getById(alarmId: Long): LiveData<LocalAlarm>

    suspend fun findById(alarmId: Long): LocalAlarm?

    suspend fun delete(alarm: LocalAlarm)
}
