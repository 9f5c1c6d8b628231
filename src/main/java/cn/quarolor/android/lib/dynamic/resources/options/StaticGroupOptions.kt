/*
 * Loads one static group from the staticGroups object of the full resources JSON and parses it
 * into the class passed to the constructor; subclasses can change where the JSON comes from by
 * overriding loadResource.
 */
package cn.quarolor.android.lib.dynamic.resources.options

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException

import org.json.JSONObject

import app.http2.JsonUtil
import app.http2.ResourceConfigCache.log

/**
 * 获取单个静态队列的option的代表对象，这个对象是可以直接实例化的
 *
 * @param Y 最外层实体类的名字
 */
open class StaticGroupOptions<Y>(
        private val clazz: Class<Y>
) : IRingApiOptions<StaticGroupOptions<Y>, Y>() {

    /**
     * 从内部存储加载json并在传入某个实体Class之后获取实体类的对象，这个方法应该手动放到子线程中调用
     *
     * @return Y的对象
     */
    override fun loadResource(): Y? {
        var tempT: Y? = null
        try {
            val jsonBean = JSONObject(readResourcesJson())
            val jsonObject = jsonBean.optJSONObject("staticGroups")
            // A missing staticGroups object returns null without logging; read and parse errors,
            // including the empty-JSON exception from readResourcesJson, are logged and also
            // return null.
            if (null != jsonObject) {
                val jsonObject1 = RingResourcesManager.filterSourcesByUid(jsonObject, groupId)
                tempT = jsonObject1.optString(groupId).let { JsonUtil.parse(it, clazz) }
            }
        } catch (ex: Exception) {
            val exc = ResourceException("An exception occurs when execute function get, the detail message is " + ex, ex.cause)
            log.e(exc)
        }
        return tempT
    }


}
