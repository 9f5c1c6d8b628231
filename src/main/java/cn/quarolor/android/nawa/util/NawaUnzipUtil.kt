package cn.quarolor.android.nawa.util

import app.util2.Md5Utils
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import java.io.File

/**
 * Unzips a downloaded nawa resource into its directory and remembers which archive (by md5) was
 * unzipped under which key, so a later check can tell whether the unzipped files are current.
 */
class NawaUnzipUtil {

    /**
     * Unzips [zipPath] into [dir] and records the archive's md5 under [key]. False when the
     * archive cannot be read or written out.
     */
    fun unzip(zipPath: String, key: String?, dir: String): Boolean {
        val zip = File(zipPath)
        if (!zip.exists()) return false
        val md5 = Md5Utils.getFileMd5(zip)
        if (!ZipExtractor.unzipFile(zipPath, dir)) return false
        return try {
            markerFile(key, dir).writeText(md5 ?: "")
            true
        } catch (e: Exception) {
            false
        }
    }

    /** True when an archive with this [md5] was unzipped under [key] in [dir]. */
    fun checkUnzipped(md5: String?, key: String?, dir: String): Boolean {
        val marker = markerFile(key, dir)
        if (!marker.exists()) return false
        return try {
            md5 != null && marker.readText() == md5
        } catch (e: Exception) {
            false
        }
    }

    private fun markerFile(key: String?, dir: String): File {
        val d = File(dir)
        if (!d.exists()) d.mkdirs()
        return File(d, ".unzipped_" + (key ?: "default"))
    }
}
