/*
 * Renders the notice shown when a group's name changes. bindGroupName reads the new name and the
 * operator's display name from the message maps. When the current user made the change, it shows
 * plain formatted text. Otherwise it wraps the operator name in <P> tags, formats it into the
 * notice, and lets highlightTags strip the tags, color the name and make it open the operator's
 * user info dialog. Failures only clear the text or are logged.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.context.AppHolder
import app.groupchat.message.getSenderId
import app.profile.UserSession
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import logging.Logger
import span.ColorClickableSpan

class GroupNameProvider : GroupPromptProvider() {
    override val itemViewType: Int get() {
        return 1001
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        bindGroupName(item, helper)
    }

    /**
     * Holds the operator's user id; a tap opens that user's info dialog in the current
     * GroupChatDriver's group.
     */
    class GroupNameClickSpan(private val sendUserId: String) : ColorClickableSpan() {
        override fun onClick(view: View) {
            val driver = GroupChatDriver.getInstance()
            GroupBizUtil.openUserInfoDialog(driver?.groupId.toString(), sendUserId)
        }
    }

    private fun bindGroupName(entity: ChatMsgEntity, holder: BaseViewHolder) {
        try {
            val data = entity.data
            // Only type 1001 messages are bound here; other messages leave the text view
            // untouched.
            if (data != null && data.groupMsg.type == 1001) {
                val tvText = holder.getView<TextView>(R.id.text)
                val dataMap = data.groupMsg.dataMap
                val userInfoMap = data.groupMsg.userInfoMap
                val groupName = if (dataMap == null) "" else dataMap["groupName"] ?: ""
                var operateUserId = ""
                var displayName = ""
                if (userInfoMap != null) {
                    // Without a user info map the operator id stays empty, so the tagged branch
                    // runs and highlightTags adds color but no click span.
                    operateUserId = data.getSenderId() ?: "0"
                    // Prefers the group nickname, then the signature, then an empty string.
                    displayName = if (userInfoMap["groupNickName"] == null) {
                        userInfoMap["signature"] ?: ""
                    } else userInfoMap["groupNickName"] ?: ""
                }
                if (UserSession.getCurrentUserId() == operateUserId) {
                    tvText.text = String.format(
                        AppHolder.getContext().resources.getString(R.string.c_ct_update_group_name_place),
                        groupName
                    )
                } else {
                    val name = "$openTag$displayName$closeTag"
                    try {
                        val builder = SpannableStringBuilder(
                            String.format(
                                AppHolder.getContext().resources.getString(R.string.c_ct_update_group_name_place2),
                                name,
                                groupName
                            )
                        )
                        val spannable =
                            highlightTags(builder, operateUserId, openTag, closeTag)
                        // LinkMovementMethod routes taps on the text view to the click span.
                        tvText.movementMethod = LinkMovementMethod()
                        tvText.text = spannable
                    } catch (e: Exception) {
                        tvText.text = ""
                        Logger.d("GroupNameUpdateProvider~~~ ${e.message}")
                    }
                }
            }
        } catch (err: Throwable) {
            Logger.d("GroupNameUpdateProvider~~~")
        }
    }

    //匹配规则 <P> </P>
    private val openTag = "<P>"
    private val closeTag = "</P>"

    private fun highlightTags(
        spannable: SpannableStringBuilder,
        sendUserId: String,
        tagNameStart: String,
        tagNameEnd: String
    ): SpannableStringBuilder {
        var str = spannable.toString()
        // The first open tag's position in the tagged text equals the highlighted run's start in
        // the stripped copy, since no tag comes before it.
        var startIndex = spannable.toString().indexOf(tagNameStart)
        val redTexts: Array<String> =
            spannable.toString().split(tagNameStart.toRegex()).toTypedArray()
        val mSpannable =
            SpannableStringBuilder(spannable.toString().replace(tagNameStart, "").replace(tagNameEnd,""))
        // Piece 0 is the text before the first open tag; each later piece begins with one
        // highlighted run and its close tag. With "Hi <P>Bob</P> ok", startIndex is 3 and piece 1
        // is "Bob</P> ok", so the span covers 3..6, "Bob" in "Hi Bob ok".
        for (i in 1 until redTexts.size) {
            str = redTexts[i]
            val endIndex = str.indexOf(tagNameEnd) + startIndex
            // A negative index ends the loop; with no open tag at all, split yields one piece and
            // the loop never runs.
            if (startIndex >= 0 && endIndex >= 0) {
                mSpannable.setSpan(
                    ForegroundColorSpan(
                        AppHolder.getContext().resources
                            .getColor(R.color.color_s_01)
                    ), startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (!TextUtils.isEmpty(sendUserId)) {
                    mSpannable.setSpan(
                        GroupNameClickSpan(sendUserId), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                break
            }
            // Advances to the next run's start in the stripped copy by the piece length minus the
            // removed close tag: 3 + 10 - 4 = 9 in the example.
            startIndex += redTexts[i].length - tagNameEnd.length
        }
        return mSpannable
    }
}
