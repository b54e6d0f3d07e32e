/*
 * Immutable hour-and-minute value with equality, hashing and text built from both fields; no range
 * is checked.
 */
package app.binding;

import androidx.annotation.NonNull;

/**
 * Horário (hora e minuto)
 */
public final class TimeOfDay {

    public final int hour;
    public final int minute;

    public TimeOfDay(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TimeOfDay) {
                TimeOfDay other = (TimeOfDay) o;
                if (hour == other.hour && minute == other.minute) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // E.g. 7:30 hashes to 7*31+30 = 247; 0:31 and 1:00 both give 31, which is allowed since
        // they are not equal.
        return hour * 31 + minute;
    }

    @NonNull
    @Override
    public String toString() {
        return "Time(hour=" + hour + ", minute=" + minute + ')';
    }

}
