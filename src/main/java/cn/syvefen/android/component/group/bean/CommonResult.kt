/*
 * Serializable result holding a desc message and a Boolean data value that defaults to false.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class CommonResult : Serializable {

    var desc: String? = null
    var data: Boolean = false


}
