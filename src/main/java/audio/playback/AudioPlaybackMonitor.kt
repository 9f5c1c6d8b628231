/*
 * Holds the auto-play audio settings, read once from SkvPrefs when the object is first used. From
 * Android 8.0 on, it also keeps a set of the current audio playback configurations, refreshed by a
 * callback on the main thread.
 */
package audio.playback

import android.content.Context
import android.media.AudioManager
import android.media.AudioPlaybackConfiguration
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.context.AppHolder
import storage.SkvPrefs

/**
 * 统一管理音频管道播放信息
 */
object AudioPlaybackMonitor {

    private var autoPlayAudio = "1"

    private var closeAudioAutoPlay = SkvPrefs.getBoolean("closeAudioAutoPlay", false)

    private val activePlaybacks = HashSet<AudioPlaybackConfiguration>()

    init {
        // Runs after the field initializers above and replaces the placeholder with the stored
        // value; the !! throws if the preference read returns null.
        autoPlayAudio = SkvPrefs.getString("autoPlayAudio", "1")!!
    }

    fun getAutoPlayAudio(): String = autoPlayAudio

    @JvmStatic
    fun isCloseAudioAutoPlay(): Boolean = closeAudioAutoPlay

    /**
     * Android8.0及以上注册一个APM监听
     */
    @JvmStatic
    fun registerPlaybackCallback() {
        // Below Android 8.0 nothing is registered and activePlaybacks stays empty; each call at or
        // above it registers one more callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val audioManager =
            AppHolder.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.registerAudioPlaybackCallback(object : AudioManager.AudioPlaybackCallback() {
            override fun onPlaybackConfigChanged(configs: List<AudioPlaybackConfiguration>?) {
                super.onPlaybackConfigChanged(configs)
                // The set is cleared before the null check, so a null list leaves it empty rather
                // than holding the previous configurations.
                activePlaybacks.clear()
                if (configs == null) return
                for (config in configs) {
                    activePlaybacks.add(config)
                }
            }
        }, Handler(Looper.getMainLooper()))
    }


}
