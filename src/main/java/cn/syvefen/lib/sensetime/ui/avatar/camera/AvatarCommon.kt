/*
 * Helpers for model files: a check of a cached file against an md5, a verified download and unzip,
 * and an asset config that is parsed once and kept for reuse. Every method is synchronized on the
 * object, so callers on worker threads run them one at a time.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.text.TextUtils

import androidx.annotation.WorkerThread

import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.quarolor.android.nawa.util.ZipVerifier
import cn.syvefen.android.utils.NetWorkUtils

import app.util2.GsonUtils2
import app.util2.Md5Utils

import java.io.File
import java.io.IOException

object AvatarCommon {

    // 保留缓存
    private var cachedConfig: BasicModelConfigMo? = null

    private val nawaUnzipUtil by lazy { ZipVerifier() }

    @WorkerThread
    @Synchronized
    fun isModelValid(itemMo: BasicModelItemMo?, dir: String): Boolean {
        if (itemMo?.url == null) return false
        val path = NawaCacheManager.getLocalPath(dir, itemMo.url!!)
        val file = File(path)
        if (!file.exists()) return false

        // The md5 check runs only when an md5 is given; a mismatching file is deleted, so the next
        // check reports it missing.
        val important = !TextUtils.isEmpty(itemMo.md5)

        if (important) {
            val md5 = Md5Utils.getFileMd5(file)
            if (!TextUtils.equals(md5, itemMo.md5)) {
                file.delete()
                return false
            }
        }

        val dst = File(dir)
        // An empty dir counts as valid; otherwise the target directory must exist.
        return dir.isEmpty() || dst.exists()
    }

    @WorkerThread
    @Synchronized
    @Throws(IOException::class)
    fun downloadModel(itemMo: BasicModelItemMo?, dir: String): Boolean {
        if (itemMo == null || itemMo.url == null || itemMo.md5 == null) return false
        return nawaUnzipUtil.verifyAndUnzip(itemMo.url!!, itemMo.md5!!, dir)
    }

    /**
     * 如果已存在则不再解析 fubundle.json
     */
    @WorkerThread
    @Synchronized
    fun loadBasicModelConfig(): BasicModelConfigMo? {
        if (cachedConfig == null) {
            val jsonString = NetWorkUtils.readAssetText("fubundle.json")
            // Empty text leaves the cache null, so the asset is read again on the next call.
            if (!TextUtils.isEmpty(jsonString)) {
                cachedConfig = GsonUtils2.fromJson(jsonString, BasicModelConfigMo::class.java)
            }
        }
        return cachedConfig
    }
}
