package app.http2

import cn.quarolor.android.lib.dynamic.resources.util.IResourcesLog
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException

/**
 * An IResourcesLog whose methods all discard their input; e reads the message and drops it.
 */
object ResourceLogger: IResourcesLog {
	override fun d(message: String) {
	}

	override fun i(message: String) {
	}

	override fun w(message: String) {
	}

	override fun e(message: ResourceException) {
		message.message
	}
}
