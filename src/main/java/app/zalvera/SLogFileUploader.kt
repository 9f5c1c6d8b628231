/*
 * Uploads log files that the native SLog layer produced, when SLogNetwork notifies it. uploadTime
 * fetches the file paths for the bundle's log type. uploadFiles picks files by the bundle's time
 * window and caps how many it takes. uploadFile posts each chosen file as a multipart form through
 * the network's OkHttp client. Each pass reports one fail count to ZalveRaRecorder and appends its
 * steps to the bundle's logChecker. The HTTP calls block the calling thread.
 */
package app.zalvera

import app.device.AppContextHolder
import app.device.DeviceInfo
import app.device.FileNameUtil
import app.device.ZalveRaRecorder
import cn.cynevel.insight.log.core.jni.SLogNative
import cn.cynevel.insight.log.core.template.SLogBundle
import cn.cynevel.insight.log.core.template.SLogTemplateEnum
import cn.cynevel.insight.log.core.upload.IUms
import cn.cynevel.insight.log.core.upload.IUploadListener
import cn.cynevel.insight.log.core.util.SLogSelfLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File

internal class SLogFileUploader(private val network: SLogNetwork) : IUploadListener {

    private val tag = "SLogApi-UploadSlogFile"

    /**
     * Returns null instead of throwing when building fails, for example when the app context is
     * null and !! throws. uploadFile then counts the file as one failure without touching the
     * network.
     */
    private fun buildUploadRequest(file: File, bundle: SLogBundle): Request? {
        var request: Request? = null
        try {
            // The uploaded part is named from FileNameUtil's result with "-and" appended, and the
            // form carries the log type and the app's version code and name.
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "file",
                    FileNameUtil.getFileName(file.absolutePath) + "-and",
                    RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)
                )
                .addFormDataPart("platform", "android")
                .addFormDataPart("logType", bundle.logType)
                .addFormDataPart("sdkVersion", "2.0.0")
                .addFormDataPart(
                    "appVersionCode",
                    DeviceInfo.getAppVersionCode(
                        AppContextHolder.getAppContext()!!
                    ).toString()
                )
                .addFormDataPart(
                    "appVersion",
                    DeviceInfo.getAppVersionName(AppContextHolder.getAppContext()!!)
                )
                .build()

