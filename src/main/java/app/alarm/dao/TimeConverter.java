package app.alarm.dao;

/**
 * Converts between an (hours, minutes) pair and a minute count. For example, (7, 30) becomes 450
 * and back. null maps to null.
 */
public final class TimeConverter {

    public final Integer fromMinutes(f.e_2<Integer, Integer> time) {
        return time != null ? Integer.valueOf(((Number) time.e).intValue() * 60 + ((Number) time.f_4).intValue()) : null;
    }

    public final f.e_2<Integer, Integer> toMinutesPair(Integer value) {
        return value != null ? (new f.e_2<>(value / 60, value % 60)) : null;
    }
}
