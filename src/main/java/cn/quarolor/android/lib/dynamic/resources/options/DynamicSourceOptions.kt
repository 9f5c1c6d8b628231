/*
 * Looks up a single source in the dynamicGroups tree of the full resources JSON, following
 * groupId, subTypeMap, subTypeId, sourcesMap and sourceId, and parses it into a
 * DynamicSourcesBean. Callers chain withGroupId, withSubTypeId and withSourceId before getAsync,
 * whose inherited gate calls checkGroupIdSet and then runs loadResource on the executor thread.
 */
package cn.quarolor.android.lib.dynamic.resources.options

import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException

import org.json.JSONObject

import app.http2.JsonUtil
import app.http2.ResourceConfigCache.log

/**
 * 获取动态队列资源的option,可以获取当前json中所有的资源例如
 *
 * {@code
 *   "dynamicGroups": {
 *     "TEST_GROUP_ID_001": {
 *       "groupId": "TEST_GROUP_ID_001",
 *       "subTypeMap": {
 *         "TEST_SUB_TYPE_ID": {
 *           "subTypeId": "TEST_SUB_TYPE_ID",
 *           "sourcesMap": {
 *             "1": {
 *               "sourceId": "1",
 *               "value": ""
 *             },
 *             "2": {
 *               "sourceId": "2",
 *               "value": ""
 *             },
 *             "3": {
 *               "sourceId": "3",
 *               "value": ""
 *             }
 *           }
 *         }
 *       }
 *     }
 *   }
 * }
 *
 */
open class DynamicSourceOptions : IRingApiOptions<DynamicSourceOptions, DynamicSourcesBean>() {

    override fun checkGroupIdSet(): Boolean {
        super.checkGroupIdSet()
        // Returns true only when both ids were set through their with methods; the super call logs
        // a missing groupId.
        return if (this::sourceId.isInitialized && this::subTypeId.isInitialized) {
            true
        } else {
            log.e(ResourceException("sourceId 或 subTypeId为空"))
            false
        }
    }

    override fun loadResource(): DynamicSourcesBean? {
        var ret: DynamicSourcesBean? = null
        try {
            val jsonBean = JSONObject(readResourcesJson())
            val jsonObject = jsonBean.optJSONObject("dynamicGroups")
            if (null != jsonObject) {
                val alterGroupId = groupId
                // Any missing level yields null from optJSONObject, and the next chained call then
                // throws; the catch below turns that into a logged error and a null result.
                val jsonObjectS = jsonObject.optJSONObject(alterGroupId)
                    .optJSONObject("subTypeMap")
                    .optJSONObject(subTypeId)
                    .optJSONObject("sourcesMap")
                    .optString(sourceId)
                ret = jsonObjectS.let {
                    JsonUtil.parse(jsonObjectS, DynamicSourcesBean::class.java)
                }
            }
        } catch (ex: Exception) {
            // Wraps the failure with the original exception's text and cause so log.e records
            // both; ret stays null.
            val curEx = ResourceException(
                "An exception occurs when execute function getDynamic, the detail message is " + ex,
                ex.cause
            )
            log.e(curEx)
        }
        return ret
    }

    /**
     * 设置sourceId的key值
     */
    fun withSourceId(sourceId: String): DynamicSourceOptions {
        this.sourceId = sourceId
        return this
    }

    /**
     * 设置subTypeId的key值
     */
    fun withSubTypeId(subTypeId: String): DynamicSourceOptions {
        this.subTypeId = subTypeId
        return this
    }

    /**
     * Both stay unset until withSourceId and withSubTypeId; reading them earlier throws, which
     * checkGroupIdSet guards against.
     */
    protected lateinit var sourceId: String
    protected lateinit var subTypeId: String

}
