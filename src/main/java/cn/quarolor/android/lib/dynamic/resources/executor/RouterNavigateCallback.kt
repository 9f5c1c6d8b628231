/*
 * Router navigation callback for SoulRouter. Found and error events do nothing. A lost route shows
 * a block dialog for that route.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import cn.syvefen.android.client.component.middle.platform.versioncompact.showBlockDialog
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.RouteRequest

class RouterNavigateCallback : SoulRouter.NavigateCallback {

    override fun onFound(routerNode: RouteRequest) {

    }

    /**
     * showBlockDialog gets the route string as it arrived.
     */
    override fun onLost(route: String) {
        showBlockDialog(route)
        val sb = StringBuilder()
        sb.append("Lost:").append(route)
    }

    override fun onError(routerNode: RouteRequest, e: Exception) {

    }
}
