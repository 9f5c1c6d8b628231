package cn.syvefen.android.miniprogram.utils.helper

import cn.syvefen.android.miniprogram.SMPManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.zip.ZipInputStream

/**
 * A kind of mini-program package kept on the device: each app's package is unpacked into its own
 * folder under [rootName] in the app's files. The loader pages download a package, check it
 * ([isValidPackage]), unpack it ([unpack]) and open the app's page ([getGameRouterPath]).
 */
abstract class AbstractHelper {

    /** The folder (under the app's files) that holds this kind of package, one sub-folder an app. */
    protected abstract val rootName: String

    /** The folder the app's package is unpacked into. */
    open fun packageDir(appId: String?): File = File(SMPManager.applicationContext.filesDir, "$rootName/$appId")

    /** Where the downloaded archive of the app's package is kept while it is checked and unpacked. */
    fun archiveFile(appId: String?): File = File(SMPManager.applicationContext.cacheDir, "$rootName-$appId.zip")

    /** Whether file is there and, when md5 is given, its MD5 (hex, any case) is md5. */
    fun isValidPackage(file: File, md5: String?): Boolean {
        if (!file.isFile) return false
        if (md5.isNullOrEmpty()) return true
        return md5.equals(md5Of(file), ignoreCase = true)
    }

    /** Unpacks the archive into the app's folder (replacing what was there); false when it can't be read. */
    fun unpack(archive: File, appId: String?): Boolean {
        val target = packageDir(appId)
        target.deleteRecursively()
        target.mkdirs()
        return try {
            ZipInputStream(FileInputStream(archive)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val out = File(target, entry.name)
                    // entries that would land outside the app's folder are skipped
                    if (out.canonicalPath.startsWith(target.canonicalPath + File.separator)) {
                        if (entry.isDirectory) {
                            out.mkdirs()
                        } else {
                            out.parentFile?.mkdirs()
                            FileOutputStream(out).use { zip.copyTo(it) }
                        }
                    }
                    entry = zip.nextEntry
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /** The unpacked entry file of the app: startPath inside its folder (index.html when empty). */
    fun gameStartFilePath(appId: String?, startPath: String): String =
            File(packageDir(appId), startPath.trimStart('/').ifEmpty { "index.html" }).path

    /**
     * The version the unpacked package declares: the text of a "version" file beside its entry
     * file ("" when the package has none).
     */
    fun getGameRealVersion(startFile: File): String {
        val versionFile = File(startFile.parentFile, "version")
        return if (versionFile.isFile) versionFile.readText().trim() else ""
    }

    /** The page that shows a mini program: the full-screen mini-program web page. */
    open fun getGameRouterPath(appId: String?, isVideo: Boolean): String = "/miniProgram/web"

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read > 0) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
