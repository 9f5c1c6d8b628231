/*
 * Serves a dynamic source from a per-user cache of subTypeMap objects instead of walking the full
 * resources JSON the parent class reads. On a cache miss it parses the JSON stored under static
 * group entry 0, keeps its subTypeMap in JsonCache, then resolves subTypeId and sourceId from it.
 */
package cn.quarolor.android.lib.dynamic.resources.options

import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization

import com.tencent.bugly.crashreport.CrashReport

import org.json.JSONObject

import app.http2.JsonUtil
import app.http2.ResourceConfigCache.getStaticGroups
import app.http2.ResourceConfigCache.readFilteredJson
import app.http2.JsonCache

class CachedDynamicSourceOptions : DynamicSourceOptions() {
    override fun loadResource(): DynamicSourcesBean? {
        val computeKey = getStaticGroups()[0] ?: return null
        // The cache key joins the group key with the current userId, so key "k" and user "u1" give
        // "ku1" and each user keeps a separate entry.
        var subTypeMap = JsonCache.getCache()[computeKey + RingResourcesInitialization.options.userId]
        if (null == subTypeMap || subTypeMap.length() == 0) {
            subTypeMap = try {
                JSONObject(readFilteredJson(computeKey)).optJSONObject("subTypeMap")
                    ?: return null
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                return null
            }
            JsonCache.getCache().put(computeKey + RingResourcesInitialization.options.userId, subTypeMap)
        }
        val  valueObj = subTypeMap.optJSONObject(subTypeId)
            ?: return null
        val sourceMap = valueObj.optJSONObject("sourcesMap") ?: return null
        val realSource = sourceMap.optJSONObject(sourceId) ?: return null
        return JsonUtil.parse(realSource.toString(), DynamicSourcesBean::class.java)
    }
}
