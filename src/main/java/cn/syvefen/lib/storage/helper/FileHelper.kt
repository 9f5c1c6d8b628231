/*
 * Static Android helpers that move bytes between Files, content Uris, raw streams and okio
 * Sources, and that save bitmaps, join paths, build file names, delete files and check whether
 * they exist. The copy and source-writing methods all end in copyStream, copyFileContents or
 * writeSourceToStream. These wrap the streams in okio buffers, copy everything, flush, and close
 * every stream they were given, so callers hand over ownership. Errors go to
 * StorageManager2.logError. The Boolean-returning wrappers then turn them into false or null,
 * while methods marked @Throws let them escape, usually wrapped. Existence checks and Uri deletion
 * run fileExists inside a task submitted to StorageManager2.ioService and report back through a
 * callback.
 */
package cn.syvefen.lib.storage.helper

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.storage.StorageManager2
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import kotlin.jvm.JvmStatic

object FileHelper {

    @JvmStatic
    fun ensureDirectory(file: File?) {
        // mkdirs also creates any missing parents; an existing path, even a plain file, is left
        // untouched.
        if (file != null && !file.exists()) {
            file.mkdirs()
        }
    }

    @JvmStatic
    fun readUriBytes(context: Context, inputUri: Uri?): ByteArray? {
        inputUri ?: return null
        return try {
            // A null stream from the resolver makes the method return null. The nested use blocks
            // close both the stream and its okio buffer, and the whole content is read into
            // memory.
            context.contentResolver.openInputStream(inputUri)?.use { inputStream ->
                inputStream.source().buffer().use { bufferedSource ->
                    bufferedSource.readByteArray()
                }
            }
        } catch (e: Exception) {
            StorageManager2.logError(e.message)
            null
        }
    }

    @JvmStatic
    fun readFileBytes(inputFile: File?): ByteArray? {
        inputFile ?: return null
        return try {
            // Reads the entire file into memory; a missing or unreadable file is logged and gives
            // null.
            inputFile.source().buffer().use { bufferedSource ->
                bufferedSource.readByteArray()
            }
        } catch (e: Exception) {
            StorageManager2.logError(e.message)
            null
        }
    }

