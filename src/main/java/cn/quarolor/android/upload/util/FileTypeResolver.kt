package cn.quarolor.android.upload.util

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import android.webkit.URLUtil
import app.ApplicationHolder
import cn.syvefen.lib.storage.helper.MediaStoreHelper
import cn.syvefen.lib.storage.helper.StorageDirs
import java.util.Locale

object FileTypeResolver {

    // 获取log文件后缀名
    private fun getExtension(filePath: String): String {
        // Uses the text after the last dot, e.g. "a.tar.gz" gives "gz". A path whose last segment
        // has no dot gives "log".
        return if (filePath.lastIndexOf(".") > filePath.lastIndexOf("/"))
            filePath.substring(filePath.lastIndexOf(".")).replace(".", "")
        else "log"
    }

    // 获取视频后缀名
    private fun getVideoExtension(filePath: String): String {
        // Plain paths always end as "mp4". For a content URI, a MIME type ending in mp4 or wmv
        // becomes "mp4". Any other type falls back to the text after the URI's last dot, if its
        // last segment has one.
        var extension = if (StorageDirs.isContentUri(filePath)) {
            MediaStoreHelper.getMimeTypeFromUri(ApplicationHolder.instance.getContext(), Uri.parse(filePath))?.substringAfterLast("/") ?: ""
        } else "mp4"
        if (extension.endsWith("mp4") || extension.endsWith("wmv")) {
            extension = "mp4"
        }
        if (!extension.endsWith("mp4") && filePath.lastIndexOf(".") > filePath.lastIndexOf("/")) {
            extension = filePath.substring(filePath.lastIndexOf(".")).replace(".", "")
        }
        return extension
    }

    // 获取语音后缀名
    private fun getAudioExtension(filePath: String): String {
        // Always returns "m4a", whatever the path.
        return "m4a"
    }

    /**
     * 根据type获取后缀名
     */
    fun getExtensionByType(type: String, filePath: String): String {
        return when (type) {
            "IMAGE" -> getImageExtension(filePath)
            "VIDEO" -> getVideoExtension(filePath)
            "AUDIO" -> getAudioExtension(filePath)
            "LOG" -> getExtension(filePath)
            else -> getExtension(filePath)
        }
    }

    fun buildFileName(filePath: String, type: String): String {
        // For example, "123.png" when currentTimeMillis is 123. Two calls in the same millisecond
        // with the same type give the same name.
        return "${System.currentTimeMillis()}.${getExtensionByType(type, filePath)}"
    }

    fun isWebUrl(url: String?): Boolean {
        // Passing either check counts as a URL.
        return (Patterns.WEB_URL.matcher(url)).matches() || URLUtil.isValidUrl(url)
    }

    /**
     * The lock is on the object, so decodes from all callers run one at a time.
     */
    @Synchronized
    fun getImageExtension(uri: String): String {
        return try {
            val options = BitmapFactory.Options()
            // A bounds-only decode reads the header for outMimeType without allocating pixels.
            options.inJustDecodeBounds = true
            if (isWebUrl(uri)) {
                ApplicationHolder.instance.getContext().contentResolver.openInputStream(Uri.parse(uri)).use { inputStream ->
                    BitmapFactory.decodeStream(inputStream, Rect(), options)
                }
            } else {
                BitmapFactory.decodeFile(uri, options)
            }
            val type = options.outMimeType
            val extension = if (!TextUtils.isEmpty(type)) {
                // "image/jpeg" gives "jpeg". A type with no slash or a trailing slash gives "png".
                if (type.contains("/") && type.indexOf("/") < type.length - 1) {
                    type.substring(type.indexOf("/") + 1)
                } else "png"
            } else "png"
            // A fixed locale keeps the result independent of the device locale.
            extension.lowercase(Locale.CHINA)
        } catch (e: Exception) {
            e.printStackTrace()
            "png"
        }
    }
}
