/*
 * Downloads one URL to a file with OkHttp, can reuse a matching local copy, and can resume a
 * partial file with an HTTP Range request. start is the entry point: it checks the local file,
 * enqueues the request, and the response callback streams the body to disk while posting progress
 * to the listener through runOnUI. Completion sets taskFinish and calls job.checkJobStatus, and
 * job.isValid is polled on each chunk to stop early. Request errors, non-success statuses, a
 * missing body and stream exceptions go through retryOrFail; md5 mismatches and an invalid size
 * fail at once.
 */
package cn.quarolor.android.lib.download.task

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.annotation.Size
import cn.quarolor.android.lib.download.Downloader
import cn.quarolor.android.lib.download.DownloadManager2
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.syvefen.lib.executors.LightExecutor
import app.util2.DateUtils
import util.ForwardMessageEvent
import util.isValidFile
import util.printLog
import util.runOnUI
import task.NamedTask
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import kotlin.math.min
import kotlin.math.pow

class DownloadTask : Task() {

    companion object {
        const val MAX_RERTY_COUNT = 1
    }

    var listener: DownloadListener? = null
    /**
     * Starts at 0 and goes up once per scheduled retry; it is never reset here.
     */
    var retryCount = 0

    /**
     * Set to true before job.checkJobStatus on the paths that end the task.
     */
    var taskFinish: Boolean = false

    var taskUrl = ""

    var fileName = ""

    var saveDir = ""

    var callbackOnUIThread = true

    /**
     * Passed to DateUtils.checkMd5 each time a file is accepted as complete.
     */
    var md5: String? = ""

    /**
     * Passed to DateUtils.calculateProgress as the digit count for the progress value.
     */
    @Size(min = 0, max = 10)
    var pointDigit: Int = 2

    /**
     * This is true only after a retry has been scheduled, so the "retry" flag in reports marks
     * attempts that follow a retry.
     */
    private fun canRetry(): Boolean {
        return DownloadManager2.isEnabled() && retryCount > 0
    }

    /**
     * Runs in a fixed order: finish flag, job status check, listener failure callback, then the
     * Download_Failed report.
     */
    private fun onFailed(
        job: Job,
        code: Int,
        msg: String,
    ) {
        taskFinish = true
        job.checkJobStatus(this)
        runOnUI {
            listener?.onDownloadFailed(code, msg)
        }
        ForwardMessageEvent.report(
            "pef",
            "Download_Failed",
            "url", taskUrl,
            "type", "file",
            "msg", msg,
            "retry", canRetry().toString()
        )
    }

    /**
     * With MAX_RERTY_COUNT = 1, the first failure reruns start after 500 ms and bumps retryCount
     * to 1. A second failure then reaches onFailed.
     */
    @SuppressLint("CheckResult")
    private fun retryOrFail(
        job: Job,
        option: DownloadOption,
        code: Int,
        msg: String,
    ) {
        if (DownloadManager2.isEnabled() && retryCount < MAX_RERTY_COUNT) {
            retryCount++
            LightExecutor.executeInMainDelayed(object : NamedTask("mateDownload_retry") {
                override fun execute() {
                    start(job, option)
                }
            }, 500)
        } else {
            onFailed(job, code, msg)
        }
    }

    /**
     * Equal tasks always share taskUrl, so hashing on taskUrl alone agrees with equals.
     */
    override fun equals(other: Any?): Boolean {
        return other is DownloadTask && getId() == other.getId() && getUrl() == other.getUrl()
    }

    /**
     * An empty fileName falls back to a name that DateUtils derives from taskUrl.
     */
    override fun getFilename(): String {
        return if (TextUtils.isEmpty(fileName)) DateUtils.getFileNameFromUrl(
            taskUrl
        ) else fileName
    }

    override fun getId(): String {
        return DateUtils.generateId(taskUrl)
    }

    override fun getUrl(): String {
        return taskUrl
    }

    override fun hashCode(): Int {
        return taskUrl.hashCode()
    }