    @JvmStatic
    fun recycleBitmap(bitmap: Bitmap?) {
        bitmap ?: return
        // The isRecycled check makes repeated calls harmless, so the compress methods may recycle
        // a bitmap the caller already recycled.
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    @JvmStatic
    fun saveBitmap(
        context: Context,
        bitmap: Bitmap?,
        format: Bitmap.CompressFormat,
        isRecycle: Boolean,
        outputUri: Uri?,
    ): Boolean {
        return try {
            // Exceptions from compressBitmapToUri, already logged there, are logged again (as the
            // wrapper's message) and turned into false.
            compressBitmapToUri(context, bitmap, format, isRecycle, outputUri)
        } catch (e: Exception) {
            StorageManager2.logError(e.message)
            false
        }
    }

    /**
     * JPEG shortcut for saveBitmap with isRecycle false, so the bitmap stays usable after saving.
     */
    @JvmStatic
    fun saveBitmapAsJpeg(
        context: Context,
        bitmap: Bitmap?,
        outputUri: Uri?,
    ): Boolean = saveBitmap(
        context,
        bitmap,
        Bitmap.CompressFormat.JPEG,
        false,
        outputUri
    )

    /**
     * Writes the bitmap to the Uri and returns Bitmap.compress's result; failures are logged and
     * rethrown wrapped in a plain Exception.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun compressBitmapToUri(
        context: Context,
        bitmap: Bitmap?,
        format: Bitmap.CompressFormat,
        isRecycle: Boolean,
        outputUri: Uri?,
    ): Boolean {
        // Null bitmap or Uri returns false before any stream is opened, and the bitmap is not
        // recycled on this path.
        bitmap ?: return false
        outputUri ?: return false
        var stream: OutputStream? = null
        return try {
            stream = context.contentResolver.openOutputStream(outputUri)
            // A null stream from the resolver yields false. Quality 100 is the maximum, and
            // lossless formats such as PNG ignore it.
            stream?.let { outputStream ->
                val compressed = bitmap.compress(format, 100, outputStream)
                outputStream.flush()
                compressed
            } ?: false
        } catch (e: Exception) {
            StorageManager2.logError(e.message)
            throw Exception(e)
        } finally {
            // Runs on success and failure alike: the stream is closed and, with isRecycle, the
            // bitmap is recycled even when compression threw, so callers must not reuse it
            // afterwards.
            closeQuietly(stream)
            if (isRecycle) {
                recycleBitmap(bitmap)
            }
        }
    }

    /**
     * File counterpart of compressBitmapToUri: FileOutputStream creates or truncates outputFile,
     * and errors are logged and rethrown wrapped.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun compressBitmapToFile(
        bitmap: Bitmap?,
        format: Bitmap.CompressFormat,
        isRecycle: Boolean,
        outputFile: File?,
    ): Boolean {
        bitmap ?: return false
        outputFile ?: return false
        var outputStream: FileOutputStream? = null
        return try {
            outputStream = FileOutputStream(outputFile)
            val compressed = bitmap.compress(format, 100, outputStream)
            outputStream.flush()
            compressed
        } catch (e: Exception) {
            StorageManager2.logError(e.message)
            throw Exception(e)
        } finally {
            closeQuietly(outputStream)
            if (isRecycle) {
                recycleBitmap(bitmap)
            }
        }
    }

    /**
     * Null arguments or a null resolver stream give false; any failure, such as an unreadable Uri
     * or an uncreatable file, is logged and also returned as false.
     */
    @JvmStatic
    fun copyUriToFile(
        context: Context,
        inputUri: Uri?,
        outputFile: File?,
    ): Boolean {
        if (outputFile == null || inputUri == null) {
            return false
        }
        return try {
            context.contentResolver.openInputStream(inputUri)?.let { inputStream ->
                val fileStream = try {
                    // If the file cannot be opened, the input stream is closed here, because
                    // copyStream, which normally closes it, is never reached.
                    FileOutputStream(outputFile)
                } catch (e: Exception) {
                    closeQuietly(inputStream)
                    throw e
                }
                copyStream(inputStream, fileStream)
            } ?: false
        } catch (e: Exception) {
            StorageManager2.logError(e.message)
            false
        }
    }

    /**
     * The !! operators turn a null Uri into an exception that the outer catch maps to false.
     */
    @JvmStatic
    fun copyUriToUri(
        context: Context,
        inputUri: Uri?,
        outputUri: Uri?,
    ): Boolean {
        return try {
            // The destination is opened first, so a failure opening the source must close it
            // before rethrowing.
            val destinationStream = context.contentResolver.openOutputStream(outputUri!!)
            val sourceStream = try {
                context.contentResolver.openInputStream(inputUri!!)
            } catch (e: Exception) {
                closeQuietly(destinationStream)
                throw e
            }
            // A provider may return null; whichever stream did open is closed before reporting
            // false.
            if (destinationStream == null || sourceStream == null) {
                closeQuietly(destinationStream)
                closeQuietly(sourceStream)
                false
            } else {
                copyStream(sourceStream, destinationStream)
            }
        } catch (e: Exception) {
            StorageManager2.logError(e.message)
            false
        }
    }

    /**
     * Unlike copyUriToFile, failures are logged and rethrown wrapped; only null arguments or a
     * null output stream return false.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun copyFileToUri(
        context: Context,
        inputFile: File?,
        outputUri: Uri?,
    ): Boolean {
        if (inputFile == null || outputUri == null) {
            return false
        }
        return try {
            context.contentResolver.openOutputStream(outputUri)?.let { outputStream ->
                val fileStream = try {
                    // Closes the output stream if the file cannot be opened, since copyStream is
                    // what normally closes both.
                    inputFile.inputStream()
                } catch (e: Exception) {
                    closeQuietly(outputStream)
                    throw e
                }
                copyStream(fileStream, outputStream)
            } ?: false
        } catch (e: Exception) {
            StorageManager2.logError(e.message)
            throw Exception(e)
        }
    }

    /**
     * Null arguments return false; otherwise copyFileContents overwrites outputFile and either
     * returns true or throws.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyFile(
        inputFile: File?,
        outputFile: File?,
    ): Boolean {
        if (inputFile == null || outputFile == null) {
            return false
        }
        return copyFileContents(inputFile, outputFile)
    }

    /**
     * Only IOException is logged and turned into false; other exception types still propagate.
     */
    @JvmStatic
    fun saveSourceToFile(
        source: okio.Source?,
        outputFile: File?,
    ): Boolean {
        return try {
            writeSourceToFile(source, outputFile)
        } catch (e: IOException) {
            StorageManager2.logError(e.message)
            false
        }
    }

    /**
     * Failures opening the Uri are not caught here. Once opened, writeSourceToStream closes both
     * the source and the output stream.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun writeSourceToUri(
        context: Context,
        source: okio.Source?,
        outputUri: Uri?,
    ): Boolean {
        if (source == null || outputUri == null) {
            return false
        }
        return context.contentResolver.openOutputStream(outputUri)?.let { outputStream ->
            writeSourceToStream(source, outputStream)
        } ?: false
    }

    /**
     * Opening outputFile truncates it; a failure there throws FileNotFoundException, an
     * IOException, before any copying starts.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeSourceToFile(
        source: okio.Source?,
        outputFile: File?,
    ): Boolean {
        if (source == null || outputFile == null) {
            return false
        }
        return writeSourceToStream(source, FileOutputStream(outputFile))
    }

    /**
     * 按路径模板累加 File PATH
     * filePath 为空时直接返回 file；以分隔符打头时去掉开头的分隔符再拼接
     */
    @JvmStatic
    fun resolveFile(file: File?, filePath: String?): File? {
        if (filePath.isNullOrBlank()) {
            return file
        }
        // Kotlin's File.resolve returns the argument itself when it is rooted, so the leading
        // separator is dropped to keep the result inside file. Example: /a with "/Temp" gives
        // /a/Temp, not /Temp. A null file gives null.
        return if (filePath.startsWith(File.separator)) {
            file?.resolve(filePath.substring(1))
        } else {
            file?.resolve(filePath)
        }
    }

    /**
     * 按路径模板累加 String PATH
     * secondPath 为空时直接返回 firstPath；以分隔符打头时直接拼接，否则中间补一个分隔符
     */
    @JvmStatic
    fun joinPath(firstPath: String, secondPath: String?): String {
        if (secondPath.isNullOrBlank()) {
            return firstPath
        }
        // Example: "/a" with "b" and "/a" with "/b" both give "/a/b".
        return if (secondPath.startsWith(File.separator)) {
            "$firstPath$secondPath"
        } else {
            "$firstPath${File.separator}$secondPath"
        }
    }

    /**
     * Copies the whole file through okio buffers, truncating outputFile. An IOException is logged
     * and rethrown wrapped, and both buffers are closed either way.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyFileContents(inputFile: File, outputFile: File): Boolean {
        var source: BufferedSource? = null
        var sink: BufferedSink? = null

        try {
            source = inputFile.source().buffer()
            sink = outputFile.sink().buffer()
            sink.writeAll(source)
            sink.flush()
            return true
        } catch (e: IOException) {
            StorageManager2.logError(e.message)
            throw IOException(e)
        } finally {
            closeQuietly(source)
            closeQuietly(sink)
        }
    }

    /**
     * Takes ownership of both streams: they are closed on success and on failure, so callers must
     * not use them afterwards.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, outputStream: OutputStream): Boolean {
        var source: BufferedSource? = null
        var sink: BufferedSink? = null

        try {
            source = inputStream.source().buffer()
            sink = outputStream.sink().buffer()
            // writeAll drains the source until it is exhausted; flush pushes buffered bytes into
            // outputStream before finally closes it.
            sink.writeAll(source)
            sink.flush()
            return true
        } catch (e: IOException) {
            StorageManager2.logError(e.message)
            throw IOException(e)
        } finally {
            // Closing the okio wrappers also closes the underlying streams. The raw closes cover
            // the case where wrapping failed before source or sink was assigned.
            closeQuietly(source)
            closeQuietly(sink)
            closeQuietly(inputStream)
            closeQuietly(outputStream)
        }
    }

    /**
     * Follows the same ownership rule as copyStream: source and outputStream are closed whether
     * the write succeeded or threw.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeSourceToStream(source: okio.Source, outputStream: OutputStream): Boolean {
        var bufferedSource: BufferedSource? = null
        var sink: BufferedSink? = null
        return try {
            bufferedSource = source.buffer()
            sink = outputStream.sink().buffer()
            sink.writeAll(bufferedSource)
            sink.flush()
            true
        } catch (e: IOException) {
            StorageManager2.logError(e.message)
            throw IOException(e)
        } finally {
            closeQuietly(bufferedSource)
            closeQuietly(sink)
            closeQuietly(source)
            closeQuietly(outputStream)
        }
    }

    /**
     * Null is ignored and only IOException is swallowed; other exceptions thrown by close still
     * propagate.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (_: IOException) {
            }
        }
    }

    @JvmStatic
    fun getTempFile(context: Context, fileName: String): File? {
        // Resolves fileName inside the "/Temp" subdirectory returned by StorageDirs.getCacheDir;
        // the file itself is not created.
        return StorageDirs.getCacheDir(context, "/Temp").resolve(fileName)
    }

    @JvmStatic
    fun getCacheTempFile(context: Context, fileName: String): File? {
        // Same as getTempFile, but under StorageDirs.getFilesDir.
        return StorageDirs.getFilesDir(context, "/Temp").resolve(fileName)
    }

    @JvmStatic
    fun getFileInDir(context: Context, fileDir: String?, fileName: String): File? {
        // Returns null when StorageDirs.getExternalCacheDir gives null; only a path is built,
        // nothing is created.
        val dir = StorageDirs.getExternalCacheDir(context, fileDir)
        return dir?.resolve(fileName)
    }

    /**
     * Builds "IMG_<current millis><suffix>" in that directory, using ".jpeg" when suffix is null
     * or blank; suffix must carry its own dot.
     */
    @JvmStatic
    fun createImageFile(context: Context, fileDir: String?, suffix: String?): File? {
        var fileExtension = suffix
        if (suffix.isNullOrBlank()) {
            fileExtension = ".jpeg"
        }
        return getFileInDir(context, fileDir, "IMG_${System.currentTimeMillis()}$fileExtension")
    }

    @JvmStatic
    fun deleteFile(context: Context, path: String?) {
        if (path.isNullOrBlank()) {
            return
        }
        if (StorageDirs.isContentUri(path)) {
            deleteUri(context, Uri.parse(path))
        } else if (path.startsWith("file://", true)) {
            deleteLocalFile(File(Uri.parse(path).path))
        } else {
            deleteLocalFile(File(path))
        }
    }

    @JvmStatic
    fun deleteLocalFile(file: File?) {
        // Only regular files are deleted; directories and missing paths are ignored, and the
        // delete result is discarded.
        file?.let {
            if (it.isFile && it.exists()) {
                it.delete()
            }
        }
    }

    @Deprecated("请调用 deleteFile(Context, String?)")
    @JvmStatic
    fun deleteUri(context: Context, uri: Uri?): Int {
        // Returns 0 at once. The existence check and resolver delete run later in the ioService
        // task, with the callback invoked there rather than through executor, and delete errors
        // are only logged.
        uri?.let { target ->
            checkFileExistsAsync(context, target.toString(), false) {
                if (it) {
                    try {
                        context.contentResolver.delete(target, null, null)
                    } catch (e: Exception) {
                        StorageManager2.logError(e.message)
                    }
                }
            }
        }
        return 0
    }

    /**
     * 生成一个名称(带后缀)
     * @param suffix 文件后缀，如".jpeg"，需要包含"."，不传默认图片后缀：".jpeg"
     */
    @JvmStatic
    fun createImageFileName(suffix: String?): String {
        var fileExtension = suffix
        if (suffix.isNullOrBlank()) {
            fileExtension = ".jpeg"
        }
        return "IMG_${System.currentTimeMillis()}$fileExtension"
    }

    /**
     * 生成一个名称(带后缀)
     * @param suffix 文件后缀，如".mp4"，需要包含"."，不传默认视频后缀：".mp4"
     */
    @JvmStatic
    fun createVideoFileName(suffix: String?): String {
        var fileExtension = suffix
        if (suffix.isNullOrBlank()) {
            fileExtension = ".mp4"
        }
        return "VIDEO_${System.currentTimeMillis()}$fileExtension"
    }

    /**
     * 获取文件后缀名
     */
    @JvmStatic
    fun getFileExtension(file: String): String {
        // The query part is cut off before the last dot is searched, so "a.JPG?w=1" yields ".jpg".
        // The dot is kept, Locale.ROOT avoids locale-specific lower-casing, and no dot gives "".
        var filePath = file
        val queryIndex = filePath.indexOf('?')
        if (queryIndex != -1) {
            filePath = filePath.substring(0, queryIndex)
        }
        val dotIndex = filePath.lastIndexOf('.')
        return if (dotIndex != -1) {
            filePath.substring(dotIndex).lowercase(Locale.ROOT)
        } else {
            ""
        }
    }

    /**
     * 图片文件名兜底，如果为空就生成一个
     */
    @JvmStatic
    fun ensureImageFileName(fileName: String? = null): String {
        // A non-blank name is returned unchanged, with no extension check.
        if (fileName.isNullOrBlank()) {
            return "IMG_${System.currentTimeMillis()}.jpeg"
        }
        return fileName
    }

    /**
     * 视频文件名兜底，如果为空，就生成一个
     */
    @JvmStatic
    fun ensureVideoFileName(fileName: String?): String {
        if (fileName.isNullOrBlank()) {
            return "VIDEO_${System.currentTimeMillis()}.mp4"
        }
        return fileName
    }


    /**
     * 判断文件是否存在(主线程操作可能产生ANR)
     */
    @JvmStatic
    fun fileExists(context: Context, filePathOrUri: String?): Boolean {
        if (filePathOrUri.isNullOrBlank()) {
            return false
        } else {
            if (filePathOrUri.startsWith("content://", true) || filePathOrUri.startsWith("file://", true)) {
                var descriptor: ParcelFileDescriptor? = null
                return try {
                    val uri = Uri.parse(filePathOrUri)
                    // Only FileNotFoundException maps to false; the descriptor is closed in
                    // finally whatever the outcome.
                    descriptor = context.contentResolver.openFileDescriptor(uri, "r")
                    return descriptor != null
                } catch (e: FileNotFoundException) {
                    StorageManager2.logError(e.message)
                    false
                } finally {
                    closeQuietly(descriptor)
                }
            } else {
                return File(filePathOrUri).exists()
            }
        }
    }

    /**
     * 判断文件是否存在
     * @param callback 返回值，主线程回调
     */
    @JvmStatic
    fun checkFileExists(
        context: Context,
        pathOrUri: String?,
        callback: (exists: Boolean) -> Unit
    ) {
        // Passes true, so the result is always delivered through StorageManager2.executor.
        checkFileExistsAsync(context, pathOrUri, true, callback)
    }

    /**
     * 判断文件是否存在
     * @param callbackMainThread true 回调在主线程
     * @param callback 返回值，是否在主线程回调
     */
    @JvmStatic
    fun checkFileExistsAsync(
        context: Context,
        pathOrUri: String?,
        callbackMainThread: Boolean,
        callback: (exists: Boolean) -> Unit
    ) {
        // fileExists runs inside this task, so the call returns before the result is known.
        val runnable = {
            notifyExistsResult(context, pathOrUri, callbackMainThread, callback)
        }

        StorageManager2.ioService.execute(runnable)
    }

    private fun notifyExistsResult(
        context: Context,
        pathOrUri: String?,
        callbackMainThread: Boolean,
        callback: (exists: Boolean) -> Unit
    ) {
        val result = fileExists(context, pathOrUri)
        // With callbackMainThread set, the result is handed to StorageManager2.executor; otherwise
        // the callback runs directly inside the ioService task.
        if (callbackMainThread) {
            StorageManager2.executor.execute {
                invokeCallback(callback, result)
            }
        } else {
            invokeCallback(callback, result)
        }
    }

    private fun invokeCallback(callback: (exists: Boolean) -> Unit, result: Boolean) {
        callback(result)
    }
}
