package cn.quarolor.android.lib.download.listener

import java.io.File

/**
 * Callbacks for one download. onDownloadSuccess or onDownloadFailed reports the outcome.
 */
interface DownloadListener {
    /**
     * 下载开始
     */
    fun onDownloadStart(count: Long)

    fun downloadUrl(url: String)

    /**
     * 下载中
     *
     * @param percent 百分比
     * @param size    已下载大小
     */
    fun onDownloading(percent: Float, size: Long)

    /**
     * 下载成功
     *
     * @param file file
     */
    fun onDownloadSuccess(file: File)

    /**
     * 下载失败
     *
     * @param code 错误码
     * @param msg  错误描述
     */
    fun onDownloadFailed(code: Int, msg: String)


}
