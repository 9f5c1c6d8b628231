/*
 * Binds group chat messages into search-history rows. Each row shows the sender's avatar, a
 * resolved display name and the message time. It also shows the text flattened to one line, cut to
 * start near the search keyword when too wide, with the keyword colored and smileys and emoji
 * rendered. convert reads groupId and searchKeyword, so set them through their setters before
 * binding. The nickname fields and the emoji watcher are shared adapter state reused by every row.
 */
package cn.syvefen.android.component.group.adapter

import android.text.SpannableStringBuilder
import android.util.ArrayMap
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.insight.log.core.SLogHolder
import app.emoji2.EmojiTextWatcher
import app.profile.UserSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DateUtils
import app.util2.DisplayUtils
import app.util2.SharedPrefs
import java.util.Date
import java.util.Locale

class GroupHistoryAdapter : BaseQuickAdapter<ImMessage, BaseViewHolder>(
    R.layout.c_ct_item_history
), LoadMoreModule {
    /**
     * Created on the first bind from that row's descTv, then reused for every later row.
     */
    private var textWatcher: EmojiTextWatcher? = null
    // 其他成员的昵称
    private var otherNickNameMap: ArrayMap<String, String>? = null
    private var groupId: String? = ""
    private var searchKeyword: String? = ""
    /**
     * Scratch values overwritten on each convert call; they hold nothing meaningful between rows.
     */
    private var selfNickName: String = ""
    private var otherNickName: String = ""
    // 最大显示的宽度
    private var maxTextWidth: Int = DisplayUtils.getScreenWidth() - (dp(16) + dp(16) +
            dp(8)) - dp(30)
    /**
     * Read once when the adapter is built, so a later theme switch needs a new adapter.
     */
    private val nightMode = SharedPrefs.getBooleanById(R.string.sp_night_mode)

    override fun convert(holder: BaseViewHolder, message: ImMessage) {
        // When this map is null, the avatar and name views are not set for this row.
        val userInfoMap: Map<String, String>? = message.groupMsg.userInfoMap

        val senderId: String = message.from
        val isMyself: Boolean = senderId == UserSession.getCurrentUserId()
        if (userInfoMap != null) {
            val avatar: String? = userInfoMap["avatar"]
            val avatarBg: String? = userInfoMap["avatarbg"]
            // The name falls back in order: stored alias, then group nickname, then signature.
            var name: CharSequence = GroupChatDbManager.getAlias(message.getGroupMsg().groupId, message.from)
            val signature: String? = userInfoMap["signature"]

            if (isMyself) {
                // The own nickname comes first from the database for the groupId set by
                // setGroupId, then from the message's groupNickName.
                selfNickName = GroupChatDbManager.getGroupNickName(groupId, message.to) ?: ""

                if (selfNickName.isEmpty()) {
                    selfNickName = userInfoMap["groupNickName"] ?: ""
                }
            } else {
                otherNickName = otherNickNameMap?.get(message.from) ?: ""
                if (otherNickName.isEmpty()) {
                    otherNickName = userInfoMap["groupNickName"] ?: ""
                }
            }

            if (name.isEmpty()) {
                name = if (isMyself) selfNickName else otherNickName
            }

            if (name.isEmpty()) {
                name = signature ?: ""
            }

            HeadHelper.loadAvatarWithFlag(
                holder.getView<RingAvatarView>(R.id.img_head),
                avatar,
                avatarBg
            )
            holder.setText(R.id.tvName, name)
        }

        holder.setText(R.id.timeTv, DateUtils.formatChatTimeWithClock(Date(message.localTime)))
        if (textWatcher == null) {
            textWatcher = EmojiTextWatcher(holder.getView(R.id.descTv))
        }
        val view = holder.getView<TextView>(R.id.descTv)

        var showText = message.groupMsg.text.replace("\n", " ")
        // Case-insensitive index of the keyword in the flattened text, or -1 when it is absent.
        val searchIndex = showText.indexOf(searchKeyword ?: "", 0, true)
        val totalLength = showText.length
        val colorStr = if (nightMode) "#20A6AF" else "#25D4D0"
        //检测文本是否是截取
        if (maxTextWidth.toFloat() <= view.paint.measureText(showText)) {
            try {
                // Example with 100 chars: a keyword at 50 gives a difference of 50, so the text is
                // kept from index 40. A keyword at 95 gives a difference of 5, so it is kept from
                // index 80. A negative start index throws, is caught below, and leaves the full
                // text in place.
                val difference = totalLength - searchIndex
                showText = if (difference >= 10) {
                    "..." + showText.substring(searchIndex - 10)
                } else {
                    "..." + showText.substring(searchIndex - (20 - difference))
                }
            } catch (e: Exception) {
                // Logs the computed indices; showText keeps its untruncated value.
                SLogHolder.logger.e(
                    "jdoe01,showText",
                    "difference-->" + (totalLength - searchIndex) + "  " + "totalLength->" + totalLength + "  searchIndex-->" + searchIndex + "   showText-->" + showText
                )
            }
        }
        // The keyword is lowercased for coloring, and night mode picks the first of the two
        // colors.
        val charSequence = RingSmileUtils.buildColorSpannable(
            showText,
            searchKeyword?.lowercase(Locale.ROOT),
            colorStr
        )
        // Smileys become 13dp images first. The emoji watcher then runs on a copy of the shown
        // text, and that result replaces the view's text.
        holder.setText(R.id.descTv, RingSmileUtils.getSmiledText(context, charSequence, dp(13)))
        val builder = SpannableStringBuilder(holder.getView<TextView>(R.id.descTv).text)
        textWatcher?.afterTextChanged(builder)
        holder.setText(R.id.descTv, builder)

    }

    fun setGroupId(groupId: String?) {
        this.groupId = groupId
    }

    fun setSearchKeyword(searchKeyword: String?) {
        this.searchKeyword = searchKeyword
    }
}
