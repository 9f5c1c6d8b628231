/*
 * Route interceptor for camera navigation. process hands the work to
 * StableSolibUtils.openCameraWithDialog with the current top activity, and the lambda it passes
 * runs the routing step. When a voice call conflicts, that step stops. Otherwise it continues the
 * request, first marking hand-card camera requests so they open on the hand tab.
 */
package app.route

import app.router2.RouterInterceptor
import cn.cynevel.android.component.RouteRequest
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.cynevel.android.component.facade.callback.InterceptorCallback

class SquareCameraInterceptor : RouterInterceptor() {

    private fun interceptCameraRoute(request: RouteRequest? , callback: InterceptorCallback?){
        // On a voice-call conflict the method returns before the callback is called, so the route
        // is not continued from here.
        if(VoiceRtcEngine.getInstance().checkVoiceCallConflict()) return
        if("/square/camera" == request?.getPath()) {
            val type = request?.bundle?.getString("targetType")
            // Only targetType "handcard" on the "/square/camera" path adds keyTabState "tabHand".
            // Every other request continues unchanged.
            if("handcard" == type) {
                request?.bundle?.putString("keyTabState", "tabHand")
            }
            callback?.onContinue(request)
        } else {
            callback?.onContinue(request)
        }
    }
    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        StableSolibUtils.openCameraWithDialog(AppListenerHelper.getTopActivity(), true) {
            interceptCameraRoute(request , callback)
        }
    }
}
