/*
 * Blocks a route while the audio service is held for a video match or a video party, showing a
 * toast and interrupting the route; otherwise the route continues.
 */
package app.resource

import audio.AudioServiceHolder
import cn.cynevel.android.component.RouteRequest
import app.router2.RouterInterceptor
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.IAudioService
import cn.cynevel.android.component.exception.RouterException
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import cn.syvefen.lib.widget.toast.ToastPresenter

/**
 * 视频中不让进入此类活动
 */
class VideoChatInterceptor : RouterInterceptor() {

    private fun isInVideoCallOrParty(): Boolean {
        val service: IAudioService? = AudioServiceHolder.getAudioService()
        // A null service makes both comparisons false, so navigation is allowed.
        return service?.holderType == HolderType.VideoMatch
                || service?.holderType == HolderType.VideoParty
    }

    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        if (isInVideoCallOrParty()) {
            ToastPresenter.showString("视频聊天中，当前不支持进入该活动")
            callback?.onInterrupt(RouterException("正在多媒体场景中"))
            // Returning here keeps onContinue from also being called after the interrupt.
            return
        }
        callback?.onContinue(request)
    }
}
