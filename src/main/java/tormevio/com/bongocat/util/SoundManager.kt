package tormevio.com.bongocat.util

import android.content.Context
import android.media.SoundPool

/**
 * Plays res/raw sounds through a SoundPool. Each sound is loaded and played under its raw id; play
 * sounds only between start and cancel, and cancel releases the pool.
 */
class SoundManager(private val context: Context, maxStreams: Int) {
    private val soundPool = SoundPool.Builder().setMaxStreams(maxStreams).build()
    private val soundIds = HashMap<Int, Int>()
    private var started = false

    fun load(rawId: Int) {
        soundIds[rawId] = soundPool.load(context, rawId, 1)
    }

    fun start() {
        started = true
    }

    fun play(rawId: Int) {
        val soundId = soundIds[rawId] ?: return
        if (started) {
            soundPool.play(soundId, 1F, 1F, 1, 0, 1F)
        }
    }

    fun cancel() {
        started = false
        soundPool.release()
    }
}
