/*
 * Serializable bundle of a preview flag, a source code, a full status and two id strings that
 * default to "0".
 */
package cn.syvefen.android.component.cg.bean

import java.io.Serializable

/**
 *
 * Description:用于传递进群的来源信息
 *
 */
class GroupPreviewTransInfo : Serializable {
    var previewGroupMode = false

    var source = 0

    var mFullStatus: Int? = 0
    var inviterUserId: String = "0"
    var applyId: String = "0"
}
