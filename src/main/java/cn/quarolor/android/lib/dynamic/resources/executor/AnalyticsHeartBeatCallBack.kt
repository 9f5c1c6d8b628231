/*
 * Forwards call state from StartupInitializer to the analytics SDK, which uses it to decide on
 * heartbeats in the background.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import cn.syvefen.android.component.startup.utils.StartupInitializer
import cn.syvefen.android.lib.callback.AnalyticsEventCallBack

class AnalyticsHeartBeatCallBack : AnalyticsEventCallBack {
    /**
     * True while StartupInitializer reports an active call.
     */
    override fun heartBeatInBackground(): Boolean {
        return StartupInitializer.isCallActive()
    }

    override fun heartBeatInBackgroundSource(): String {
        return StartupInitializer.getCallStatus()
    }

}