            // The bundle's sequenceNumber is sent as the traceId header; the same number goes into
            // the record reported after the upload.
            request = Request.Builder()
                .url(getBaseUrl() + "/mobile/insight/log/upload")
                .post(requestBody)
                .addHeader("traceId", bundle.sequenceNumber)
                .addHeader("userId", bundle.userId)
                .build()
        } catch (e: Exception) {
            SLogSelfLog.log(tag, e.message)
        }

        return request
    }

    // 读取File内容,上传至服务端
    private fun uploadFile(file: File, bundle: SLogBundle): Int {
        // Returns 0 for a 2xx response and 1 otherwise. An IOException from execute is not caught
        // here and propagates up to uploadTime.
        val request = buildUploadRequest(file, bundle)
        return if (request == null) {
            1
        } else {
            val response = network.okHttpClient.newCall(request).execute()
            var fail = 1
            // use closes the response once the body has been read.
            response.use {
                if (response.isSuccessful) {
                    val string = response.body?.string()
                    // A non-performance log file is deleted only after a successful upload, so
                    // after a failure it stays on disk. Performance files are deleted below,
                    // whatever the outcome.
                    if (bundle.logType != SLogTemplateEnum.PERFORMANCE.type) {
                        SLogNative.deleteLogFile(file.absolutePath)
                    }
                    SLogSelfLog.log(tag, bundle.logType + " uploadSlogLog resultStr = " + string)
                    fail = 0
                }
            }
            if (bundle.logType == SLogTemplateEnum.PERFORMANCE.type) {
                SLogNative.deleteLogFile(file.absolutePath)
            }
            fail
        }
    }

    // 获取创建SLog日志的文件列表，遍历上传
    private fun uploadFiles(files: Array<String>?, bundle: SLogBundle, uploader: IUms?) {
        // A null list is still reported, with a fail count of 0.
        if (files == null) {
            bundle.logChecker?.add("ZalveRaFile, files == null")
            ZalveRaRecorder.reportUploadRecord(
                bundle.logType,
                bundle.logChecker,
                uploader,
                0,
                bundle.sequenceNumber,
                bundle.logUploadStartTime,
                bundle.logUploadEndTime
            )
            return
        }

        bundle.logChecker?.add("ZalveRaFile, total files size = " + files.size)

        var failCount = 0
        var takeFiles: List<String>
        // 按时间范围过滤文件
        if (bundle.logUploadStartTime != 0L || bundle.logUploadEndTime != 0L) {
            val filteredList = files.filter {
                val file = File(it)
                val name = file.name
                if (name.contains("_")) {
                    val timestampStr = name.split("_")[0] // 文件名中的时间戳部分
                    // A name that contains "_" but has a non-numeric prefix throws here, and the
                    // exception ends the whole pass in uploadTime's catch.
                    val fileTime = timestampStr.toLong()  // 文件时间
                    fileTime in bundle.logUploadStartTime..bundle.logUploadEndTime
                } else {
                    bundle.logChecker?.add("ZalveRaFile, file name is error, name = $name")
                    false
                }
            }
            // Sorts newest first and keeps at most five; stamps 1, 5, 3, 9, 7, 2 keep 9, 7, 5, 3,
            // 2.
            takeFiles = filteredList.sortedWith { path1, path2 ->
                // 获取每个文件的时间戳
                val timestamp1 = File(path1).name.split("_")[0].toLong()
                val timestamp2 = File(path2).name.split("_")[0].toLong()
                // 按照时间戳逆序排序
                timestamp2.compareTo(timestamp1)
            }.take(5)
            // 过逆序后会出现file.size = 0的情况, 兜底上传只上传startTime之后的日志
            if (takeFiles.isEmpty()) {
                bundle.logChecker?.add("ZalveRaFile, fallback to only start time")
                takeFiles = files.filter {
                    val file = File(it)
                    val timestampStr = file.name.split("_")[0] // 文件名中的时间戳部分
                    val fileTime = timestampStr.toLongOrNull() ?: return@filter false  // 文件时间
                    fileTime >= bundle.logUploadStartTime
                }.sortedWith { path1, path2 ->
                    val timestamp1 = File(path1).name.split("_")[0].toLong()
                    val timestamp2 = File(path2).name.split("_")[0].toLong()
                    // 按照时间戳正序排序
                    timestamp1.compareTo(timestamp2)
                }.take(1)
            }
        } else {
            // 最多只上传5个file
            takeFiles = files.toList().take(5)
        }

        // An empty selection reports a fail count of 0, the same value a success reports.
        if (takeFiles.isEmpty()) {
            failCount = 0
            bundle.logChecker?.add("ZalveRaFile, failCount = -1, takeFiles.size == 0")
        } else {
            for (file in takeFiles) {
                // After the first failure, the remaining files are skipped but still logged, so
                // the reported count is always 0 or 1.
                if (failCount == 0) {
                    failCount += uploadFile(File(file), bundle)
                }
                bundle.logChecker?.add("ZalveRaFile, failCount = $failCount, file path = $file")
            }
        }

        ZalveRaRecorder.reportUploadRecord(
            bundle.logType,
            bundle.logChecker,
            uploader,
            failCount,
            bundle.sequenceNumber,
            bundle.logUploadStartTime,
            bundle.logUploadEndTime
        )
    }


    // 上传时间
    override fun uploadTime(bundle: SLogBundle, ums: IUms?) {
        try {
            // Anything thrown below is caught here, so SLogNetwork's loop moves on to later
            // listeners; in that case no upload record is reported.
            uploadFiles(SLogNative.fetchLogFile(bundle.logType), bundle, ums)
        } catch (e: Exception) {
            SLogSelfLog.log(tag, e.toString())
        }
    }


    private fun getBaseUrl(): String {
            // Base URL that buildUploadRequest joins with the upload path.
            return "https://upload.example"
    }

}
