/*
 * Owns the on-disk layout under the app's files dir in nawa/ and keeps it tidy. Every path is a
 * getter recomputed from nawaRootDir, and the directory getters end in "/" so callers can append
 * file names directly. The first access to the object runs init, which points AiModelPaths' effect
 * dir at genHeadDir and schedules a one-shot cleanup 10 seconds later. That cleanup trims
 * genHeadDir, deletes legacy model and native library files, and removes the CG videos. The URL
 * helpers map a download URL to a local file by its last path segment, and the validity checks
 * compare that file's MD5 with an expected value.
 */
package cn.quarolor.android.nawa.util

import android.annotation.SuppressLint
import android.text.TextUtils
import app.abtest.ABTestManager
import app.selvavex.AiModelPaths
import app.context.AppHolder
import app.util.compare.ComparableUtils
import cn.syvefen.android.client.component.middle.platform.bean.StableSolibBean
import cn.syvefen.android.client.component.middle.platform.utils.FaceUBundleUtils
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.lib.basic.utils.FileUtil
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarDirs
import cn.syvefen.lib.sensetime.ui.avatar.camera.FaceResourceDirs
import io.reactivex.Flowable
import config.ConfigDefaultProvider
import io.reactivex.schedulers.Schedulers
import app.util2.Md5Utils
import java.io.File
import java.util.concurrent.TimeUnit

object NawaCacheManager {
    /**
     * Number of newest files that cleanupGenHeadDir keeps in genHeadDir.
     */
    private const val MAX_AVATARD_GEN_DIR_FILE_COUNT = 30

    /**
     * Runs once on the first access to any member, such as AvatarBundleUtils reading genHeadDir;
     * the cleanup is scheduled before the effect dir is set but only runs after its delay.
     */
    init {
        startCleanupTask()
        AiModelPaths.setEffectDir(genHeadDir)
    }

    private fun cleanStaleFiles() {
        // The so zip directory is pruned only when this experiment value equals "a"; the native
        // library and legacy directory deletions below run in every case.
        val is212A = ABTestManager.getValue(
            "211398",
            String::class,
            ConfigDefaultProvider.getDefault(String::class),
            false
        ) == "a"
        val moduleSoDir = StableSolibUtils.getModuleSoDir(null)
        if (is212A) {
            //检查zip包是否存在+是否过期
            FileUtil.deleteFile(FaceUBundleUtils.getResDir())
            val file = File(StableSolibUtils.soZipRootDir)
            val solibBeans: List<StableSolibBean>? = StableSolibUtils.getSolibBeans()
            // Names of the zips still listed by the solib beans; when this stays empty, no loose
            // file is deleted for being unlisted.
            val validZips = ArrayList<String>()
            if (solibBeans != null && solibBeans.isNotEmpty()) {
                for (bean in solibBeans) {
                    validZips.add(getFileNameFromUrl(bean.zipRes))
                }
            }
            if (file.exists() && file.isDirectory) {
                val soDirListFiles = file.listFiles()
                if (soDirListFiles != null) {
                    for (gensUrlZipDir in soDirListFiles) {
                        //如果和当前使用面捕模型不一样，则删除。
                        if (gensUrlZipDir.isDirectory && !(moduleSoDir + File.separator).startsWith(gensUrlZipDir.absolutePath + File.separator)) {
                            FileUtil.deleteFile(gensUrlZipDir.absolutePath)
                        } else if (gensUrlZipDir.name.startsWith("faceu")) {
                            gensUrlZipDir.delete()
                        } else if (!gensUrlZipDir.isDirectory && validZips.isNotEmpty() && !validZips.contains(gensUrlZipDir.name)) {
                            gensUrlZipDir.delete()
                        }
                    }
                }
            }
        }
        // These native libraries are deleted from the module so dir on every cleanup, whatever the
        // experiment value.
        val file = File(moduleSoDir, "libCNamaSDK.so")
        if (file.exists()) {
            file.delete()
        }
        val libFaiSo = File(moduleSoDir, "libfuai.so")
        if (libFaiSo.exists()) {
            libFaiSo.delete()
        }
        val libptaFile = File(moduleSoDir, "libpta_client_lite.so")
        if (libptaFile.exists()) {
            libptaFile.delete()
        }

        //检查框架的bundle最新逻辑
        FileUtil.deleteFile(FaceResourceDirs.getFaceuFoundationDir())
        FileUtil.deleteFile(AvatarDirs.getAvatarDir())
        FileUtil.deleteFile(FaceResourceDirs.getFaceuFoundationDir())
        FileUtil.deleteFile(avatarModelDir2)
        FileUtil.deleteFile(modelDir)
        FileUtil.deleteFile(FaceResourceDirs.getGestureDir())
        FileUtil.deleteFile(gestureDir)
        FileUtil.deleteFile(FaceResourceDirs.getPetDir())
        FileUtil.deleteFile(petDir)
        FileUtil.deleteFile(FaceResourceDirs.getPictureDir())
        FileUtil.deleteFile(segmentBaseDir)
    }

