package cn.syvefen.cpnt_welnelor.util

import java.io.File

/**
 * Each prefix gets the same four callbacks: start with the total size, progress with the
 * downloaded size, success with the file, and failure with a code and message.
 */
interface GlobalDownloadListener {
    /**
     * 开始下载文件
     */
    fun volcDownloadStart(size :Long)

    /**
     * 下载中
     * @param progress 进度
     * @param downloadSize 已下载大小
     */
    fun volcDownloading( progress:Float,  downloadSize:Long)
    /**
     * 下载成功
     */
    fun volcDownloadSuccess(file: File)

    /**
     * 下载失败
     */
    fun volcDownloadFailed(code:Int, msg:String)





    /**
     * 开始下载文件
     */
    fun zegoDownloadStart(size :Long)

    /**
     * 下载中
     * @param progress 进度
     * @param downloadSize 已下载大小
     */
    fun zegoDownloading( progress:Float,  downloadSize:Long)
    /**
     * 下载成功
     */
    fun zegoDownloadSuccess(file: File)

    /**
     * 下载失败
     */
    fun zegoDownloadFailed(code:Int, msg:String)


    /**
     * 开始下载文件
     */
    fun agoraDownloadStart(size :Long)

    /**
     * 下载中
     * @param progress 进度
     * @param downloadSize 已下载大小
     */
    fun agoraDownloading( progress:Float,  downloadSize:Long)
    /**
     * 下载成功
     */
    fun agoraDownloadSuccess(file: File)

    /**
     * 下载失败
     */
    fun agoraDownloadFailed(code:Int, msg:String)
}
