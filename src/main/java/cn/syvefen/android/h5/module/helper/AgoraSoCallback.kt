/*
 * Adapts a FunctionCallback for the Agora native library download: both outcomes are logged, and
 * only success runs the optional continuation.
 */
package cn.syvefen.android.h5.module.helper

import cn.syvefen.android.middle.FunctionCallback
import cn.cynevel.insight.log.core.SLogHolder

class AgoraSoCallback(private val function: (() -> Unit)?): FunctionCallback {
    override fun fail() {
        SLogHolder.api.e("Werewolf", "下载agora so 文件失败")
    }

    override fun success() {
        SLogHolder.api.i("Werewolf", "下载agora so 文件成功")
        function?.invoke()
    }
}
