/*
 * Installs the post-like animation zip on the IO dispatcher once its file MD5 equals the "md5"
 * field of the bean's ext JSON. On a match it unzips into LikeLottieStorage's post-like directory
 * and stores the url and md5 under fixed SKV keys. It then marks the resource loaded and clears
 * the initialized flag. Any exception also clears the initialized flag; a mismatch changes
 * nothing.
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

suspend fun savePrologueLottieResource(
    bean: DynamicSourcesBean,
    file: File,
    url: String
): Unit =
    withContext(Dispatchers.IO) {
        try {
            // 解析 ext 字段的 md5 值
            val md5 = JSONObject(bean.ext)["md5"]
            if (md5 == Md5Utils.getFileMd5(file)) {
                ZipUtils.upZipFileForce(file, LikeLottieStorage.getPostLikeLottieDir())
                // 保存资源 url 到本地
                SKV.multi().putString("postLikeLottie", url)
                SKV.multi().putString(
                    "postLikeLottiemd5",
                    JSONObject(bean.ext)["md5"].toString()
                )
                // The flags are set only after the files and keys are written.
                LikeLottieStorage.setResourceLoaded(true)
                LikeLottieStorage.setResourceInitialized(false)
            }
        } catch (e: Exception) {
            LikeLottieStorage.setResourceInitialized(false)
        }
    }
