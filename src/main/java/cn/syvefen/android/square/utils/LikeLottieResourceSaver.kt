/*
 * Installs a downloaded like-animation zip on the IO dispatcher. It compares the zip's file MD5
 * with the "md5" field of the bean's ext JSON. On a match it unzips into the per-resource
 * directory and records the root dir name, url and md5 in SKV. likeResId is removed from
 * LikeLottieHelper.getLikeResIds() after a successful install and on any exception, but it stays
 * after an md5 mismatch.
 */
package cn.syvefen.android.square.utils

import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.syvefen.android.lib.common.utils.ZipUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import app.util2.Md5Utils

suspend fun saveLikeLottieResource(
    likeResId: String,
    url: String,
    bean: DynamicSourcesBean,
    zipFile: File
): Unit =
    withContext(Dispatchers.IO) {
        try {
            // md5 校验通过后才解压并记录资源信息
            val actualMd5 = JSONObject(bean.ext)["md5"]
            val actualMd5Value = Md5Utils.getFileMd5(zipFile)
            if (actualMd5 == actualMd5Value) {
                ZipUtils.upZipFileForce(
                    zipFile,
                    LikeLottieHelper.getLikeLottieDir(likeResId)
                )
                val zipRootDirName = LikeLottieHelper.getZipRootDirName(zipFile)
                if (!zipRootDirName.isNullOrBlank()) {
                    // The root directory name is stored under the bare likeResId key, apart from
                    // the url and md5 keys.
                    SKV.multi().putString(likeResId, LikeLottieHelper.getZipRootDirName(zipFile))
                }
                SKV.multi()
                    .putString(LikeLottieHelper.getLikeLottieKey(likeResId), url)
                SKV.multi()
                    .putString(
                        LikeLottieHelper.getLikeLottieMd5Key(likeResId),
                        JSONObject(bean.ext)["md5"].toString()
                    )
                LikeLottieHelper.getLikeResIds().remove(likeResId)
            }
        } catch (e: Exception) {
            // The failure is swallowed; only the pending id is dropped.
            LikeLottieHelper.getLikeResIds().remove(likeResId)
        }
    }
