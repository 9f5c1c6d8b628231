/*
 * Seeds the resource cache from JSON files bundled in the assets folder resources-new. copy stores
 * each file under a key built from its group id and dataVersion, records that key in
 * localVersions, then saves the whole map as the static groups. localVersions starts from the
 * groups saved earlier, so checkLocalExist is true if any group was saved before or copied now.
 */
package app.resources.copy

import android.content.Context
import app.http2.ResourceConfigCache
import cn.quarolor.android.lib.dynamic.resources.backend.ICopyApkFile
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import org.json.JSONObject
import kotlin.io.readText

class ResourceCopier : ICopyApkFile {
    private val localVersions: MutableMap<Int, String> = ResourceConfigCache.getStaticGroups()

    override fun copy(context: Context): Boolean {
        try {
            // 获取所有预设资源文件
            val assetList = RingResourcesInitialization.context.assets.list("resources-new") ?: emptyArray()

            // An empty or missing folder returns false and leaves the saved groups untouched.
            if (assetList.isEmpty()) {
                return false
            }

            // 遍历加载所有资源文件
            assetList.forEach { filename ->
                loadResourceFile(context, filename)
            }

            // 保存最新版本记录
            ResourceConfigCache.saveStaticGroups(localVersions)

        } catch (e: Exception) {
            return false
        }
        return true
    }

    private fun loadResourceFile(context: Context, fileName: String): Boolean {
        val jsonObject = try {
            // 读取资源文件内容
            val jsonContent = context.assets.open("resources-new/$fileName")
                .bufferedReader()
                .use { it.readText() }
            JSONObject(jsonContent)
        } catch (e: Throwable) {
            return false
        }

        // 解析版本信息
        return try {
            // The group id is the file name before its first dot: 12.json gives 12. A non-numeric
            // name throws, and that file is skipped.
            val groupId = fileName.split(".")[0].toInt()
            // optInt yields 0 when dataVersion is absent.
            val version = ResourceConfigCache.buildGroupKey(groupId, jsonObject.optInt("dataVersion"))
            localVersions[groupId] = version

            // 存储资源数据
            val resourceData = jsonObject.toString()
            ResourceConfigCache.putResourceValue(version, resourceData)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 检查是否存在已缓存的本地资源
     */
    override fun checkLocalExist(): Boolean {
        ResourceConfigCache.log.i("new strategy check")
        return localVersions.keys.size > 0
    }
}
