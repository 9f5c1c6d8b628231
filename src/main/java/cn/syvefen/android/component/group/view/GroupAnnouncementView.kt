/*
 * Declares, on top of IView, the callbacks for an announcement screen: soft keyboard visibility
 * and height changes, page changes, and success or failure of setting a notice or updating its
 * read state.
 */
package cn.syvefen.android.component.group.view

import cn.syvefen.android.component.group.bean.ModifyGroupInfoBean
import cn.syvefen.lib.basic.mvp.IView

interface GroupAnnouncementView : IView {
    /**软键盘显示变化*/
    fun keyboardChange(isShowing: Boolean, keyHeight: Int)

    /**页面变化*/
    fun onViewChanged()

    /**设置公告成功*/
    fun setNoticeSuccess(
        type: Int,
        notice: String?,
        bean: ModifyGroupInfoBean
    )

    /**设置公告失败*/
    fun setNoticeFailed()

    /**更新阅读状态成功*/
    fun setNoticeReadStateSuccess()

    /**更新阅读状态失败*/
    fun setNoticeReadStateFailed()

}
