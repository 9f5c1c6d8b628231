/*
 * Uploads one file per call as a multipart POST to the API base url's /upload/file, with the form
 * fields key and file; results come back through OnUploadCallback on the main thread. Success
 * reports the token's fileUrl rather than anything read from the response, and byte progress goes
 * to UploadCallBack while the body is written. One lazily created instance shares a single
 * OkHttpClient across uploads.
 */
package cn.syvefen.android.lib.common.utils.cdn

import android.content.Context
import android.os.Handler
import android.os.Looper
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.bean.cdn.UploadToken
import cn.syvefen.android.lib.common.callback.UploadCallBack
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import java.io.File
import java.io.IOException

/**
 * Uploads files to the app's own server under the key of an upload token; on success the file's url
 * (the token's fileUrl) is reported on the main thread.
 */
class OssUploadManager private constructor() {

    interface OnUploadCallback {
        fun onUploadFailed(code: Int, msg: String)
        fun onUploadSuccess(url: String)
    }

    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    @JvmOverloads
    fun simpleUpload(context: Context, token: UploadToken.Token?, key: String?, filePath: String?,
                     callback: OnUploadCallback?, progress: UploadCallBack? = null) {
        val file = filePath?.let { File(it) }
        // These early failures call back at once on the caller's thread, not through the main
        // handler, with code -1.
        if (token == null || file == null || !file.isFile) {
            callback?.onUploadFailed(-1, "文件不存在")
            return
        }
        // The key field prefers the explicit key, then the token's key, then the bare file name.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", key ?: token.key ?: file.name)
                .addFormDataPart("file", file.name, ProgressBody(file, progress))
                .build()
        val request = Request.Builder().url(ApiConstants.APIA.baseUrl.trimEnd('/') + "/upload/file").post(body).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Network errors give code -1 and the exception message, or a fixed text when
                // there is none.
                main.post { callback?.onUploadFailed(-1, e.message ?: "上传失败") }
            }

            override fun onResponse(call: Call, response: Response) {
                val ok = response.isSuccessful
                val code = response.code
                // Only the status is kept; the response is closed here, before the post, and its
                // body is never read.
                response.close()
                main.post {
                    // Failure reports the HTTP status as the code; success with no fileUrl in the
                    // token reports an empty string.
                    if (ok) callback?.onUploadSuccess(token.fileUrl ?: "") else callback?.onUploadFailed(code, "上传失败")
                }
            }
        })
    }

    /** The file's bytes, reporting the share written so far. */
    private class ProgressBody(private val file: File, private val progress: UploadCallBack?) : RequestBody() {
        override fun contentType() = "application/octet-stream".toMediaTypeOrNull()
        override fun contentLength() = file.length()
        override fun writeTo(sink: BufferedSink) {
            // The floor of 1 avoids dividing by zero for an empty file, which reports no progress
            // at all since the first read ends the loop.
            val total = contentLength().coerceAtLeast(1L)
            var written = 0L
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    sink.write(buffer, 0, n)
                    written += n
                    // Runs on the thread writing the request, not the main thread; e.g. with full
                    // 8192-byte reads a 16384-byte file reports 0.5 and then 1.0.
                    progress?.onProgress(written.toFloat() / total)
                }
            }
        }
    }

    companion object {
        /** Google Play build: uploads go to the same server, the flag is kept for callers. */
        var isGoogle = false

        private val INSTANCE by lazy { OssUploadManager() }

        fun getInstance(): OssUploadManager = INSTANCE
    }
}