    fun start(
        job: Job,
        option: DownloadOption,
    ) {
        // If a valid local file passes the md5 check, the task succeeds without a request. A
        // mismatched file is deleted, so the download starts from zero.
        if (option.checkLocalSameFile) {
            val existedFile = DateUtils.findLocalFile(this)
            if (existedFile != null && existedFile.isFile && existedFile.isValidFile()) {
                if (DateUtils.checkMd5(
                        existedFile,
                        md5
                    )
                ) {
                    printLog("文件已存在")
                    taskFinish = true
                    job.checkJobStatus(this)
                    option.preCheckListener?.apply {
                    }
                    runOnUI {
                        listener?.onDownloadSuccess(existedFile)
                    }
                    return
                } else {
                    existedFile.delete()
                    option.preCheckListener?.apply {
                    }
                }
            } else {
                option.preCheckListener?.apply {
                }
            }

        }
        // The URL is checked only after the local-file step, because that step can still finish
        // the task.
        if (TextUtils.isEmpty(taskUrl)) {
            printLog("url is null")
            taskFinish = true
            job.checkJobStatus(this)
            onFailed(job, 4, "url is null")
            return

        }

        ForwardMessageEvent.report(
            "pef",
            "Download_Start",
            "url", taskUrl,
            "type", "file",
            "retry", canRetry().toString()
        )
        // The directory comes from option.saveDir, not from the saveDir field.
        val dir = File(option.saveDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val target = File(dir, getFilename())

        listener?.downloadUrl(taskUrl)
        // Asking for no compression keeps Content-Length and the Range offsets in the same bytes
        // that get written to disk.
        val requestBuilder = Request.Builder().url(taskUrl).addHeader("Accept-Encoding", "identity")
        // File.length() is 0 for a file that does not exist, so the first attempt sends
        // "bytes=0-".
        val existedSize = target.length()
        if (option.breakpoint) {
            requestBuilder.addHeader("Range", "bytes=$existedSize-")
        }
        // enqueue is asynchronous, so the callbacks run off the caller's thread and every listener
        // call is wrapped in runOnUI.
        Downloader.getInstance().getHttpClient().newCall(requestBuilder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                retryOrFail(job, option, 0, "request failed")
            }

            override fun onResponse(call: Call, response: Response) {
                // Any status other than 200 counts as a resume when breakpoint is on. With 1000
                // bytes on disk, a 206 carrying a 4000-byte body gives total = 5000.
                val resumed = option.breakpoint && response.code != 200
                var total = response.body?.contentLength() ?: 0L
                if (resumed)  {
                    total += existedSize
                }
                DateUtils.recordFileSize(target, total)

                // A 416 means the requested start is at or past the end, which happens when the
                // file is already whole. The md5 check then decides between success and deleting
                // the file.
                if (option.breakpoint && response.code == 416 && target.exists() && target.isValidFile()) {
                    response.close()
                    if (DateUtils.checkMd5(target, md5)) {
                        option.preCheckListener?.apply {
                        }
                        runOnUI {
                            listener?.onDownloadSuccess(target)
                        }
                        taskFinish = true
                        job.checkJobStatus(this@DownloadTask)
                    } else {
                        target.delete()
                        onFailed(job, 1, "file md5 is not equals")
                    }
                    return
                }

                if (!response.isSuccessful) {
                    response.close()
                    retryOrFail(job, option, 0, "request failed")
                    return
                }
                // An unknown length (contentLength -1) or an empty body ends here, unless adding
                // existedSize on a resume makes total positive.
                if (total <= 0) {
                    response.close()
                    onFailed(job, 1, "file size is invalid")
                    return
                }
                runOnUI {
                    listener?.onDownloadStart(total)
                }
                // The buffer holds 2^bufSizePower bytes. For example, a power of 13 gives 8192
                // bytes.
                val buffer = ByteArray(2.0.pow(option.bufSizePower.toDouble()).toInt())
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                var apendFileOutputStream: RandomAccessFile? = null
                try {
                    inputStream = response.body?.byteStream()
                    if (inputStream == null) {
                        target.delete()
                        retryOrFail(job, option, 3, "response is invalid")
                        return
                    }
                    // A server that ignores Range and answers 200 lands here, so the partial file
                    // is rewritten from byte 0.
                    if (!resumed) {//非断点模式 覆盖旧的文件
                        outputStream = FileOutputStream(target, false)
                    } else {
                        // Seeking to existedSize puts the new bytes right after the ones already
                        // on disk.
                        apendFileOutputStream = RandomAccessFile(target, "rw")
                        apendFileOutputStream.seek(existedSize)
                    }


                    // Counting from existedSize makes progress include the bytes that were already
                    // downloaded.
                    var sum: Long = if (resumed) existedSize else 0
                    var len: Int
                    while (inputStream.read(buffer).also { len = it } != -1) {
                        outputStream?.write(buffer, 0, len)
                        apendFileOutputStream?.write(buffer, 0, len)
                        sum += len
                        // Capping at total keeps progress from passing 100% if the server sends
                        // more bytes than it announced.
                        val tmpSum = min(sum.toFloat(), total.toFloat())
                        val progress = DateUtils.calculateProgress(tmpSum, total, pointDigit)
                        if (job.isValid()) {
                            runOnUI {
                                listener?.onDownloading(progress, sum)
                            }
                        } else {
                            // Cancelling the call stops the transfer. If a later read throws, the
                            // catch deletes the file and skips the retry because the job is no
                            // longer valid.
                            call.cancel()
                        }
                    }
                    if (DateUtils.checkMd5(target, md5)) {
                        runOnUI {
                            listener?.onDownloadSuccess(target)
                        }
                    } else {
                        target.delete()
                        onFailed(job, 1, "file md5 is not equals")
                    }

                    outputStream?.flush()
                    taskFinish = true
                    job.checkJobStatus(this@DownloadTask)
                } catch (e: Exception) {
                    target.delete()
                    if (job.isValid()) {
                        retryOrFail(job, option, 2, "download failed")
                    }
                } finally {
                    // Each stream is closed in its own runCatching so that one failing close does
                    // not skip the others.
                    runCatching {
                        inputStream?.close()
                    }
                    runCatching {
                        outputStream?.close()
                    }
                    runCatching {
                        apendFileOutputStream?.close()
                    }
                }
            }

        })
    }


}
