package app.route.interceptor

import cn.quarolor.android.nawa.ui.GifAvatarPreviewActivity
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import app.router2.RouterInterceptor
import cn.cynevel.android.component.RouteRequest

/**
 * Lets the route through once the GIF merge page has been entered, otherwise opens the GIF avatar preview.
 */
class GifAvatarInterceptor : RouterInterceptor() {
    /**
     * Continues the route only when the stored flag is true; nothing in this file ever sets the
     * flag.
     */
    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        if (SKV.single().getBoolean(KEY_ALREADY_ENTER_GIF_MERGE, false)) {
            callback?.onContinue(request)
        } else {
            // This branch never calls the callback, so the requested route is left unanswered and
            // only the preview opens.
            ActivityUtils.startActivity(GifAvatarPreviewActivity::class.java)
        }
    }

    companion object {

        private const val KEY_ALREADY_ENTER_GIF_MERGE = "key_already_enter_gif_merge"
    }
}
