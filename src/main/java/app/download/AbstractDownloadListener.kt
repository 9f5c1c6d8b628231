/*
 * Implements every DownloadListener callback with an empty body, so subclasses override only the
 * events they need.
 */
package app.download

import cn.quarolor.android.lib.download.listener.DownloadListener
import java.io.File

abstract class AbstractDownloadListener : DownloadListener {
    override fun onDownloadStart(totalSize: Long) {
    }

    override fun downloadUrl(url: String) {
    }


    override fun onDownloading(progress: Float, totalSize: Long) {
    }

    override fun onDownloadSuccess(file: File) {
    }

    override fun onDownloadFailed(errorCode: Int, msg: String) {
    }
}
