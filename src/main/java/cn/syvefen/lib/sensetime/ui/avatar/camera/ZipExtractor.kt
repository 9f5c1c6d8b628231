/*
 * Extracts zip archives into a destination folder in one of two ways. unzipStream, used by
 * unzipFromPath, streams through ZipInputStream. unzipFile reads by random access through ZipFile.
 * Both compare each entry's canonical path with the destination's and return false at the first
 * entry that lies outside it, leaving files already written in place. When the file-based methods
 * catch an exception, they call deleteBrokenZip, which removes the archive and logs the error, and
 * then return false. unzipFromPath and unzipFile are @Synchronized on this object, so they never
 * run at the same time; unzipStream called directly takes no lock.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.util.Log
import cn.cynevel.insight.log.core.SLog
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

/**
 * Zip 解压辅助类
 * 提供带 ../ 路径穿越检查的安全解压
 */
object ZipExtractor {

    /**
     * Deletes children depth-first and stops at the first failure, returning false and leaving the
     * rest. A null result from listFiles is treated as empty, and the file itself is still
     * deleted.
     */
    private fun deleteRecursively(file: File): Boolean {
        if (file.isDirectory) {
            val list = file.listFiles()
            if (list != null && list.isNotEmpty()) {
                for (child in list) {
                    if (!deleteRecursively(child)) {
                        return false
                    }
                }
            }
        }
        return file.delete()
    }

    /**
     * With an empty child, File(parent, "") is the parent folder itself. The caller is not told
     * whether mkdirs succeeded.
     */
    private fun ensureDirectory(parent: String?, child: String) {
        val directory = File(parent, child)
        if (!directory.isDirectory) {
            if (directory.mkdirs()) {
            } else {
                "Failed to create folder ${directory.name}"
            }
        }
    }

    /**
     * A bare file name has no parent and is skipped. The result of mkdirs is not checked here.
     */
    private fun ensureParentDirectory(f: File) {
        val parentFolder = f.parent
        if (parentFolder != null) {
            val parentFile = File(parentFolder)
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
        }
    }

    /**
     * 解压异常时删除损坏的 zip 文件和已解压的目录
     */
    private fun deleteBrokenZip(zipFile: String?, e: Throwable) {
        // The archive is deleted first. Then the folder named by the text before the first dot is
        // removed: for example, "camera.v2.zip" gives "camera".
        if (!zipFile.isNullOrEmpty()) {
            File(zipFile).delete()
            try {
                val file = File(zipFile)
                val name = file.name
                // If the name has no dot, indexOf returns -1 and substring throws, which the catch
                // below swallows. A leading dot gives an empty name, so nothing is deleted.
                val fileName = name.substring(0, name.indexOf("."))
                if (fileName.length > 0) {
                    deleteRecursively(File(fileName))
                }
            } catch (throwable: Throwable) {
                // ignore
            }
        }
        // Logging happens even when zipFile is null or empty.
        e.printStackTrace()
        SLog.e("CameraAssetUnzip", Log.getStackTraceString(e))
    }

    /**
     * 安全解压 InputStream 到指定目录
     */
    @Throws(IOException::class)
    fun unzipStream(stream: InputStream?, destPath: String?): Boolean {
        // A missing destination returns false before the stream is read.
        if (null == destPath || destPath.length == 0) {
            return false
        }
        ensureDirectory(destPath, "")
        var zis: ZipInputStream? = null
        try {
            zis = ZipInputStream(stream)

            // One 10 KB buffer is reused for every entry.
            val buf = ByteArray(10240)
            var ze: ZipEntry?
            val destCanonical = File(destPath).canonicalPath

            while (zis.nextEntry.also { ze = it } != null) {
                val zipEntryName = ze!!.name
                // 拒绝解压到目标目录之外的条目
                val entryCanonical = File(destPath, zipEntryName).canonicalPath
                // A separator is appended before the prefix test so that a sibling such as
                // "/data/avatar2" does not count as inside "/data/avatar". On rejection, entries
                // already extracted stay on disk.
                if (zipEntryName.startsWith("../") ||
                    (entryCanonical != destCanonical &&
                        !entryCanonical.startsWith(destCanonical + File.separator))
                ) {
                    zis.close()
                    stream?.close()
                    return false
                }
                if (ze!!.isDirectory) {
                    ensureDirectory(destPath, ze!!.name)
                } else {
                    val file = File(destPath, ze!!.name)
                    ensureParentDirectory(file)
                    // An existing file is deleted first so createNewFile can succeed. If
                    // createNewFile still returns false, that entry's bytes are skipped and the
                    // loop moves to the next entry.
                    if (file.exists()) {
                        file.delete()
                    }
                    if (file.createNewFile()) {
                        val out = FileOutputStream(file)
                        try {
                            var read: Int
                            while (zis.read(buf).also { read = it } != -1) {
                                out.write(buf, 0, read)
                            }
                            // closeEntry runs only after the whole entry has been copied.
                            zis.closeEntry()
                        } finally {
                            out.close()
                        }
                    } else {
                        // ignore
                    }
                }
            }
            zis.close()
            stream?.close()
        } finally {
            zis?.close()
            stream?.close()
        }
        return true
    }

