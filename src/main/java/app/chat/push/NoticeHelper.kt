/*
 * Keeps process-wide notice timestamps and decides whether a notice is a system notice. Both
 * timestamps start at 0 until callers set them.
 */
package app.chat.push

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import kotlin.jvm.JvmStatic

object NoticeHelper {
    var lastReadTime: Long

    var syncTime: Long = 0

    @JvmStatic
    fun isSystemNotice(notice: Notice): Boolean {
        // TextUtils.isEmpty treats a null tab like an empty one, so notices without a tab count as
        // system notices.
        return TextUtils.isEmpty(notice.tab) || "SYSTEM" == notice.tab
    }

    @JvmStatic
    fun hasNewerSync(): Boolean {
        // A syncTime of 0 means no sync has been recorded, so it never reports newer data, even
        // when lastReadTime is also 0.
        return syncTime != 0L && syncTime > lastReadTime
    }

    init {
        lastReadTime = 0
    }
}
