/*
 * Holds a replaceable global Api instance, defaulting to a new AppLaunchRecorder.
 */
package cn.quarolor.insight.launchpipeline.core

import cn.quarolor.insight.launchpipeline.core.api.Api

object ApiProvider {
    @JvmField()
    var api: Api = AppLaunchRecorder()
}
