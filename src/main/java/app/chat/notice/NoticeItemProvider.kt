/*
 * Renders one notice row in a multi-type list and handles taps on it. For each bind, convert hides
 * any item that is not a Notice, then fills the time, the avatar heads, the one or two text lines
 * and the attachment views. The attachment result decides the end margin of the main text. Parsing
 * extJson while binding avatars stores the result on the notice, and the avatar tap handler reads
 * it later. A long press opens a delete dialog that removes the notice from the adapter and from
 * NoticeManager, while a row tap logs an event and routes to the notice's target screen.
 */
package app.chat.notice

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.chat.remote.ChatRepository
import density.DensityUtils
import app.im3.JsonUtils
import app.profile.UserSession
import app.util2.DateUtils
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.chat.bean.PrivateChatUserCardInfo
import cn.syvefen.android.chat.dialog.PrivateChatUserInfoCardDialog
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeExtJson
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType
import cn.syvefen.android.client.component.middle.platform.service.chat.IChatNoticeTextService
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.notice.dialog.DeleteMenuDialog
import cn.syvefen.android.component.notice.utils.LikeNoticeUtils
import cn.syvefen.android.component.notice.utils.NoticeManager
import cn.syvefen.android.component.notice.utils.NoticeTextUtils
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.utils.VisitorUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.app.MartianApp
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Items are typed Any, so convert checks the runtime type itself instead of relying on the adapter
 * to pass only notices.
 */
class NoticeItemProvider : BaseItemProvider<Any>() {

    /**
     * The multi-type adapter sends items whose view type is 2 to this provider.
     */
    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.c_ct_item_notice

