/*
 * Serializable calendar entry with time (default 0), text and url, all nullable.
 */
package cn.syvefen.android.h5.bean

import java.io.Serializable

class RingSchoolCalendarBean(
    var time: Long? = 0,
    var text: String? = null,
    var url:String? = null
) : Serializable
