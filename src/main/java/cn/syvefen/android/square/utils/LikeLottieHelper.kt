package cn.syvefen.android.square.utils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * 点赞 Lottie 辅助类；管理点赞 ResId 与本地存储 key/path/md5。
 */
object LikeLottieHelper {

    /** 点赞 Lottie ResId 列表 */
    private val likeResIds = mutableListOf<String>()

    private val loadingResIds = mutableListOf<String>()

    private val failedResIds = mutableListOf<String>()

    /** 获取点赞 ResId 列表 */
    @JvmStatic
    fun getLikeResIds(): MutableList<String> {
        // Returns the backing mutable list itself, so callers see later changes to it.
        return likeResIds
    }

    /**
     * 获取点赞 Lottie key。
     *
     * @param likeResId 点赞 ResId
     * @return key
     */
    @JvmStatic
    fun getLikeLottieKey(likeResId: String): String {
        // E.g. resId "42" gives key "postLikeLottie42".
        return "postLikeLottie$likeResId"
    }

    /**
     * 获取点赞 Lottie 的 MD5 key。
     *
     * @param likeResId 点赞 ResId
     * @return MD5 key
     */
    @JvmStatic
    fun getLikeLottieMd5Key(likeResId: String): String {
        // E.g. resId "42" gives "postLikeLottie42md5".
        return "${getLikeLottieKey(likeResId)}md5"
    }

    /**
     * 获取点赞 Lottie 文件目录。
     *
     * @param likeResId 点赞 ResId
     * @return 本地目录路径
     */
    fun getLikeLottieDir(likeResId: String): String {
        // Each resId gets its own subdirectory under the shared base directory.
        return LikeLottieStorage.getPostLikeLottieDir() + File.separator + likeResId
    }

    /**
     * 从 zip 文件中读取第一个目录条目的根目录名称。
     *
     * @param file zip 文件
     * @return 根目录名；读取失败时返回空串
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getZipRootDirName(file: File): String {
        // Stays "" when the archive has no directory entry or reading fails.
        var name = ""
        var input: ZipInputStream? = null
        try {
            input = ZipInputStream(FileInputStream(file))
            var entry = input.nextEntry
            while (entry != null) {
                // File entries are skipped; only the first directory entry decides the result.
                if (entry.isDirectory) {
                    val entryName = entry.name
                    // Keeps the text before the first slash, e.g. "anim/images/" gives "anim".
                    val slashIndex = entryName.indexOf("/")
                    name = if (slashIndex != -1) {
                        entryName.substring(0, slashIndex)
                    } else {
                        entryName
                    }
                    break
                }
                entry = input.nextEntry
            }
            input.close()
        } catch (e: Exception) {
            input?.close()
        }
        return name
    }
}
