/*
 * Runs one storage request from start to finish. execute checks the fields set on StorageRequest,
 * decides whether a permission request is needed, and hands off to startAsync. startAsync runs
 * writeOutput through runOnExecutor and reports the MediaResult to the callback on the main
 * executor. Below Android Q, writeOutput writes into the outputFile directory through the file
 * operator; from Q on it inserts a media entry and writes to its Uri instead. The companion flag
 * needPermission is shared by all instances and forces a permission request on every Android
 * version.
 */
package cn.syvefen.lib.storage.request

import android.content.Context
import android.os.Build
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.MimeTypes
import cn.syvefen.lib.storage.helper.StorageDirs
import cn.syvefen.lib.storage.request.callback.Callback
import app.media.MediaResult
import threads.ThreadPoolConfiguration

/**
 * 请求输出信息（传统、媒体存储）。Android Q及以上通过媒体存储输出。
 * 输出到应用缓存目录时不申请存储权限。
 *
 */
open class AndroidQRequest<T> internal constructor(application: Context) :
    StorageRequest<T>(application) {
    /**
     * 由输入/输出触发的
     */
    override fun execute(callback: Callback?) {
        // Validation failures are reported before any permission prompt or I/O starts.
        val validFailed = validate()
        if (validFailed != null && validFailed.isFailed) {
            callback?.onFailed(getContext(), validFailed)
            return
        }
        // Paths under the parent of cacheDir or externalCacheDir, the app's own data directories,
        // skip permission; with cacheDir /data/user/0/pkg/cache, a file in /data/user/0/pkg/files
        // also matches. A null outputFile never matches and falls through.
        if (outputFile?.absolutePath?.startsWith(getContext().cacheDir.parent) == true
            || getContext().externalCacheDir?.parent?.let {
                outputFile?.absolutePath?.startsWith(it)
            } == true
        ) {
            startAsync(callback)
            return
        }
        // needPermission is checked before the version, so it causes a prompt even on Q and later.
        if (needPermission) {
            permissionOperator.applyPermissions { isGranted: Boolean ->
                if (!isGranted) {
                    val failure = MediaResult.failure(
                        "No external storage permission.",
                        errorCode
                    )
                    callback?.onFailed(getContext(), failure)
                    return@applyPermissions
                }
                startAsync(callback)
            }
            return
        }
        // Below Q the file goes straight to external storage, which needs permission; from Q on
        // writeOutput goes through the media operator, so it starts without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionOperator.applyPermissions { isGranted: Boolean ->
                if (!isGranted) {
                    val failure = MediaResult.failure(
                        "No external storage permission.",
                        errorCode
                    )
                    callback?.onFailed(getContext(), failure)
                    return@applyPermissions
                }
                startAsync(callback)
            }
        } else {
            startAsync(callback)
        }
    }

    /**
     * Both outcomes return to the callback on the main executor; if execute was called off the
     * main thread, runOnExecutor runs writeOutput inline on that thread.
     */
    private fun startAsync(callback: Callback?) {
        runOnExecutor {
            val outputResult = writeOutput()
            ThreadPoolConfiguration.mainExecutor().execute {
                if (outputResult.isSuccess) {
                    callback?.onSuccess(getContext(), outputResult)
                } else {
                    callback?.onFailed(getContext(), outputResult)
                }
            }
        }
    }

    /**
     * Returns null when the request is valid. Either an outputUriPath or both an outputFile and a
     * non-blank outputFileName is enough; failures carry code 0 because no media type is known
     * yet.
     */
    private fun validate(): MediaResult? {
        return if (inputModel == null) {
            MediaResult.failure("mInputModel is null", 0)
        } else if (outputUriPath.isNullOrBlank() &&
            (outputFile == null || outputFileName.isNullOrBlank())
        ) {
            MediaResult.failure(
                "mRelativePath, mOutputFilePath or mOutputFileName is null",
                0
            )
        } else null
    }

    /**
     * Replaces any directory set by withOutputFilePath with one from
     * StorageDirs.getExternalStorageDir, and keeps filePath_Q as outputUriPath.
     */
    override fun setOutputPaths(filePath: String?, filePath_Q: String?): StorageRequest<T> {
        outputFile = StorageDirs.getExternalStorageDir(filePath)
        outputUriPath = filePath_Q
        return this
    }

    /**
     * 写入媒体文件
     * 媒体操作结果
     */
    internal fun writeOutput(): MediaResult {
        // 自动获取MediaType为mediastore和扫描文件
        if (errorCode == 0) {
            // A nonzero errorCode set by the caller is kept; a null outputFileName leaves it at 0.
            // The value is passed into every result built below.
            outputFileName?.let { errorCode = MimeTypes.getMediaType(it) }
        }
        // Only this pre-Q branch reads outputFile, treating it as a directory; from Q on
        // outputFile is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val directory = outputFile
            if (directory != null) {
                // 创建目录。
                FileHelper.ensureDirectory(directory)
                val file = directory.resolve(outputFileName!!)
                // 操作前删除历史文件
                FileHelper.deleteLocalFile(file)
                try {
                    val outputFileResult = getFileOperator().operateFile(
                        this,
                        file
                    )
                    return if (outputFileResult) {
                        // The absolute path is reported as both result paths.
                        MediaResult.success(file.absolutePath, file.absolutePath, errorCode)
                    } else {
                        MediaResult.failure(
                            "IFileOperator.operateFile() is failed",
                            errorCode
                        )
                    }
                } catch (t: Exception) {
                    return MediaResult.failure(t.message, errorCode)
                }
            }
            // Reached only below Q when outputFile is null.
            return MediaResult.failure("filePath is null", errorCode)
        }
        // Android Q 媒体
        val uri = mediaOperator.insertMedia_Q(this)
        // Without an inserted entry there is no target, so the file operator is never called.
        if (uri == null) {
            return MediaResult.failure("uri is null", errorCode)
        }
        return try {
            val outputUriResult = getFileOperator().operateFile_Q(this, uri)
            if (outputUriResult) {
                // On success the result carries the Uri string and relativePath instead of file
                // paths.
                MediaResult.success(uri.toString(), relativePath, errorCode)
            } else {
                // Removes the entry inserted above so that a failed write leaves no empty media
                // item; the exception path below does the same.
                FileHelper.deleteUri(getContext(), uri)
                MediaResult.failure(
                    "IFileOperator.operateFile_Q is failed",
                    errorCode
                )
            }
        } catch (t: Exception) {
            FileHelper.deleteUri(getContext(), uri)
            MediaResult.failure(t.message, errorCode)
        }
    }

    companion object {
        /**
         * insure storage permission。
         */
        private var needPermission = false
        /**
         * The flag lives in the companion object, so it applies to every request executed
         * afterwards, not just one instance.
         */
        fun setNeedPermission(needPermission: Boolean) {
            Companion.needPermission = needPermission
        }
    }
}
