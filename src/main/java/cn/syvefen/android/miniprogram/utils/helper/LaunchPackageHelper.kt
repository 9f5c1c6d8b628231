package cn.syvefen.android.miniprogram.utils.helper

import java.io.File
import java.io.FileInputStream

/**
 * The unpacked launch packages of mini programs, one folder per app id under the app's files.
 */
object LaunchPackageHelper : AbstractHelper() {

    override val rootName: String = "smp"

    @JvmStatic
    fun hasCache(appId: String?): Boolean = !appId.isNullOrEmpty() && packageDir(appId).list()?.isNotEmpty() == true

    /** The cached file at path inside the app's package, or null when it is not there. */
    @JvmStatic
    fun getStreamByPath(appId: String?, path: String): FileInputStream? {
        val file = File(packageDir(appId), path)
        return if (file.isFile) FileInputStream(file) else null
    }
}
