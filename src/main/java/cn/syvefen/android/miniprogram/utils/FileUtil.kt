package cn.syvefen.android.miniprogram.utils

/** File-name helpers of the mini program APIs. */
object FileUtil {

    /** The extension of path's last segment with its dot (".png"), or "" when it has none. */
    @JvmStatic
    fun getFileSuffix(path: String?): String {
        val name = path?.substringAfterLast('/') ?: return ""
        val dot = name.lastIndexOf('.')
        return if (dot > 0 && dot < name.length - 1) name.substring(dot) else ""
    }
}