    /**
     * Rows are recycled, so each branch below sets visibility, text, margins and listeners
     * explicitly, or values from the previous bind would show through. Exposure tracking is called
     * on every bind, including when the same notice is bound again after scrolling.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item !is Notice) {
            helper.itemView.visibility = View.GONE
            return
        }
        // This reset is needed because a holder hidden earlier for a non-Notice item can be reused
        // for a notice.
        helper.itemView.visibility = View.VISIBLE
        val data = item
        NoticeTextUtils.trackExposure(data)
        helper.setText(R.id.c_ct_notice_time, DateUtils.formatFriendlyTime(data.createTime))
        bindAvatars(helper, data)
        bindContent(helper, data)
        // Attachment binding returns whether a thumbnail or audio label is showing, and the margin
        // logic below depends on that result.
        val hasAttachment = bindAttachment(helper, data)
        // If the layout has no TextView with this id, the method stops here, and the long-press
        // and click listeners are not set during this bind.
        val contentView = helper.getViewOrNull(R.id.c_ct_notice_content) as? TextView ?: return
        val contentParams = contentView.layoutParams as? ViewGroup.MarginLayoutParams
        // With an attachment, the 10dp end margin keeps the text clear of it. Without one, the
        // margin is set back to 0, because these layout params belong to a reused view.
        if (hasAttachment) {
            contentParams?.marginEnd = DpUtils.dip2px(10f)
        } else {
            contentParams?.marginEnd = 0
        }
        // showDeleteMenu returns true, which consumes the long press so the click listener does
        // not also fire.
        helper.itemView.setOnLongClickListener { showDeleteMenu(data) }
        helper.itemView.setOnClickListener {
            val param = HashMap<String, Any?>()
            param["id"] = data.id
            RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PushNotificationsPage_NotificationsClk", param)
            openNoticeTarget(data)
        }
    }

    /**
     * Chooses one of three layouts: a single head, a start/end pair of heads, or no head. Branches
     * are tested in order and the first match wins. For example, an official notice with both
     * avatar fields set uses the single head even if its counts would qualify for two heads. A
     * non-official like notice with likeNum 3 and both avatar pairs present, of a type not listed
     * above hasDualAvatar, gets two heads.
     */
    private fun bindAvatars(helper: BaseViewHolder, data: Notice) {
        val headView = helper.getViewOrNull(R.id.c_ct_notice_head) as RingAvatarView?
        val startHeadView = helper.getViewOrNull(R.id.c_ct_notice_start_head) as RingAvatarView?
        val endHeadView = helper.getViewOrNull(R.id.c_ct_notice_end_head) as RingAvatarView?

        if (data.officialTag == 1 && data.targetUserAvatarName.isNotEmpty() && data.targetUserAvatarColor.isNotEmpty()) {
            HeadHelper.loadAvatar(data.targetUserAvatarName, data.targetUserAvatarColor, headView)
            headView?.visibility = View.VISIBLE
            startHeadView?.visibility = View.GONE
            endHeadView?.visibility = View.GONE
        } else if (data.type == NoticeType.FOLLOW_YOU ||
            data.type == NoticeType.FOLLOW_CREATE_GROUP_ROOM ||
            data.type == NoticeType.BELL_NOTICE_PAGE) {
            HeadHelper.loadAvatar(data.targetUserAvatarName, data.targetUserAvatarColor, headView)
            headView?.visibility = View.VISIBLE
            startHeadView?.visibility = View.GONE
            endHeadView?.visibility = View.GONE
        } else if (data.type == NoticeType.HOME_PAGE_LIKED) {
            headView?.visibility = View.GONE
            startHeadView?.visibility = View.GONE
            endHeadView?.visibility = View.GONE
            if (UserSession.isSuperVip()) {
                HeadHelper.loadAvatar(data.targetUserAvatarName, data.targetUserAvatarColor, headView)
                headView?.visibility = View.VISIBLE
                startHeadView?.visibility = View.GONE
                endHeadView?.visibility = View.GONE
            } else if (!TextUtils.isEmpty(data.extJson)) {
                // The parsed object is kept on the notice itself, and the avatar click handler
                // reads noticeExtJson from there.
                data.noticeExtJson = JsonUtils.fromJson2(data.extJson, NoticeExtJson::class.java)
                val ext = data.noticeExtJson
                if (!TextUtils.isEmpty(ext.avatarImgUrl)) {
                    // Glide.with needs a non-null view, hence the explicit check rather than a
                    // safe call.
                    if (headView != null) {
                        Glide.with(headView)
                            .load(ext.avatarImgUrl)
                            .into(headView)
                    }
                    headView?.visibility = View.VISIBLE
                    startHeadView?.visibility = View.GONE
                    endHeadView?.visibility = View.GONE
                }
            }
        } else if (data.type == NoticeType.PRIVATE_ONLINE_CALL_LIKE) {
            if (data.push == "\u9690\u8eab\u5c0f\u52a9\u624b\u5173\u6ce8\uf9ba\u4f60\uff0c\u5feb\u53bb\u770b\u770bTa\u662f\u8c01\u5427") {
                // The incognito helper's avatar (HeadHelper has no read-state variant).
                HeadHelper.loadAvatar("Avatar_V3_anonymous", "HeaderColor_ni", headView)
            } else {
                HeadHelper.loadAvatar("Avatar_V3_anonymous", "HeaderColor_ni", headView)
            }
            headView?.visibility = View.VISIBLE
            startHeadView?.visibility = View.GONE
            endHeadView?.visibility = View.GONE
        } else if (data.type == NoticeType.GIFT_SYS_DISPATCH) {
            // This case uses a bundled drawable instead of an avatar name and color pair.
            headView?.setImageResource(R.drawable.logo_soul_circle)
            headView?.visibility = View.VISIBLE
            startHeadView?.visibility = View.GONE
            endHeadView?.visibility = View.GONE
        } else if (hasDualAvatar(data)) {
            // INVISIBLE still takes layout space, unlike GONE, so views positioned against the
            // single head keep their place while the two heads are drawn.
            headView?.visibility = View.INVISIBLE
            startHeadView?.visibility = View.VISIBLE
            endHeadView?.visibility = View.VISIBLE
            // The second avatar pair (suffix 1) goes to the end head and the primary pair goes to
            // the start head.
            HeadHelper.loadAvatar(data.targetUserAvatarName1, data.targetUserAvatarColor1, endHeadView)
            HeadHelper.loadAvatar(data.targetUserAvatarName, data.targetUserAvatarColor, startHeadView)
        } else if (!TextUtils.isEmpty(data.targetUserAvatarName) && !TextUtils.isEmpty(data.targetUserAvatarColor)) {
            headView?.visibility = View.VISIBLE
            startHeadView?.visibility = View.GONE
            endHeadView?.visibility = View.GONE
            HeadHelper.loadAvatar(data.targetUserAvatarName, data.targetUserAvatarColor, headView)
        } else {
            // No branch produced usable avatar data, so all three heads are hidden.
            headView?.visibility = View.GONE
            startHeadView?.visibility = View.GONE
            endHeadView?.visibility = View.GONE
        }

        // This listener is set on every bind, whichever branch ran above, and replaces the
        // previous bind's listener on the reused view. Taps do nothing for official notices or for
        // the types listed just below.
        headView?.setOnClickListener {
            if (1 == data.officialTag) return@setOnClickListener
            val type = data.type
            if (type == NoticeType.COMMENT_ANONYMOUS_POST ||
                type == NoticeType.ANONYMOUS_ASSISTANT ||
                type == NoticeType.REPLY_COMMENT_ANONYMOUS_POST ||
                type == NoticeType.SINGLE_INVITATION ||
                type == NoticeType.PRIVATE_ONLINE_CALL_LIKE ||
                type == NoticeType.PRAISE_WALL ||
                type == NoticeType.PRAISE_HELP ||
                type == NoticeType.ANSWER_ASSISTANT) {
                return@setOnClickListener
            }
            // Apart from PRICK_BUBBLING_PUSH, a notice that has a tab, or is of type
            // BELL_NOTICE_PAGE, opens the card only when its parsed ext has enableAvatarJump set.
            // A missing ext blocks the tap.
            if (type != NoticeType.PRICK_BUBBLING_PUSH) {
                if (!TextUtils.isEmpty(data.tab) || data.type == NoticeType.BELL_NOTICE_PAGE) {
                    val ext = data.noticeExtJson ?: return@setOnClickListener
                    if (!ext.enableAvatarJump) return@setOnClickListener
                }
            }
            // For the current user's own notice, the handler fetches that user's card and passes 0
            // with a null id. For anyone else, it fetches by actorIdEcpt and passes 1 with that
            // id. A result that is not successful shows nothing.
            if (data.actorIdEcpt == UserSession.getCurrentUserIdEcpt()) {
                ChatRepository.fetchMyUserInfo()
                    .subscribe { infoResult ->
                        if (infoResult.success()) {
                            val userInfo = infoResult.data as PrivateChatUserCardInfo?
                            val fragment = PrivateChatUserInfoCardDialog.newInstance(userInfo, 0, null, false)
                            fragment?.showInTopActivity()
                        }
                    }
            } else {
                ChatRepository.fetchOtherUserInfo(data.actorIdEcpt)
                    .subscribe { infoResult ->
                        if (infoResult.success()) {
                            val userInfo = infoResult.data as PrivateChatUserCardInfo?
                            val fragment = PrivateChatUserInfoCardDialog.newInstance(userInfo, 1, data.actorIdEcpt, false)
                            fragment?.showInTopActivity()
                        }
                    }
            }
        }
    }

