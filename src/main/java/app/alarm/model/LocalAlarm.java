/*
 * Holds one location-based alarm: a position with radius, sound settings (ringtone, volume,
 * stream, vibration, progressive ring), a weekday mask, an hour-minute time and an enabled flag.
 * Every constructor ends in the thirteen-argument one, which stores the values and, when both
 * coordinates are present, replaces them with LatLng's normalized values. The mask constructor and
 * the no-argument constructor supply defaults through it, and copy builds a fresh instance the
 * same way. equals and hashCode cover all thirteen fields, so changing any field changes equality.
 */
package app.alarm.model;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Alarme associado a um local (posição e raio).
 */
public final class LocalAlarm {

    /**
     * Only final field; AlarmScheduler puts it into the PendingIntent action and extra, so it
     * identifies the alarm's scheduled broadcast.
     */
    public final long id;
    public String name;
    public Double latitude;
    public Double longitude;
    public int radius;
    public Uri ringtone;
    public int volume;
    public int stream;
    public boolean vibrate;
    public boolean progressiveRing;
    /**
     * AlarmScheduler schedules nothing while this is 0; any non-zero value lets scheduling go
     * ahead.
     */
    public int weekDays;
    /**
     * First is the hour of day and second the minute, as AlarmScheduler reads them; null means no
     * time, and then nothing gets scheduled.
     */
    public Pair<Integer, Integer> time;
    public boolean enabled;

    public LocalAlarm(long id, String name, Double latitude, Double longitude, int radius, Uri ringtone, int volume,
               int stream, boolean vibrate, boolean progressiveRing, int weekDays, Pair<Integer, Integer> time,
               boolean enabled) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.ringtone = ringtone;
        this.volume = volume;
        this.stream = stream;
        this.vibrate = vibrate;
        this.progressiveRing = progressiveRing;
        this.weekDays = weekDays;
        this.time = time;
        this.enabled = enabled;

        // Normalized only when both coordinates are present; if either is null, both are kept as
        // given. The replacement values come from latitude and longitude of the LatLng built from
        // them.
        if (this.latitude != null && this.longitude != null) {
            // Passa as coordenadas pelo LatLng e guarda os valores resultantes
            LatLng latLng = new LatLng(this.latitude, this.longitude);
            // LatLng clamps latitude to -90..90 and wraps longitude into -180..180, so 95.0 is
            // stored as 90.0 and 190.0 as -170.0.
            this.latitude = latLng.latitude;
            this.longitude = latLng.longitude;
        }
    }

    // Construtor com valores padrão: cada bit de mask marca um parâmetro substituído pelo padrão
    public LocalAlarm(long id, String name, Double latitude, Double longitude, int radius, Uri ringtone, int volume,
               int stream, boolean vibrate, boolean progressiveRing, int weekDays, Pair time, boolean enabled,
               int mask) {
        // Bit i of mask stands for argument i in order, from 1 for id up to 0x1000 for enabled;
        // e.g. mask 0x50 keeps every other argument but sets radius to 800 and volume to 100.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : latitude,
                (mask & 8) != 0 ? null : longitude, (mask & 0x10) != 0 ? 800 : radius,
                (mask & 0x20) != 0 ? null : ringtone, (mask & 0x40) != 0 ? 100 : volume,
                (mask & 0x80) != 0 ? 4 : stream, (mask & 0x100) != 0 ? true : vibrate,
                (mask & 0x200) == 0 ? progressiveRing : true, (mask & 0x400) != 0 ? 0 : weekDays,
                (mask & 0x800) == 0 ? time : null, (mask & 0x1000) == 0 ? enabled : false);
    }

    // Construtor com valores padrão
    public LocalAlarm() {
        // 8191 is 0x1FFF, all thirteen bits, so every argument here is ignored and the result is
        // id 0, radius 800, volume 100, stream 4, vibrate and progressive ring on, weekDays 0 and
        // disabled, with null name, coordinates, ringtone and time.
        this(0L, null, null, null, 0, null, 0, 0, false,
                false, 0, null, false, 8191);
    }

    public final LocalAlarm copy(long id, String name, Double latitude, Double longitude, int radius, Uri ringtone,
                                 int volume, int stream, boolean vibrate, boolean progressiveRing, int weekDays,
                                 Pair<Integer, Integer> time, boolean enabled) {
        // Goes through the primary constructor, so the copy's coordinates are normalized again; no
        // default mask is applied here.
        return new LocalAlarm(id, name, latitude, longitude, radius, ringtone, volume, stream, vibrate,
                progressiveRing, weekDays, time, enabled);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LocalAlarm) {
                LocalAlarm other = (LocalAlarm) o;
                // Nullable fields use a null-safe comparison in which two nulls are equal; the
                // Double coordinates compare by Double.equals.
                if (id == other.id && Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(latitude, other.latitude)
                        && Intrinsics.areEqual(longitude, other.longitude) && radius == other.radius
                        && Intrinsics.areEqual(ringtone, other.ringtone) && volume == other.volume && stream == other.stream
                        && vibrate == other.vibrate && progressiveRing == other.progressiveRing
                        && weekDays == other.weekDays && Intrinsics.areEqual(time, other.time) && enabled == other.enabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals in the same order, multiplying by 31 after each and
        // counting booleans as 1 or 0, so equal alarms give equal hashes.
        int result = Long.hashCode(id) * 31;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        result = (result + (latitude != null ? latitude.hashCode() : 0)) * 31;
        result = (result + (longitude != null ? longitude.hashCode() : 0)) * 31;
        result = (Integer.hashCode(radius) + result) * 31;
        result = (result + (ringtone != null ? ringtone.hashCode() : 0)) * 31;
        result = (Integer.hashCode(volume) + result) * 31;
        result = (Integer.hashCode(stream) + result) * 31;
        result = (result + (vibrate ? 1 : 0)) * 31;
        result = (result + (progressiveRing ? 1 : 0)) * 31;
        result = (Integer.hashCode(weekDays) + result) * 31;
        result = (result + (time != null ? time.hashCode() : 0)) * 31;
        return result + (enabled ? 1 : 0);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field, with null values shown as null.
        return "Local(" +
                "id=" + id +
                ", nome=" + name +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", raio=" + radius +
                ", toque=" + ringtone +
                ", volume=" + volume +
                ", stream=" + stream +
                ", vibrar=" + vibrate +
                ", toqueProgressivo=" + progressiveRing +
                ", diasSemana=" + weekDays +
                ", horario=" + time +
                ", enabled=" + enabled +
                ')';
    }

}
