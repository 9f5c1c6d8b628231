package cn.quarolor.android.nawa.service

import android.text.TextUtils
import cn.quarolor.android.nawa.model.AvatarActionMo
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * 头像动作下载器
 *
 * 负责下载和管理头像动作资源文件。
 *
 * 核心功能：
 * - 检查动作资源文件是否存在
 * - 下载动作资源文件
 * - 解压动作资源文件
 * - 管理下载进度
 *
 */
object AvatarActionDownloader {

    /**
     * 下载头像动作资源文件
     *
     * @param data 头像动作数据对象
     * @return Flowable<AvatarActionMo> 下载结果的 Flowable
     */
    fun download(data: AvatarActionMo): Flowable<AvatarActionMo> =
        Flowable.just(data)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // Flowable.just(data) emits data itself, so origin and it are the same object.
                downloadActionSync(data, it)
            }.doOnError {
                // This only resets the progress fields. The error still propagates to the
                // subscriber.
                handleDownLoadError(data, it)
            }

    /**
     * 同步下载动作资源文件
     *
     * 处理流程：
     * 1. 检查 actionUrl 是否为空
     * 2. 检查文件是否已存在
     * 3. 如果不存在，下载文件
     * 4. 如果 URL 以 .zip 结尾，解压文件
     * 5. 更新状态
     *
     * @param origin 原始数据对象
     * @param data 数据对象
     * @throws IllegalStateException 当数据为空、网络下载失败或解压失败时抛出
     */
    @Throws(IOException::class)
    private fun downloadActionSync(
        origin: AvatarActionMo,
        data: AvatarActionMo
    ) {
        // An empty URL throws IllegalStateException, which reaches handleDownLoadError through
        // doOnError.
        check(data.actionUrl.isNotEmpty()) { "data为空，数据异常，请稍候重试" }
        // 检查是否已存在
        if (checkExist(data)) {
            data.percent = 100
            data.isExist = true
            return
        }
        // A value of 2 marks that the download has started but no bytes are confirmed yet.
        data.percent = 2

        val cacheManager = NawaCacheManager
        val fileDir = cacheManager.actionDir
        val actionUrl = data.actionUrl
        // 下载到本地
        val localPath = cacheManager.getLocalPath(fileDir, actionUrl)
        val downloader = CameraDownloadUtils()
        // This fails if the download returns false or if the bundle is still not ready afterwards.
        // Both cases reset progress to 0 and throw.
        if (!downloader.downloadSync(actionUrl, localPath, object : ProgressUIListener() {
                override fun onUIProgressChanged(
                    numBytes: Long,
                    totalBytes: Long,
                    percent: Float,
                    speed: Float
                ) {
                    // 不处理进度
                }
            }) || !cacheManager.isBundleReady(fileDir, actionUrl, "")
        ) {
            data.percent = 0
            throw IllegalStateException("网络异常，请稍候重试")
        }

        // 解压
        if (actionUrl.endsWith(".zip")) {
            val success = ZipExtractor.unzipFile(
                localPath,
                fileDir
            )
            if (!success) {
                throw IllegalStateException("解压失败，请稍候重试")
            }
        }
        // filePath is set only after download and any extraction have succeeded.
        val filePath = cacheManager.getUnzippedPath(cacheManager.actionDir, origin.actionUrl)
        data.filePath = filePath
        data.percent = 100
        data.isExist = true
    }

    /**
     * 处理下载错误
     *
     * 更新数据对象的状态。
     *
     * @param data  数据对象
     * @param error 错误信息
     */
    private fun handleDownLoadError(data: AvatarActionMo, error: Throwable) {
        data.percent = 0
        data.isExist = false
    }

    /**
     * 检查动作资源文件是否存在
     *
     * 检查逻辑：
     * 1. 检查 actionUrl 是否为空
     * 2. 检查 bundle 是否就绪
     * 3. 设置 data.isExist 状态
     *
     * @param data 头像动作数据对象
     * @return boolean true 表示文件存在，false 表示不存在
     */
    fun checkExist(data: AvatarActionMo): Boolean {
        // 没有 url 直接返回
        if (data.actionUrl.isEmpty()) {
            // An empty URL counts as missing, and the flag is reset so stale state is not kept.
            data.isExist = false
            return false
        }
        // 检查 bundle 是否存在
        val cacheManager = NawaCacheManager
        val fileDir = cacheManager.actionDir
        if (!TextUtils.isEmpty(data.actionUrl)) {
            if (!cacheManager.isBundleReady(fileDir, data.actionUrl, "")) {
                data.isExist = false
                return false
            }
        }
        data.isExist = true
        return true
    }
}
