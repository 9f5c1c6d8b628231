package cn.syvefen.lib.storage.helper

import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File

/**
 * 存储目录管理器
 *
 * 统一管理应用各种存储目录的访问，包括缓存目录、外部存储目录、文件目录等。
 * 通过 [getCacheDir]、[getExternalStorageDir] 等方法按需创建目录。
 *
 * ## 目录类型说明
 * - **Cache目录**：临时缓存文件，系统可能清理
 * - **External Storage**：外部存储目录，用户可访问
 * - **Files目录**：应用私有文件目录
 */
object StorageDirs {

    /**
     * 获取Cache目录
     *
     * 拼接子目录后自动创建。
     *
     * @param context  上下文
     * @param filePath 相对于cache目录的路径
     * @return Cache目录下的文件对象
     */
    @JvmStatic
    fun getCacheDir(context: Context, filePath: String?): File {
        // This throws if resolveFile returns null. The directory is created before returning.
        val file = FileHelper.resolveFile(context.cacheDir, filePath)!!
        FileHelper.ensureDirectory(file)
        return file
    }

    /**
     * 获取外部缓存目录
     *
     * 外部缓存目录可用时自动创建。
     *
     * @param context  上下文
     * @param filePath 相对于外部缓存目录的路径
     * @return 外部缓存目录下的文件对象，null表示外部存储不可用
     */
    @JvmStatic
    fun getExternalCacheDir(context: Context, filePath: String?): File? {
        val file = FileHelper.resolveFile(context.externalCacheDir, filePath)
        // A null externalCacheDir, for example when external storage is unavailable, gives null
        // with no directory created.
        file?.let { FileHelper.ensureDirectory(it) }
        return file
    }

    /**
     * 获取应用私有外部文件目录
     *
     * 使用Context.getExternalFilesDir，拼接子目录后自动创建。
     *
     * @param context  上下文
     * @param filePath 相对于外部文件目录的路径
     * @return 外部存储服务目录下的文件，null表示外部存储不可用
     */
    @JvmStatic
    fun getExternalFilesDir(context: Context, filePath: String?): File? {
        // filePath is passed as the type argument, so a null filePath yields the root external
        // files directory.
        val file = context.getExternalFilesDir(filePath)
        file?.let { FileHelper.ensureDirectory(it) }
        return file
    }

    /**
     * 获取外部存储目录
     *
     * 拼接子目录后自动创建。
     *
     * @param filePath 相对于外部存储根目录的路径
     * @return 外部存储目录下的文件对象，filePath 为空时返回根目录，否则返回子目录（null表示不可用）
     */
    @JvmStatic
    fun getExternalStorageDir(filePath: String?): File? {
        // A blank path returns the root as-is, without ensureDirectory.
        if (filePath.isNullOrBlank()) {
            return Environment.getExternalStorageDirectory()
        }
        val file = FileHelper.resolveFile(Environment.getExternalStorageDirectory(), filePath)
        file?.let { FileHelper.ensureDirectory(it) }
        return file
    }

    /**
     * 获取应用私有文件目录
     *
     * 拼接子目录后自动创建。
     *
     * @param context  上下文
     * @param filePath 相对于files目录的路径
     * @return 该目录或其子目录下的文件对象
     */
    @JvmStatic
    fun getFilesDir(context: Context, filePath: String?): File {
        val file = FileHelper.resolveFile(context.filesDir, filePath)!!
        FileHelper.ensureDirectory(file)
        return file
    }

    @JvmStatic
    fun isContentUri(path: String?): Boolean {
        // This is a case-sensitive prefix check, and null is never a content Uri.
        return path != null && path.startsWith("content://")
    }

    @JvmStatic
    fun parseUri(filePath: String?): Uri? {
        if (filePath.isNullOrBlank()) {
            return null
        }
        if (isContentUri(filePath)) {
            return Uri.parse(filePath)
        }
        // Any other non-blank string, even one with another scheme, is wrapped as a local file
        // path.
        return Uri.fromFile(File(filePath))
    }
}
