/*
 * Bottom sheet dialog for sharing a chat room. It shows a row of fixed share targets and a row of
 * recent conversations the user can invite directly. initView builds the target list and calls
 * initData, which fills the conversation row from the chat service. A tap on a target goes through
 * onShareItemClick, and a tap on a conversation goes through inviteItem. Room id and ownership
 * come from the driver resolved from dataBus, link fields from shareInfo and invite message fields
 * from inviteUserInfo; this class only reads those three fields.
 */
package cn.syvefen.cpnt_welnelor.ui

import cn.syvefen.android.chatroom.bean.HttpNormalResult
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ChatRoomAnalytics
import app.nearby.GroupRepository
import nearby.PassPhraseRepository
import app.user.UserRequests
import app.chatroom.link.RoomShareInfoProvider
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.PassPhraseBean
import cn.syvefen.android.chatroom.utils.ShareChannelHelper
import cn.syvefen.android.chatroom.utils.ShareLinkUtils
import cn.syvefen.android.chatroom.utils.ShareUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.lib.share.ShareAction
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.callback.SLShareListener
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.android.lib.share.media.SLWebPage
import cn.syvefen.android.square.api.tag.bean.ShareInfo
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.share.ShareAnalytics
import cn.syvefen.android.square.share.bean.ShareBean
import cn.syvefen.android.utils.autoDispose
import cn.syvefen.cpnt_welnelor.adapter.RingerShareAdapter
import cn.syvefen.cpnt_welnelor.databinding.CVpSoulhouseShareDialogBinding
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.luckybag.RoomLuckyBagDialog
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.stringToLong
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.syvefen.android.share.utils.ShareUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import dimen.DimenUtils
import app.util2.ToastUtils

/**
 * 房间分享弹窗
 */
class AlleTorShareDialog : BaseBindingDialogFragment<CVpSoulhouseShareDialogBinding>() {

    /**
     * Held as a Lazy so the adapter is built on first use of shareAdapter, and so the Lazy itself
     * can be checked with isInitialized without forcing creation.
     */
    private val adapterLazy = lazy { RingerShareAdapter() }
    private val shareAdapter: RingerShareAdapter by adapterLazy
    /**
     * Link, title, text and image used for external platform shares and for the chat share page;
     * when null, those fields go out as null. The default branch of onShareItemClick overwrites
     * its image URL before sharing.
     */
    private var shareInfo: ShareInfo? = null
    /**
     * Passed to getAlleTorDriver to reach the room id, the owner and the current user's room info,
     * which feed tracking and the passphrase request. It is also handed on to the lucky bag
     * dialog.
     */
    private var dataBus: DataBus? = null
    /**
     * Source of the invite payload sent to groups and private chats. Its shareSource value (8, 11
     * or any other) picks which fields go into the message.
     */
    private var inviteUserInfo: InviteUserInfo? = null

