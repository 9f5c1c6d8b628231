/*
 * Shows a group-chat system tip listing the users named in the message's userList JSON, followed
 * by text whose last three characters link to the group management screen. convert skips messages
 * with no dataMap entries. bindKickTip builds the styled text and installs a GroupManageLinkSpan
 * that routes with the message's groupId.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.context.AppHolder
import app.im3.JsonUtils
import app.util2.SharedPrefs
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.utils.GroupInviteTextBuilder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.utils.ClickableSpanTouchListener
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import span.ColorClickableSpan

class KickTipProvider : GroupPromptProvider() {

    override val layoutId: Int get() {
        return R.layout.c_ct_item_group_chat_promt
    }

    override val itemViewType: Int get() = 1027

    /**
     * Leaves the text view untouched when userList is missing, empty or cannot be parsed into a
     * list; the lint suppression covers the setOnTouchListener call below.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindKickTip(holder: BaseViewHolder, message: ImMessage?) {
        val userList = message?.groupMsg?.dataMap?.get("userList")
        if (!userList.isNullOrEmpty()) {
            val tipView = holder.getView<TextView>(R.id.text)
            val users: ArrayList<ImUserBean>? =
                JsonUtils.fromJsonList(userList, ImUserBean::class.java)?.let { ArrayList(it) }
            val kickTip1 = AppHolder.getContext().resources.getString(R.string.c_ct_system_kick_tip1)
            users?.let {
                // The first line comes from buildMemberListSpannable with kickTip1 and the parsed
                // users, with both other text arguments empty.
                val linkSpannable: SpannableStringBuilder =
                    GroupInviteTextBuilder.buildMemberListSpannable(
                        "", kickTip1, "",
                        it
                    )
                linkSpannable.append("\n")
                linkSpannable.append(AppHolder.getContext().resources.getString(R.string.c_ct_system_kick_tip2))
                linkSpannable.append(AppHolder.getContext().resources.getString(R.string.c_ct_system_kick_tip3))
                // The last three characters form the link to group management
                linkSpannable.setSpan(
                    ForegroundColorSpan(
                        if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                            Color.parseColor("#20A6AF")
                        } else {
                            Color.parseColor("#25d4d0")
                        }
                    ), linkSpannable.length - 3,
                    linkSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Covers the same three characters as the colour span, so the coloured text is
                // what responds to clicks.
                linkSpannable.setSpan(
                    GroupManageLinkSpan(message),
                    linkSpannable.length - 3,
                    linkSpannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tipView.setOnTouchListener(ClickableSpanTouchListener.create())
                tipView.text = linkSpannable
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data
        val dataMap = data?.groupMsg?.dataMap
        // Messages without any dataMap entries are skipped before the userList lookup.
        if (dataMap.isNullOrEmpty()) return
        bindKickTip(helper, data)
    }

    /**
     * runCatching discards any exception thrown while building or navigating the route, and a null
     * groupId does nothing.
     */
    class GroupManageLinkSpan(private val message: ImMessage?) : ColorClickableSpan() {
        override fun onClick(widget: View) {
            kotlin.runCatching {
                val groupId = message?.groupMsg?.groupId
                groupId?.let {
                    SoulRouter.instance()
                        .build("/chat/groupManageParent")
                        .withString("groupId", it)
                        .navigate()
                }
            }
        }
    }
}
