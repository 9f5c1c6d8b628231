/*
 * Produces lowercase hex MD5 digests of files, paths and strings. Each hash is 32 hex characters,
 * and empty input yields an empty string.
 */
package app.thumbnail

import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

/**
 * Md5Util 一些md5加密方法
 *
 */
object Md5Util {

    /**
     * 字节数组转十六进制字符串
     * 若传入数组为空 返回 ""
     */
    @JvmStatic
    fun bytesToHex(src: ByteArray): String? {
        if (src.size == 0) {
            return ""
        }
        val stringBuilder = StringBuilder()

        // 字节数组转16进制
        for (element in src) {
            // Masking with 255 maps a negative byte into 0..255, e.g. byte -1 becomes 255 and
            // prints as "ff" rather than a sign-extended "ffffffff".
            val v: Int = element.toInt() and 255
            val hv = Integer.toHexString(v)
            // Values below 16 print one digit, e.g. 10 gives "a", so a 0 is prepended to keep two
            // characters per byte.
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }

    @JvmStatic
    fun md5OfFile(file: File): String? {
        // Non-regular files return an empty string, as does any exception raised while reading.
        if (!file.isFile) {
            return ""
        }
        val buf = ByteArray(1024)
        return try {
            val md5: MessageDigest = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { inputStream ->
            var len = 0
            do {
                // The file is read in 1024-byte chunks so it is never held in memory whole. read
                // returns -1 at end of file, which ends the loop.
                len = inputStream.read(buf, 0, 1024)
                if (len == -1) {
                    break
                }
                md5.update(buf, 0, len)
            } while (true)
            }
            val md5Bytes: ByteArray = md5.digest()
            bytesToHex(md5Bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun md5OfPath(localPath: String): String? {
        if (TextUtils.isEmpty(localPath)) {
            return ""
        }
        val file = File(localPath)
        return if (file.exists()) md5OfFile(file) else ""
    }

    @JvmStatic
    fun md5OfString(plainText: String): String? {
        if (TextUtils.isEmpty(plainText)) {
            return ""
        }
        var plainText = plainText
        try {
            // Create MD5 Hash
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray encodes the text as UTF-8 before hashing.
            digest.update(plainText.toByteArray())
            val messageDigest: ByteArray = digest.digest()

            // Create Hex String
            val hexString = StringBuilder()
            // Signum 1 reads the digest as a positive number, but toString(16) drops leading
            // zeros. The loop therefore left-pads to 32 characters, e.g. a digest whose first byte
            // is 0x0a prints as 31 characters and gets one "0".
            var h: String = BigInteger(1, messageDigest).toString(16)
            // Add preceding 0s to make it 32 bit
            // 这句是关键  BigInteger truncates leading zeros from the given byte array, so: new BigInteger(1, mdbytes)
            val len = 32 - h.length
            for (i in 0 until len) {
                h = "0$h"
            }
            hexString.append(h)
            // Add to StringBuilder
            plainText = hexString.toString()
            return plainText
        } catch (e: Exception) {
            // On failure the original text is returned unchanged.
            return plainText
        }
    }
}
