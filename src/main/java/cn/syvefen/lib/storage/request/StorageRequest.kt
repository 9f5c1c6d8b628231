/*
 * Holds the settings for one storage request and the operators that carry it out; builder calls
 * return this so they can be chained. The file, media and permission operators are created with
 * defaults on first access unless a with… or use… call set one earlier. Subclasses implement
 * execute and setOutputPaths, and use runOnExecutor to move writing off the main thread. Fields
 * set here are read later by writeOutput on whichever thread runs it.
 */
package cn.syvefen.lib.storage.request

import android.content.Context
import android.graphics.Bitmap
import callbacks.DefaultCallback
import cn.syvefen.lib.storage.helper.StorageDirs
import cn.syvefen.lib.storage.operator.file.IFileOperator
import cn.syvefen.lib.storage.operator.media.IMediaOperator
import cn.syvefen.lib.storage.operator.permission.IPermissionOperator
import cn.syvefen.lib.storage.request.callback.Callback
import app.storage2.FileStorageOperator
import storage.media.RoutingMediaOperator
import app.media2.MediaOperatorFactory
import app.permission3.ContextPermissionOperator
import threads.ThreadPoolConfiguration
import java.io.File

/**
 * 请求存储信息（输出到文件、Uri或媒体存储）
 *
 */
abstract class StorageRequest<T>(context: Context) {

    private var mContext: Context = context

    fun getContext(): Context {
        return mContext
    }

    /**
     * 泛型T为输入的对象
     */
    var inputModel: T? = null

    /**
     * 媒体类型，为0时根据文件名自动获取
     */
    var errorCode = 0

    /**
     * 媒体文件名
     */
    var outputFileName: String? = null
        /**
         * Set only through withOutputFileName.
         */
        private set

    /**
     * 输出路径
     */
    var outputFile: File? = null

    /**
     * Android Q输出Uri(path)
     */
    var outputUriPath: String? = null

    /**
     * Android Q用的相对路径，不需要文件名。
     */
    var relativePath: String = ""

    /**
     * 输出时长(素材视频转码)
     */
    var durationMillis: Long = 0L

    /**
     * 减号或者缩放比例(图片转码)
     */
    var scale = 0

    /**
     * 压缩质量范围[0, 100](图片转码)
     */
    var quality = 0

    /**
     * 压缩格式(图片转码)
     */
    var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        /**
         * Set only together with isRecycleBitmap through withCompressFormat.
         */
        private set

    /**
     * 为true时，用完回收图片
     */
    var isRecycleBitmap = false
        private set

    /**
     * mediastore后续是否需要开启扫描操作
     */
    protected var isScanFileEnabled = false
        /**
         * Set by scanFile or enableScanFileLegacy; LegacyRequest.writeOutput reads it, while
         * AndroidQRequest does not.
         */
        private set

    private var mFileOperator: IFileOperator<*>? = null

    /**
     * Falls back to FileStorageOperator on first use; an operator given to withFileOperator before
     * then is used instead.
     */
    fun getFileOperator(): IFileOperator<*> {
        if (mFileOperator == null) {
            mFileOperator = FileStorageOperator()
        }
        return mFileOperator!!
    }

    private var mMediaOperator: IMediaOperator? = null
    /**
     * Defaults to RoutingMediaOperator on first access; useMediaStore and useLegacyMedia replace
     * it with a factory-made operator.
     */
    protected val mediaOperator: IMediaOperator
        protected get() {
            if (mMediaOperator == null) {
                mMediaOperator = RoutingMediaOperator()
            }
            return mMediaOperator!!
        }

    private var mPermissionOperator: IPermissionOperator? = null
    protected val permissionOperator: IPermissionOperator
        /**
         * Defaults to ContextPermissionOperator built from the stored context unless
         * withPermissionOperator set one.
         */
        protected get() {
            if (mPermissionOperator == null) {
                mPermissionOperator = ContextPermissionOperator(mContext)
            }
            return mPermissionOperator!!
        }

    /**
     * 输出格式(图片转码) ,可以设置为PNG等
     * @param compressFormat 压缩格式
     * @param isRecycleBitmap 是否用完回收图片
     */
    fun withCompressFormat(
        compressFormat: Bitmap.CompressFormat,
        isRecycleBitmap: Boolean
    ): StorageRequest<T> {
        this.compressFormat = compressFormat
        this.isRecycleBitmap = isRecycleBitmap
        return this
    }

