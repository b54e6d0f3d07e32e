package app.alarm.scheduler

import william.miranda.gpsalarm.service.LocalAlarmService

/** Ativa o alarme correspondente ao id recebido, se ainda existir. */
suspend fun LocalAlarmService.handleLocalAlarm(localAlarmId: Long) {
    // An id with no stored alarm is ignored without error.
    localDao.findById(localAlarmId)?.let { ativarLocal(it) }
}
