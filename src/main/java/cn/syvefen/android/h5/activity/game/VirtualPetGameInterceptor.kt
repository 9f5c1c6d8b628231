/*
 * Decides whether routing to the virtual pet game may go on. It stops the route with a
 * RouterException when a WereWolf audio holder is active. It returns without calling the callback
 * when LevitateWindowManager shows a conflict tip. Otherwise it continues with the same request.
 */
package cn.syvefen.android.h5.activity.game

import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil
import cn.cynevel.android.component.exception.RouterException
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import app.levitate.LevitateWindowManager
import cn.cynevel.android.component.RouteRequest
import app.router2.RouterInterceptor

class VirtualPetGameInterceptor : RouterInterceptor() {
    override fun process(postcard: RouteRequest?, callback: InterceptorCallback?) {
        if (AudioPlayUtil.checkHolderActive(true, HolderType.WereWolf)) {
            callback?.onInterrupt(RouterException("VirtualPetGameInterceptor onInterrupt for media conflict"))
            return
        }
        if (LevitateWindowManager.tryShowConflictTip(1401)) return
        callback?.onContinue(postcard)
    }
}
