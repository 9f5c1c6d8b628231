/*
 * Writes a request's input to a file under outputFile on any Android version. execute validates
 * the request and asks for permission unless the path lies under the app's own data directories.
 * startAsync then runs writeOutput through runOnExecutor and reports the result on the main
 * executor. After a successful write, writeOutput passes the request to the media operator when
 * scanning is enabled.
 */
package cn.syvefen.lib.storage.request

import android.content.Context
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.MimeTypes
import cn.syvefen.lib.storage.helper.StorageDirs
import cn.syvefen.lib.storage.request.callback.Callback
import app.media.MediaResult
import threads.ThreadPoolConfiguration

/**
 * 请求存储信息（传统）。所有Android版本都能执行。
 *
 */
class LegacyRequest<T> internal constructor(application: Context) :
    StorageRequest<T>(application) {
    /**
     * 由输入/输出触发
     */
    override fun execute(callback: Callback?) {
        val validFailed = validate()
        if (validFailed != null && validFailed.isFailed) {
            callback?.onFailed(getContext(), validFailed)
            return
        }
        // The !! holds because validate rejects a null outputFile.
        val p = outputFile!!.absolutePath
        // This is the inverse of the AndroidQRequest cache check: only paths outside the parents
        // of cacheDir and externalCacheDir need permission, and there is no Android version check
        // here.
        if (!p.startsWith(getContext().cacheDir.parent)
            && getContext().externalCacheDir?.parent?.let { p.startsWith(it) } != true
        ) {
            permissionOperator.applyPermissions { isGranted: Boolean ->
                if (!isGranted) {
                    callback?.onFailed(
                        getContext(),
                        MediaResult.failure(
                            "No external storage permission.",
                            errorCode
                        )
                    )
                    return@applyPermissions
                }
                startAsync(callback)
            }
            return
        }
        startAsync(callback)
    }

    private fun startAsync(callback: Callback?) {
        runOnExecutor {
            val outputResult: MediaResult = writeOutput()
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
     * Unlike AndroidQRequest, outputUriPath is not accepted here, so both outputFile and a
     * non-blank outputFileName are required.
     */
    private fun validate(): MediaResult? {
        return if (inputModel == null) {
            MediaResult.failure("mInputModel is null.", 0)
        } else if (outputFile == null || outputFileName.isNullOrBlank()) {
            MediaResult.failure("mOutputFilePath or mOutputFileName is null.", 0)
        } else null
    }

    /**
     * filePath_Q is ignored; only the external storage directory is kept.
     */
    override fun setOutputPaths(filePath: String?, filePath_Q: String?): StorageRequest<T> {
        outputFile = StorageDirs.getExternalStorageDir(filePath)
        return this
    }

    /**
     * 写入媒体文件
     * 媒体操作结果
     */
    internal fun writeOutput(): MediaResult {
        // 自动获取MediaType为mediastore和扫描文件
        if (errorCode == 0) {
            // The !! relies on validate having rejected a null or blank name.
            errorCode = MimeTypes.getMediaType(outputFileName!!)
        }
        var mediaResult: MediaResult? = null
        if (outputFile != null) {
            // 创建目录。
            FileHelper.ensureDirectory(outputFile!!)
            var outputFileResult = false
            val file = outputFile!!.resolve(outputFileName!!)
            FileHelper.deleteLocalFile(file)
            try {
                // 传统方式写入文件
                outputFileResult = getFileOperator().operateFile(
                    this,
                    file
                )
                mediaResult = if (outputFileResult) {
                    // This success result takes no errorCode argument, unlike the failures.
                    MediaResult.success(file.absolutePath, file.absolutePath)
                } else {
                    MediaResult.failure(
                        "IFileOperator.operateFile() is failed.",
                        errorCode
                    )
                }
                // 上述操作完成后，重新扫描媒体数据库
                if (outputFileResult && isScanFileEnabled) {
                    // Because this call sits inside the try, an exception from insertMedia turns
                    // the result into a failure even though the file was already written.
                    mediaOperator.insertMedia(this)
                }
            } catch (t: Exception) {
                mediaResult = MediaResult.failure(t.message, errorCode)
            }
        }
        // mediaResult is assigned on every path through the try and catch whenever outputFile is
        // set.
        return mediaResult!!
    }
}
