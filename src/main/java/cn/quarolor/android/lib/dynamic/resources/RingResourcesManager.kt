/*
 * Serves as the global entry point for reading and refreshing resource configuration. Static
 * groups and dynamic sources are read through option builders, but only after readiness and
 * asset-copy checks; any exception is logged and turned into null. Clearing and stale-reference
 * pruning delete cached entries through ResourceConfigCache, while reload and update delegate to
 * RingResourcesBackend. The MMKV store and executor are captured from
 * RingResourcesInitialization.options when the object is first touched, so those options must be
 * set before any member is used.
 */
package cn.quarolor.android.lib.dynamic.resources

import android.text.TextUtils

import androidx.core.util.Consumer

import cn.quarolor.android.lib.dynamic.resources.executor.IResourceExecutor
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quarolor.android.lib.dynamic.resources.options.CachedDynamicSourceOptions
import cn.quarolor.android.lib.dynamic.resources.options.DynamicSourceOptions
import cn.quarolor.android.lib.dynamic.resources.options.LocalStaticGroupOptions
import cn.quarolor.android.lib.dynamic.resources.options.StaticGroupOptions
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException

import app.http2.ResourceConfigCache

import com.tencent.mmkv.MMKV

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONObject

object RingResourcesManager {
    private val mmkv: MMKV = RingResourcesInitialization.options.mmkv
    private val executor: IResourceExecutor = RingResourcesInitialization.options.executor

    /**
     * Re-read on every access, so calls made before initialization finishes return null instead of
     * touching the stores.
     */
    private val isResourcesReady get() = RingResourcesInitialization.initialized

    /**
     * Reports whether the asset JSON was copied into MMKV. On false it logs and starts the copy
     * again, yet this access still answers false, so the current request fails and only a later
     * call can succeed.
     */
    private val isValid: Boolean
        get() {
            return RingResourcesInitialization.assetJsonCopied.also {
                if (!it) {
                    ResourceException("it's failed to read asset json for mmkv, reloading, try to check it next time").also {
                        ResourceConfigCache.log.e(it)
                    }
                    RingResourcesInitialization.moveAssetJson2MMKV()
                }
            }
        }

    /**
     * 清空资源库
     */
    @JvmStatic
    fun clearResources() {
        //清除资源时，md5也要清除
        mmkv.removeValueForKey("resources_md5")

        // Each static group entry and each legacy entry is removed by key before the two group
        // references are dropped and the backend is reloaded.
        ResourceConfigCache.getStaticGroups().forEach {
            ResourceConfigCache.removeResourceKey(it.key.toString())
        }

        ResourceConfigCache.getLegacyStaticGroups().forEach {
            ResourceConfigCache.removeLegacyKey(it.key.toString())
        }

        ResourceConfigCache.removeStaticGroupRef()
        ResourceConfigCache.removeLegacyStaticGroupRef()
        reloadBackend()
    }

