/*
 * Reads one static group by its position in getStaticGroups and parses that group's stored JSON
 * into the caller's class, bypassing staticGroups in the full resources JSON.
 */
package cn.quarolor.android.lib.dynamic.resources.options

import cn.quarolor.android.lib.dynamic.resources.util.ResourceException

import app.http2.JsonUtil
import app.http2.ResourceConfigCache.getStaticGroups
import app.http2.ResourceConfigCache.readFilteredJson
import app.http2.ResourceConfigCache.log

class LocalStaticGroupOptions<Y>(clazz: Class<Y>) :
        StaticGroupOptions<Y>(clazz) {

    private val clazz2: Class<Y> = clazz

    override fun loadResource(): Y? {
        return try {
            // groupId must be numeric: "2" selects entry 2, while a non-numeric id throws, is
            // logged as a format error and returns null.
            val computeKey = (getStaticGroups()[groupId.toInt()]) ?: return null
            JsonUtil.parse(readFilteredJson(computeKey), clazz2)
        } catch (e: Exception) {
            val curEx: ResourceException = ResourceException(
                    "localResources format error group id is " + groupId
            )
            log.e(curEx)
            null
        }
    }
}
