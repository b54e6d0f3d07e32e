package app.alarm.task;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Ref;

import java.util.TimerTask;

/**
 * Task que aumenta o volume do [player] e se cancela quando o volume máximo for alcançado ou o player parar.
 */
public final class VolumeFadeTask extends TimerTask {

    public final AlarmPlayer player;
    public final Ref.FloatRef volume;

    public VolumeFadeTask(AlarmPlayer player, Ref.FloatRef volume) {
        this.player = player;
        this.volume = volume;
    }

    /**
     * Each run raises the volume by 0.05 until it reaches 1, so starting from 0 it takes about 20
     * runs.
     */
    @Override
    public void run() {
        MediaPlayer mediaPlayer = AlarmPlayer.getPlayer(player);

        // Checked first so a stopped player ends the task without having its volume set.
        if (!mediaPlayer.isPlaying()) {
            cancel();

        } else {
            if (volume.element < 1) {
                volume.element += 0.05f;
                AlarmPlayer.getPlayer(player).setVolume(volume.element, volume.element);
            } else {
                cancel();
            }
        }
    }

}
