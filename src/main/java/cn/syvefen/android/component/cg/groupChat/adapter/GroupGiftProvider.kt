/*
 * Renders a group-chat gift message as a bubble that reads "gave [recipients] 1 [gift name]", with
 * a gift image and, for several recipients, a row of their avatars. Sender, recipients, gift name,
 * image, URL and type all come from the message's dataMap, and the recipient list is parsed from
 * JSON. The current user decides two things: the send or receive background, and whether the
 * outline stroke is highlighted. Tapping the gift name goes to handleGiftClick. Each avatar tap
 * goes through AvatarClickListener, which drops repeated taps before opening the user dialog.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.truncate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import app.profile.UserSession

class GroupGiftProvider : GroupChatBaseProvider() {
    override val itemViewType: Int get() {
        return viewType
    }

    override val extraType: Int get() {
        return R.layout.c_ct_group_gift_item
    }

    override val extraLayoutId: Int get() {
        return R.layout.c_ct_group_gift_item
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // Messages with no data or an empty dataMap are left as the base provider rendered them.
        val data = item.data ?: return
        if (data.groupMsg?.dataMap == null || data.groupMsg.dataMap.isEmpty()) return
        val fromUIdStr = data.groupMsg.dataMap["fromUids"].toString()
        val toUidStr = data.groupMsg.dataMap["toUidModel"]
        // A missing toUidModel leaves the list null, so userCount below becomes 0 and isMe is
        // false.
        val toUserList = if (toUidStr != null) {
            GsonTool.jsonToArrayEntity(toUidStr, GroupUserModel::class.java)
        } else {
            null
        }
        // The current user counts as a recipient if any parsed userId, as a string, equals the
        // session user id.
        val isMe = toUserList?.firstOrNull {
            it.userId.toString() == UserSession.getCurrentUserId()
        } != null
        // The background shows who sent the gift, while the stroke below shows whether the current
        // user received it.
        if (fromUIdStr == UserSession.getCurrentUserId()) {
            helper.getView<View>(R.id.root_view).setBackgroundResource(R.drawable.c_ct_shape_group_chat_gift_bg_send)
        } else {
            helper.getView<View>(R.id.root_view).setBackgroundResource(R.drawable.c_ct_shape_group_chat_gift_bg_receive)
        }
        // mutate() gives this view its own drawable state, so setStroke does not recolour other
        // views that share the same background resource.
        val background = helper.getView<View>(R.id.root_view).background?.mutate()
        if (background is GradientDrawable) {
            if (isMe) {
                // The 0.5dp width is truncated by toInt. At density 2.0 it gives 1px, but at
                // density 1.0 it gives 0px.
                background.setStroke(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        0.5f,
                        Resources.getSystem().displayMetrics
                    ).toInt(), context.resources.getColor(R.color.color_s_01)
                )
            } else {
                background.setStroke(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        0.5f,
                        Resources.getSystem().displayMetrics
                    ).toInt(), context.resources.getColor(R.color.color_s_04)
                )
            }
        }
        val giftName = data.groupMsg?.dataMap?.get("giftName")
        val giftImgUrl = data.groupMsg?.dataMap?.get("giftPicUrl")
        val giftVideoUrl = data.groupMsg?.dataMap?.get("giftUrl")
        val giftType = data.groupMsg?.dataMap?.get("giftType")
        val userCount = toUserList?.size ?: 0
        // Example: 12 recipients not including the current user gives the first recipient's
        // signature shortened with truncate(2), followed by the count 12. With 5 recipients the
        // limit is 3. If the current user is among them, a first-person label with the count is
        // used instead.
        val text = if (userCount > 1) {
            if (isMe) {
                "我等${userCount}人"
            } else {
                val str = toUserList?.firstOrNull()?.signature?.let {
                    it.truncate(if (userCount > 9) 2 else 3)
                } ?: ""
                "${str}等${userCount}人"
            }
        } else {
            // A single recipient, or none, shows the first-person label or the first signature
            // shortened with truncate(5). With no recipients it shows an empty string.
            if (isMe) {
                "我"
            } else {
                toUserList?.firstOrNull()?.signature?.let {
                    it.truncate(5)
                }?.toString() ?: ""
            }
        }

        Glide.with(context).load(giftImgUrl).into(helper.getView<ImageView>(R.id.image_gift))
        // The text is two lines, and only the bracketed gift name is bold and clickable.
        SpanUtils.with(helper.getView<TextView>(R.id.text_desc))
            .append("送给")
            .setForegroundColor(context.resources.getColor(R.color.color_s_06))
            .append(text)
            .setForegroundColor(context.resources.getColor(R.color.color_s_02))
            .append("\n1个")
            .setForegroundColor(context.resources.getColor(R.color.color_s_02))
            .append("【${giftName}】")
            .setBold().setClickSpan(context.resources.getColor(R.color.color_s_01), false) {
                handleGiftClick(giftType, data, it)
            }
            .create()
        // Recycled holders still contain the previous item's avatars, so the container is cleared
        // before refilling it.
        val parent: ViewGroup = helper.getView<LinearLayout>(R.id.user_avatar_container)
        parent.removeAllViews()
        // The container is hidden only for exactly one recipient. With zero recipients it stays
        // visible but empty.
        if (userCount == 1) {
            parent.ensureGone()
        } else {
            parent.ensureVisible()
            toUserList?.forEachIndexed { index, groupUserModel ->
                // 创建头像视图
                val avatarView = RingAvatarView(context)
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            24f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            24f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                )
                // Each avatar is 24dp square. Every avatar gets an 8dp right margin except the
                // last, which gets 11dp.
                if (index == userCount - 1) {
                    params.rightMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 11f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                } else {
                    params.rightMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                }

                avatarView.layoutParams = params

                // 设置点击事件
                avatarView.setOnClickListener(AvatarClickListener(avatarView, 500L, item, groupUserModel))

                // 加载用户头像
                HeadHelper.loadAvatarWithFlag(
                    avatarView,
                    groupUserModel.avatarName,
                    groupUserModel.avatarColor,
                )

                // 将头像添加到容器
                parent.addView(avatarView)
            }
        }
    }

    private fun handleGiftClick(giftType: String?, data: ImMessage?, view: View) {
        // A HEART_GIFT click asks the GroupChatDriver instance, if there is one, to play the group
        // gift animation for this message.
        if (giftType == "HEART_GIFT") {
            GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.SHOW_GROUP_GIFT_ANIMATION, data)
        } else if (giftType == "GUARD_PENDANT") {

        }
    }

    private val viewType = 21

    /**
     * Debounces avatar taps using the last click time stored on the avatar view itself, so each
     * avatar keeps its own timing.
     */
    class AvatarClickListener(
        private val targetView: View,
        private val clickInterval: Long,  // 防抖间隔
        private val entity: ChatMsgEntity,
        private val model: GroupUserModel
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // Example with a 500ms interval: a last click at 1000 and a tap at 1400 differ by 400,
            // so the tap is ignored. A tap at 1600 passes and updates the stored time.
            if (currentTime - targetView.getLastClickTime() > clickInterval) {
                // 更新最后点击时间
                targetView.setLastClickTime(currentTime)
                // 执行点击事件
                val view = targetView as RingAvatarView
                val groupId = entity.data?.groupMsg?.groupId
                GroupBizUtil.openUserInfoDialog(groupId, model.userId.toString())
            }
        }
    }
}
