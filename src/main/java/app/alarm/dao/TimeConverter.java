/*
 * Converts a pair to first * 60 + second and back by division and remainder, so (7, 30) and 450
 * correspond, and null stays null.
 */
package app.alarm.dao;

import kotlin.Pair;

public final class TimeConverter {

    public final Integer fromMinutes(Pair<Integer, Integer> time) {
        return time != null ? Integer.valueOf(time.getFirst() * 60 + time.getSecond()) : null;
    }

    public final Pair<Integer, Integer> toMinutesPair(Integer value) {
        return value != null ? (new Pair<>(value / 60, value % 60)) : null;
    }
}
