package app.alarm.scheduler

import william.miranda.gpsalarm.service.LocalAlarmService

/** Reagenda todos os alarmes salvos após o boot. */
suspend fun LocalAlarmService.handleBootCompleted() {
    // Every stored alarm is scheduled again; an empty table schedules nothing.
    for (alarm in localDao.loadAll()) {
        alarmService.scheduleAlarm(this, alarm)
    }
}
