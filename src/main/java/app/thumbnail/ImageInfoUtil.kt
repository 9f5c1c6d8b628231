/*
 * Reads image metadata from a string that holds either a filesystem path or a content URI. Content
 * URIs are parsed and paths become file URIs. Each reader first probes the URI with canOpen, then
 * opens one input stream, extracts data from it, and closes the stream in finally. readImageInfo
 * takes only pixel bounds via BitmapFactory, while getImageAndCameraInfo parses EXIF into an
 * ImageInfo and CameraInfo pair. The async variants run the synchronous reader through
 * MainThreadHelper.post and hand the result to BackgroundExecutor.runOnUiThread.
 */
package app.thumbnail

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.annotation.CheckResult
import androidx.exifinterface.media.ExifInterface
import app.executor.BackgroundExecutor
import cn.syvefen.lib.utils.ext.isContentUri
import cn.syvefen.lib.utils.util.CameraInfo
import cn.syvefen.lib.utils.util.ImageInfo
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

/**
 * 获取图片信息(尺寸、角度、相机参数等)的工具类
 */
object ImageInfoUtil {
    /**
     * Opens a read-only descriptor only to test access, then closes it at once. A missing target
     * returns false, while any other throwable propagates to the caller uncaught.
     */
    private fun canOpen(context: Context, fileUri: Uri): Boolean {
        val pfd: ParcelFileDescriptor? = try {
            context.contentResolver.openFileDescriptor(fileUri, "r") // 只读模式
        } catch (unused: FileNotFoundException) {
            closeQuietly(null)
            return false
        } catch (e: Throwable) {
            closeQuietly(null)
            throw e
        }
        val canOpen = pfd != null
        closeQuietly(pfd)
        return canOpen
    }

    private fun closeQuietly(closeable: Closeable?) {
        if (null != closeable) {
            try {
                closeable.close()
            } catch (unused: IOException) {
            }
        }
    }

    @JvmStatic
    fun getImageInfoAsync(
        context: Context?,
        filePathOrUri: String?,
        callback: (ImageInfo?) -> Unit
    ) {
        // 后台读取，主线程回调
        MainThreadHelper.post(Runnable {
            val imageInfo = getImageInfo(context, filePathOrUri)
            BackgroundExecutor.runOnUiThread { callback(imageInfo) }
        })
    }

