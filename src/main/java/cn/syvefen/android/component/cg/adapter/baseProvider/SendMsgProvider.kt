/*
 * Renders outgoing chat messages by wrapping an inner content provider. It inflates the
 * sent-message layout, optionally adds the inner provider's extra view to the container, and
 * passes content binding and child clicks to that provider. On each bind it shows or hides the
 * loading indicators and the status view according to the message status, and makes the status
 * view open a resend confirmation. Confirming while still in the group removes the row, restamps
 * both times, sets status 1 and hands the message to GroupMsgSender.
 */
package cn.syvefen.android.component.cg.adapter.baseProvider

import android.view.View
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sinping.iosdialog.dialog.utils.DialogUtils
import app.groupchat.util.getGroupInfo
import app.util2.ToastUtils

/**
 * 发送方消息的外层 provider，内容交给 msgProvider 展示，
 * itemViewType 为 msgProvider 的 itemViewType 加上 TYPE_SEND
 */
class SendMsgProvider(private var msgProvider: GroupChatBaseProvider) : AvatarBaseProvider() {
    /**
     * Computed once at construction. An inner provider with view type 5 gives TYPE_SEND + 5, which
     * keeps it apart from the inner provider's own type.
     */
    private val sendViewType: Int = ChatMsgEntity.TYPE_SEND + msgProvider.itemViewType

    override val layoutId: Int get() {
        return R.layout.lib_ct_item_chat_message_send
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vh = super.onCreateViewHolder(parent, viewType)
        val container = vh.getView<ViewGroup>(R.id.container)
        // extraType is used as a layout resource id, and 0 means there is no extra view. The view
        // is inflated without attaching and then added to the container.
        if (msgProvider.extraType != 0) {
            val extraView = inflater.inflate(msgProvider.extraType, parent, false)
            container.addView(extraView)
        }
        return vh
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        // Base binding runs first, then the inner content, then the status views.
        super.convert(helper, item)
        msgProvider.convert(helper, item)
        updateStatusViews(item.data, helper)
        val msgStatus = helper.getView<View>(R.id.msg_status)
        // Each bind replaces the listener, so the click always acts on the item bound last.
        msgStatus.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 500ms 内的重复点击不处理
            if (currentTimeMillis - msgStatus.lastClickTime >= 500L) {
                // The position is read when the click happens, not when the holder was bound.
                val position = helper.bindingAdapterPosition
                val message: ImMessage? = item.data
                if (message != null) {
                    showRepeatSendDialog(position, message)
                }
            }
            msgStatus.lastClickTime = currentTimeMillis
        }

    }

    override val itemViewType: Int get() {
        return sendViewType
    }

    //根据消息状态切换加载动画、进度条和失败标识
    private fun updateStatusViews(msg: ImMessage?, helper: BaseViewHolder) {
        if (msg == null) {
            return
        }
        // Status 1 shows the loading indicator, 5 shows msg_status, and 3 or 4 hide them. Status 2
        // leaves whatever visibility the recycled holder already had.
        when (msg.msgStatus) {
            3, 4 -> {
                // groupMsg.type 2 uses the Lottie view, which is looked up nullably. Other types
                // use progress_bar and msg_status.
                if (msg.groupMsg.type == 2) {
                    helper.getViewOrNull<LottieAnimationView>(R.id.lot_loading)?.visibility =
                        View.GONE
                } else {
                    helper.setVisible(R.id.progress_bar, false)
                    helper.setVisible(R.id.msg_status, false)
                }
            }
            1 -> {
                if (msg.groupMsg.type == 2) {
                    helper.getViewOrNull<LottieAnimationView>(R.id.lot_loading)?.visibility =
                        View.VISIBLE
                } else {
                    helper.setVisible(R.id.progress_bar, true)
                    helper.setVisible(R.id.msg_status, false)
                }
            }
            2 -> {
            }
            5 -> {
                if (msg.groupMsg.type == 2) {
                    helper.getViewOrNull<LottieAnimationView>(R.id.lot_loading)?.visibility =
                        View.GONE
                } else {
                    helper.setVisible(R.id.progress_bar, false)
                    helper.setVisible(R.id.msg_status, true)
                }
            }
        }
    }

    private fun showRepeatSendDialog(position: Int, message: ImMessage) {

        // If the top activity is destroyed, nothing is shown and the click is dropped.
        if (GlideUtils.isContextDestroyed(AppListenerHelper.getTopActivity())) {
            return
        }

        DialogUtils.showConfirmDialog(AppListenerHelper.getTopActivity(), AppListenerHelper.getTopActivity()
            .getResources().getString(R.string.c_ct_repeat_send_pic), object : DialogUtils.OnBtnClick {
            override fun sure() {
                // A missing driver or missing group info counts as not in the group, which leads
                // to the failure toast.
                val inGroup = GroupChatDriver.getInstance()?.let {
                    val groupInfo = it.getGroupInfo()
                    return@let groupInfo?.inGroup
                } ?: false
                if (inGroup) {
                    // -1 means the holder no longer has an adapter position. In that case nothing
                    // is removed or resent.
                    if (position == -1) {
                        return
                    }
                    getAdapter()?.removeAt(position)
                    message.localTime = System.currentTimeMillis()
                    message.serverTime = IMManager.getInstance().serverTime
                    // Status 1 makes updateStatusViews show the loading state when the message is
                    // bound again.
                    message.msgStatus = 1
                    GroupMsgSender.resendMessage(
                        message,
                        GroupChatDriver.getInstance()?.groupId
                    )
                } else {
                    ToastUtils.showStringResToast(R.string.send_failed_only)
                }
            }

            override fun cancel() {}
        })
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ChatMsgEntity,
        position: Int
    ) {
        // Child clicks go to the inner provider unchanged.
        msgProvider.onChildClick(helper, view, data, position)
    }
}
