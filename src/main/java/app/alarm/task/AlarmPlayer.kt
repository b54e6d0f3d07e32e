package app.alarm.task

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

import java.util.Timer

class AlarmPlayer(val context: Context) {
    private val audioManager: AudioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private var ringVolume = 0
    private var savedVolume = 0
    private var playCount = 0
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
}
