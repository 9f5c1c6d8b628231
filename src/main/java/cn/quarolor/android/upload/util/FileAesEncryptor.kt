/*
 * Reads a file or content URI wholly into memory and passes the bytes, the IV buffer and a fixed
 * pass key to StarringCrypt.e. initAes calls StarringCrypt.g on the key and IV buffers. Only on a
 * zero return does it store the key buffer as Base64, so getKeyBase64 returns null until initAes
 * has succeeded.
 */
package cn.quarolor.android.upload.util

import android.net.Uri
import android.util.Base64
import app.ApplicationHolder
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.StorageDirs
import cn.cynevel.insight.log.core.SLogHolder
import cn.quadavan.android.starringpower.StarringCrypt
import java.io.File

class FileAesEncryptor {

    //AES密钥数据
    private val keyBytes: ByteArray = ByteArray(33)

    //AES向量数据
    private val ivBytes: ByteArray = ByteArray(16)

    private var keyBase64: String? = null

    private val passKey = "YOUR_AES_PASSKEY".toByteArray(Charsets.UTF_8)

    // 读取或加密失败时返回null
    fun encryptFile(filePath: String): ByteArray? {
        var input: ByteArray? = null
        try {
            input = if (StorageDirs.isContentUri(filePath)) {
                FileHelper.readUriBytes(ApplicationHolder.instance.getContext(), Uri.parse(filePath))
            } else {
                FileHelper.readFileBytes(File(filePath))
            }
            input = StarringCrypt.e(this.ivBytes, this.passKey, input)
        } catch (th: Throwable) {
            th.printStackTrace()
            input = null
        }
        return input
    }

    fun initAes(): Boolean {
        try {
            // A nonzero result counts as failure and leaves keyBase64 unchanged.
            if (StarringCrypt.g(this.keyBytes, this.ivBytes, 7.toByte()) != 0) {
                SLogHolder.logger.w("MateUpload", "\u521d\u59cb\u5316AES\u5931\u8d25")
                return false
            }
            // Flag 2 is Base64.NO_WRAP, so the text has no line breaks.
            this.keyBase64 = Base64.encodeToString(this.keyBytes, 2)
            return true
        } catch (th: Throwable) {
            th.printStackTrace()
            return false
        }
    }

    fun getKeyBase64(): String? {
        return this.keyBase64
    }
}
