/*
 * Serves as the entry point for saving files to storage. Each save method builds a
 * StorageRequestFactory request, sets the input, output location and file name, chooses MediaStore
 * or legacy media, and executes it with the caller's callback. Settings come from an optional
 * StorageConfig given to setConfig, and the executor, io service and UI handler fall back to
 * built-in defaults when the config leaves them null. The executor and io service are created on
 * first read and then kept, so setConfig must run before their first use to affect them.
 */
package app.storage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.executor2.LimitedExecutor
import app.executor2.MainThreadExecutor
import cn.syvefen.lib.storage.IUIHandler
import cn.syvefen.lib.storage.operator.permission.IPermissionOperator
import cn.syvefen.lib.storage.request.StorageRequestFactory
import cn.syvefen.lib.storage.request.callback.Callback
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic
import pg.StorageConfig

object StorageManager2 {

    /**
     * Never null. Before setConfig runs, each read creates a fresh StorageConfig, so callers never
     * share one default instance.
     */
    private val config2: StorageConfig
        get() {
            return config ?: StorageConfig()
        }

    private var config: StorageConfig? = null
    private var executorField: Executor? = null
    val executor: Executor
        get() {
            if (executorField == null) {
                // Cached on first access and never reset, so a config set afterwards no longer
                // changes the executor.
                executorField = config2.executor ?: MainThreadExecutor()
            }
            return executorField!!
        }

    private var ioServiceField: LimitedExecutor? = null
    val ioService: LimitedExecutor
        get() {
            if (ioServiceField == null) {
               // Wraps the configured io service, or a new cached thread pool when none is given,
               // in a LimitedExecutor whose first argument is 10. Like executor, it is built once
               // and reused.
               ioServiceField = config2.ioExecutorService
                   .let {
                       it ?: Executors.newCachedThreadPool()
                   }.let {
                       LimitedExecutor(10, it)
                   }
            }
           return ioServiceField!!
        }


    /**
     * Resolved on every access rather than cached, so a later setConfig does change where logs and
     * toasts go. Without a configured handler, each call makes a new ToastUiHandler.
     */
    private val uiHandler: IUIHandler
        get() {
            config2.let { config ->
                return config.uiHandler
                    ?: ToastUiHandler()
            }
        }


    fun setConfig(config: StorageConfig) {
        this.config = config
    }

    @JvmStatic
    val isMainThread: Boolean
        get() = Thread.currentThread() == Looper.getMainLooper().thread

    /**
     * With the default ToastUiHandler, logE does nothing, so errors are recorded only when the
     * config supplies a uiHandler.
     */
    @JvmStatic
    fun logError(errorMsg: String?) {
        uiHandler.logE("Mate-Storage", errorMsg)
    }

    /**
     * Asks the system media scanner to index the file by broadcasting
     * ACTION_MEDIA_SCANNER_SCAN_FILE with a file-scheme Uri.
     */
    @JvmStatic
    fun scanMediaFile(context: Context, file: File) {
        context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)
            )
        )
    }


    @JvmStatic
    fun showToast3(context: Context, msg: String?) {
        uiHandler.showToast(context, msg)
    }


    /**
     * 保存文件到指定的文件夹
     * @param inputModel 输入内容
     * @param fileName  文件名
     */
    @JvmStatic
    fun <T> uploadFileToFolder(
        context: Context,
        inputModel: T?,
        fileName: String?,
        fileFolder: String?,
        callback: Callback?
    ) {
        // Unlike the other save methods, this one writes to the caller's folder and never calls
        // scanFile.
        createRequestBuilder(context)
            .createModelRequest(inputModel)
            .withOutputFilePath(fileFolder)
            .withOutputFileName(fileName)
            .useMediaStore()
            .execute(callback)
    }


    /**
     * 保存文件到配置中的目录
     * @param inputFile 输入文件
     * @param fileName  文件名
     */
    @JvmStatic
    fun <T> saveFile(context: Context, inputFile: T?, fileName: String?, callback: Callback?) {
        // Both output paths come from the config as read at call time, so the saved location
        // follows the latest setConfig. The saved file is then scanned.
        createRequestBuilder(context)
            .createModelRequest(inputFile)
            .setOutputPaths(
                config2.relativePath,
                config2.relativePathQ
            )
            .withOutputFileName(fileName)
            .useMediaStore()
            .scanFile()
            .execute(callback)
    }


    /**
     * 保存文件到指定的目录
     * @param inputFile 输入文件
     * @param relativePath 相对路径
     * @param fileName  文件名
     */
    @JvmStatic
    fun <T> saveFileToPath(
        context: Context,
        inputFile: T?,
        relativePath: String,
        relativePath_Q: String,
        fileName: String?,
        callback: Callback?
    ) {
        createRequestBuilder(context)
            .createModelRequest(inputFile)
            .setOutputPaths(relativePath, relativePath_Q)
            .withOutputFileName(fileName)
            .useMediaStore()
            .scanFile()
            .execute(callback)
    }


    /**
     * 保存文件到配置中的目录
     * @param inputFile 输入文件
     * @param fileName  文件名
     */
    @JvmStatic
    fun <T> saveFileWithPermission(
        context: Context,
        inputFile: T?,
        fileName: String?,
        callback: Callback?,
        operator: IPermissionOperator
    ) {
        // Matches saveFile except that the request also receives the caller's permission operator
        // before the file name is set.
        createRequestBuilder(context)
            .createModelRequest(inputFile)
            .setOutputPaths(
                config2.relativePath,
                config2.relativePathQ
            )
            .withPermissionOperator(operator)
            .withOutputFileName(fileName)
            .useMediaStore()
            .scanFile()
            .execute(callback)
    }

    /**
     * 保存文件到配置中的视频目录
     * @param inputFile 输入文件
     * @param fileName  文件名
     */
    @JvmStatic
    fun <T> saveFileWithDuration(
        context: Context,
        inputFile: T?,
        fileName: String?,
        duration: Long,
        callback: Callback?
    ) {
        // Pairs the config's videoRelativePath with the shared relativePathQ and adds the duration
        // in milliseconds. It is the only save method that selects useLegacyMedia instead of
        // useMediaStore.
        createRequestBuilder(context)
            .createModelRequest(inputFile)
            .setOutputPaths(
                config2.videoRelativePath,
                config2.relativePathQ
            )
            .withOutputFileName(fileName)
            .withDurationMillis(duration)
            .useLegacyMedia()
            .scanFile()
            .execute(callback)
    }

    /**
     * Returns a new factory on each call, so no request state carries over from one save to the
     * next.
     */
    @JvmStatic
    fun createRequestBuilder(context: Context): StorageRequestFactory {
        return StorageRequestFactory(context)
    }
}
