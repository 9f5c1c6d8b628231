/*
 * Renders any chat entry whose type no other provider handles. It creates a bare View in code
 * instead of inflating a layout, which is why layoutId is 0. convert binds nothing and only logs
 * the message type and text for debugging.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.cynevel.insight.log.core.SLogHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 未识别的类型
 */
class UnknownMsgProvider : BaseItemProvider<ChatMsgEntity>() {
    private var viewType = 100000
    override val itemViewType: Int
        get() = viewType

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val view = View(parent.context)
        val params = ViewGroup.LayoutParams(0, 0)
        // Width and height are 0.1dp truncated by toInt. At a density of 3, 0.1 × 3 = 0.3 becomes
        // 0, so the row takes no visible space. The size is computed from system display metrics,
        // not the parent's.
        params.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0.1f,
            Resources.getSystem().displayMetrics
        ).toInt()
        params.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0.1f,
            Resources.getSystem().displayMetrics
        ).toInt()
        view.layoutParams = params
        return BaseViewHolder(view)
    }

    override val layoutId: Int
        get() = 0

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        // No base convert runs, so the view gets no content or listeners; the call only prints a
        // log line.
        SLogHolder.logger.dOnlyPrint("msg_debug", "该系统消息未识别  msgType==>${item.data?.groupMsg?.type}    text---> ${item.data?.groupMsg?.text}")
    }
}