    /**
     * 解压文件到指定路径
     */
    @Synchronized
    fun unzipFromPath(zipFile: String?, unzipLocation: String?): Boolean {
        try {
            // FileInputStream throws for a null or missing path; that exception, or any thrown
            // inside unzipStream, is caught below and deletes the archive. A rejected entry
            // returns false without any deletion.
            return unzipStream(FileInputStream(zipFile), unzipLocation)
        } catch (e: Throwable) {
             deleteBrokenZip(zipFile, e)
        }
        return false
    }

    /**
     * 解压文件到指定路径
     */
    @Synchronized
    fun unzipFile(filePath: String?, unZipLocation: String?): Boolean {
        // Null arguments return false without touching any file.
        if (filePath == null || unZipLocation == null) {
            return false
        }
        var zipFile: ZipFile? = null
        try {
            try {
                // An archive that cannot be opened is deleted through deleteBrokenZip.
                val zipfile = ZipFile(filePath)
                zipFile = zipfile
            } catch (e: Exception) {
                deleteBrokenZip(filePath, e)
                return false
            }
            // 压缩文件名称
            com.soulface.utils.MediaLog.d("UnZip", "压缩文件路径名称：" + zipFile.name)
            // 压缩文件中文件的个数
            com.soulface.utils.MediaLog.d("UnZip", "压缩文件中文件个数：" + zipFile.size())
            val zipEntries = zipFile.entries()
            // canonicalPath drops the trailing separator. destPrefix adds it back: "/a/b/" becomes
            // "/a/b", then "/a/b/".
            val destCanonical = File(unZipLocation + File.separator).canonicalPath
            val destPrefix = if (destCanonical.endsWith(File.separator)) destCanonical else destCanonical + File.separator
            while (zipEntries.hasMoreElements()) {
                val entry = zipEntries.nextElement()
                val name = entry.name
                com.soulface.utils.MediaLog.d("UnZip", "文件解压中…… $name")
                val entryName = entry.name
                // Entries under "__MACOSX/" are skipped and not written.
                if (entryName.startsWith("__MACOSX/")) {
                    // 忽略Mac压缩包中的迷之文件·~
                    continue
                }
                val file = File(unZipLocation + File.separator + entry.name)
                // 拒绝解压到目标目录之外的条目
                val fileCanonical = file.canonicalPath
                // Rejection returns false without deleting anything, but the finally block still
                // closes zipFile.
                if (fileCanonical != destCanonical && !fileCanonical.startsWith(destPrefix)) {
                    return false
                }
                if (entry.isDirectory) {
                    if (!file.exists()) {
                        val created = file.mkdirs()
                        if (!created) {
                            // This exception is caught below, so a failed mkdirs deletes the
                            // archive and makes the method return false.
                            throw RuntimeException("创建目录结构失败:${entry.name}")
                        }
                    }
                } else {
                    // 读写文件
                    val `in` = BufferedInputStream(zipFile.getInputStream(entry))
                    // 创建上级父目录
                    val parentFile = file.parentFile
                    if (parentFile != null && !parentFile.exists()) {
                        val created = parentFile.mkdirs()
                        if (!created) {
                            throw RuntimeException("创建目录结构失败:${entry.name}")
                        }
                    }
                    // The output path is built the same way as file, so the canonical check above
                    // applies to it.
                    val out = BufferedOutputStream(FileOutputStream(unZipLocation + File.separator + entry.name))
                    try {
                        // Entries are copied in 2 KB chunks.
                        val buff = ByteArray(2048)
                        var len = buff.size
                        while ((`in`.read(buff).also { len = it }) != -1) {
                            out.write(buff, 0, len)
                        }
                    } finally {
                        out.close()
                    }
                    `in`.close()
                }
            }
        } catch (e: Exception) {
            // Any Exception during extraction deletes the archive, and the method reports false.
            deleteBrokenZip(filePath, e)
            return false
        } finally {
            try {
                // zipFile is closed on every path. A close failure is only printed and does not
                // change the result.
                zipFile?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    }
}
