/*
 * Wraps ContentResolver calls that add, remove and describe rows in the shared media collections.
 * The file-based insert methods build a row from an existing File (path, size, timestamps) through
 * createFileValues, insert it, then ask StorageManager2 to scan that file. The scoped insert
 * methods, for Android Q and later, build a row with only a name and RELATIVE_PATH through
 * createScopedValues and return the new Uri for the caller to write into. isScopedStorage tells
 * callers which of the two families applies. MIME lookups come either from the extension tables in
 * MimeTypes or from reading the content itself in getMimeTypeFromUri.
 */
package cn.syvefen.lib.storage.helper

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import app.storage.StorageManager2
import java.io.File

/**
 * MediaStore操作辅助类
 *
 * 提供统一的MediaStore操作方法。
 */
object MediaStoreHelper {

    /**
     * 缓存 Environment.isExternalStorageLegacy() 的结果，避免重复系统调用
     */
    private var legacyStorageCache: Boolean? = null

    /**
     * 判断是否使用分区存储（Scoped Storage）
     * 使用Environment判断，带缓存。
     *
     * @return true表示使用分区存储（Android Q+ 且未请求Legacy模式），false表示传统文件存储
     */
    @JvmStatic
    val isScopedStorage: Boolean
        get() {
            // Below Q the answer is always false and the cache is never touched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (legacyStorageCache == null) {
                    // The legacy flag is read once and later calls reuse the first result.
                    legacyStorageCache = Environment.isExternalStorageLegacy()
                }
                return !legacyStorageCache!!
            }
            return false
        }

    /**
     * 通过文件名删除媒体文件
     *
     * @param context     上下文
     * @param fileName    显示名称（包含扩展名）
     * @param storageUri  存储根 URI
     * @return 删除的记录数
     */
    @JvmStatic
    fun deleteMediaByName(context: Context, fileName: String?, storageUri: Uri): Int {
        var rows = 0
        // A null or blank name returns 0 without querying the resolver.
        if (!fileName.isNullOrBlank()) {
            try {
                // The selection matches the display name on whatever collection storageUri names.
                // A SecurityException is swallowed and also yields 0; other exceptions reach the
                // caller.
                rows = context.contentResolver.delete(
                    storageUri,
                    MediaStore.Video.VideoColumns.DISPLAY_NAME + "=?",
                    arrayOf(fileName)
                )
            } catch (ignore: SecurityException) {
            }
        }
        return rows
    }

    /**
     * Builds the base row for a file that already exists on disk. DATA carries its absolute path
     * and SIZE its current length, so the file should be fully written before this runs. MIME_TYPE
     * and the size-specific columns are added by callers.
     */
    @JvmStatic
    private fun createFileValues(saveFile: File): ContentValues {
        val current = System.currentTimeMillis()
        return ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, saveFile.name)
            put(MediaStore.MediaColumns.DISPLAY_NAME, saveFile.name)
            // DATE_ADDED and DATE_MODIFIED are in seconds while DATE_TAKEN below stays in
            // milliseconds, e.g. 5,999 ms gives 5 here.
            put(MediaStore.MediaColumns.DATE_MODIFIED, current / 1000)
            put(MediaStore.MediaColumns.DATE_ADDED, current / 1000)
            put(MediaStore.MediaColumns.DATA, saveFile.absolutePath)
            put(MediaStore.MediaColumns.SIZE, saveFile.length())
            put(MediaStore.MediaColumns.DATE_TAKEN, current)
        }
    }

    /**
     * Builds the base row for a scoped insert, which has no file path or size yet. RELATIVE_PATH
     * decides the folder the provider places the new item in, and callers add MIME_TYPE.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun createScopedValues(fileName: String, relativePath: String?): ContentValues {
        val current = System.currentTimeMillis()
        return ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, fileName)
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.DATE_MODIFIED, current / 1000)
            put(MediaStore.MediaColumns.DATE_ADDED, current / 1000)
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            put(MediaStore.MediaColumns.DATE_TAKEN, current)
        }
    }

    /**
     * 分区存储：通过 MediaStore 插入音频文件
     *
     * @param context      应用上下文
     * @param fileName     文件显示名称（含扩展名）
     * @param relativePath 相对路径
     * @return 新创建的 Uri，失败返回 null
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun insertScopedAudio(context: Context, fileName: String, relativePath: String?): Uri? {
        // A null or blank relative path returns null before any insert; insert failures are
        // printed and also return null.
        if (relativePath.isNullOrBlank()) return null
        return try {
            val values = createScopedValues(fileName, relativePath)
            values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypes.getAudioMimeType(fileName))
            context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 分区存储：通过 MediaStore 插入下载文件（存储到 Download 目录）
     *
     * @param context      应用上下文
     * @param fileName     文件显示名称（含扩展名）
     * @param relativePath 相对路径，如 [Environment.DIRECTORY_DOWNLOADS] + "/MyApp/"
     * @return 新创建的 Uri，失败返回 null
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun insertScopedDownload(context: Context, fileName: String, relativePath: String?): Uri? {
        if (relativePath.isNullOrBlank()) return null
        return try {
            val values = createScopedValues(fileName, relativePath)
            // The extension comes back with its leading dot, so it is stripped before the lookup,
            // e.g. "a.pdf" gives ".pdf" and then "pdf". An extension MimeTypeMap does not know
            // puts a null MIME type.
            values.put(
                MediaStore.MediaColumns.MIME_TYPE,
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileHelper.getFileExtension(fileName).removePrefix("."))
            )
            context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 添加图片到媒体库
     *
     * @param context 上下文
     * @param file 图片文件
     */
    @JvmStatic
    fun addImageToGallery(context: Context, file: File) {
        // The string returned by insertImage is discarded, so the caller cannot tell whether the
        // insert succeeded.
        MediaStore.Images.Media.insertImage(
            context.contentResolver, file.absolutePath, file.name, file.name
        )
    }

    /**
     * 插入图片文件到MediaStore并触发媒体扫描
     *
     * @param context   应用上下文
     * @param absolutePath  图片文件绝对路径
     * @param imageWidth   图片宽度，<=0 时不写入
     * @param imageHeight  图片高度，<=0 时不写入
     */
    @JvmStatic
    fun insertImageFile(
        context: Context, absolutePath: String, imageWidth: Int, imageHeight: Int
    ) {
        try {
            val file = File(absolutePath)
            val values = createFileValues(file).apply {
                put(MediaStore.MediaColumns.MIME_TYPE, MimeTypes.getImageMimeType(absolutePath))
                // Width and height are written only when positive, so 0 or a negative value leaves
                // those columns unset.
                if (imageWidth > 0) put(MediaStore.MediaColumns.WIDTH, imageWidth)
                if (imageHeight > 0) put(MediaStore.MediaColumns.HEIGHT, imageHeight)
            }
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values,
            )
            // The scan runs after the insert; any exception in either step is printed and the
            // caller gets no result.
            StorageManager2.scanMediaFile(context, file)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 分区存储：通过 MediaStore 插入图片文件（存储到 Pictures 目录）
     *
     * @param context      应用上下文
     * @param fileName     文件显示名称（含扩展名）
     * @param relativePath 相对路径，如 Environment.DIRECTORY_PICTURES + '/' + 文件夹名
     * @return 新创建的 Uri，失败返回 null
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun insertScopedImage(context: Context, fileName: String, relativePath: String?): Uri? {
        if (relativePath.isNullOrBlank()) return null
        return try {
            val values = createScopedValues(fileName, relativePath)
            values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypes.getImageMimeType(fileName))
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 插入视频文件到MediaStore并触发媒体扫描
     *
     * @param context   应用上下文
     * @param filePath  视频文件绝对路径
     * @param videoWidth   视频宽度
     * @param videoHeight  视频高度
     * @param videoDuration 视频时长（毫秒），填充 DURATION 列
     */
    @JvmStatic
    fun insertVideoFile(context: Context, filePath: String, videoWidth: Int, videoHeight: Int, videoDuration: Long) {
        try {
            val file = File(filePath)
            val values = createFileValues(file).apply {
                put(MediaStore.MediaColumns.MIME_TYPE, MimeTypes.getVideoMimeType(filePath))
                // Duration, width and height are each written only when positive.
                if (videoDuration > 0) put(MediaStore.Video.VideoColumns.DURATION, videoDuration)
                if (videoWidth > 0) put(MediaStore.MediaColumns.WIDTH, videoWidth)
                if (videoHeight > 0) put(MediaStore.MediaColumns.HEIGHT, videoHeight)
            }
            context.contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values,
            )
            StorageManager2.scanMediaFile(context, file)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 分区存储：通过 MediaStore 插入视频文件（存储到 Movies 目录）
     *
     * @param context      应用上下文
     * @param fileName     文件显示名称（含扩展名）
     * @param videoDuration   视频时长（毫秒），填充 DURATION 列
     * @param relativePath 相对路径，如 Environment.DIRECTORY_MOVIES + '/' + 文件夹名
     * @return 新创建的 Uri，失败返回 null
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun insertScopedVideo(context: Context, fileName: String, videoDuration: Long, relativePath: String?): Uri? {
        if (relativePath.isNullOrBlank()) return null
        return try {
            val values = createScopedValues(fileName, relativePath)
            values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypes.getVideoMimeType(fileName))
            // Unlike insertVideoFile, no width or height is written here, only a positive
            // duration.
            if (videoDuration > 0) values.put(MediaStore.Video.VideoColumns.DURATION, videoDuration)
            context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 已废弃，使用 queryMediaTypeSync 系列方法
     *
     * 获取文件类型
     *
     * @param context 上下文
     * @param uri     媒体文件Uri
     * @return 文件类型
     */
    @Deprecated("使用queryMediaTypeSync系列方法")
    @JvmStatic
    fun queryMimeType(context: Context, uri: Uri?): String? {
        // Returns the full MIME string from the provider's own column, unlike getMimeTypeFromUri,
        // which returns only the subtype.
        if (uri == null) {
            return null
        }
        val projection = arrayOf(MediaStore.MediaColumns.MIME_TYPE)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, projection, null, null, null)
            // A null cursor or one with no rows gives null.
            if (cursor == null || !cursor.moveToNext()) {
                return null
            }
            // A missing MIME_TYPE column throws IllegalArgumentException, which is caught and ends
            // in the null at the bottom.
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
        } catch (ignore: IllegalArgumentException) {
        } finally {
            // Runs on every path, including the early returns inside try.
            FileHelper.closeQuietly(cursor)
        }
        return null
    }

    /**
     * Resolves the type on StorageManager2.ioService. When ioThread is false the callback runs on
     * that same worker; when true it is posted on to StorageManager2.executor. The callback
     * receives the subtype from getMimeTypeFromPath, or null.
     */
    @JvmStatic
    fun resolvePathAsync(
        context: Context?,
        path: String?,
        ioThread: Boolean,
        callback: (String?) -> Unit,
    ) {
        val task = Runnable {
            val mimeType = getMimeTypeFromPath(context, path)
            if (!ioThread) {
                callback(mimeType)
            } else {
                StorageManager2.executor.execute { invokeCallback(callback, mimeType) }
            }
        }

        StorageManager2.ioService.execute(task)
    }

    /**
     * Calls the callback with the resolved value.
     */
    private fun invokeCallback(callback: (String?) -> Unit, mimeType: String?) {
        callback(mimeType)
    }

    /**
     * Returns only the MIME subtype, e.g. "png" for an image/png file. It is null when the context
     * or uri is null, the file check fails, no descriptor opens, neither decoder finds a type, or
     * any exception is logged.
     */
    @JvmStatic
    fun getMimeTypeFromUri(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null

        if (!FileHelper.fileExists(context, uri.toString())) return null

        var mmr: MediaMetadataRetriever? = null
        var fd: ParcelFileDescriptor? = null
        return try {
            // inJustDecodeBounds reads only the image header, so no pixel memory is allocated;
            // outMimeType stays null for data BitmapFactory cannot recognise.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            fd = context.contentResolver.openFileDescriptor(uri, "r")
            if (fd == null) return null
            // 只解析图片头信息以获取 MIME 类型
            BitmapFactory.decodeFileDescriptor(fd.fileDescriptor, null, options)
            var mimeType: String? = options.outMimeType
            // 非图片时改用 MediaMetadataRetriever 读取
            if (mimeType == null) {
                val m = MediaMetadataRetriever()
                mmr = m
                m.setDataSource(fd.fileDescriptor)
                mimeType = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            }
            // Keeps the text after "/", e.g. "video/mp4" becomes "mp4"; a value without "/"
            // becomes an empty string.
            mimeType?.substringAfter(File.separator, "")
        } catch (e: Exception) {
            StorageManager2.logError(e.message)
            null
        } finally {
            // Both resources are freed whatever path the try took, including the early null
            // return.
            mmr?.release()
            FileHelper.closeQuietly(fd)
        }
    }

    @JvmStatic
    fun getMimeTypeFromPath(context: Context?, filePath: String?): String? {
        val uri = StorageDirs.parseUri(filePath)
        return getMimeTypeFromUri(context, uri)
    }
}
