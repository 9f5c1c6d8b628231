/*
 * Chain step that stops a running audio session held under the name "MusicLevitate", then passes
 * the callback to the next interceptor or reports success when it is the last one.
 */
package cn.syvefen.android.component.home.user.account.handler

import cn.quarolor.android.service.audio_service.Reason
import cn.syvefen.lib.utils.ext.ApiResult
import cn.syvefen.lib.utils.ext.Interceptor2
import audio.AudioServiceHolder

class MusicLevitateConflictHandler :
    Interceptor2() {

    override fun intercept(block: ((ApiResult) -> Unit)?) {
        //查找是否有悬浮音乐在播放
        val audioService = AudioServiceHolder.getAudioService()
        // A null service makes this false without reading isRunning.
        val isHandle = audioService?.holderName == "MusicLevitate" && audioService.isRunning
        if (isHandle) {
            audioService.close(Reason.SUBJECTIVE)
            next()?.intercept(block) ?: block?.invoke(ApiResult.success())
        } else {
            if (next() != null) {
                next()?.intercept(block)
            } else {
                block?.invoke(ApiResult.success())
            }
        }
    }
}
