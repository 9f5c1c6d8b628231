/*
 * Uploads one file to object storage with a single signed HTTP PUT. upload checks the file and
 * token and builds the bucket-subdomain URL. It signs the request with HMAC-SHA1 from the token's
 * credentials and sends the file through ProgressBody, which reports progress as bytes go out. The
 * shared OkHttpClient is created on first use, and execute blocks until the response arrives.
 */
package app.upload2

import android.util.Base64
import cn.quarolor.android.upload.UploadListener
import cn.quarolor.android.upload.model.UploadResultMo
import cn.quarolor.android.upload.model.UploadTokenMo
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Puts one file into the object store with the temporary credentials of an upload token (an OSS
 * PutObject signed with accessKeyId/accessKeySecret and the security token). Runs on the calling
 * thread; the result's code is 0 on success and -1 on failure.
 */
object OssUploader {

    private val client by lazy { OkHttpClient() }

    fun upload(token: UploadTokenMo, listener: UploadListener?): UploadResultMo {
        val file = File(token.filePath)
        if (!file.isFile) {
            return UploadResultMo(-1, "文件不存在", token)
        }
        if (!token.isValid || token.bucketName.isNullOrEmpty() || token.publicEndPoint.isNullOrEmpty() || token.key.isNullOrEmpty()) {
            return UploadResultMo(-1, "token数据异常", token)
        }
        val contentType = "application/octet-stream"
        val date = httpDate()
        // Leading slashes are dropped so the key joins both the URL and the signed resource with
        // one slash: "/a/b.jpg" gives ".../a/b.jpg" and "/bucket/a/b.jpg".
        val key = token.key!!.trimStart('/')
        val endPoint = token.publicEndPoint!!.substringAfter("://").trimEnd('/')
        val scheme = if (token.publicEndPoint!!.startsWith("http://")) "http" else "https"
        val url = "$scheme://${token.bucketName}.$endPoint/$key"
        // Method, an empty Content-MD5, then the content type and date exactly as sent, the
        // security-token header and the bucket-qualified resource. A header that differs from this
        // string fails the signature.
        val canonical = "PUT\n\n$contentType\n$date\nx-oss-security-token:${token.token}\n/${token.bucketName}/$key"
        val request = Request.Builder()
            .url(url)
            .header("Date", date)
            .header("Content-Type", contentType)
            .header("x-oss-security-token", token.token!!)
            .header("Authorization", "OSS ${token.accessKeyId}:${sign(token.accessKeySecret!!, canonical)}")
            .put(ProgressBody(file, contentType.toMediaTypeOrNull(), listener))
            .build()
        // Network and I/O errors become a -1 result instead of reaching the caller; use closes the
        // response.
        return try {
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    UploadResultMo(0, "success", token)
                } else {
                    UploadResultMo(-1, "upload failed: ${response.code}", token)
                }
            }
        } catch (e: Exception) {
            UploadResultMo(-1, e.message ?: "upload failed", token)
        }
    }

    private fun sign(secret: String, text: String): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA1"))
        return Base64.encodeToString(mac.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    private fun httpDate(): String {
        // Locale.US and GMT keep the date form the header and signature share independent of the
        // device settings.
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        return format.format(Date())
    }

    /** The file as the request body, reporting the share sent after each chunk. */
    private class ProgressBody(
        private val file: File,
        private val type: MediaType?,
        private val listener: UploadListener?
    ) : RequestBody() {
        override fun contentType(): MediaType? = type

        override fun contentLength(): Long = file.length()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var sent = 0L
            file.source().use { source ->
                while (true) {
                    // Up to 8192 bytes go straight into the sink's buffer and are flushed, so each
                    // reported share follows what was handed on.
                    val read = source.read(sink.buffer, 8192)
                    if (read == -1L) break
                    sink.flush()
                    sent += read
                    // An empty file reports no progress, which avoids dividing by zero.
                    if (total > 0) listener?.onProgress(sent.toFloat() / total)
                }
            }
        }
    }
}
