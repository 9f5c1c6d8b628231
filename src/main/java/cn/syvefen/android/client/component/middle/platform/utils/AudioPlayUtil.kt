/*
 * Helpers that query or yield the single running audio service from AudioServiceHolder, compared
 * by its HolderType or holder name. Each check first returns false when no service exists or it is
 * not running, then compares the running holder with the caller's. The conflict paths pause or
 * close the holder where it allows this, and otherwise show a toast. The VideoParty message names
 * the feature by the configured video_party_name.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.IAudioServiceExt
import cn.quarolor.android.service.audio_service.Reason
import app.config.ConfigCenter
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.SLogHolder
import audio.AudioServiceHolder
import audio.PausableAudioService

/**
 * Audio 音频服务 相关操作快捷方法
 */
object AudioPlayUtil {


    /**
     * 检查是否存在互斥的 Holder
     * @param showToast 是否显示 Toast，默认 true
     * @return true 如果存在互斥的 Holder
     */
    @JvmStatic
    @JvmOverloads
    fun hasConflictingHolder(
        showToast: Boolean = true,
        currentHolder: HolderType,
    ): Boolean {

        val audioService = AudioServiceHolder.getAudioService()
        if (audioService?.isRunning != true) return false

        // Only the running holder can match, so this list holds at most that one entry, and only
        // when it differs from currentHolder. For example, running VideoParty with currentHolder
        // Audio gives [VideoParty] and returns true.
        val conflictingHolders = HolderType.values().filter {
            it != currentHolder && it == audioService.holderType
        }


        // For VideoParty the message is formatted with the ConfigCenter value for
        // video_party_name, falling back to the literal in the code; other holders use
        // getToastDes.
        val toastDes = buildList {
            conflictingHolders.forEach {
                val currToastDes = if (it == HolderType.VideoParty) {
                    // 视频派对单独处理
                    val videoPartyName = ConfigCenter
                        .getString("video_party_name", "视频派对")

                    String.format(
                        "你已在%s中，暂时不能使用此功能",
                        videoPartyName
                    )
                } else {
                    it.getToastDes()
                }

                add(currToastDes)
            }
        }.firstOrNull()


        // A message is shown only when showToast is set and the description is non-empty; the
        // return value does not depend on the toast.
        if (!toastDes.isNullOrEmpty() && showToast) {
            ToastPresenter.showString(toastDes)
        }

        return conflictingHolders.isNotEmpty()
    }


    /**
     * 暂停或关闭当前运行的音频服务
     * 1.checkPause 为 true 且服务支持暂停时直接暂停
     * 2.否则服务可关闭时直接关闭
     * 3.既不能暂停也不能关闭时，按 showToast 显示 toast
     * @param showToast 是否显示 Toast，默认 true
     * @param checkPause 是否优先尝试暂停，默认 false
     * @return true 音频服务仍被占用，false 未运行或已暂停/关闭
     */
    @JvmStatic
    @JvmOverloads
    fun pauseOrCloseAudio(
        showToast: Boolean = true,
        checkPause: Boolean = false,
    ): Boolean {
        val audioService = AudioServiceHolder.getAudioService() ?: return false
        if (!audioService.isRunning) {
            return false
        }
        val oldHolderType = audioService.holderType

        // Pausing is tried only when checkPause is true and the service implements
        // IAudioServiceExt. Otherwise a closable service is closed even if it could pause.
        if (checkPause && audioService is IAudioServiceExt && audioService.canPause()) {
            //优先 Pausable 类型，支持暂停的就直接暂停
            audioService.pause()
            return false
        }
        if (audioService.canClose()) {
            // 不支持暂停，关闭
            audioService.close(
                Reason.PRIORITY
            )
            return false
        }

        //吐司
        val toastDes = if (oldHolderType == HolderType.VideoParty) {
            // 视频派对单独处理
            val videoPartyName = ConfigCenter
                .getString("video_party_name", "视频派对")

            String.format(
                "你已在%s中，暂时不能使用此功能",
                videoPartyName
            )
        } else {
            oldHolderType.getToastDes()
        }

        // Reached only when the service is neither paused here nor closable. An empty description
        // suppresses the toast, but the method still returns true.
        if (showToast && toastDes.isNotEmpty()) {
            ToastPresenter.showString(toastDes)
        }

        return true
    }

    /**
     * 检测是否是需要 Holder
     *
     * @param showToast
     * @param holders
     * @return
     */
    /** As checkHolderActive, without the toast. */
    @JvmStatic
    fun checkHolderActiveSilently(vararg holders: HolderType): Boolean =
        checkHolderActive(false, *holders)