    @SuppressLint("CheckResult")
    override fun initView() {
        binding.rvSouler.adapter = shareAdapter
        // Only the exact string "true" adds the extra target; any other or missing value leaves it
        // out.
        val enableShareToSquare = LoginABTestUtils.getString("room_can_share_to_square") == "true"
        // Each ShareBean carries an icon, a size of 48, a label and a platform code.
        // onShareItemClick switches on that code, so a new target needs a matching branch there or
        // it falls into the platform default branch.
        val data = ArrayList<ShareBean>()
        data.add(
            ShareBean(
                R.drawable.icon_share_wechat,
                48,
                "微信",
                4
            )
        )
        data.add(
            ShareBean(
                R.drawable.icon_share_wechat_moments,
                48,
                "朋友圈",
                2
            )
        )
        data.add(
            ShareBean(
                cn.syvefen.cpnt_welnelor.R.drawable.c_vp_icon_souler,
                48,
                "邀请Souler",
                6
            )
        )
        if (enableShareToSquare) {
            data.add(
                ShareBean(
                    cn.syvefen.cpnt_welnelor.R.drawable.c_vp_soul_house_moments_icon,
                    48,
                    "转发到瞬间",
                    16
                )
            )
        }
        data.add(
            ShareBean(
                R.drawable.lib_vp_share_link,
                48,
                "复制口令",
                19
            )
        )
        data.add(
            ShareBean(
                R.drawable.lib_vp_traffic_card_icon,
                48,
                "流量卡",
                17
            )
        )
        binding.sharePlatformView.bindData(data)
        // Drops the first existing decoration, so only the 16dp right gap added next spaces the
        // targets.
        binding.sharePlatformView.removeItemDecorationAt(0)
        binding.sharePlatformView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = DimenUtils.dp(16)
            }
        })
        // pt is the platform code of the tapped ShareBean.
        binding.sharePlatformView.setOnShareItemClickListener { pt ->
            onShareItemClick(pt)
        }
        // The dialog fills the screen (see getDialogWidth and getDialogHeight), so a tap on the
        // root frame outside the panel closes it.
        binding.rootFrame.setOnClickListener {
            dismiss()
        }
        // Shows the target row at half opacity in night mode and at full opacity otherwise.
        if (RingSettings.isNightMode()) {
            binding.sharePlatformView.alpha = 0.5f
        } else {
            binding.sharePlatformView.alpha = 1f
        }
        // Runs last because initData toggles rvSouler visibility and fills shareAdapter, which
        // must already be attached above.
        initData()
    }

    /**
     * Runs the action for one platform code, then records a panel click for every code. The lucky
     * bag branch can return early when there is no activity, and that skips the tracking.
     */
    private fun onShareItemClick(pt: Int) {
        when (pt) {
            19 -> {
                // With no driver, the room id is null and the request is made with it as is.
                val alleTorDriver = getAlleTorDriver(dataBus)
                // The request is disposed on ON_DESTROY, so a reply that arrives after the
                // fragment is destroyed never touches the clipboard.
                PassPhraseRepository.fetchPassPhrase(alleTorDriver?.roomId)
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribeWith(HttpSubscriber.create(object :
                        SimpleHttpCallback<PassPhraseBean?>() {
                        override fun onNext(passPhraseBean: PassPhraseBean?) {
                            // Copies the returned passphrase to the clipboard. The dialog closes
                            // only on success, so after an error it stays open.
                            val cm = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            cm.setPrimaryClip(
                                ClipData.newPlainText(
                                    "soulHouseLabel",
                                    passPhraseBean?.passphrase
                                )
                            )
                            ToastUtils.showFormattedText("复制房间口令成功")
                            dismiss()
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                        }
                    }))
            }
            // Hands the same dataBus to the lucky bag dialog so it works on the same room, then
            // closes this panel.
            17 -> {
                val dataBus = dataBus
                val isRoomOwner = getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner == true
                val fragment: BaseDialogFragment = RoomLuckyBagDialog.newInstance(dataBus)
                // Without an activity, the whole method returns here: no dialog, no dismiss and no
                // panel tracking.
                val fragmentManager = activity?.supportFragmentManager ?: return
                fragment.show(fragmentManager, "showLuckBagPack")
                dismiss()
            }
            // Serialises the room profile to JSON for the publish page. This branch does not
            // dismiss, so the panel stays open behind the opened page.
            16 -> {
                val bean = RoomShareInfoProvider.instance.buildProfile()
                SoulRouter.instance().route("/post/postMoment")
                    .withString("WelneLorPublishBean", GsonTool.entityToJson(bean))
                    .navigate()
                //数据
                ShareAnalytics.trackShareItemClick("PostSquare", bean.id.toString(), "2", "18")
            }
            // Opens the chat share page and closes the panel.
            6 -> {
                shareChatMessage()
                dismiss()
            }
            else -> {
                // Codes 4 and 2 and any unmatched code land here. If the platform is not
                // available, nothing is shared and only the tracking below runs.
                if (ShareUtil.isPlatformAvailable(activity, ShareUtil.toSharePlatform(pt))) {
                    // Replaces the share image with the inviter avatar plus an image-processing
                    // query for a 160 by 160 fill crop as jpg; a null avatar sets the image to
                    // null. Because shareInfo is a field, the change also reaches later chat
                    // shares.
                    shareInfo?.shareImgUrl = inviteUserInfo?.userAvatar?.plus("?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg")
                    shareToPlatform(ShareUtil.toSharePlatform(pt), shareInfo)
                }
            }
        }

        // Code 6 has a fixed source string; every other code, including 19, 17 and 16, is mapped
        // by ShareLinkUtils.
        val shareSource = when (pt) {
            6 -> "tosouler"
            else -> ShareLinkUtils.getShareSource(pt)
        }
        // The owner flag is "1" or "0" from the current user's room info. Room and owner ids may
        // be null when no driver is found.
        ChatRoomAnalytics.trackSharePanelClick(
            if (getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner == true) "1" else "0",
            getAlleTorDriver(dataBus)?.roomId,
            getAlleTorDriver(dataBus)?.roomOwner?.owner?.userId,
            shareSource,
            "",
            ""
        )
    }

    /**
     * Fills the recent conversation row from the chat service, capped at 15 and filtered, and
     * wires item taps to invites.
     */
    private fun initData() {
        val inflater = LayoutInflater.from(context)
        // Footer that opens the general chat share page; it is attached only when the row is full.
        val moreFooter = inflater.inflate(cn.syvefen.cpnt_welnelor.R.layout.c_vp_souler_share_more_footer_view, null)
        moreFooter.setOnClickListener {
            //发送通用chat消息
            shareChatMessage()

            // 分享面板点击
            ChatRoomAnalytics.trackSharePanelClick(
                if (getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner == true) "1" else "0",
                getAlleTorDriver(dataBus)?.roomId,
                getAlleTorDriver(dataBus)?.roomOwner?.owner?.userId,
                ShareLinkUtils.getShareSource(7),
                "",
                ""
            )
        }
        // A missing chat service leaves sessions null, which hides the row below.
        val chatService = SoulRouter.instance().service(ChatService::class.java)
        var sessions = chatService?.recentConversationList

        // Keeps only the first 15 conversations, copied into a new list rather than kept as a
        // subList view. The filter then keeps entries with a positive roundCount extra or a group.
        // For example, 20 conversations are cut to 15, and if 3 of those fail the filter, 12 are
        // shown.
        if ((sessions?.size ?: 0) > 15) {
            val maxShowSessions: MutableList<UserConversation> = ArrayList()
            val subList: List<UserConversation> = sessions?.subList(0, 15)!!
            maxShowSessions.addAll(subList)
            sessions = maxShowSessions
        }

        //需要展示的最近聊天
        val showSessions = sessions?.filter { item ->
            item.conversation.getExtInt("roundCount") > 0 || item.imGroup != null
        }?.toMutableList()

        // An empty or null result hides both the divider and the row.
        if (showSessions.isNullOrEmpty()) {
            binding.line.ensureGone()
            binding.rvSouler.ensureGone()
        } else {
            binding.line.ensureVisible()
            binding.rvSouler.ensureVisible()
        }
        // The footer appears only when exactly 15 remain after filtering, that is, when none of
        // the first 15 were dropped. With 14 shown there is no footer, even if more conversations
        // exist.
        if ((showSessions?.size ?: 0) == 15) {
            shareAdapter.setFooterView(moreFooter, -1, LinearLayout.HORIZONTAL)
        }
        shareAdapter.setNewInstance(showSessions)
        // Keeps a second 12dp spacing from being stacked if initData runs again on the same view.
        if (binding.rvSouler.itemDecorationCount == 0) {
            binding.rvSouler.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.right = DimenUtils.dp(12)
                }
            })
        }
        // Each conversation can be invited once per adapter. Its group or user id goes into
        // invitedIds before inviteItem runs, and a repeat tap returns early with no request and no
        // tracking.
        shareAdapter.setOnItemClickListener { _, _, position ->
            val userConversation = shareAdapter.getItem(position)

            // Share source code: 18 for groups, 6 for users, and -1 when the item has neither.
            var soulType = -1 //分享面板：来自
            // 18 群聊
            if (userConversation.imGroup != null) {
                if (this.shareAdapter.invitedIds.contains(userConversation.imGroup.groupId.toString())) {
                    return@setOnItemClickListener
                }
                shareAdapter.invitedIds.add(userConversation.imGroup.groupId.toString())
                soulType = 18
            } else if (userConversation.user !== null) {
                if (this.shareAdapter.invitedIds.contains(userConversation.user.userId.toString())) {
                    return@setOnItemClickListener
                }
                shareAdapter.invitedIds.add(userConversation.user.userId.toString())
                soulType = 6
            }
            // The id is recorded before the request, so the item counts as invited from the moment
            // of the tap. It is redrawn here at once and again by inviteItem on success.
            inviteItem(position)
            shareAdapter.notifyItemChanged(position)


            // 分享面板点击
            ChatRoomAnalytics.trackSharePanelClick(
                if (getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner == true) "1" else "0",
                getAlleTorDriver(dataBus)?.roomId,
                getAlleTorDriver(dataBus)?.roomOwner?.owner?.userId,
                ShareLinkUtils.getShareSource(soulType),
                userConversation.user?.userId.toString(),
                userConversation.imGroup?.groupId.toString()
            )
        }
    }

    /**
     * Builds a share payload of type 2 from shareInfo, with the title stored in tagId, and opens
     * the chat share page with it and the invite info.
     */
    private fun shareChatMessage() {
        val info = ChatShareInfo()
        info.shareType = 2
        info.shareUrl = shareInfo?.shareUrl
        info.tagId = shareInfo?.shareTitle
        info.shareImgUrl = shareInfo?.shareImgUrl
        info.content = shareInfo?.shareContent
        SoulRouter.instance().route("/message/shareChatActivity")
            .withParcelable("chat_share_info", info)
            .withSerializable("invite_user_info", inviteUserInfo)
            .navigate()
    }

    /**
     * Loads the share image as a bitmap, stamps it into a cover and hands a web page share to the
     * platform. Returns at once when the activity is already destroyed, so no load starts for it.
     */
    private fun shareToPlatform(platform: SharePlatform, shareInfo: ShareInfo?) {
        if (GlideUtils.isContextDestroyed(activity)) {
            return
        }
        // Glide.with(this) binds the load to this fragment's lifecycle, so the target callbacks
        // stop once the fragment is destroyed.
        Glide.with(this).asBitmap().load(shareInfo?.shareImgUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val shareBitmap = drawShareCover(bitmap)
                    val image = SLImage(shareBitmap)
                    val webpage = SLWebPage()
                    webpage.setUrl(shareInfo?.shareUrl)
                    webpage.setTitle(shareInfo?.shareTitle)
                    webpage.setDescription(shareInfo?.shareContent)
                    webpage.setThumb(image)
                    val action = ShareAction(activity)
                    action.setPlatform(platform)
                    action.withMedia(webpage)
                    action.setCallBack(object : SLShareListener {
                        override fun onStart(platform: SharePlatform) {
                        }

                        override fun onResult(platform: SharePlatform) {
                        }

                        override fun onCancel(platform: SharePlatform) {
                        }

                        override fun onError(platform: SharePlatform, error: Throwable) {
                            ToastUtils.showFormattedText("分享失败")
                        }
                    })
                    // onPlatformResult tracks and dismisses right after share() is called, not
                    // when the listener reports the outcome. Only onError reacts, with a failure
                    // toast.
                    action.share()
                    onPlatformResult(platform)
                }

                // A failed image load still tracks and dismisses, so the panel never stays open
                // waiting for a cover.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    ToastUtils.showFormattedText("分享失败")
                    onPlatformResult(platform)
                }
            })
    }

    /**
     * Draws a 52dp square cover: a white background, the source bitmap's top-left 52dp square, and
     * a rounded badge with white text along the bottom edge.
     */
    private fun drawShareCover(origin: Bitmap): Bitmap {
        val result =
            Bitmap.createBitmap(DimenUtils.dp(52), DimenUtils.dp(52), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val rect = Rect(0, 0, DimenUtils.dp(52), DimenUtils.dp(52))
        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawARGB(255, 255, 255, 255)
        // The same rect serves as source and destination, so a larger bitmap is cropped rather
        // than scaled, and a smaller one leaves white margin.
        canvas.drawBitmap(origin, rect, rect, paint)
        val iconPaint = Paint()
        iconPaint.isAntiAlias = true
        iconPaint.color = Color.parseColor("#25D4D0")
        // The badge spans 10 to 43dp across and 40 to 52dp down, so its centre is at 26.5dp, 46dp.
        val iconRect = RectF(
            DimenUtils.dp(10).toFloat(),
            DimenUtils.dp(40).toFloat(),
            DimenUtils.dp(43).toFloat(),
            DimenUtils.dp(52).toFloat()
        )
        canvas.drawRoundRect(iconRect, DimenUtils.dp(6).toFloat(), DimenUtils.dp(6).toFloat(), iconPaint)
        val textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.textSize = DimenUtils.dp(8).toFloat()
        textPaint.color = Color.WHITE
        textPaint.textAlign = Paint.Align.CENTER
        val fontMetrics = textPaint.fontMetrics
        // Centres the text vertically. Ascent is negative, so with ascent -7 and descent 2 pixels
        // the baseline sits 2.5 pixels below the badge centre.
        val baseline = iconRect.centerY() - (fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.drawText("热聊中", iconRect.centerX(), baseline, textPaint)
        return result
    }

    /**
     * Only the two WEIXIN platforms are tracked; every platform, null included, then dismisses the
     * dialog.
     */
    private fun onPlatformResult(platform: SharePlatform?) {
        when (platform) {
            SharePlatform.WEIXIN -> trackShare("Wechat")
            SharePlatform.WEIXIN_CIRCLE -> trackShare("Moments")
            else -> {}
        }
        dismiss()
    }

    /**
     * Sends the room invite to one conversation: users after a version lookup, groups after a
     * share status check. Success shows the invite toast and redraws the item.
     */
    private fun inviteItem(position: Int) {
        val userConversation = shareAdapter.getItem(position)
        if (userConversation.imGroup == null) {
            // The private message is sent only when the version lookup succeeds; the returned
            // version itself is not read.
            UserRequests.getTargetAppVersion2(
                userConversation.user.userIdEcpt,
                object : SimpleHttpCallback<UserAppVersion>() {
                    override fun onNext(userAppVersion: UserAppVersion?) {
                        ToastPresenter.showStringRes(R.string.c_vp_room_invite_toast)
                        sendPrivateMsg(userConversation.user.userId.toString())
                        shareAdapter.notifyItemChanged(position)
                    }
                })
        } else {
            // The service is looked up before the async check. If it is missing, the send is
            // skipped but the success toast still shows.
            val chatService = SoulRouter.instance().service(ChatService::class.java)
            // 分享声聊
            shareWelneLor { success, content ->
                if (success) {
                    // For shareSource 11 the image is the inviter avatar and otherwise shareBg,
                    // the same choice sendPrivateMsg makes for roomBg. A null shareSource is sent
                    // as 0.
                    chatService?.senWelneLorInviteMessageToGroup(
                        inviteUserInfo?.shareSource ?: 0, userConversation.imGroup.groupId.toString(),
                        inviteUserInfo?.roomId,
                        inviteUserInfo?.roomName,
                        if (inviteUserInfo?.shareSource == 11) inviteUserInfo?.userAvatar else inviteUserInfo?.shareBg,
                        inviteUserInfo?.atmosId,
                        inviteUserInfo?.ucode,
                        inviteUserInfo?.ownerId, userConversation.imGroup
                    )
                    ToastPresenter.showStringRes(R.string.c_vp_room_invite_toast)
                    shareAdapter.notifyItemChanged(position)
                } else {
                    // On failure, shows the server message, which may be empty.
                    ToastUtils.showFormattedText(content)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun shareWelneLor(function: (success: Boolean, toast: String) -> Unit) {
        GroupRepository.checkShareStatus(
            1,
            1,
            inviteUserInfo?.roomId?.stringToLong() ?: 0L
        )
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<HttpNormalResult?>() {
                override fun onNext(content: HttpNormalResult?) {
                    function(true, content?.toast ?: "")
                }

                override fun onError(code: Int, msg: String?) {
                    function(false, msg ?: "")
                }
            }))
    }

    /**
     * 会话列表分享
     */
    private fun sendPrivateMsg(userId: String) {
        val chatService = SoulRouter.instance().service(IPrivateChatService::class.java)
        val param = java.util.HashMap<String, Any?>()

        // shareSource 8 builds a link card (thumb, url, title, content). Every other source,
        // including a null inviteUserInfo, builds the room layout with roomId, roomName and
        // roomBg.
        if (inviteUserInfo != null && inviteUserInfo?.shareSource == 8) {
            inviteUserInfo?.shareBg?.let {
                param["thumb"] = it
                param["thumbImage"] = it
            }
            inviteUserInfo?.ucode?.let { param["url"] = it }
            inviteUserInfo?.roomName?.let { param["title"] = it }
            inviteUserInfo?.atmosId?.let { param["content"] = it }
            inviteUserInfo?.soulUrl?.let { param["soulUrl"] = it }
        } else {
            inviteUserInfo?.roomId?.let { param["roomId"] = it }
            inviteUserInfo?.roomName?.let {
                param["roomName"] = it
                param["title"] = it
            }
            // Source 11 uses the inviter avatar as the room background; other sources use shareBg.
            if (inviteUserInfo != null && inviteUserInfo?.shareSource == 11) {
                inviteUserInfo?.userAvatar?.let { param["roomBg"] = it }
            } else {
                inviteUserInfo?.shareBg?.let { param["roomBg"] = it }
            }
            inviteUserInfo?.ucode?.let { param["ucode"] = it }
            inviteUserInfo?.atmosId?.let { param["roomAtmosphere"] = it }
        }

        param["shareSource"] = inviteUserInfo?.shareSource
        param["shareType"] = 2
        param["ownerId"] = inviteUserInfo?.ownerId
        // Null entries, such as a missing shareSource or ownerId, are removed before sending, so
        // the map holds only non-null values.
        chatService?.sendPrivateMsg(userId, param.filterValues { it != null } as Map<String, Any>)
    }

    /**
     * Does nothing when inviteUserInfo is null. Source 8 is reported through the channel helper
     * with its appId; all other sources go through scene tracking.
     */
    private fun trackShare(shareWay: String) {
        inviteUserInfo?.let {
            if (it.shareSource == 8) {
                ShareChannelHelper.shareWithChannel(
                    it.shareSource,
                    it.appId,
                    shareWay,
                    getAlleTorDriver(dataBus)?.roomId
                )
            } else {
                ShareAnalytics.trackShareItemClickWithScene(
                    shareWay,
                    getAlleTorDriver(dataBus)?.roomId,
                    "2",
                    "18",
                    "21"
                )
            }
        }
    }

    /**
     * Records panel exposure each time show is called, after the fragment transaction has been
     * queued. The driver is read from dataBus as it stands at that moment.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)

        // 分享面板曝光
        ChatRoomAnalytics.trackSharePanelExposure(
            if (getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner == true) "1" else "0",
            getAlleTorDriver(dataBus)?.roomId
        )
    }

    /**
     * The URL templates are chosen once, when the companion is first loaded, from the environment.
     * Env 0 uses the share domain, group links have their own host for env 3, and other values
     * fall back to a fixed host.
     */
    companion object {
        private val chatRoomUrlTemplate = if (ApiConstants.getEnv() == 0) {
            ShareUtils.getShareDomain("chat_room") + "activity/#/chatroom?roomIdEcpt=%s&ownerId=%s"
        } else "http://pre-w3.example/activity/#/chatroom?roomIdEcpt=%s&ownerId=%s"

        private val groupChatUrlTemplate = if (ApiConstants.getEnv() == 0) {
            ShareUtils.getShareDomain("group_chat") + "activity/#/text-group?groupId=%s&inviterUid=%s&ownerId=%s"
        } else if (ApiConstants.getEnv() == 3) {
            "http://test-w3.example/#/text-group?groupId=%s&inviterUid=%s&ownerId=%s"
        } else {
            "http://pre-w3.example/#/text-group?groupId=%s&inviterUid=%s&ownerId=%s"
        }

        /**
         * Return the raw templates; callers fill the %s slots, two for chat rooms (roomIdEcpt,
         * ownerId) and three for groups (groupId, inviterUid, ownerId).
         */
        fun getGroupChatUrl(): String = groupChatUrlTemplate
        fun getChatRoomUrl(): String = chatRoomUrlTemplate
    }

    /**
     * Full width and height with bottom gravity put the panel at the bottom, while rootFrame
     * covers the rest of the screen.
     */
    override fun getDialogHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun gravity(): Int = Gravity.BOTTOM
}
