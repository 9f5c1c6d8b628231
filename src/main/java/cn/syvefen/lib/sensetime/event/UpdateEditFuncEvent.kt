/*
 * Serializable data-class event carrying one flag, compared by value.
 */
package cn.syvefen.lib.sensetime.event

import java.io.Serializable

data class UpdateEditFuncEvent(
    /**
     * 是否显示编辑界面功能内容
     */
    val showEditFunc: Boolean,
) : Serializable
