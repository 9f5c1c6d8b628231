package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

/**
 * One page of bubbles. pageIndex is set by the client to the page it asked for.
 */
class BubbleListBean : Serializable {
    var bubblingList: List<BubbleBean>? = null
    var pageEnd: Boolean? = null
    var pageIndex: Int = 0
    var skinCnt: Int = 0
    var loadMoreStatus: Int = 0
}