    /**
     * The Disposable is dropped, so the task cannot be cancelled, and both outcomes are ignored,
     * so a failed deletion is never rethrown.
     */
    @SuppressLint("CheckResult")
    private fun startCleanupTask() {
        // Emits one dummy item, waits 10 seconds, then runs the whole cleanup once off the calling
        // thread.
        Flowable.just("")
            .delay(10, TimeUnit.SECONDS)
            .map {
                cleanupGenHeadDir(it)
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {onCleanupSuccess(it)},
                {onCleanupError(it)}
            )
    }

    private fun cleanupGenHeadDir(it: String) {
        FileUtil.deleteFile(FaceUBundleUtils.zipDir)
        FileUtil.deleteFile(avatarGenHeadDir)
        val dir = File(genHeadDir)
        if (dir.exists() && dir.isDirectory) {
            val files = dir.listFiles()
            // Files are sorted newest first by modification time, and everything from index 30 on
            // is deleted. With 35 files the 5 oldest go; with 30 or fewer nothing is touched.
            if (files != null && files.size > MAX_AVATARD_GEN_DIR_FILE_COUNT) {
                val sortedFiles = files.sortedWith { o1: File, o2: File ->
                    ComparableUtils.compareValues(
                        o2.lastModified(),
                        o1.lastModified()
                    )
                }
                for (i in MAX_AVATARD_GEN_DIR_FILE_COUNT until sortedFiles.size) {
                    sortedFiles[i].delete()
                }
            }
        }
        // Runs after the genHead trim, so an exception thrown there skips this step and the video
        // deletion, and reaches onCleanupError.
        cleanStaleFiles()
        // Both CG video files are deleted on every cleanup.
        val videoPaths = cgVideoPaths
        for (path in videoPaths) {
            if (path.isNotEmpty()) {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

    private fun onCleanupSuccess(unit: Unit) {
        // do nothing
    }

    private fun onCleanupError(t: Throwable) {
        // do nothing
    }

    /**
     * 获取nawa根目录
     * @return nawa根目录
     */
    val nawaRootDir: String
        get() = "${AppHolder.getContext().filesDir.absolutePath}/nawa/"

    /**
     * 获取gif地址
     * @return gif地址
     */
    val gifDir: String
        get() = "${nawaRootDir}gif/"

    /**
     * 获取meta资源目录
     */
    val metaResourceDir: String
        get() = nawaRootDir + "meta/resource/"

    /**
     * 获取视频地址
     */
    val videoDir: String
        get() = "${nawaRootDir}video/"

    /**
     * 获取CG再来视频地址
     * @return cg视频地址
     */
    val cgVideoPaths: Array<String>
        get() = arrayOf("${videoDir}meta_plaza_cg_v2.mp4", "${videoDir}meta_plaza_cg.mp4")

    /**
     * 获取第三屏视频地址
     * @return 第三屏视频地址
     */
    val thirdScreenVideoPath: String
        get() = "${videoDir}meta_plaza_third_screen.mp4"

    /**
     * Reads the experiment value on each call: "a" gives the active preset video under videoDir,
     * and any other value gives the pta one.
     */
    fun getActivePresetVideoPath(): String {
        return if (ABTestManager.getValue(
                "211039",
                String::class,
                ConfigDefaultProvider.getDefault(String::class),
                false
            ) == "a"
        ) {
            "${videoDir}meta_plaza_active_preset.mp4"
        } else {
            "${videoDir}meta_plaza_active_pta.mp4"
        }
    }

    /**
     * 获取模型资源地址
     * @return 模型地址
     */
    val modelDir: String
        get() = nawaRootDir + "model/"

    /**
     * 获取模型资源地址
     * @return 模型地址
     */
    val modelV2Dir: String
        get() = nawaRootDir + "modelV2/"


    /**
     * 获取模型资源地址
     * @return 模型地址
     */
    @Deprecated("已经和其他model放到一个目录下了", ReplaceWith("getAvatarModelDir()"))
    val gestureDir: String
        get() = modelV2Dir + "gesture/"

    /**
     * 获取模型资源地址
     * @return 模型地址
     */
    @Deprecated("已经和其他model放到一个目录下了", ReplaceWith("getAvatarModelDir()"))
    val petDir: String
        get() = modelV2Dir + "pet/"

    /**
     * 获取模型资源地址
     * @return 模型地址
     */
    val avatarModelDir2: String
        get() = nawaRootDir + "avatar/model/"

    /**
     * 获取动作资源路径
     *
     * @return 动作路径
     */
    val actionDir: String
        get() = nawaRootDir + "action/"

    /**
     *获取avatar resource bundle的资源路径
     */
    val avatarBundleDir: String
        get() = nawaRootDir + "avatar/bundle/"
    /**
     *获取genHead目录
     */
    val genHeadDir: String
        get() = nawaRootDir + "genHead/"

    /**
     * 获取avatar生成图片目录
     * @return 生成图片地址
     */
    val avatarGenHeadDir: String
        get() = nawaRootDir + "avatar/genHead/"

    val tempDir: String
        get() = nawaRootDir + "temp/"

    val pictureDir: String
        get() = nawaRootDir + "camera/picture/"

    val segmentBaseDir: String
        @Deprecated("模型已经和路径一致了", ReplaceWith("getAvatarModelDir()"))
        get() = nawaRootDir + "segment/base/"

    fun getFileNameFromUrl(url: String): String {
        return url.substring(url.lastIndexOf("/") + 1)
    }

    /**
     * 获取资源在本地路径名
     * @param url 资源路径
     * @return 本地路径
     */
    fun getLocalPath(dir: String, url: String): String {
        return dir + getFileNameFromUrl(url)
    }

    /**
     * 获取zip包解压缩后的地址（如果当前不包含zip的后缀，那么认为它不是一个zip的下载链接）
     */
    fun getUnzippedPath(dir: String, url: String): String {
        // With dir /d/ and url .../x.zip, the zip path is /d/x.zip and the result is /d/x; URLs
        // without the suffix come back as their plain local path.
        val zipPath = getLocalPath(dir, url)
        return if (zipPath.endsWith(".zip")) {
            zipPath.replace(".zip", "")
        } else {
            zipPath
        }
    }

    /**
     * 获取资源文件
     * @param url 文件url地址
     */
    fun getFileForUrl(dir: String, url: String): File {
        // Creates the directory if needed as a side effect, but never creates the file itself.
        val name = getFileNameFromUrl(url)
        val path = File(dir)
        if (!path.exists()) {
            path.mkdirs()
        }
        return File(path, name)
    }

    /**
     * 检查资源是否完整
     */
    fun isBundleReady(dir: String?, url: String?, md5: String?): Boolean {
        // Returns false for a null or empty url or dir, before any file access.
        if (!TextUtils.isEmpty(url) && dir != null && dir.isNotEmpty()) {
            val localPath = getLocalPath(dir, url!!)
            val file = File(localPath)
            if (!file.exists()) {
                return false
            }
            if (!TextUtils.isEmpty(dir) && !File(dir).exists()) {
                return false
            } else {
                // An empty expected MD5 means the file's existence alone counts as ready, and no
                // hash is computed.
                if (TextUtils.isEmpty(md5)) {
                    return true
                }
                // Hashes the whole file on each call; a mismatch falls through to false.
                val localMd5 = Md5Utils.getFileMd5(file)
                if (TextUtils.equals(localMd5, md5)) {
                    return true
                }
                StringBuilder().append(url)
                    .append(",remoteMd5:")
                    .append(md5)
                    .append(",localMd5:")
                    .append(localMd5)
            }
        }
        return false
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件路径
     * @return true:存在，false：不存在
     */
    fun isFileExists(filePath: String?): Boolean {
        // Null or empty paths count as absent.
        if (filePath == null || filePath.isEmpty()) {
            return false
        }
        val file = File(filePath)
        return file.exists()
    }

    /**
     * 检查资源是否完整,根据传入的dir、fileName来判断文件
     */
    fun isFileValid(dir: String?, fileName: String?, md5: String?): Boolean {
        // Like isBundleReady, but the file is dir plus fileName as given instead of a name derived
        // from a URL.
        if (fileName.isNullOrEmpty() || dir.isNullOrEmpty()) {
            return false
        }
        if (!TextUtils.isEmpty(dir) && !File(dir).exists()) {
            return false
        }
        val file = File(dir, fileName)
        if (!file.exists()) {
            return false
        }
        // When no MD5 is supplied, existence is enough.
        if (TextUtils.isEmpty(md5)) {
            return true
        }

        // Reads and hashes the whole file, returning true only when the two strings match exactly.
        val localMd5: String = Md5Utils.getFileMd5(file)
        if (TextUtils.equals(localMd5, md5)) {
            return true
        }
        StringBuilder().append(fileName)
            .append(",remoteMd5:")
            .append(md5)
            .append(",localMd5:")
            .append(localMd5)
        return false
    }


}
