package app.alarm.task

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

import app.alarm.model.LocalAlarm

import java.util.Timer

import kotlin.jvm.internal.Ref

class AlarmPlayer(val context: Context) {
    private val audioManager: AudioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private var ringVolume = 0
    private var savedVolume = 0
    private var playCount = 0
    private var stream = AudioManager.STREAM_ALARM
    /**
     * Reading timer before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var timer: Timer

    /**
     * Created on first access, not at construction.
     */
    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer()
    }

    /**
     * Rings the alarm's ringtone, looping, on its stream set to its volume (a percentage of the
     * stream's maximum); the stream's own volume is kept for stop. Without a ringtone nothing plays.
     */
    fun play(alarm: LocalAlarm) {
        val ringtone = alarm.ringtone ?: return

        stream = alarm.stream
        savedVolume = audioManager.getStreamVolume(stream)
        ringVolume = audioManager.getStreamMaxVolume(stream) * alarm.volume / 100
        audioManager.setStreamVolume(stream, ringVolume, 0)

        // Progressive ring starts silent and VolumeFadeTask raises it every second.
        val volume = Ref.FloatRef()
        volume.element = if (alarm.progressiveRing) 0f else 1f

        mediaPlayer.setDataSource(context, ringtone)
        mediaPlayer.setAudioStreamType(stream)
        mediaPlayer.isLooping = true
        mediaPlayer.prepare()
        mediaPlayer.setVolume(volume.element, volume.element)
        mediaPlayer.start()
        playCount++

        if (alarm.progressiveRing) {
            timer = Timer()
            timer.schedule(VolumeFadeTask(this, volume), 1000, 1000)
        }
    }

    /**
     * Stops the sound and gives the stream back its volume; does nothing when nothing plays.
     */
    fun stop() {
        if (playCount == 0) return
        playCount--

        if (::timer.isInitialized) timer.cancel()
        mediaPlayer.stop()
        mediaPlayer.reset()
        audioManager.setStreamVolume(stream, savedVolume, 0)
    }

    companion object {
        /** The player VolumeFadeTask fades in. */
        @JvmStatic
        fun getPlayer(player: AlarmPlayer): MediaPlayer = player.mediaPlayer
    }
}
