/*
 * Single operation that updates resources and reports success as a Boolean.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

interface IUpdatingBackend {
    fun updateResources(): Boolean
}
