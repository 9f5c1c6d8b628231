package audio

import cn.quarolor.android.service.audio_service.IAudioService
import cn.quarolor.android.service.audio_service.IAudioServiceExt
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the registered audio holders in registration order. The current holder is the earliest
 * registered one that is running, so a newly registered holder finds the one it competes with.
 */
object AudioServiceHolder {
    private val holders = CopyOnWriteArrayList<IAudioService>()

    @JvmStatic
    fun register(service: IAudioService?) {
        if (service != null) holders.addIfAbsent(service)
    }

    @JvmStatic
    fun unregister(service: IAudioService?) {
        holders.remove(service)
    }

    @JvmStatic
    fun getCurrent(): IAudioService? = holders.firstOrNull { it.isRunning }

    @JvmStatic
    fun getAudioService(): IAudioService? = getCurrent()

    @JvmStatic
    fun getService(): IAudioService? = getCurrent()

    val service: IAudioService?
        @JvmName("service") get() = getCurrent()

    @JvmStatic
    fun getAudioServiceExt(): IAudioServiceExt? = getCurrent() as? IAudioServiceExt
}