    /**
     * 设置输出目录。
     * @param filePath 输出目录路径
     */
    fun withOutputFilePath(filePath: String?): StorageRequest<T> {
        // setOutputPaths in both subclasses overwrites outputFile as well, so whichever of the two
        // is called last decides the directory.
        outputFile = StorageDirs.getExternalFilesDir(mContext, filePath)
        return this
    }

    /**
     * 输出时长(仅限音频/视频)
     * @param millisecondDuration 时长。单位为毫秒
     */
    fun withDurationMillis(millisecondDuration: Long): StorageRequest<T> {
        durationMillis = millisecondDuration
        return this
    }

    /**
     * 媒体输出名（不包括路径）。
     * @param fileName 媒体名称
     */
    fun withOutputFileName(fileName: String?): StorageRequest<T> {
        outputFileName = fileName
        return this
    }

    /**
     * 开始执行
     */
    fun start() {
        // Uses DefaultCallback, so the caller receives no result here.
        execute(DefaultCallback())
    }

    /**
     * 执行完后是否会刷新媒体库
     */
    @Deprecated("请使用scanFile")
    fun enableScanFileLegacy(): StorageRequest<T> {
        isScanFileEnabled = true
        return this
    }

    /**
     * FileOperator是用来操作文件流的。
     * 在子线程使用InputStream/InputStream/OutputStream进行IO操作。
     * 是否开启子线程取决于ThreadPoolConfiguration
     * @param fileOperator 返回true, 操作完成，false 操作失败
     */
    fun withFileOperator(fileOperator: IFileOperator<T>): StorageRequest<T> {
        mFileOperator = fileOperator
        return this
    }

    /**
     * 设置你的权限操作器
     * @param permissionOperator 当调用applyPermissions()时，您可以获得权限或弹出对话框等。
     *            然后调用result(boolean)，true表示已经授予存储权限，false表示没有通过。
     */
    fun withPermissionOperator(permissionOperator: IPermissionOperator): StorageRequest<T> {
        mPermissionOperator = permissionOperator
        return this
    }

    /**
     * 执行输出文件以媒体存储
     */
    fun useMediaStore(): StorageRequest<T> {
        // The factory argument selects which media operator is created; this replaces any operator
        // set earlier.
        mMediaOperator = MediaOperatorFactory.createOperator(1)
        return this
    }

    /**
     * 执行输出文件传统媒体存储。
     */
    fun useLegacyMedia(): StorageRequest<T> {
        mMediaOperator = MediaOperatorFactory.createOperator(2)
        return this
    }

    /**
     * Joins directory and name; for example, /x/Pictures and a.jpg give /x/Pictures/a.jpg. The
     * result is null if either one is missing.
     */
    fun resolveOutputFile(): File? {
        val path = outputFile
        val name = outputFileName
        return if (path != null && name != null) path.resolve(name) else null
    }

    fun getRelativePathNonNull(): String {
        return if (relativePath == null) "" else relativePath
    }

    /**
     * 执行完后刷新媒体库
     */
    fun scanFile(): StorageRequest<T> {
        isScanFileEnabled = true
        return this
    }

    /**
     * 执行
     * 此接口应该在主线程中运行。
     */
    abstract fun execute(callback: Callback?)

    /**
     * 设置输出路径，为file和uri（androidQ做鲁棒）
     * 不建议直接调用。应该由转码类调用。
     * @param filePath 指定输出文件路径
     * @param filePath_Q 指定输出Uri路径
     */
    abstract fun setOutputPaths(filePath: String?, filePath_Q: String?): StorageRequest<T>

    /**
     * if run on main thread, must run on io executor.
     */
    protected fun runOnExecutor(call: () -> Unit) {
        // Off the main thread the call runs inline and blocks the caller until writing ends.
        if (!ThreadPoolConfiguration.isMainThread()) {
            call()
            return
        }
        // On the main thread the work is posted to the I/O executor, so execute returns before
        // writing begins.
        ThreadPoolConfiguration.ioExecutor().execute { call() }
    }
}
