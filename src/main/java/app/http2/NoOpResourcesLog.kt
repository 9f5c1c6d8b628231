/*
 * Implements IResourcesLog by discarding every message, error messages included, so nothing passed
 * to it is written anywhere.
 */
package app.http2

import cn.quarolor.android.lib.dynamic.resources.util.IResourcesLog
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException

internal object NoOpResourcesLog : IResourcesLog {
    override fun d(message: String) {
    }

    override fun i(message: String) {
    }

    override fun w(message: String) {
    }

    override fun e(message: ResourceException) {

    }
}