    /**
     * Returns true only when the notice groups more than one event (likes, votes, gifts, dust
     * wipes or a fold count above 1) and both avatar slots have a name or a color. For example,
     * likeNum 2 with a name set but an empty name1 and color1 returns false. Counts of 1 or less
     * return false before any avatar field is checked.
     */
    private fun hasDualAvatar(data: Notice): Boolean {
        val isFolded = data.likeNum > 1 || data.voteNum > 1 || data.giftNum > 1
        val isWipe = data.wipeDustNum > 1
        val isFoldType = data.foldNum > 1
        if (!(isFolded || isWipe || isFoldType)) return false
        val targetAvailable = data.targetUserAvatarName.isNotEmpty() || data.targetUserAvatarColor.isNotEmpty()
        if (!targetAvailable) return false
        val secondAvailable = data.targetUserAvatarName1.isNotEmpty() || data.targetUserAvatarColor1.isNotEmpty()
        return secondAvailable
    }

    /**
     * Title and content come from a routed service. If that service is absent, the title is empty
     * and the content is null, which leads to the no-title path. maxLines is reset to 1 first, so
     * a value of 2 or unlimited from an earlier bind does not carry over.
     */
    private fun bindContent(holder: BaseViewHolder, data: Notice) {
        val subContentView = holder.getViewOrNull(R.id.c_ct_notice_sub_content) as? TextView ?: return
        val contentView = holder.getViewOrNull(R.id.c_ct_notice_content) as? TextView ?: return
        val content = SoulRouter.instance().service(IChatNoticeTextService::class.java)?.getNoticeContent(data)
        var title: CharSequence = SoulRouter.instance().service(IChatNoticeTextService::class.java)?.getNoticeTitle(data) ?: ""
        contentView.maxLines = 1
        when (data.type) {
            NoticeType.HOME_PAGE_LIKED -> {
                // Like notices delegate the main text to LikeNoticeUtils and never show the second
                // line.
                LikeNoticeUtils.bindLikeContent(contentView, data)
                subContentView.visibility = View.GONE
            }
            // The built text can hold clickable spans, and LinkMovementMethod makes them respond
            // to taps. The line limit is lifted so the full text shows.
            NoticeType.SOUL_SYSTEM_NOTICE -> {
                subContentView.visibility = View.GONE
                contentView.text = NoticeTextUtils.buildNoticeText(contentView.context, data)
                contentView.movementMethod = LinkMovementMethod.getInstance()
                contentView.maxLines = Int.MAX_VALUE
            }
            else -> {
                // Without a title, the content becomes the main line. If postContent is present,
                // it fills the second line after passing through getSmiledText. Otherwise the main
                // line may wrap to two lines.
                if (StringUtils.isEmpty(title)) {
                    contentView.text = content
                    contentView.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(data.postContent)) {
                        // The text is converted at the sub line's own text size in pixels.
                        val ring = RingSmileUtils.getSmiledText(MartianApp.getInstance(), data.postContent, subContentView.textSize.toInt())
                        subContentView.visibility = View.VISIBLE
                        subContentView.text = ring
                    } else {
                        contentView.maxLines = 2
                        subContentView.visibility = View.GONE
                    }
                } else {
                    // The else branch below sets the sub line to VISIBLE.
                    subContentView.maxLines = 1
                    // Cut an unclosed "[" tag that starts within the last four characters of the title
                    if (title.length >= 4) {
                        val tail = title.substring(title.length - 4, title.length)
                        if (tail.contains("[") && !tail.contains("]")) {
                            // The cut is at the last "[" in the title, the one found in the
                            // tail. For example, "ab[x]cd[e" has tail "cd[e", so it becomes
                            // "ab[x]cd". "Hi[sm" has tail "i[sm", so it becomes "Hi".
                            title = title.subSequence(0, title.lastIndexOf("["))
                        }
                    }
                    val titleSpannable = RingSmileUtils.getSmiledText(MartianApp.getInstance(), title, contentView.textSize.toInt())
                    val contentSpannable = RingSmileUtils.getSmiledText(MartianApp.getInstance(), content, contentView.textSize.toInt())
                    // If the content is null or converts to empty, the title may use two lines and
                    // the sub line is hidden. Otherwise the content fills the single sub line.
                    if (TextUtils.isEmpty(contentSpannable)) {
                        contentView.maxLines = 2
                        subContentView.visibility = View.GONE
                    } else {
                        contentView.maxLines = 1
                        subContentView.visibility = View.VISIBLE
                        subContentView.text = contentSpannable
                    }
                    contentView.text = titleSpannable
                }
            }
        }
    }

    /**
     * Shows an image thumbnail, a video preview with a play icon, or an audio duration label. Any
     * other case, including a null attachmentsModel, hides all three views and returns false.
     * convert uses the Boolean result to set the content margin.
     */
    private fun bindAttachment(helper: BaseViewHolder, data: Notice): Boolean {
        val albumImageView = helper.getViewOrNull(R.id.c_ct_notice_attachment) as MateImageView?
        val albumPlayView = helper.getViewOrNull(R.id.c_ct_notice_attachment_play_icon) as MateImageView?
        val audioTipsView = helper.getViewOrNull(R.id.c_ct_notice_attachment_audio) as TextView?
        return when (data.attachmentsModel?.type) {
            Media.IMAGE -> {
                albumImageView?.visibility = View.VISIBLE
                albumPlayView?.visibility = View.GONE
                audioTipsView?.visibility = View.GONE
                if (albumImageView != null) {
                    Glide.with(albumImageView)
                        .load(data.attachmentsModel.fileUrl)
                        .fitCenter()
                        .into(albumImageView)
                }
                true
            }
            Media.VIDEO -> {
                albumImageView?.visibility = View.VISIBLE
                albumPlayView?.visibility = View.VISIBLE
                audioTipsView?.visibility = View.GONE
                if (albumImageView != null) {
                    Glide.with(albumImageView)
                        .load(data.attachmentsModel.videoPreviewImg)
                        .fitCenter()
                        .into(albumImageView)
                }
                true
            }
            Media.AUDIO -> {
                albumImageView?.visibility = View.GONE
                albumPlayView?.visibility = View.GONE
                audioTipsView?.visibility = View.VISIBLE
                // The raw duration is followed by "s", so a fileDuration of 15 shows as 15s.
                audioTipsView?.text = "${data.attachmentsModel.fileDuration}s"
                true
            }
            else -> {
                // Each view is hidden explicitly because a reused row may have shown an attachment
                // before.
                albumImageView?.visibility = View.GONE
                albumPlayView?.visibility = View.GONE
                audioTipsView?.visibility = View.GONE
                false
            }
        }
    }

    /**
     * The dialog is shown only when the resumed activity is a FragmentActivity; otherwise it is
     * created but never displayed. Delete removes the item from this adapter first, so the list
     * updates at once, then deletes it through NoticeManager. The method always returns true so
     * the long press is consumed.
     */
    fun showDeleteMenu(data: Notice): Boolean {
        val deleteMenuDialog = DeleteMenuDialog.newInstance()
        val topContext = AppListenerHelper.getResumedActivity()
        if (topContext is FragmentActivity) {
            val manager = topContext.supportFragmentManager
            manager?.let { deleteMenuDialog.show(it, "") }
        }
        deleteMenuDialog.addActionListener(object : DeleteMenuDialog.CommunicateDialogActionListener {
            override fun onDeleteButtonClick(communicateMenuDialog: DeleteMenuDialog?) {
                // getAdapter() may return null, and then only the NoticeManager deletion and the
                // dismiss run.
                getAdapter()?.remove(data)
                NoticeManager.deleteNotice(data)
                deleteMenuDialog.dismissAllowingStateLoss()
            }

            override fun onCancel(communicateDeleteDialogFragment: DialogFragment?) {
                deleteMenuDialog.dismissAllowingStateLoss()
            }
        })
        return true
    }

    /**
     * Logs the click with the type name and id, then routes. Grouped notices are checked before
     * any type: a wipe count above 1 opens the wipe list, and a fold count above 1 opens the fold
     * list, so these never reach their type-specific target. For example, foldNum 3 opens
     * chat/noticeFoldList with the type name and getNoticeFoldId().
     */
    @SuppressLint("AutoDispose", "CheckResult")
    fun openNoticeTarget(noticeData: Notice) {
        val data = HashMap<String, Any?>()
        data["notificationmessage_source"] = noticeData.type.name
        data["notificationmessage_ID"] = noticeData.id
        RingAnalyticsV2.getInstance().onEvent("clk", "imnotificationbar_click", data)
        // This is checked before foldNum, so a notice with both counts above 1 goes to the wipe
        // list.
        if (noticeData.wipeDustNum > 1) {
            SoulRouter.instance().build("bell/wipelist").navigate()
            return
        }
        if (noticeData.foldNum > 1) {
            SoulRouter.instance().build("chat/noticeFoldList")
                .withString("foldType", noticeData.type.name)
                .withLong("foldKey", noticeData.getNoticeFoldId())
                .navigate()
            return
        }
        val type = noticeData.type
        when (type) {
            NoticeType.ADDPOST_SP_CONCERN_NOTICE -> {
                SoulRouter.instance().buildPath("/post/postDetailActivity")
                    .withLong("KEY_POST_ID", noticeData.targetPostId)
                    .withString("targetUserIdEcpt", noticeData.actorIdEcpt)
                    .withString("source", "MESSAGE_TIP")
                    .withBoolean("commentAnonymous", noticeData.type == NoticeType.COMMENT_ANONYMOUS_POST)
                    .withString("key_chatsource", "NOTICE_LIST")
                    .withBoolean("AT", false)
                    .navigate()
            }
            // ANONYMOUS_ASSISTANT always continues. PRIVATE_ONLINE_CALL_LIKE continues only when
            // push equals this exact text, and any other push value makes the tap do nothing.
            NoticeType.ANONYMOUS_ASSISTANT, NoticeType.PRIVATE_ONLINE_CALL_LIKE -> {
                if (noticeData.type == NoticeType.PRIVATE_ONLINE_CALL_LIKE &&
                    noticeData.push != "\uf9eb\u540d\u5c0f\u52a9\u624b\u5173\u6ce8\uf9ba\u4f60\uff0c\u5feb\u53bb\u5347\u7ea7\u7248\u672c\u770b\u770bta\u662f\u8c01\u5427") {
                    return
                }
                // A placeholder session gets a login prompt instead of navigation.
                if (UserSession.isPlaceholder()) {
                    VisitorUtils.showLoginPopup("登录即可查看详情")
                } else {
                    // CLEAR_TOP together with NEW_TASK brings an existing instance of the target
                    // activity forward and finishes the activities above it.
                    SoulRouter.instance().buildPath("/square/officialTagSquareActivity")
                        .withInt("officialTag", 1)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigate()
                }
                return
            }
            NoticeType.INVITE_ADD_POST -> {
                SoulRouter.instance().build("/publish/NewPublishActivity").withInt("initTab", 1).navigate()
                return
            }
            NoticeType.PRICK_BUBBLING_PUSH -> {
                SoulRouter.instance().build("/chat/bubbling").navigate()
                return
            }
            NoticeType.BELL_NOTICE_PAGE -> {
                // The route path is taken from h5Url on the notice's parsed ext object.
                val url = noticeData.noticeExtJson.h5Url
                SoulRouter.instance().build(url).navigate()
                return
            }
            NoticeType.FOLLOW_CREATE_GROUP_ROOM -> {
                // Navigation happens only when extJson yields a map whose roomId is a String. A
                // null map, a missing key or a non-string value leaves the tap with no effect.
                val hashMap = JsonUtils.toHashMap(noticeData.extJson)
                val roomId = hashMap?.get("roomId") as? String
                if (roomId != null) {
                    SoulRouter.instance().build("/chat/chatRoomDetail")
                        .withString("roomId", roomId)
                        .navigate()
                }
                return
            }
            // Taps on these rows do nothing.
            NoticeType.HOME_PAGE_LIKED, NoticeType.SOUL_SYSTEM_NOTICE -> {
                return
            }
            else -> {
                // The default case follows the same user-card flow as the avatar tap: 0 with no id
                // for the current user, or 1 with the actor id for anyone else. A result that is
                // not successful shows nothing.
                if (noticeData.actorIdEcpt == UserSession.getCurrentUserIdEcpt()) {
                    ChatRepository.fetchMyUserInfo().subscribe { infoResult ->
                        if (infoResult.success()) {
                            val userInfo = infoResult.data as PrivateChatUserCardInfo?
                            val fragment = PrivateChatUserInfoCardDialog.newInstance(userInfo, 0, null, false)
                            fragment?.showInTopActivity()
                        }
                    }
                } else {
                    ChatRepository.fetchOtherUserInfo(noticeData.actorIdEcpt).subscribe { infoResult ->
                        if (infoResult.success()) {
                            val userInfo = infoResult.data as PrivateChatUserCardInfo?
                            val fragment = PrivateChatUserInfoCardDialog.newInstance(userInfo, 1, noticeData.actorIdEcpt, false)
                            fragment?.showInTopActivity()
                        }
                    }
                }
            }
        }
    }
}