    /**
     * Returns true only when the running holder is one of holders, and toasts its description if
     * showToast is set. An empty holders list always returns false.
     */
    @JvmStatic
    @JvmOverloads
    fun checkHolderActive(
        showToast: Boolean = true,
        vararg holders: HolderType,
    ): Boolean {
        val audioService = AudioServiceHolder.getAudioService() ?: return false

        if (!audioService.isRunning) {
            return false
        }

        val oldHolderType = audioService.holderType
        val hit = holders.contains(oldHolderType)
        if (!hit) return false

        val toastDes = if (oldHolderType == HolderType.VideoParty) {
            // 视频派对单独处理
            val videoPartyName = ConfigCenter
                .getString("video_party_name", "视频派对")

            String.format(
                "你已在%s中，暂时不能使用此功能",
                videoPartyName
            )
        } else {
            oldHolderType.getToastDes()
        }

        if (showToast && toastDes.isNotEmpty()) {
            ToastPresenter.showString(toastDes)
        }

        return true
    }


    /**
     * 检查音频服务是否在运行，运行中时提示
     */
    @JvmStatic
    @JvmOverloads
    fun checkAudioRunningWithToast(
        showToast: Boolean = true,
    ): Boolean {
        val audioService = AudioServiceHolder.getAudioService() ?: return false
        if (!audioService.isRunning) {
            return false
        }

        // Any running holder counts, including the caller's own, so true simply means the service
        // is running.
        val holderType = audioService.holderType
        val toastDes = if (holderType == HolderType.VideoParty) {
            // 视频派对单独处理
            val videoPartyName = ConfigCenter
                .getString("video_party_name", "视频派对")

            String.format(
                "你已在%s中，暂时不能使用此功能",
                videoPartyName
            )
        } else {
            holderType.getToastDes()
        }

        if (showToast && toastDes.isNotEmpty()) {
            ToastPresenter.showString(toastDes)
        }

        return true
    }

    /**
     * 判断 HolderName
     */
    @JvmStatic
    @JvmOverloads
    fun hasOtherHolderName(
        vararg holders: String?,
    ): Boolean {
        val audioService = AudioServiceHolder.getAudioService() ?: return false

        if (!audioService.isRunning) {
            return false
        }
        // Returns true when the running holder name is absent from holders. For example, running
        // name "x" with holders ("y", null) gives true. When the service is idle the result is
        // false regardless of holders.
        val holderName = audioService.holderName
        return !holders.contains(holderName)
    }


    /**
     * 异步 延时播放
     */
    @JvmStatic
    fun playDelayed(delay: Long) {
        // A non-positive delay plays at once on the calling thread. Otherwise playNow is posted to
        // the main thread, and its result is discarded.
        if (delay <= 0) play()
        else LightExecutor.runOnMainDelayed(delay) { playNow() }
    }

    /**
     * 同步 播放
     *
     * @return
     */
    @JvmStatic
    fun play(): Boolean {
        // False means no extended service was available, so nothing was played.
        val audioServiceEx = AudioServiceHolder.getAudioServiceExt() ?: return false
        audioServiceEx.play()
        return true
    }


    /**
     * 延时任务中执行播放
     */
    private fun playNow() {
        play()
    }



    /**
     * 关闭指定类型的音频持有者；未关闭时检查并提示互斥的 Holder
     * @param showToast 是否显示 Toast，默认 true
     * @return true 如果存在互斥的 Holder
     */
    fun closeConflictingHolders(
        showToast: Boolean = true,
        currentHolder: HolderType,
        vararg needCloseHolders: HolderType
    ): Boolean {
        val audioService = AudioServiceHolder.getAudioService() ?: return false
        if (!audioService.isRunning) {
            return false
        }

        // A running holder listed in needCloseHolders is yielded only when it is closable. An
        // Audio holder that is a PausableAudioService and can pause is paused; any other holder is
        // closed with Reason.PRIORITY. In both cases the method returns false.
        if (needCloseHolders.contains(audioService.holderType)) {
            if (audioService.canClose()) {
                if (audioService.holderType == HolderType.Audio && audioService is PausableAudioService && audioService.canPause()) {
                    audioService.pause()
                } else {
                    audioService.close(
                        Reason.PRIORITY
                    )
                }
                SLogHolder.logger.i(
                    "AudioService_MediaUtil",
                    "进入音频场景${currentHolder.javaClass.simpleName},因媒体冲突关闭 ${audioService.holderName}"
                )
                return false
            }
        }

        // Reached when the holder was not listed or could not be closed. From here the result
        // matches hasConflictingHolder called with the same showToast and currentHolder.
        val conflictingHolders = HolderType.values().filter {
            it != currentHolder && it == audioService.holderType
        }

        val toastDes = buildList {
            conflictingHolders.forEach {
                val currToastDes = if (it == HolderType.VideoParty) {
                    // 视频派对单独处理
                    val videoPartyName = ConfigCenter
                        .getString("video_party_name", "视频派对")

                    String.format(
                        "你已在%s中，暂时不能使用此功能",
                        videoPartyName
                    )
                } else {
                    it.getToastDes()
                }

                add(currToastDes)
            }
        }.firstOrNull()

        if (!toastDes.isNullOrEmpty() && showToast) {
            ToastPresenter.showString(toastDes)
        }

        return conflictingHolders.isNotEmpty()
    }

}
