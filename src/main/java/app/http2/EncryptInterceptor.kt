/*
 * An OkHttp interceptor that replaces a request's body with its DES-encrypted form as Base64 text.
 * The body is read as UTF-8 and trimmed. If needDecode is set, it is also URL-decoded. It is then
 * encrypted with a key from ImEncryptUtils.getUserIdKey for the app context. The request is
 * rebuilt as a POST with the original content type. Requests without a body pass through
 * unchanged.
 */
package app.http2

import android.content.Context
import android.util.Base64
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quadavan.android.starringpower.StarringPowerful
import cn.quadavan.android.starringpower.imlib.ImEncryptUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

class EncryptInterceptor constructor(private val needDecode: Boolean): Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        // Bodiless requests, such as plain GETs, are forwarded untouched.
        val body = oldRequest.body ?: return chain.proceed(oldRequest)
        val contentType = body.contentType()
        val buffer = Buffer()
        body.writeTo(buffer)
        // With decoding, a trimmed body like "a%3Db+c" becomes "a=b c" before encryption.
        val originContentStr = if (needDecode) {
            val decodeString = buffer.readString(StandardCharsets.UTF_8).trim()
            URLDecoder.decode(decodeString, "utf-8")
        } else {
            buffer.readString(StandardCharsets.UTF_8).trim()
        }
        val originContentBytes = originContentStr.toByteArray()
        val encodeContent = encrypt(originContentBytes, RingResourcesInitialization.context)
        // Base64.DEFAULT inserts line breaks, and they are sent as part of the body.
        val encodeContentStr = Base64.encodeToString(encodeContent, Base64.DEFAULT)
        // post() makes the outgoing request a POST whatever the original method was.
        val newRequest: Request =
            oldRequest.newBuilder().post(RequestBody.create(contentType, encodeContentStr)).build()
        val response = chain.proceed(newRequest)
        return response
    }

    /**
     * Any cipher or key failure is rethrown as IOException, which fails the call.
     */
    private fun encrypt(srcBytes: ByteArray, context: Context): ByteArray {
        try {
            val cipher = Cipher.getInstance("DES")
            val keyStr = ImEncryptUtils.getUserIdKey(context)
            cipher.init(
                Cipher.ENCRYPT_MODE,
                buildDesKey(keyStr)
            ) //初始化Cipher对象，设置为加密模式
            return cipher.doFinal(srcBytes)
        } catch (e: Exception) {
            throw IOException("Could not encrypt request body", e)
        }
        return srcBytes
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class, InvalidKeyException::class)
    private fun buildDesKey(secretKey: String): SecretKey {
        val factory = SecretKeyFactory.getInstance("DES")
        // DESKeySpec uses the first eight bytes of the key and throws InvalidKeyException if it
        // has fewer.
        val deSKeySpec = DESKeySpec(secretKey.toByteArray(StandardCharsets.UTF_8))
        factory.generateSecret(deSKeySpec)
        return factory.generateSecret(deSKeySpec)
    }

    companion object {
        /**
         * Runs once when the class is loaded, before any interceptor instance is used.
         */
        init {
            StarringPowerful.init()
        }
    }
}
