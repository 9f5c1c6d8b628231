/*
 * Downloads a URL into a file through one shared OkHttp client, either without blocking
 * (downloadAsync) or by blocking the caller (downloadSync). Both paths reject bad input, delete
 * any existing target and its ".temp" sibling, and create the parent directories. They then stream
 * the body through ProgressHelper so the ProgressListener sees the bytes read, write them into the
 * temp file and rename it to the target. The async path hands the response to DownloadCallback,
 * which posts its response-time notifications to the main looper through the shared handler.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import logging.Logger
import io.github.lizhangqu.coreprogress.ProgressHelper
import io.github.lizhangqu.coreprogress.ProgressListener
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.buffer
import okio.sink

class CameraDownloadUtils {

    /**
     * From onResponse these calls are posted to the main thread; from onFailure onError runs
     * directly on OkHttp's callback thread.
     */
    interface OnAsyncDownloadCallback {
        fun onFinish()
        fun onError(e: IOException)
    }

    companion object {
        /**
         * Built on first use and shared by both methods. The read and write timeouts apply to each
         * socket operation, not to the whole download.
         */
        private val okHttpClient by lazy {
            OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS).build()
        }

        /**
         * Bound to the main looper, so posted callbacks run on the UI thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
        fun getMainHandler(): Handler {
            return mainHandler
        }

    }

    @JvmOverloads
    fun downloadAsync(
        url: String,
        filePath: String,
        listener: ProgressListener,
        callback: OnAsyncDownloadCallback? = null
    ) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath) || !url.startsWith("http")) {
            return
        }

        // Removing the old target first means that a failed download leaves nothing at filePath.
        val file = File(filePath)
        if (file.exists()) {
            //删除
            file.delete()
        }

        val parent = file.parentFile
        parent?.mkdirs()

        // For example, "/a/b.zip" is written as "/a/b.zip.temp", so the target appears only after
        // the rename.
        val tempPath = filePath + ".temp"
        val tempFile = File(tempPath)
        if (tempFile.exists()) {
            //删除
            tempFile.delete()
        }

        //开始下载
        val builder = Request.Builder()
        val request = builder
            .url(url)
            .get()
            .build()
        // 获取OkHttp的配置
        val call = okHttpClient.newCall(request)
        // enqueue returns at once, and DownloadCallback runs later on an OkHttp dispatcher thread.
        call.enqueue(DownloadCallback(callback, listener, tempFile, file))
    }

    /**
     * 阻塞执行
     */
    @Throws(IOException::class)
    fun downloadSync(url: String, filePath: String, listener: ProgressListener): Boolean {
        // Returns false for the same invalid input that downloadAsync silently ignores.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath) || !url.startsWith("http")) {
            return false
        }

        val file = File(filePath)
        if (file.exists()) {
            //删除
            file.delete()
        }

        val parent = file.parentFile
        if (parent != null) {
            if (!parent.exists()) {
                parent.mkdirs()
            }
        }

        val tempPath = "$filePath.temp"
        val tempFile = File(tempPath)
        if (tempFile.exists()) {
            //删除
            tempFile.delete()
        }

        //开始下载
        val builder = Request.Builder()
        val request = builder
            .url(url)
            .get()
            .build()
        // 获取OkHttp的配置
        val call = okHttpClient.newCall(request)

        // Blocks the calling thread until the headers arrive. Network errors propagate as
        // IOException, and Android forbids this call on the main thread.
        val response = call.execute()
        // Closing a non-2xx response releases its connection before returning false.
        if (!response.isSuccessful) {
            response.close()
            return false
        }
        // A missing body throws IllegalStateException, not IOException.
        val body = response.body ?: throw IllegalStateException("body is null")
        val progressResponseBody = ProgressHelper.withProgress(body, listener)
        val bufferedSource = progressResponseBody.source()
        tempFile.createNewFile()
        val sink = tempFile.sink().buffer()
        // The finally block closes the sink and the source even when readAll throws, and closing
        // the source also releases the response.
        try {
            bufferedSource.readAll(sink)
            sink.flush()
        } finally {
            sink.close()
            bufferedSource.close()
        }

        // Moves the finished temp file into place, and the check below removes it if it still
        // exists.
        tempFile.renameTo(file)

        if (tempFile.exists()) {
            tempFile.delete()
        }
        return true
    }


    /**
     * Each request gets its own instance, which holds its listener, callback and two files.
     */
    private class DownloadCallback(
        private val callback: OnAsyncDownloadCallback?,
        private val listener: ProgressListener,
        private val tempFile: File,
        private val targetFile: File
    ) : Callback {

        /**
         * Covers connection failures, timeouts and cancellation, where no response exists.
         */
        override fun onFailure(call: Call, e: IOException) {
            Logger.d("onFailure" + Log.getStackTraceString(e))
            callback?.onError(e)
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            //不考虑续传的问题,处理简单
            if (!response.isSuccessful) {
                // The code is read before close so that the posted message can still use it.
                val code = response.code
                response.close()
                getMainHandler().post {
                    callback?.onError(IOException("HTTP $code"))
                }
                return
            }
            val body = response.body
            if (body != null) {
                val progressResponseBody = ProgressHelper.withProgress(body, listener)
                val bufferedSource = progressResponseBody.source()
                // The inner finally closes the sink, and the catch removes a partial temp file and
                // reports the error. The outer finally closes the source on every path.
                try {
                    tempFile.createNewFile()
                    val sink = tempFile.sink().buffer()
                    try {
                        bufferedSource.readAll(sink)
                        sink.flush()
                    } finally {
                        sink.close()
                    }
                } catch (e: IOException) {
                    if (tempFile.exists()) {
                        tempFile.delete()
                    }
                    getMainHandler().post {
                        callback?.onError(e)
                    }
                    // Returning here skips the rename and onFinish.
                    return
                } finally {
                    bufferedSource.close()
                }
                tempFile.renameTo(targetFile)
            } else {
                getMainHandler().post {
                    callback?.onError(IOException("body is null"))
                }
            }
            if (tempFile.exists()) {
                tempFile.delete()
            }
            // Runs after the copy and rename finished without an exception.
            getMainHandler().post {
                callback?.onFinish()
            }
        }
    }
}