    @JvmStatic
    @CheckResult
    fun readImageInfo(
        context: Context?,
        uri: Uri?,
        sizeWithDegree: Boolean
    ): ImageInfo? {
        if (context == null || uri == null) {
            return null
        }
        if (!canOpen(context, uri)) {
            return null
        }
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            // A FileNotFoundException or RuntimeException is logged and gives null.
            // decodeImageBounds itself swallows anything thrown while decoding.
            return decodeImageBounds(inputStream, sizeWithDegree)
        } catch (e: FileNotFoundException) {
            LogHelper.logError("ImageInfoUtil", "uri=$uri; \n e.message=${e.message}")
        } catch (e: RuntimeException) {
            LogHelper.logError(
                "ImageInfoUtil",
                "uri=$uri; \n e.message=${e.message}; \n e.getStackTrace()=${LogHelper.stackTraceToString(e)}"
            )
        } finally {
            closeQuietly(inputStream)
        }
        return null
    }

    @JvmStatic
    @CheckResult
    fun getImageInfo(context: Context?, filePathOrUri: String?): ImageInfo? =
        getImageInfoForPath(context, filePathOrUri, false)

    @JvmStatic
    @CheckResult
    fun getImageInfoForPath(
        context: Context?,
        filePathOrUri: String?,
        sizeWithDegree: Boolean
    ): ImageInfo? {
        if (context != null && filePathOrUri != null) {
            return readImageInfo(
                context,
                if (filePathOrUri.isContentUri()) Uri.parse(filePathOrUri) else Uri.fromFile(File(filePathOrUri)),
                sizeWithDegree
            )
        }
        return null
    }

    @JvmStatic
    fun getImageAndCameraInfoAsync(
        context: Context?,
        filePathOrUri: String?,
        callback: (Pair<ImageInfo, CameraInfo>?) -> Unit
    ) {
        // 后台读取，主线程回调
        MainThreadHelper.post(Runnable {
            val pair = getImageAndCameraInfo(context, filePathOrUri)
            BackgroundExecutor.runOnUiThread { callback(pair) }
        })
    }

    @JvmStatic
    @CheckResult
    fun getImageAndCameraInfo(
        context: Context?,
        filePathOrUri: String?
    ): Pair<ImageInfo, CameraInfo>? {
        if (context == null || filePathOrUri == null) {
            return null
        }
        val uri = if (filePathOrUri.isContentUri()) {
            Uri.parse(filePathOrUri)
        } else {
            Uri.fromFile(File(filePathOrUri))
        }
        if (!canOpen(context, uri)) {
            return null
        }
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            // This is read before readExifInfo consumes the stream. available() gives the bytes
            // readable without blocking, and that count is stored as the image size.
            val size = inputStream?.available()
            val pair = readExifInfo(inputStream)
            val first = pair?.first
            if (first != null) {
                // path keeps the caller's original string, not the parsed URI.
                first.path = filePathOrUri
                if (size != null) {
                    first.size = size.toLong()
                }
            }
            // This is null when EXIF parsing failed, and the caller then gets neither info object.
            return pair
        } catch (e: FileNotFoundException) {
            LogHelper.logError("ImageInfoUtil", "uri=$uri; \n e.message=${e.message}")
        } catch (e: RuntimeException) {
            LogHelper.logError(
                "ImageInfoUtil",
                "uri=$uri; \n e.message=${e.message}; \n e.getStackTrace()=${LogHelper.stackTraceToString(e)}"
            )
        } finally {
            closeQuietly(inputStream)
        }
        return null
    }

    private fun decodeImageBounds(
        imageStream: InputStream?,
        sizeWithDegree: Boolean
    ): ImageInfo {
        val imageInfo = ImageInfo()
        try {
            val options = BitmapFactory.Options()
            // Bounds-only decoding reads the header and allocates no bitmap, so only outWidth and
            // outHeight are filled. They stay -1 when the stream can't be decoded.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(imageStream, null, options)
            val outWidth = options.outWidth
            // Both dimensions must be positive. Otherwise, e.g. outWidth -1 for an unreadable
            // stream, the fixed 400x300 fallback is used.
            if (outWidth > 0 && options.outHeight > 0) {
                imageInfo.width = outWidth
                imageInfo.height = options.outHeight
            } else {
                // 无法解析尺寸时使用默认值
                imageInfo.width = 400
                imageInfo.height = 300
            }
        } catch (e: Throwable) {
        }
        // If decoding threw, imageInfo is returned as filled so far, without any log.
        return imageInfo
    }

    private fun readExifInfo(
        inS: InputStream?
    ): Pair<ImageInfo, CameraInfo>? {
        if (inS != null) {
            try {
                val exif = ExifInterface(inS)
                // A missing ImageWidth or ImageLength tag reads as 0, so a pair can report 0x0.
                val width = exif.getAttributeInt("ImageWidth", 0)
                val height = exif.getAttributeInt("ImageLength", 0)
                val dateTime = exif.getAttribute("DateTime")
                val make = exif.getAttribute("Make")
                val model = exif.getAttribute("Model")
                val aperture = exif.getAttribute("ApertureValue")
                val exposure = exif.getAttribute("ExposureTime")
                // Orientation defaults to -1 when the tag is absent, so the degree reports an
                // unknown direction as -1 rather than 0.
                val degree = exifOrientationToDegree(exif.getAttributeInt("Orientation", -1))
                val imageInfo = ImageInfo()
                imageInfo.width = width
                imageInfo.height = height
                imageInfo.createTime = dateTime
                imageInfo.degree = degree
                val cameraInfo = CameraInfo()
                cameraInfo.brand = make
                cameraInfo.model = model
                cameraInfo.f = aperture
                cameraInfo.exposure = exposure
                return Pair(imageInfo, cameraInfo)
            } catch (e: IOException) {
                // Unreadable EXIF data yields null instead of a partial pair.
                return null
            } catch (e: NullPointerException) {
                return null
            }
        }
        return null
    }

    /**
     * EXIF 方向值转旋转角度，未知方向返回 -1
     */
    private fun exifOrientationToDegree(exifOrientation: Int): Int {
        // This is checked before the when, because its else branch would turn -1 into 0.
        if (exifOrientation == -1) {
            return -1
        }
        // Only the plain rotations are mapped, e.g. 6 → 90 and 8 → 270. Value 1 and the mirrored
        // values 2, 4, 5 and 7 fall to 0.
        return when (exifOrientation) {
            3 -> 180
            6 -> 90
            8 -> 270
            else -> 0
        }
    }
}
