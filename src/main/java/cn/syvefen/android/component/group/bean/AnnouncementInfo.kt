/*
 * Serializable group announcement text with a mustRead flag that defaults to 1.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class AnnouncementInfo : Serializable {
    /**
     * 群公告
     */
    var content: String? = null

    var mustRead: Int = 1
}
