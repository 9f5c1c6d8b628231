package cn.quarolor.android.nawa.util

import android.text.TextUtils
import app.util2.Md5Utils
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import java.io.File

/**
 * Checks a downloaded model archive against its md5 and unzips it into its directory.
 */
class ZipVerifier {

    /**
     * The archive of [url] in [dir] must exist and have [md5]; it is then unzipped into [dir].
     * A file with another md5 is deleted so that a later download starts clean.
     */
    fun verifyAndUnzip(url: String, md5: String, dir: String): Boolean {
        val path = NawaCacheManager.getLocalPath(dir, url)
        val file = File(path)
        if (!file.exists()) return false
        if (!TextUtils.equals(Md5Utils.getFileMd5(file), md5)) {
            file.delete()
            return false
        }
        return !url.endsWith(".zip") || unzip(path, dir)
    }

    /** Unzips the archive at [zipPath] into [dir]. */
    fun unzip(zipPath: String, dir: String): Boolean = ZipExtractor.unzipFile(zipPath, dir)
}
