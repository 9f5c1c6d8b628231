/*
 * Startup action that initializes pass-through messages only outside the main process.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import cn.syvefen.android.client.component.middle.platform.push.TransMsgManager

class TransMsgTaskAction(
    private val isMain: Boolean,
    private val app: Application
) : () -> Unit {

    override fun invoke() {
        // 透传消息初始化
        if (!isMain) {
            TransMsgManager.initLaunch(app)
        }
    }
}
