/*
 * Builds the notice text a group chat shows when members are invited, join, are refused as
 * strangers, or when a message is recalled, as plain strings or as SpannableStringBuilders with
 * clickable names. Spannable builders wrap each clickable run in "<P>...</P>" and pass the tagged
 * text to applyMemberLinkSpans or applyUserLinkSpans. These call PattenUtils.parseLinkInfo, strip
 * the tags and set a click span per parsed entry, and the n-th entry gets position n in the member
 * list handed over with it. That list must therefore follow the order of the tagged runs, which is
 * why WELCOME markers are appended last and moveFirstToEnd rotates the list when the sender's run
 * is moved to the end. Message details come from groupMsg.dataMap and the current user from
 * UserSession. Some paths also store the server time and may ask GroupChatDriver for a delayed,
 * one-time history load.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.chatroom.utils.SpanUtils
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.chat.message2.GroupMsgInfo
import app.context.AppHolder
import app.groupchat.util.getGroupInfo
import app.im3.CollectionUtils
import app.im3.JsonUtils
import app.profile.UserSession
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.utils.PattenUtils
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.cg.bean.UserIntroCardBean
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.utils.ColorClickableSpan
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.stringToInt
import cn.cynevel.insight.log.core.SLogHolder
import app.util2.SharedPrefs

/**
 * 群组邀请消息文本构建器
 * 负责处理群组成员邀请消息的拼接、格式化和显示
 */
object GroupInviteTextBuilder {

    /**
     * 判断是否是群约会拉新
     */
    private fun isGroupMatchSource(source: String?, imMessage: ImMessage): Boolean {
        // True only when dataMap "activeGroup" is exactly "1" and source equals
        // ApplySource.GROUP_MATCH.code compared as a string; a null source never matches.
        return !imMessage.groupMsg.dataMap["activeGroup"].isNullOrEmpty()
                && "1" == imMessage.groupMsg.dataMap["activeGroup"]
                && source == ApplySource.GROUP_MATCH.code.toString()
    }

    /**
     * 判断是否有文本
     */
    private fun hasText(sourceString: String?): Boolean {
        // Null and "" both count as no text, which makes the builders fall back to the "you
        // invite" / "joined" wording instead of the group-square format.
        return !sourceString.isNullOrEmpty()
    }

    /**
     * 处理历史消息的逻辑
     */
    private fun handleHistoryMessage(imMessage: ImMessage) {
        // Only the log line is guarded by the null check; the server-time steps below read
        // groupMsg directly.
        if (imMessage.groupMsg != null) {
            SLogHolder.logger.dOnlyPrint(
                "derek110",
                "我先收到im消息 msgtype->" + imMessage.groupMsg.type + " text-> " + imMessage.groupMsg.text + " ，开始拉取历史消息"
            )
        }
        // The server time is stored per group, keyed by groupId plus
        // GroupChatActivity.SERVER_TIME_KEY_SUFFIX, even when the message belongs to a group other
        // than the open one; a serverTime of zero or less stores nothing and schedules nothing.
        val serverTime = imMessage.serverTime
        if (serverTime > 0) {
            ChatMKVUtil.putLong(imMessage.groupMsg.groupId + GroupChatActivity.SERVER_TIME_KEY_SUFFIX, serverTime)
            // Only a message for the group the driver currently holds may schedule the history
            // load.
            if (imMessage.groupMsg.groupId != GroupChatDriver.getInstance()?.groupId) return
            
            // The load runs 250 ms later on the main thread, so loadHistoryFromIm reads the driver
            // state as it stands then, not as it was when the message arrived.
            LightExecutor.runOnMainDelayed(250) { loadHistoryFromIm() }
        }
    }

