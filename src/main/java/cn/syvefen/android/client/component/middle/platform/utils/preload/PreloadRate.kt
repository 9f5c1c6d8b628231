/*
 * Serializable holder of a rate and a start time, both nullable and null until set.
 */
package cn.syvefen.android.client.component.middle.platform.utils.preload

import java.io.Serializable

class PreloadRate : Serializable {

    /**
     * 比例
     */
    var rate: Int? = null
    /**
     * 开始时间
     */
    var time: Int? = null
}
