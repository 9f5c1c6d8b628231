/*
 * Defines a hook that forwards an action with optional parameters, reporting success.
 */
package cn.cynevel.insight.log.core.upload

/**
 * 转发Ums
 */
interface IUms {
    fun doUms(actionName: String, params: Map<String, Any?>?): Boolean
}