    /**
     * 从IM拉取历史消息
     */
    private fun loadHistoryFromIm() {
        // Stops when a driver exists but reports its interface check as failed; when there is no
        // driver the check passes and the steps below run with null-safe calls.
        if (GroupChatDriver.getInstance() != null && !GroupChatDriver.getInstance()!!.isInterfaceValid) {
            SLogHolder.logger.dOnlyPrint("derek110", "接口校验未通过")
            return
        }
        // historyLoading is cleared before the one-time check, so it is reset even when history
        // was already loaded.
        GroupChatDriver.getInstance()?.historyLoading = false
        // The flag key is the driver's groupId text plus a fixed suffix; with no driver the
        // groupId part becomes the text "null".
        val key = GroupChatDriver.getInstance()?.groupId.toString() + "hasLoadHistoryFromIm"
        val hasLoadHistoryFromIm = ChatMKVUtil.getBoolean(key)

        // The flag is only read here, so once it is true for a group this method never dispatches
        // a load for it.
        if (hasLoadHistoryFromIm) return

        // A load needs group info whose historyMessage is 0; null group info stops here.
        val groupApiResult = GroupChatDriver.getInstance()?.let { it.getGroupInfo() }
        if (groupApiResult != null && groupApiResult.historyMessage == 0) {
            // Group info is fetched a second time, and the load is dispatched when that result is
            // null or reports inGroup.
            val groupApiResult = GroupChatDriver.getInstance()?.let { it.getGroupInfo() }
            if (groupApiResult == null || groupApiResult.inGroup) {
                SLogHolder.logger.dOnlyPrint("derek110", "接口校验通过，通过im拉取消息")
                GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.LOAD_HISTORY_MESSAGE_BEFORE_JOIN_GROUP)
            }
        }
    }

    /**
     * 处理文本中的双向覆盖控制符，并交换方括号
     *
     * @param text 可能包含双向覆盖控制符的文本
     * @return 处理后的文本
     */
    private fun sanitizeBidiText(text: String?): String {
        // Null becomes "", so callers can append the result without null checks.
        text ?: return ""
        // The reordering below only runs when the text holds U+202E (right-to-left override) or
        // U+202D (left-to-right override); other text only has its brackets swapped.
        if (text.isNotEmpty() &&
            (text.contains("\u202e") || text.contains("\u202d"))
        ) {
            // Only the first RLO and the first LRO are used. The text between them is reversed and
            // moved after the text that follows the LRO, and both control characters are dropped.
            // Example: "a" RLO "cba" LRO "z" gives start 1 and end 5, so befStart "a", endStr "z",
            // reversed "abc", and the result is "azabc".
            val start = text.indexOf("\u202e")
            val end = text.indexOf("\u202d")

            // Text with an LRO but no RLO is returned unchanged, without the bracket swap.
            if (start < 0) return text

            val befStart = text.substring(0, start)

            // An LRO as the last character also returns the text unchanged.
            if (end + 1 >= text.length) return text
            val endStr = text.substring(end + 1)

            // A missing LRO (end -1), an LRO before the RLO or right after it, all return the text
            // unchanged.
            if (start + 1 >= text.length || end > text.length || start + 1 >= end) return text
            val substring = text.substring(start + 1, end)

            val sb   = StringBuffer(substring)
            val reverseStr = sb.reverse().toString()

            val resultStr = befStart + endStr + reverseStr

            // Each pass drops two control characters, so the recursion shortens the text and ends;
            // every further RLO/LRO pair is handled in a later pass.
            if (resultStr.contains("\u202e") || resultStr.contains("\u202d")) {
                return sanitizeBidiText(resultStr)
            } else {
                // This swaps [ and ] character by character. Every other character is kept as
                // it is.
                return resultStr.map { when (it) { '[' -> ']'; ']' -> '['; else -> it } }.joinToString("")
            }
        }
        // Text without override characters only gets the swap, e.g. "[a]" becomes "]a[".
        return text.map { when (it) { '[' -> ']'; ']' -> '['; else -> it } }.joinToString("")
    }

    /**
     * 构建入群消息文本
     *
     * @param imMessage                   邀请消息
     * @param groupMemberSimpleList       被邀请的人
     */
    private fun buildInviteText(
        imMessage: ImMessage,
        groupMemberSimpleList: List<GroupMemberSimpleInfo>,
        source: String?,
        sourceString: String?
    ): String {
        // An empty or null-free empty member list yields "" before any resource string is read.
        val sb = StringBuilder()
        if (CollectionUtils.isEmpty(groupMemberSimpleList)) return sb.toString()

        // 没有来源文案时以“你邀请”开头
        if (!hasText(sourceString)) {
            sb.append(
                AppHolder.getContext().resources.getString(R.string.c_ct_you_invite)
            )
        }

        // Names are joined with "、" and no separator after the last one. Each name is the alias
        // when set, else the signature, and is passed through sanitizeBidiText.
        for (i in groupMemberSimpleList.indices) {
            val memberInfo = groupMemberSimpleList[i]

            if (i < groupMemberSimpleList.size - 1) {
                if (TextUtils.isEmpty(memberInfo.alias)) {
                    sb.append(sanitizeBidiText(memberInfo.signature)).append("、")
                } else {
                    sb.append(sanitizeBidiText(memberInfo.alias)).append("、")
                }
            } else {
                if (TextUtils.isEmpty(memberInfo.alias)) {
                    sb.append(sanitizeBidiText(memberInfo.signature))
                } else {
                    sb.append(sanitizeBidiText(memberInfo.alias))
                }
            }
        }


        // sourceString is only tested for emptiness here. The second format argument comes from
        // the message's dataMap "sourceString" through getSourceString, not from this parameter.
        return if (hasText(sourceString)) {
            val str = AppHolder.getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square)
            String.format(
                str,
                sb.toString(),
                getSourceString(source, imMessage)
            )
        } else {
            sb.append(
                AppHolder.getContext().resources.getString(R.string.c_ct_joined_group_chat)
            )
            sb.toString()
        }
    }

    /**
     * Same text as buildInviteText, returned as a StringBuilder, and it never returns null. An
     * empty list gives an empty builder.
     */
    fun buildInviteStringBuilder(
        groupMemberSimpleList: List<GroupMemberSimpleInfo>,
        source: String?,
        sourceString: String?
    ): StringBuilder? {
        val sb = StringBuilder()
        if (CollectionUtils.isEmpty(groupMemberSimpleList)) return sb

        // 没有来源文案时以“你邀请”开头
        if (!hasText(sourceString)) {
            sb.append(
                AppHolder.getContext().resources.getString(R.string.c_ct_you_invite)
            )
        }

        for (i in groupMemberSimpleList.indices) {
            val memberInfo = groupMemberSimpleList[i]

            if (i < groupMemberSimpleList.size - 1) {
                if (TextUtils.isEmpty(memberInfo.alias)) {
                    sb.append(sanitizeBidiText(memberInfo.signature)).append("、")
                } else {
                    sb.append(sanitizeBidiText(memberInfo.alias)).append("、")
                }
            } else {
                if (TextUtils.isEmpty(memberInfo.alias)) {
                    sb.append(sanitizeBidiText(memberInfo.signature))
                } else {
                    sb.append(sanitizeBidiText(memberInfo.alias))
                }
            }
        }


        if (hasText(sourceString)) {
            val str =
                AppHolder.getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square)
            // getSourceString is given null here, so the second format argument is always "".
            val addText = String.format(
                str,
                sb.toString(),
                getSourceString(source, null),
            )
            return StringBuilder(addText)
        } else {
            sb.append(
                AppHolder.getContext().resources.getString(R.string.c_ct_joined_group_chat)
            )
        }
        return sb
    }

    /**
     * Spannable form of the invite notice. Names are wrapped in quotes and <P> tags, so each
     * becomes clickable at the index of its member. An empty list returns an empty spannable.
     */
    fun buildInviteSpannable(
        imMessage: ImMessage,
        groupMemberSimpleList: List<GroupMemberSimpleInfo>,
        source: String?,
        sourceString: String?
    ): SpannableStringBuilder {
        val builder = StringBuilder()
        if (CollectionUtils.isEmpty(groupMemberSimpleList)) {
            return applyMemberLinkSpans(
                builder.toString(),
                groupMemberSimpleList,
                imMessage
            )
        }

        // 没有来源文案时以“你邀请”开头
        if (!hasText(sourceString)) {
            builder.append(
                AppHolder.getContext().resources.getString(R.string.c_ct_you_invite)
            )
        }
        // One pair of quotes surrounds the whole name list; each name inside gets its own <P> run,
        // so span n maps to groupMemberSimpleList[n].
        builder.append("\"")
        for (i in groupMemberSimpleList.indices) {
            val memberInfo = groupMemberSimpleList[i]

            val userName = if (TextUtils.isEmpty(memberInfo.alias)) {
                memberInfo.signature
            } else {
                memberInfo.alias
            }
            if (i < groupMemberSimpleList.size - 1) {
                builder.append("<P>")
                    .append(sanitizeBidiText(userName))
                    .append("</P>")
                    .append("、")
            } else {
                builder.append("<P>")
                    .append(sanitizeBidiText(userName))
                    .append("</P>")
            }
        }
        builder.append("\"")

        // 拉新群主广播
        if (isGroupMatchSource(source, imMessage)) {
            // The copy lets appendWelcomeText append a WELCOME marker without touching the
            // caller's list; the spans are built against this copy.
            val groupMemberList = ArrayList(groupMemberSimpleList)
            // The tagged text built so far becomes the first format argument, so its <P> runs stay
            // in the output and are still turned into spans.
            val sb = builder.toString()
            builder.clear()
            val str = AppHolder.getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_match)
            val addText = String.format(
                str,
                sb,
                getSourceString(source, imMessage)
            )
            builder.append(addText)
            builder.append("\n")
            builder.append(
                AppHolder.getContext().resources.getString(R.string.c_ct_you_are_group_master)
            )
            appendWelcomeText(
                imMessage,
                builder,
                groupMemberSimpleList,
                groupMemberList
            )
            return applyMemberLinkSpans(
                builder.toString(),
                groupMemberList,
                imMessage
            )
        }//end if

        // With source text the group-square format is used instead, with the same copy-and-welcome
        // steps but without the master line.
        if (hasText(sourceString)) {
            // 构建群邀请动态广播
            val groupMemberList = ArrayList(groupMemberSimpleList)
            val sb = builder.toString()
            builder.clear()
            val str =
                AppHolder.getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square)
            val addText = String.format(
                str,
                sb,
                getSourceString(source, imMessage)
            )
            builder.append(addText)
            appendWelcomeText(
                imMessage,
                builder,
                groupMemberSimpleList,
                groupMemberList
            )
            return applyMemberLinkSpans(
                builder.toString(),
                groupMemberList,
                imMessage
            )
        } else {
            // Without source text the notice reads prefix, names, "joined". The two spaces here
            // come before the two that appendWelcomeText adds when it writes the welcome run.
            val groupMemberSimpleListTemp = ArrayList(groupMemberSimpleList)
            builder.append(
                AppHolder.getContext().resources.getString(R.string.c_ct_joined_group_chat)
            )
            builder.append("  ")
            appendWelcomeText(
                imMessage,
                builder,
                groupMemberSimpleList,
                groupMemberSimpleListTemp
            )
            return applyMemberLinkSpans(
                builder.toString(),
                groupMemberSimpleListTemp,
                imMessage
            )
        }
    }

    /**
     * 构建sender的拼接字符串
     */
    fun buildSenderSpannable(
        head: String, end1: String, end2: String,
        senderUserId: String, groupMemberSimpleList: MutableList<ImUserBean>
    ): SpannableStringBuilder {
        // Builds a notice from ImUserBean members. The sender is moved to index 0 and removed from
        // the caller's list, which this method mutates.
        val newMemberSimpleList: MutableList<ImUserBean> = ArrayList()

        //排除sender
        for (i in groupMemberSimpleList.indices.reversed()) {
            if (senderUserId == groupMemberSimpleList[i].userId.toString()) {
                if (newMemberSimpleList.size == 0) {
                    newMemberSimpleList.add(groupMemberSimpleList[i])
                }
                groupMemberSimpleList.remove(groupMemberSimpleList[i])
            }
        }

        newMemberSimpleList.addAll(groupMemberSimpleList)
        var containCurrUser = false

        // 判断有没有自己
        for (i in newMemberSimpleList.indices) {
            if (newMemberSimpleList[i].userId.toString() == UserSession.getCurrentUserId()) {
                containCurrUser = true
                break
            }
        }

        val senderBuilder = StringBuilder()
        val senderBuilderMember = StringBuilder()
        val linkList: MutableList<ImUserBean> = ArrayList()
        if (newMemberSimpleList.size > 0) {
            // When the current user is among the members, only element 0 is named, quoted and
            // tagged, with end1 after it. senderBuilderMember is still empty at this point, so it
            // adds nothing.
            if (containCurrUser) {
                senderBuilder.append(
                    head + "\"<P>" + getUserSignature(newMemberSimpleList[0]) + "</P>\"" + end1 + senderBuilderMember
                )
                linkList.add(newMemberSimpleList[0])
            } else {
                // Otherwise element 0 is skipped and the rest are named, quoted as a group only
                // when there are at least two elements, followed by end2; head is not used in this
                // branch.
                if (newMemberSimpleList.size > 1) {
                    senderBuilderMember.append("\"")
                }
                for (i in 1 until newMemberSimpleList.size) {
                    val memberInfo = newMemberSimpleList[i]
                    val userName = getUserSignature(memberInfo)
                    if (i < newMemberSimpleList.size - 1) {
                        // The "、" separator is placed inside the tag, so it is part of the
                        // clickable run for that name.
                        senderBuilderMember.append("<P>").append(userName).append("、")
                            .append("</P>")
                    } else {
                        senderBuilderMember.append("<P>").append(userName).append("</P>")
                    }
                    // linkList is filled in the same order as the tagged runs, so span n opens
                    // linkList[n].
                    linkList.add(newMemberSimpleList[i])
                }
                if (newMemberSimpleList.size > 1) {
                    senderBuilderMember.append("\"")
                }
                senderBuilder.append((senderBuilderMember.toString() + end2))
            }
        }
        return applyUserLinkSpans(senderBuilder.toString(), linkList)
    }

    /**
     * 构建sender的拼接String
     */
    fun buildSenderText(
        head: String, end1: String, end2: String,
        senderUserId: String, groupMemberSimpleList: MutableList<ImUserBean>
    ): StringBuilder {
        // Plain-text form of buildSenderSpannable, with no tags and no sanitizeBidiText.
        val newMemberSimpleList: MutableList<ImUserBean> = ArrayList()

        //排除sender
        for (i in groupMemberSimpleList.indices.reversed()) {
            if (senderUserId == groupMemberSimpleList[i].userId.toString()) {
                newMemberSimpleList.add(groupMemberSimpleList[i])
                groupMemberSimpleList.remove(groupMemberSimpleList[i])
                break
            }
        }

        newMemberSimpleList.addAll(groupMemberSimpleList)
        var containCurrUser = false

        // 判断有没有自己
        for (i in newMemberSimpleList.indices) {
            if (newMemberSimpleList[i].userId.toString() == UserSession.getCurrentUserId()) {
                containCurrUser = true
                break
            }
        }

        val senderBuilder = StringBuilder()
        val senderBuilderMember = StringBuilder()
        if (newMemberSimpleList.isNotEmpty()) {
            // Current user present: head, element 0's signature in quotes, end1.
            if (containCurrUser) {
                val alias = newMemberSimpleList[0].signature
                senderBuilder.append(head)
                    .append("\"")
                    .append(alias)
                    .append("\"")
                    .append(end1)
                    .append(senderBuilderMember.toString())
            } else {
                // Current user absent: each name from index 1 on is quoted on its own. Example:
                // [S, A, B] with sender S gives "\"A\"、\"B\"" followed by end2.
                for (i in 1 until newMemberSimpleList.size) {
                    val memberInfo = newMemberSimpleList[i]
                    val alias = memberInfo.signature
                    if (i < newMemberSimpleList.size - 1) {
                        senderBuilderMember.append("\"")
                            .append(alias)
                            .append("\"")
                            .append("、")
                    } else {
                        senderBuilderMember.append("\"")
                            .append(alias)
                            .append("\"")
                    }
                }
                senderBuilder.append((senderBuilderMember.toString() + end2))
            }
        }
        return senderBuilder
    }


    /**
     * 构建邀请拼接好的字符串
     *
     * @param imMessage             当前消息
     * @param senderUserId          发送者的id
     * @param groupMemberSimpleList 群成员列表
     * @param invitedUserList       被邀请的人
     * @param needSpannable         是否需要可点击的链接标记
     */
    fun buildInviteMessageSpannable(
        imMessage: ImMessage,
        senderUserId: String,
        groupMemberSimpleList: MutableList<GroupMemberSimpleInfo>,
        invitedUserList: List<GroupMemberSimpleInfo>?,
        needSpannable: Boolean,
        source: String?,
        sourceString: String?
    ): SpannableStringBuilder {
        // Builds the invite notice for a member-join message. The sender is placed first and is
        // removed from the caller's groupMemberSimpleList, as in buildSenderSpannable, and the
        // current user is removed from that list too.
        val newMemberSimpleList: ArrayList<GroupMemberSimpleInfo> = ArrayList()

        //排除sender
        for (i in groupMemberSimpleList.indices.reversed()) {
            if (senderUserId == groupMemberSimpleList[i].userId) {
                if (newMemberSimpleList.size == 0) {
                    newMemberSimpleList.add(groupMemberSimpleList[i])
                }
                groupMemberSimpleList.remove(groupMemberSimpleList[i])
            }
        }
        var containsSelf = false
        //是否包含自己
        for (memberInfo in invitedUserList.orEmpty()) {
            if (UserSession.getCurrentUserId() == memberInfo.userId) {
                containsSelf = true
            }
        }

        //排除自己
        for (i in groupMemberSimpleList.indices.reversed()) {
            if (groupMemberSimpleList[i].userId == UserSession.getCurrentUserId()) {
                groupMemberSimpleList.remove(groupMemberSimpleList[i])
                break
            }
        }

        // When the current user was invited, the remaining group members follow the sender;
        // otherwise the invited users do. If the sender was not in the list, element 0 is simply
        // the first member added here.
        if (containsSelf) {
            newMemberSimpleList.addAll(groupMemberSimpleList)
        } else if (invitedUserList != null) {
            newMemberSimpleList.addAll(invitedUserList)
        }
        val senderBuilder = StringBuilder()
        val senderBuilderMember = StringBuilder()
        if (newMemberSimpleList.size > 0) {
            // When the current user is the sender, the spannable text becomes "<P>" +
            // c_ct_add_you_to_group4 + "</P>", a clickable run bound to element 0; the plain text
            // is just the resource string. Any other sender is written as element 0's quoted
            // signature, tagged only when needSpannable.
            if (senderUserId == UserSession.getCurrentUserId()) {
                val alias2 = ""
                senderBuilder.append(if (!needSpannable) alias2 else "<P>")
            } else {
                senderBuilder.append(
                    "\"" + (if (needSpannable) "<P>" else "") + newMemberSimpleList[0].signature
                            + (if (needSpannable) "</P>" else "") + "\""
                )
            }
            if (senderUserId == UserSession.getCurrentUserId()) {
                senderBuilder.append(
                    AppHolder.getContext().resources.getString(R.string.c_ct_add_you_to_group4)
                )
                senderBuilder.append(if (needSpannable) "</P>" else "")
            }

            // The names from index 1 on are collected separately, so each branch below can place
            // them in its own format. Here the "、" separator stays outside the tags.
            if (newMemberSimpleList.size > 1) {
                senderBuilderMember.append("\"")
            }
            for (i in 1 until newMemberSimpleList.size) {
                val memberInfo = newMemberSimpleList[i]
                val userName = memberInfo.signature
                if (i < newMemberSimpleList.size - 1) {
                    if (needSpannable) {
                        senderBuilderMember.append("<P>")
                    }
                    senderBuilderMember.append(userName)
                    if (needSpannable) {
                        senderBuilderMember.append("</P>")
                    }
                    senderBuilderMember.append("、")

                } else {
                    if (needSpannable) {
                        senderBuilderMember.append("<P>")
                    }
                    senderBuilderMember.append(userName)
                    if (needSpannable) {
                        senderBuilderMember.append("</P>")
                    }
                }
            }
            if (newMemberSimpleList.size > 1) {
                senderBuilderMember.append("\"")
            }
            // Current user not invited: this branch goes on to name the invited users.
            if (!containsSelf) {
                //是群约会拉新
                if (isGroupMatchSource(source, imMessage)) {
                    val mInviteList = ArrayList<GroupMemberSimpleInfo>()

                    invitedUserList?.let {
                        mInviteList.addAll(it)
                    }
                    senderBuilder.clear()

                    val st = AppHolder.getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square)
                    val addStr = String.format(
                        st,
                        senderBuilderMember.toString(),
                        getSourceString(source, imMessage)
                    )
                    senderBuilder.append(addStr)
                    appendWelcomeText(
                        imMessage,
                        senderBuilder,
                        mInviteList,
                        mInviteList,
                        needSpannable
                    )
                    return applyMemberLinkSpans(
                        senderBuilder.toString(),
                        mInviteList,
                        imMessage
                    )
                }//end if

                //构建群邀请动态广播
                if (hasText(sourceString)) {
                    val mInviteList = ArrayList<GroupMemberSimpleInfo>()
                    if (invitedUserList != null) {
                        mInviteList.addAll(invitedUserList)
                    }
                    senderBuilder.clear()

                    val str = AppHolder.getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square)
                    val addText = String.format(
                        str,
                        senderBuilderMember.toString(),
                        getSourceString(source, imMessage)
                    )
                    senderBuilder.append(addText)
                    appendWelcomeText(
                        imMessage,
                        senderBuilder,
                        mInviteList,
                        mInviteList,
                        needSpannable
                    )
                    return applyMemberLinkSpans(
                        senderBuilder.toString(),
                        mInviteList,
                        imMessage
                    )
                }//end if

                // Default: c_ct_invite + names + c_ct_add_you_to_group3 after the sender text. The
                // welcome wording (one or more) depends on the invited count, but the WELCOME
                // marker is appended to newMemberSimpleList, which starts with the sender to match
                // the first tagged run.
                senderBuilder.append(
                    AppHolder.getContext().resources.getString(R.string.c_ct_invite)
                        + senderBuilderMember
                        + AppHolder.getContext().resources.getString(R.string.c_ct_add_you_to_group3)
                )
                val mInviteList = ArrayList<GroupMemberSimpleInfo>()
                if (invitedUserList != null) {
                    mInviteList.addAll(invitedUserList)
                }
                appendWelcomeText(
                    imMessage,
                    senderBuilder,
                    mInviteList,
                    newMemberSimpleList,
                    needSpannable
                )
                return applyMemberLinkSpans(
                    senderBuilder.toString(),
                    newMemberSimpleList,
                    imMessage
                )
            } else {
                // The current user was invited. The server time is stored and a history load may
                // be scheduled before the text is built.
                handleHistoryMessage(imMessage)
                //包含自己本人，则需要转为群主
                if (isGroupMatchSource(source, imMessage)) {
                    // addText keeps the sender part built above, either the quoted sender or the
                    // "add you" run. It is reinserted through the c_ct_are_group_master format on
                    // a second line.
                    val addText = senderBuilder.toString()
                    senderBuilder.clear()
                    // With other members besides the sender, the names line comes first, so the
                    // sender's run now appears last; moveFirstToEnd rotates the list so that the
                    // last span still maps to the sender.
                    if (newMemberSimpleList.size > 1) {
                        val str = AppHolder.getContext().resources.getString(R.string.c_ct_add_you_to_group__from_group_match_more)
                        val addText1 = String.format(
                            str,
                            senderBuilderMember.toString(),
                            getSourceString(source, imMessage)
                        )
                        senderBuilder.append(addText1).append("\n")

                        val masterFormat = AppHolder.getContext().resources.getString(R.string.c_ct_are_group_master)
                        val addText2 = senderBuilder.append(String.format(masterFormat, addText))
                        return applyMemberLinkSpans(
                            addText2.toString(),
                            moveFirstToEnd(newMemberSimpleList),
                            imMessage
                        )
                    } else {
                        // With only the sender, the first line carries just the source text, and
                        // the span list keeps the sender at index 0 for its single run.
                        val fromSquareFormat = AppHolder.getContext().resources
                            .getString(R.string.c_ct_add_you_to_group_from_group_square2)
                        val addText1 = String.format(fromSquareFormat, getSourceString(source, imMessage))

                        val str = AppHolder.getContext().resources.getString(R.string.c_ct_are_group_master)
                        val addStr2 = String.format(str, addText)

                        val addStr3 = senderBuilder.append(addText1).append("\n").append(addStr2).toString()
                        return applyMemberLinkSpans(
                            addStr3,
                            newMemberSimpleList, imMessage
                        )
                    }
                }//end if
                else if (hasText(sourceString)) {
                    val str = AppHolder.getContext().resources
                        .getString(R.string.c_ct_add_you_to_group_from_group_square2)
                    val addText = String.format(str, getSourceString(source, imMessage))

                    return applyMemberLinkSpans(
                        addText,
                        invitedUserList ?: emptyList<GroupMemberSimpleInfo>().toMutableList(),
                        imMessage
                    )
                }//end if
                else {
                    // totalNum comes from dataMap and falls back to 1 when the key is missing.
                    // When there are other members besides the sender, a total above 10 appends
                    // the fixed "等用户" suffix, e.g. totalNum "12".
                    val totalNum = imMessage.groupMsg?.dataMap?.get("totalNum")?.stringToInt() ?: 1
                    val hasMoreText = if (totalNum > 10) "等用户" else ""
                    senderBuilder.append(
                        if (newMemberSimpleList.size > 1) AppHolder.getContext().resources.getString(R.string.c_ct_add_you_to_group1) + senderBuilderMember + hasMoreText
                        else AppHolder.getContext().resources.getString(R.string.c_ct_add_you_to_group2) + senderBuilderMember
                    )
                }

            }
        }

        // Also reached with an empty newMemberSimpleList, which gives an empty spannable.
        return applyMemberLinkSpans(
            senderBuilder.toString(),
            newMemberSimpleList,
            imMessage
        )
    }//end fun

    /**
     * 设置链接的跳转
     */
    private fun applyMemberLinkSpans(
        contentStr: String?,
        groupMemberSimpleList: List<GroupMemberSimpleInfo>,
        imMessage: ImMessage
    ): SpannableStringBuilder {
        // Turns "<P>"-tagged text into a spannable. A null or empty input is treated as "".
        var contentStr = contentStr
        var spannableStringBuilder: SpannableStringBuilder
        if (contentStr.isNullOrEmpty()) {
            contentStr = ""
        }
        // 解析链接前先替换换行符，解析后再还原
        contentStr = contentStr.replace("\n", "≯")
        val infoList = PattenUtils.parseLinkInfo(contentStr)
        contentStr = contentStr.replace("≯", "\n")
        // The tags are stripped after parsing; the ranges parseLinkInfo returned for the tagged
        // string are then applied to this tag-free string.
        contentStr = contentStr.replace("<P>".toRegex(), "")
        contentStr = contentStr.replace("</P>".toRegex(), "")
        spannableStringBuilder = SpannableStringBuilder(contentStr)
        if (CollectionUtils.isEmpty(infoList)) {
            spannableStringBuilder = SpannableStringBuilder(contentStr)
        } else {
            var i = 0
            // The n-th parsed entry gets position n, which InviteMemberClickSpan later uses as an
            // index into groupMemberSimpleList.
            infoList.forEach {
                spannableStringBuilder.setSpan(InviteMemberClickSpan(groupMemberSimpleList, i, imMessage), it.start, it.end, 0x21)
                i++
            }
        }
        return spannableStringBuilder
    }


    /**
     * 将第一个移动到最后
     * @param realGroupUserList list 数据
     */
    private fun moveFirstToEnd(realGroupUserList: ArrayList<GroupMemberSimpleInfo>): ArrayList<GroupMemberSimpleInfo> {
        // Rotates by one: [A, B, C] becomes [B, C, A]. The list must not be empty, because
        // realGroupUserList[0] throws on an empty list. A new list is returned and the input is
        // left as it is.
        val resultList = ArrayList<GroupMemberSimpleInfo>()
        realGroupUserList.forEachIndexed { index, memberInfo ->
            if (index > 0) resultList.add(memberInfo)
        }
        resultList.add(realGroupUserList[0])
        return resultList
    }

    /**
     * Returns dataMap "sourceString" of the message, or "" when the message, groupMsg or dataMap
     * is null or the value is empty.
     */
    private fun getSourceString(source: String?, imMessage: ImMessage?): String {
        var sourceString = ""
        if (imMessage != null && imMessage.groupMsg != null && imMessage.groupMsg.dataMap != null) {
            val mapSourceString = imMessage.groupMsg.dataMap["sourceString"]
            if (!mapSourceString.isNullOrEmpty()) {
                sourceString = mapSourceString
            }
        }
        return sourceString
    }


    /**
     * 设置链接的跳转
     */
    private fun applyUserLinkSpans(
        contentStr: String?,
        groupMemberSimpleList: List<ImUserBean>
    ): SpannableStringBuilder {
        var contentStr = contentStr
        var spannableStringBuilder: SpannableStringBuilder
        if (contentStr.isNullOrEmpty()) {
            contentStr = ""
        }
        // Unlike applyMemberLinkSpans, newlines are removed for good here, so the output has none.
        contentStr = contentStr.replace("\n", "")
        val infoList = PattenUtils.parseLinkInfo(contentStr)
        contentStr = contentStr.replace("<P>".toRegex(), "")
        contentStr = contentStr.replace("</P>".toRegex(), "")
        spannableStringBuilder = SpannableStringBuilder(contentStr)
        if (CollectionUtils.isEmpty(infoList)) {
            spannableStringBuilder = SpannableStringBuilder(contentStr)
        } else {
            var i = 0
            infoList.forEach {
                // The n-th parsed entry opens groupMemberSimpleList[n] through UserNameClickSpan.
                spannableStringBuilder.setSpan(UserNameClickSpan(groupMemberSimpleList, i), it.start, it.end, 0x21)
                i++
            }
        }
        return spannableStringBuilder
    }


    /**
     * 构建用户卡片文本
     */
    @JvmStatic
    fun buildUserIntroCardText(imMessage: ImMessage?): String {
        // 文本逻辑：
        // 先取出接口下发的群聊用户卡片人员信息；
        // 如果是自己邀请的人，则显示格式`{除去本人}通过你的邀请加入群组`，除此外，显示`{user} 通过 {sender}的邀请加入群组`

        imMessage?.let {
            // A missing key, an empty value or the literal text "null" yields "".
            val s = it.groupMsg.dataMap?.get("userIntroCardODTO") ?: ""
            if ("null" == s || s.isEmpty()) return ""
            val odtoList = JsonUtils.fromJsonList(
                s,
                UserIntroCardBean::class.java
            )
            // 1、是否包含自己
            val receivedBean =
                odtoList.find { o -> o.userId == UserSession.getCurrentUserId() }
            // 2、邀请人id
            val senderId = GroupUtil.getSenderId(imMessage)
            // The raw dataMap value is used as the format argument below, unlike getSourceString,
            // which maps missing values to "".
            val sourceString = it.groupMsg.dataMap?.get("sourceString")
            val isMyInvite = UserSession.getCurrentUserId() == senderId
            var senderSig = ""
            // The sender's signature is looked up by id in dataMap "allUserList"; it is "" when no
            // entry matches.
            senderSig =
                JsonUtils.fromJsonList(
                    imMessage.groupMsg?.dataMap?.get("allUserList"),
                    GroupMemberSimpleInfo::class.java
                ).find { o -> o.userId == senderId }?.signature ?: ""

            // 其他人的拼接
            val receiverBuilder = StringBuilder()
            // The current user is listed first as "你", and only then are the server time and
            // history steps run.
            if (receivedBean != null) {
                receiverBuilder.append("你").append("、")
                handleHistoryMessage(imMessage)
            }


            // Every other card user follows, each with a trailing "、".
            odtoList.forEach { o ->
                if (o.userId != UserSession.getCurrentUserId()) {
                    receiverBuilder.append(o.signature).append("、")
                }
            }
            // 去掉末尾的分隔符
            var result = receiverBuilder.toString()
            // The last character, the trailing "、", is cut off when the text is longer than one
            // character. Example: self plus B gives "你、B、", then "你、B".
            if (receiverBuilder.length > 1) {
                result = result.substring(0, result.length - 1)
            }


            val source = imMessage.groupMsg.dataMap?.get("source")
            // Source "3" uses fixed invite wording. A sole recipient who is the current user reads
            // as "you joined via the sender".
            if (source == "3") {
                return if (isMyInvite) {
                    "\"$result\"通过你的邀请加入群组"
                } else {
                    if (receivedBean != null && odtoList.size == 1) {
                        "你通过\"$senderSig\"的邀请加入群组"
                    } else {
                        "\"$result\"通过\"$senderSig\"的邀请加入群组"
                    }
                }
            } else {
                // Any other source uses the group-square format, with "你" when the current user is
                // on the card and the quoted list otherwise.
                val str = AppHolder.getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square)
                return if (receivedBean != null) {
                    String.format(str, "你", sourceString)
                } else {
                    String.format(str, "\"$result\"", sourceString)
                }
            }
        }

        return ""
    }


    /**
     * 构建陌非陌提示文件
     *
     * @param imMessage 当前消息体
     * @return 拼接完的陌非陌提示
     */
    @JvmStatic
    fun buildUnfriendlyInviteSpan(
        textView: TextView?, imMessage: ImMessage?
    ): SpannableStringBuilder {
        // Builds the notice that invites were sent to the listed users. Returns an empty spannable
        // when dataMap "userList" is missing or empty.
        val text = "已向"
        var spannableStringBuilder = SpannableStringBuilder()
        val userList: String? = imMessage?.groupMsg?.dataMap?.get("userList")
        if (userList.isNullOrEmpty()) {
            return spannableStringBuilder
        }

        val beans = JsonUtils.fromJsonList(
            userList,
            GroupUserModel::class.java
        )
        val utils = SpanUtils.with(textView).append(text)
        // Each signature is quoted and sanitized, and a click on it opens that user's profile
        // dialog. "、" separates the names but does not follow the last one.
        beans.forEachIndexed { index, b ->
            utils.append("\"")
                .append(sanitizeBidiText(b.signature))
                .setClickSpan(AppHolder.getContext().resources.getColor(R.color.color_s_01), false) {
                    handleUserClick(imMessage, b, it)
                }
                .append("\"")
            if (index != beans.size - 1) {
                utils.append("、")
            }
        }
        spannableStringBuilder = utils.append(AppHolder.getContext().resources.getString(R.string.c_ct_already_send_unfriendly_invite_end)).create()

        return spannableStringBuilder
    }

    private fun handleUserClick(message: ImMessage?, model: GroupUserModel, view: View) {
        // 点击打开个人名片弹窗
        val groupId: String? = message?.groupMsg?.groupId
        // groupId is null when the message or its groupMsg is null; it is still passed on.
        GroupBizUtil.openUserInfoDialog(groupId, model.userId.toString())
    }

    /**
     * 排除特殊成员（如RESEND和WELCOME标记）
     *
     * @param groupMemberSimpleList 原始成员列表
     * @return 不包含特殊标记的成员列表
     */
    private fun excludeSpecialMembersList(
        groupMemberSimpleList: List<GroupMemberSimpleInfo>
    ): List<GroupMemberSimpleInfo> {
        // Drops the RESEND and WELCOME marker entries, so the click handlers pass only real
        // members on.
        val newMemberSimpleList = ArrayList<GroupMemberSimpleInfo>()
        for (member in groupMemberSimpleList) {
            if (member.userId != "RESEND" && member.userId != "WELCOME") {
                newMemberSimpleList.add(member)
            }
        }
        return newMemberSimpleList
    }

    @JvmStatic
    fun getRecallText(message: ImMessage): String {
        var recallText: String
        // When the current user sent the recalled message, the im-only resource string is used.
        if (UserSession.getCurrentUserId() == message.groupMsg.userId) {
            recallText = IMManager.getInstance().getContext().resources.getString(R.string.c_ct_you_resend_a_msg_im_only)
        } else {
            // The original author is named by userInfoMap "signature", falling back to "nickname".
            // The current user's own signature fills the first %s, the author the second.
            var alias: String? = ""
            if (TextUtils.isEmpty(alias)) {
                alias = message.groupMsg.userInfoMap["signature"]
            }
            if (TextUtils.isEmpty(alias)) {
                alias = message.groupMsg.userInfoMap["nickname"]
            }
            val signature: String = UserSession.getCurrentUser().signature
            recallText = String.format("\"%s\"撤回了\"%s\"一条消息", signature, alias)
        }
        return recallText
    }

    /**
     * 创建特殊群成员信息
     *
     * @param type 成员类型（"WELCOME"/"RESEND"）
     * @return 群成员信息对象
     */
    private fun createMemberInfo(type: String): GroupMemberSimpleInfo {
        // Only userId is set, to the marker type; InviteMemberClickSpan recognises the entry by
        // that id.
        val memberInfo = GroupMemberSimpleInfo()
        memberInfo.userId = type
        return memberInfo
    }

    /**
     * 获取用户签名
     */
    private fun getUserSignature(groupMemberSimpleInfo: ImUserBean): String {
        // Null or empty signatures become "", so string building never appends "null".
        return if (TextUtils.isEmpty(groupMemberSimpleInfo.signature)) {
            ""
        } else {
            groupMemberSimpleInfo.signature
        }
    }

    /**
     * 追加欢迎语到消息文本
     */
    private fun appendWelcomeText(
        imMessage: ImMessage,
        stringBuffer: StringBuilder,
        groupMemberSimpleList: List<GroupMemberSimpleInfo>,
        allGroupMemberList: ArrayList<GroupMemberSimpleInfo>,
        needSpannable: Boolean = true
    ) {
        // Nothing is added for plain-text callers or for messages older than four hours.
        if (!needSpannable) return
        if (isRecentMessage(imMessage)) {
            // The wording is plural when groupMemberSimpleList has more than one entry and
            // singular otherwise.
            stringBuffer.append("  ")
            // Until the message's welcomeState is "1", the welcome text is tagged and a WELCOME
            // marker is appended to allGroupMemberList. Because this run is the last tagged one,
            // the marker must be the last list entry. Once the welcome is done, the text is shown
            // untagged and no marker is added.
            if (!isWelcomeState(imMessage)) {
                stringBuffer.append("<P>")
            }
            if (groupMemberSimpleList.size > 1) {
                stringBuffer.append(
                    AppHolder.getContext().resources.getString(R.string.c_ct_welcome_more)
                )
            } else {
                stringBuffer.append(
                    AppHolder.getContext().resources.getString(R.string.c_ct_welcome_one)
                )
            }
            if (!isWelcomeState(imMessage)) {
                stringBuffer.append("</P>")
                allGroupMemberList.add(createMemberInfo("WELCOME"))
            }
        }
    }

    /**
     * Returns "" without dataMap "userList". When "firstCreateGroup" is "1" (default "0"), it uses
     * the StringBuilder builder, whose source argument is always empty; otherwise it uses
     * buildInviteText.
     */
    fun buildJoinGroupText(message: ImMessage, source: String?, sourceString: String?): String {
        val s = message.groupMsg.dataMap["userList"]
        val firstCreateGroup = message.groupMsg.dataMap["firstCreateGroup"] ?: "0"
        return if (!s.isNullOrEmpty()) {
            val userList = JsonUtils.fromJsonList(s, GroupMemberSimpleInfo::class.java)
            if ("1" == firstCreateGroup) {
                buildInviteStringBuilder(userList, source, sourceString).toString()
            } else {
                buildInviteText(message, userList, source, sourceString)
            }
        } else {
            ""
        }
    }

    /**
     * 时间过滤 4小时内，展示入群消息
     */
    fun isRecentMessage(message: ImMessage): Boolean {
        // 4 * 60 * 60 * 1000 = 14,400,000 ms, which fits in an Int. A serverTime in the future
        // gives a negative difference and counts as recent.
        return System.currentTimeMillis() - message.serverTime < 4 * 60 * 60 * 1000
    }

    /**
     * 获取群创建文本
     */
    fun getGroupMessageText(message: ImMessage): String {
        val dataMap = message.groupMsg.dataMap
        val userInfoMap = message.groupMsg.userInfoMap
        // Missing maps give "" for userId and groupName.
        val userId = if (userInfoMap != null) userInfoMap["userId"] else ""
        val groupName = if (dataMap != null) dataMap["groupName"] else ""

        // The creator themself gets "", and everyone else gets the message text.
        return if (UserSession.getCurrentUserId() == userId) {
            val string = String.format("您创建的群聊名称\"%s\"含有不友好内容，创建失败", groupName)
            ""
        } else {
            message.groupMsg.text
        }
    }

    /**
     * 获取自创建文本
     */
    fun getSelfMessageText(message: ImMessage): String {
        val userInfoMap = message.groupMsg.userInfoMap
        val userId = if (userInfoMap != null) userInfoMap["userId"] else ""

        // The reverse of getGroupMessageText: only the user who sent it sees the text.
        return if (UserSession.getCurrentUserId() == userId) {
            message.groupMsg.text
        } else {
            ""
        }
    }

    /**
     * 是否已处于欢迎状态
     */
    fun isWelcomeState(message: ImMessage): Boolean {
        // Only the exact string "1" counts; a missing key means the welcome is not done yet.
        return message.groupMsg.dataMap["welcomeState"] == "1"
    }


    /**
     * 构建点击的名称拼接字符串
     */
    fun buildMemberListSpannable(
        head: String,
        end: String,
        senderUserId: String,
        groupMemberSimpleList: ArrayList<ImUserBean>,
        needSpannable: Boolean = true
    ): SpannableStringBuilder {
        // Every entry with the sender's id is removed from the caller's list, which is then used
        // as the span list.
        val groupMemberIterator =
            groupMemberSimpleList.iterator()
        while (groupMemberIterator.hasNext()) {
            val memberInfo = groupMemberIterator.next()
            if (memberInfo.userId.toString() == senderUserId) {
                groupMemberIterator.remove()
            }
        }
        val stringBuffer = StringBuffer()
        // head is always appended, even when no members remain; end too.
        stringBuffer.append(head)
        // 群用户名的的拼接
        if (!CollectionUtils.isEmpty(groupMemberSimpleList)) {
            stringBuffer.append("\"")
            for (i in groupMemberSimpleList.indices) {
                val memberInfo = groupMemberSimpleList[i]
                val userName = getUserSignature(memberInfo)
                // Here "、" is written before the closing tag, so the separator is part of the
                // clickable run.
                if (i < groupMemberSimpleList.size - 1) {
                    if (needSpannable) {
                        stringBuffer.append("<P>")
                    }
                    stringBuffer.append(sanitizeBidiText(userName))
                    stringBuffer.append("、")
                    if (needSpannable) {
                        stringBuffer.append("</P>")
                    }
                } else {
                    if (needSpannable) {
                        stringBuffer.append("<P>")
                    }
                    stringBuffer.append(sanitizeBidiText(userName))
                    if (needSpannable) {
                        stringBuffer.append("</P>")
                    }
                }
            }
            stringBuffer.append("\"")
        }
        stringBuffer.append(end)
        val spannableStringBuilder = stringBuffer.toString()
        // With needSpannable false there are no tags, and the parser is expected to return no
        // ranges, so the result is plain.
        return applyUserLinkSpans(
            spannableStringBuilder,
            groupMemberSimpleList
        )
    }

    /**
     * 构建点击的名称拼接字符串
     */
    fun buildMemberListText(
        head: String,
        end: String,
        senderUserId: String,
        groupMemberSimpleList: List<ImUserBean>
    ): StringBuilder {
        // Works on a filtered copy; the caller's list is not changed.
        val newGroupMemberSimpleList: MutableList<ImUserBean> = ArrayList()
        for (i in groupMemberSimpleList.indices) {
            val memberInfo = groupMemberSimpleList[i]
            if (memberInfo.userId.toString() != senderUserId) {
                newGroupMemberSimpleList.add(memberInfo)
            }
        }
        val stringBuffer = StringBuilder()
        // 群用户名的的拼接
        if (!CollectionUtils.isEmpty(newGroupMemberSimpleList)) {
            stringBuffer.append(head)
            stringBuffer.append("\"")
            for (i in newGroupMemberSimpleList.indices) {
                val memberInfo = newGroupMemberSimpleList[i]
                val userName: String = memberInfo.signature
                if (i < newGroupMemberSimpleList.size - 1) {
                    stringBuffer.append(sanitizeBidiText(userName))
                    stringBuffer.append("、")
                } else {
                    stringBuffer.append(sanitizeBidiText(userName))
                }
            }
            stringBuffer.append("\"")
            stringBuffer.append(end)
        }
        return stringBuffer
    }


    /**
     * 邀请群标签跳转设置
     */
    class InviteMemberClickSpan(
        private val memberList: List<GroupMemberSimpleInfo>,
        private val position: Int,

        private val message: ImMessage
    ) :
        ColorClickableSpan() {
        /**
         * Clicks are ignored when the driver's group info says the user is not in the group; with
         * no driver or no info the click goes ahead.
         */
        override fun onClick(widget: View) {
            // 先判断是不是在群里，不然不让点击
            if (GroupChatDriver.getInstance() != null) {
                val inGroup = GroupChatDriver.getInstance()!!.getGroupInfo()
                if (inGroup != null && !inGroup.inGroup) return
            }
            // 与发送处加入的字段相对应
            if (memberList[position].userId == "RESEND") {
                GroupChatDriver.getInstance()?.dispatchMessage(
                    BizMessage.ADD_MEMBER_RESCIND, excludeSpecialMembersList(
                        memberList
                    )
                )
            } else if (memberList[position].userId == "WELCOME") {
                GroupChatDriver.getInstance()?.dispatchMessage(
                    BizMessage.WELCOME_JOIN, GroupMsgInfo(
                        2,
                        excludeSpecialMembersList(
                            memberList
                        ),
                        message
                    )
                )
            } else {
                // 点击打开个人名片弹窗
                val groupId: String? = message.groupMsg?.groupId
                // Any other position opens the profile of memberList[position] in the message's
                // group.
                GroupBizUtil.openUserInfoDialog(groupId, memberList[position].userId)
            }
        }

        /**
         * The link colour is one of two fixed colours, picked through select by the night-mode
         * preference.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.setColor(
                SharedPrefs.getBooleanById(R.string.sp_night_mode).select(
                    Color.parseColor("#20A6AF"),
                    Color.parseColor("#8352EA")
                )
            )

        }
    }


    /**
     * 群标签跳转设置
     */
    class UserNameClickSpan(
        private val memberList: List<ImUserBean>,
        private val position: Int
    ) :
        ColorClickableSpan() {
        /**
         * Same membership guard as InviteMemberClickSpan, but the group id comes from the driver
         * instead of a message and is null when there is no driver.
         */
        override fun onClick(widget: View) {

            // 先判断是不是在群里，不然不让点击
            if (GroupChatDriver.getInstance() != null) {
                val inGroup = GroupChatDriver.getInstance()!!.getGroupInfo()
                if (inGroup != null && !inGroup.inGroup) return
            }
            // 点击打开个人名片弹窗
            val groupId: String? = GroupChatDriver.getInstance()?.groupId
            val userId = memberList[position].userId.toString()
            GroupBizUtil.openUserInfoDialog(groupId, userId)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.setColor(
                SharedPrefs.getBooleanById(R.string.sp_night_mode).select(
                    Color.parseColor("#20A6AF"),
                    Color.parseColor("#8352EA")
                )
            )

        }
    }

}