    @JvmStatic
    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "为了支持增量更新该API已被废弃，下个版本删除",
        replaceWith = ReplaceWith("static(clz)")
    )
    fun <T : BaseResourcesBody> getStaticResource(key: String, clazz: Class<T>): T? {
        return getStaticResourceOrUpdate(key, clazz)
    }

    @JvmStatic
    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "为了支持增量更新该API已被废弃，下个版本删除",
        replaceWith = ReplaceWith("static(clz)")
    )
    /**
     * Returns null when not initialized, when the asset copy is missing, or when building or
     * reading the options throws. With updateCurrentSourceByAsync true, it starts an update of the
     * current resource before the synchronous read of group key.
     */
    fun <T : BaseResourcesBody> getStaticResourceOrUpdate(
        key: String,
        clazz: Class<T>,
        updateCurrentSourceByAsync: Boolean = false
    ): T? {
        if (!isResourcesReady) return null
        if (!isValid) return null
        return try {
            createStaticOptions(clazz).withGroupId(key).run {
                if (updateCurrentSourceByAsync) updateCurrentResourceMeanWhile()
                getSync()
            }
        } catch (e: Exception) {
            ResourceException("An exception occurs when execute function get, the detail message is $e", e.cause).also {
                ResourceConfigCache.log.e(it)
            }
            null
        }
    }

    /**
     * 获取动态资源
     */
    @JvmStatic
    @JvmOverloads
    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "为了支持增量更新该API已被废弃，下个版本删除",
        replaceWith = ReplaceWith("dynamic(clz)")
    )
    /**
     * Looks up one source by key within subTypeId and groupId (empty when omitted), with the same
     * null-on-failure rules as the static lookup.
     */
    fun getDynamicSources(
        key: String,
        subTypeId: String,
        groupId: String = ""
    ): DynamicSourcesBean? {
        if (!isResourcesReady) return null
        if (!isValid) return null
        return try {
            createDynamicOptions().withGroupId(groupId)
                .withSubTypeId(subTypeId)
                .withSourceId(key)
                .getSync()
        } catch (e: Exception) {
            ResourceException("An exception occurs when execute function getDynamic, the detail message is $e", e.cause).also {
                ResourceConfigCache.log.e(it)
            }
            null
        }
    }

    @JvmStatic
    fun reloadBackend() {
        RingResourcesBackend.reloadBackend()
    }

    /**
     * 更新资源库
     */
    @JvmStatic
    @JvmOverloads
    fun updateResourcesAsync(consumer: Consumer<Boolean>? = null) {
        // Runs on the executor. Dropping the resources_all flag first makes the backend request
        // everything again, and the consumer, when given, receives the request's Boolean result.
        executor.execute {
            // 移除全部资源的缓存标记，再次请求资源
            mmkv.removeValueForKey("resources_all")

            consumer?.accept(RingResourcesBackend.requestResources())
        }
    }

    /**
     * For each listed type id whose old reference is non-empty, walks sub ids upward from 0 and
     * deletes both current and legacy entries until it reaches the key equal to that reference.
     * For example, if the reference equals the key for sub id 5, keys 0 to 4 are removed and the
     * walk stops; if no key matches, all 1400 are checked. Type ids absent from the map are
     * skipped. Both caches are trimmed at the end.
     */
    fun removeStaleRefs(refOld: Map<Int, String>) {
        val validTypeIds = intArrayOf(0, 2, 3, 4, 11, 12, 17, 18, 21, 25, 26, 29, 34, 41, 42, 43, 56, 57, 58, 62, 63, 69, 75)
        for (typeId in validTypeIds) {
            val oldRef = try {
                refOld[typeId]
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
            if (TextUtils.isEmpty(oldRef)) continue

            for (subId in 0..1399) {
                val key = ResourceConfigCache.buildGroupKey(typeId, subId)
                if (key == oldRef) break
                if (ResourceConfigCache.hasResourceKey(key)) {
                    ResourceConfigCache.removeResourceKey(key)
                }
                if (ResourceConfigCache.hasLegacyKey(key)) {
                    ResourceConfigCache.removeLegacyKey(key)
                }
            }
        }
        ResourceConfigCache.trimResources()
        ResourceConfigCache.trimLegacyResources()
    }

    /**
     * A new instance is built per call, so builder settings never carry over between lookups.
     */
    fun createDynamicOptions(): DynamicSourceOptions {
        return CachedDynamicSourceOptions()
    }

    /**
     * Only for key 4 with a non-empty user id, this mutates result in place so that each sub type
     * keeps only sources whose ext.uid is empty or lists the user id as one comma-separated item.
     * For user b, uid "a,b" keeps the source, while "ab" or "a, b" drop it because items are not
     * trimmed.
     */
    fun filterSourcesByUid(result: JSONObject, key: String): JSONObject {
        if (key == "4" && RingResourcesInitialization.options.userId.isNotEmpty()) {
            // If result has no object under key, the edits go to a throwaway object and result is
            // returned unchanged.
            val subTypesObj = result.optJSONObject(key) ?: JSONObject()
            val subTypes = subTypesObj.optJSONArray("subTypes") ?: JSONArray()
            for (i in 0..<subTypes.length()) {
                val subTypeObj = subTypes.getJSONObject(i) ?: JSONObject()
                val sourcesArr = subTypeObj.optJSONArray("sources") ?: JSONArray()
                val sorts = JSONArray()
                for (j in 0..<sourcesArr.length()) {
                    val sourcesObj = sourcesArr.getJSONObject(j) ?: JSONObject()
                    val extObj = sourcesObj.optJSONObject("ext") ?: JSONObject()
                    val uid = extObj.optString("uid")
                    if (uid?.isNotEmpty() == true) {
                        val uidArr = uid.split(",")
                        val targetUid = uidArr.firstOrNull { it == RingResourcesInitialization.options.userId }
                        if (targetUid?.isNotEmpty() == true) {
                            sorts.put(sourcesArr[j])
                        }
                    } else {
                        sorts.put(sourcesArr[j])
                    }
                }
                subTypeObj.put("sources", sorts)
            }
        }
        return result
    }

    fun <T : BaseResourcesBody> createStaticOptions(clazz: Class<T>): StaticGroupOptions<T> =
        LocalStaticGroupOptions(clazz)

}
