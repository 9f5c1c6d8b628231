/*
 * Event carrying an action code, a show or hide flag, and a selected-item count.
 */
package cn.syvefen.android.component.chat.event

import java.io.Serializable

class MultiSelectBarEvent(var action: Int) : Serializable{

    /**
     * true 展示
     * false 隐藏
     */
    var show: Boolean = false

    var selectSize: Int = 0

}
