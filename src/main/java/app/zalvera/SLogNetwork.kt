/*
 * Owns one OkHttpClient, built once during construction, and a list of upload listeners seeded
 * with a SLogFileUploader that sends through that client. notifyUploadTime passes each bundle to
 * every listener in turn, on the caller's thread.
 */
package app.zalvera

import cn.cynevel.insight.log.core.template.SLogBundle
import cn.cynevel.insight.log.core.upload.IUms
import cn.cynevel.insight.log.core.upload.IUploadListener
import okhttp3.OkHttpClient

internal class SLogNetwork {

    private val tag = "SLogNetwork"

    // 创建OkHttpClient.Builder
    private var okHttpBuilder = OkHttpClient.Builder()

    val okHttpClient: OkHttpClient

    private val listeners = ArrayList<IUploadListener>()

    init {
        okHttpClient = okHttpBuilder.build()
        addDefaultListeners()
    }

    private fun addDefaultListeners() {
        listeners.add(SLogFileUploader(this))
    }

    /**
     * 通知所有监听者日志上传的时间
     */
    fun notifyUploadTime(bundle: SLogBundle, uploader: IUms?) {
        // Listeners run in the order they were added; an exception escaping one listener stops the
        // listeners after it.
        for (l in listeners) {
            l.uploadTime(bundle, uploader)
        }
    }

}
