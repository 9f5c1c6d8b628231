/*
 * Runs the optional continuation each time soLibReady is called, after logging, so that
 * GameHelper's Zego flow goes on.
 */
package cn.syvefen.android.h5.module.helper

import cn.melvono.lib.ring_interface.welnelor.RoomSoReadyCallBack
import cn.cynevel.insight.log.core.SLogHolder

class ZegoSoReadyCallback(private val function: (() -> Unit)?): RoomSoReadyCallBack {
    override fun soLibReady(isReady: Boolean) {
        SLogHolder.api.i("Werewolf", "下载zego so 文件成功")
        function?.invoke()
    }
}
