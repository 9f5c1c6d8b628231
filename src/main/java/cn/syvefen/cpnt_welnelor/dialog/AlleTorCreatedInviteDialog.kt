/*
 * Backs a bottom-anchored, full-screen dialog that offers share options for a room and a
 * horizontal list of recall candidates to invite. Factory.create fills inviteUserInfo from
 * RoomShareInfoProvider and then derives shareInfo from it, and initView binds the share grid and
 * the recall list. A share tap goes through onShareOptionClick. That method either handles the
 * option itself or loads the share image, badges it, hands a web page to ShareAction, reports the
 * channel and dismisses. Each invite waits for a successful app-version request, then sends a
 * private message with the room fields and records the user in the adapter's invitedIds so the row
 * is skipped later.
 */
package cn.syvefen.cpnt_welnelor.dialog

import app.analytics.ChatRoomAnalytics
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.PassPhraseBean
import cn.syvefen.android.chatroom.utils.ShareChannelHelper
import cn.syvefen.android.chatroom.utils.ShareLinkUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.share.ShareAction
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.callback.SLShareListener
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.android.lib.share.media.SLWebPage
import cn.syvefen.android.square.api.tag.bean.ShareInfo
import cn.syvefen.android.square.share.ShareAnalytics
import cn.syvefen.android.square.share.bean.ShareBean
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.adapter.RingerRecallAdapter
import cn.syvefen.cpnt_welnelor.bean.RecallBean
import cn.syvefen.cpnt_welnelor.databinding.CVpSoulhouseCreatedInviteDialogBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.luckybag.RoomLuckyBagDialog
import cn.syvefen.cpnt_welnelor.ui.AlleTorShareDialog
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.syvefen.android.share.utils.ShareUtil
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import dimen.DimenUtils
import app.chatroom.link.RoomShareInfoProvider
import nearby.PassPhraseRepository
import app.profile.UserSession
import app.user.UserRequests
import app.util2.NetworkUtils
import app.util2.ToastUtils
import java.util.HashMap

/**
 * dataBus is only read through getAlleTorDriver to get the room id and owner for analytics and for
 * the passphrase and lucky-bag flows.
 */
class AlleTorCreatedInviteDialog(
    val dataBus: DataBus?,
    private val recallList: List<RecallBean>?
) : BaseBindingDialogFragment<CVpSoulhouseCreatedInviteDialogBinding>() {
    /**
     * The framework re-creates fragments through a no-argument constructor. An instance built this
     * way has a null bus and a null recall list, and inviteUserInfo and shareInfo stay null
     * because only Factory.create assigns them.
     */
    constructor() : this(null, null)

    /**
     * Besides the rows, the adapter keeps invitedIds, the encrypted user ids that have already
     * been invited. Both click paths consult it before sending.
     */
    private val mSoulerAdapter by lazy {
        RingerRecallAdapter()
    }

    /**
     * Set only in Factory.create. Every share and invite path reads it through null-safe calls, so
     * a null value yields empty fields rather than a crash.
     */
    private var inviteUserInfo: InviteUserInfo? = null
    private var shareInfo: ShareInfo? = null

    /**
     * Does nothing without inviteUserInfo. Source 8 reports through ShareChannelHelper with the
     * app id. Every other source goes to scene analytics with fixed scene codes.
     */
    private fun reportInviteShare(shareChannel: String) {
        val inviteInfo = inviteUserInfo ?: return
        if (inviteInfo.shareSource == 8) {
            ShareChannelHelper.shareWithChannel(
                8,
                inviteInfo.appId,
                shareChannel,
                getAlleTorDriver(dataBus)?.roomId
            )
            return
        }
        ShareAnalytics.trackShareItemClickWithScene(
            shareChannel,
            getAlleTorDriver(dataBus)?.roomId,
            "2",
            "18",
            "21"
        )
    }

    /**
     * Stops before loading if the hosting activity is already destroyed, because Glide cannot
     * start a request on it.
     */
    private fun shareInviteImage(platform: SharePlatform, info: ShareInfo?) {
        if (GlideUtils.isContextDestroyed(activity)) return
        Glide.with(this)
            .asBitmap()
            .load(info?.getShareImgUrl())
            .into(object : SimpleTarget<Bitmap>() {
                // A failed load still runs onSharePlatformChosen, so the channel is reported and
                // the dialog closes even though nothing was shared.
                override fun onLoadFailed(drawable: Drawable?) {
                    super.onLoadFailed(drawable)
                    ToastUtils.showFormattedText("分享失败")
                    onSharePlatformChosen(platform)
                }

                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    val shareBitmap = composeAvatarBadge(bitmap)
                    val image = SLImage(shareBitmap)
                    val webPage = SLWebPage().apply {
                        url = info?.getShareUrl()
                        title = info?.getShareTitle()
                        description = info?.getShareContent()
                        thumb = image
                    }
                    ShareAction(activity).apply {
                        setPlatform(platform)
                        withMedia(webPage)
                        setCallBack(ShareResultListener())
                    }.share()
                    // Runs right after share() is handed off, not from ShareResultListener.
                    // Reporting and dismissal therefore happen whether the user finishes or
                    // cancels the share.
                    onSharePlatformChosen(platform)
                }
            })
    }

    /**
     * Starts from the invite's name, background, url and content, then lets shareSource override
     * them. Source 10 builds the group-chat url from the encrypted room, current-user and owner
     * ids, in that order. Source 1 uses the chat-room url with the room and owner ids. Source 11
     * only swaps in the avatar. For source 1 with roomName "Jazz", roomNum 5 and ucode 88, the
     * title becomes 邀请你加入【Jazz】群聊派对 and the content lists 5人 and 88. Any other or null source
     * keeps the defaults.
     */
    private fun buildShareInfo(): ShareInfo {
        val inviteInfo = inviteUserInfo
        return ShareInfo().apply {
            shareTitle = inviteInfo?.roomName
            shareImgUrl = inviteInfo?.shareBg
            shareUrl = inviteInfo?.shareUrl
            shareContent = inviteInfo?.shareContent
            when (inviteInfo?.shareSource) {
                10 -> {
                    // The let keeps the image null when shareBg is null. Without it the string
                    // template would append the resize suffix to the text "null".
                    shareImgUrl = inviteUserInfo?.shareBg?.let {
                        "$it?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg"
                    }
                    shareUrl = java.lang.String.format(
                        AlleTorShareDialog.getGroupChatUrl(),
                        UserSession.encryptUserIdValue(inviteUserInfo?.roomId),
                        UserSession.encryptUserIdValue(UserSession.getCurrentUserId()),
                        UserSession.encryptUserIdValue(inviteUserInfo?.ownerId)
                    )
                }
                1 -> {
                    shareTitle = "邀请你加入【${inviteUserInfo?.roomName}】群聊派对"
                    shareContent = "派对人数: ${inviteUserInfo?.roomNum}人 \n房间号: ${inviteUserInfo?.ucode}"
                    shareImgUrl = inviteUserInfo?.userAvatar?.let {
                        "$it?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg"
                    }
                    shareUrl = java.lang.String.format(
                        AlleTorShareDialog.getChatRoomUrl(),
                        UserSession.encryptUserIdValue(inviteUserInfo?.roomId),
                        UserSession.encryptUserIdValue(inviteUserInfo?.ownerId)
                    )
                }
                11 -> {
                    shareImgUrl = inviteUserInfo?.userAvatar
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun setupRecallList() {
        // A 70dp-wide blank footer leaves trailing space after the last candidate in the
        // horizontal list.
        val footerView = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams(DimenUtils.dpToPx(70), ViewGroup.LayoutParams.MATCH_PARENT))
        }

        binding.line.ensureVisible()
        binding.inviteAll.ensureVisible()
        binding.rvSouler.ensureVisible()

        // The throttle ignores taps closer than 500 ms apart. Only candidates not yet in
        // invitedIds are sent. Their adapter index comes from indexOf, so if two rows hold equal
        // beans, only the first row is refreshed.
        binding.inviteAll.setOnClickListener(ThrottledClickListener(binding.inviteAll, 500) {
            binding.inviteText.isEnabled = false
            ChatRoomAnalytics.trackLossCallbackClick(
                getAlleTorDriver(dataBus)?.roomId,
                getAlleTorDriver(dataBus)?.roomOwner?.owner?.userId,
                "single"
            )
            mSoulerAdapter.data
                .filter { !mSoulerAdapter.invitedIds.contains(it.userIdEcpt) }
                .forEach { bean ->
                    sendInvite(bean, mSoulerAdapter.data.indexOf(bean))
                }
        })
        binding.inviteNum.text = "共${recallList?.size}人"
        mSoulerAdapter.setFooterView(footerView, -1, LinearLayout.HORIZONTAL)
        // The adapter gets a mutable copy, so its later changes never touch recallList.
        mSoulerAdapter.setNewInstance(recallList?.toMutableList())
        mSoulerAdapter.setOnItemClickListener { adapter, view, position ->
            val data: RecallBean = mSoulerAdapter.getItem(position)
            // Already-invited rows ignore clicks.
            if (mSoulerAdapter.invitedIds.contains(data.userIdEcpt)) {
                return@setOnItemClickListener
            }
            ChatRoomAnalytics.trackLossCallbackClick(
                getAlleTorDriver(dataBus)?.roomId,
                getAlleTorDriver(dataBus)?.roomOwner?.owner?.userId,
                "all"
            )
            sendInvite(data, position)
        }
    }

    /**
     * Builds a 52dp square thumbnail. The source and destination rects are identical, so the
     * source is drawn unscaled from its top-left corner. A larger image is cropped, and a smaller
     * one leaves the white fill showing.
     */
    private fun composeAvatarBadge(bitmap: Bitmap): Bitmap {
        val shareBitmap = Bitmap.createBitmap(DimenUtils.dpToPx(52), DimenUtils.dpToPx(52), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shareBitmap)
        val rect = Rect(0, 0, DimenUtils.dpToPx(52), DimenUtils.dpToPx(52))
        val paint = Paint().apply {
            isAntiAlias = true
        }
        canvas.drawARGB(255, 255, 255, 255)
        canvas.drawBitmap(bitmap, rect, rect, paint)

        val labelPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#25D4D0")
        }
        // If dpToPx(1) is 3, the label spans x 30 to 129 and y 120 to 156 px, a strip along the
        // bottom of the 156 px square.
        val labelRect = RectF(
            DimenUtils.dpToPx(10).toFloat(),
            DimenUtils.dpToPx(40).toFloat(),
            DimenUtils.dpToPx(43).toFloat(),
            DimenUtils.dpToPx(52).toFloat()
        )
        canvas.drawRoundRect(labelRect, DimenUtils.dpToPx(6).toFloat(), DimenUtils.dpToPx(6).toFloat(), labelPaint)

        val textPaint = Paint().apply {
            isAntiAlias = true
            textSize = DimenUtils.dpToPx(8).toFloat()
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }
        val fontMetrics = textPaint.fontMetrics
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline below
        // the label's centre and centres the glyphs vertically. For example, with centerY 138,
        // ascent -22 and descent 6, the baseline is at 146.
        val textY = labelRect.centerY() - (fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.drawText("热聊中", labelRect.centerX(), textY, textPaint)

        return shareBitmap
    }

    /**
     * Only the two WeChat platforms are reported. The dialog is dismissed for every platform,
     * including null.
     */
    private fun onSharePlatformChosen(platform: SharePlatform?) {
        when (platform) {
            SharePlatform.WEIXIN -> reportInviteShare("Wechat")
            SharePlatform.WEIXIN_CIRCLE -> reportInviteShare("Moments")
            else -> {}
        }
        dismiss()
    }

    /**
     * The popup click is reported before the network check, so offline taps are counted too.
     * Option 19 always returns. Option 17 returns early only when there is no fragment manager,
     * and an unavailable platform also returns early. Every other path continues to
     * shareInviteImage.
     */
    private fun onShareOptionClick(option: Int) {
        val roomId = getAlleTorDriver(dataBus)?.roomId
        val ownerId = getAlleTorDriver(dataBus)?.roomOwner?.owner?.userId
        ChatRoomAnalytics.trackCreateSharePopupClick(roomId, ownerId, ShareLinkUtils.getShareSource(option))
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showFormattedText("您的网络不可用,请检查网络连接...")
            return
        }
        when (option) {
            // The dialog closes only after the passphrase arrives and is copied. On error only the
            // base callback runs, and the dialog stays open.
            19 -> {
                PassPhraseRepository.fetchPassPhrase(getAlleTorDriver(dataBus)?.roomId)
                    .toAutoDispose(activity)
                    .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<PassPhraseBean?>() {
                        override fun onNext(passPhraseBean: PassPhraseBean?) {
                            (activity?.getSystemService("clipboard") as ClipboardManager).apply {
                                setPrimaryClip(ClipData.newPlainText("soulHouseLabel", passPhraseBean?.getPassphrase()))
                            }
                            ToastUtils.showFormattedText("复制房间口令成功")
                            dismiss()
                        }

                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                        }
                    }))
                return
            }
            17 -> {
                RoomLuckyBagDialog.newInstance(dataBus)
                    .show(activity?.supportFragmentManager ?: return, "showLuckBagPack")
                dismiss()
            }
            16 -> {
                val profileModel: PostRoomProfileModel = RoomShareInfoProvider.instance.buildProfile()
                SoulRouter.instance()
                    .build("/post/postMoment")
                    .withString("WelneLorPublishBean", GsonTool.entityToJson(profileModel))
                    .navigate()
                ShareAnalytics.trackShareItemClick("PostSquare", profileModel.id.toString(), "2", "18")
            }
            else -> {
                // Returns without dismissing when the platform cannot be used on this device.
                if (!ShareUtil.isPlatformAvailable(activity, ShareUtil.toSharePlatform(option))) return
            }
        }
        // Uses shareInfo, which Factory.create built earlier, not the current inviteUserInfo.
        shareInviteImage(ShareUtil.toSharePlatform(option), shareInfo)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The version response itself is ignored. Only a successful result triggers the message, the
     * invitedIds update and the row refresh. A failed request leaves the candidate invitable.
     */
    private fun sendInvite(bean: RecallBean?, position: Int) {
        UserRequests.getTargetAppVersion2(bean?.getUserIdEcpt(), object : SimpleHttpCallback<UserAppVersion?>() {
            override fun onNext(userAppVersion: UserAppVersion?) {
                sendPrivateInvite(bean)
                // A bean without an id is recorded as an empty string.
                mSoulerAdapter.invitedIds.add(bean?.getUserIdEcpt() ?: "")
                mSoulerAdapter.notifyItemChanged(position)
            }
        })
    }

    /**
     * Optional room fields go into the map only when present. The background follows the same rule
     * as buildShareInfo: the avatar for source 11, otherwise shareBg.
     */
    private fun sendPrivateInvite(bean: RecallBean?) {
        val privateChatService =
            SoulRouter.instance().service(IPrivateChatService::class.java)
        val roomInfo: MutableMap<String, Any?> =
            HashMap<String, Any?>()
        inviteUserInfo?.roomId?.let {
            roomInfo["roomId"] = it
        }
        inviteUserInfo?.roomName?.let {
            roomInfo["roomName"] = it
            roomInfo["title"] = it
        }
        if (inviteUserInfo?.shareSource == 11) {
            inviteUserInfo?.userAvatar?.let { roomInfo["roomBg"] = it }
        } else {
            inviteUserInfo?.shareBg?.let { roomInfo["roomBg"] = it }
        }
        inviteUserInfo?.ucode?.let { roomInfo["ucode"] = it }
        inviteUserInfo?.atmosId?.let { roomInfo["roomAtmosphere"] = it }
        roomInfo["shareSource"] = inviteUserInfo?.shareSource
        roomInfo["shareType"] = 2
        roomInfo["ownerId"] = inviteUserInfo?.ownerId
        roomInfo["relation_type"] = bean?.getRelationType()
        // The filter drops the null shareSource, ownerId or relation_type entries, so the message
        // receives only non-null values. The recipient id is decrypted from the bean's encrypted
        // id. Nothing is sent if the service lookup returns null.
        privateChatService?.sendPrivateMsg(UserSession.decryptUserId(bean?.getUserIdEcpt()), roomInfo.filterValues { it != null } as Map<String, Any>)
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // The last arguments 19 and 17 are the values onShareOptionClick branches on. The WeChat
        // entries' codes 4 and 2 reach its platform branch.
        val shareGroups = mutableListOf<ShareBean>().apply {
            ShareBean(R.drawable.icon_share_wechat, 48, "微信", 4).let { add(it) }
            ShareBean(R.drawable.icon_share_wechat_moments, 48, "朋友圈", 2).let { add(it) }
            ShareBean(R.drawable.lib_vp_share_link, 48, "复制口令", 19).let { add(it) }
            ShareBean(R.drawable.lib_vp_traffic_card_icon, 48, "流量卡", 17).let { add(it) }
        }
        binding.sharePlatformView.bindData(shareGroups)
        binding.sharePlatformView.setOnShareItemClickListener { item ->
            onShareOptionClick(item)
        }

        // Tapping the full-screen root frame closes the dialog.
        binding.rootFrame.setOnClickListener { onCloseClick(it) }
        binding.rvSouler.adapter = mSoulerAdapter
        // The count check stops a second spacing decoration from being added if initView runs
        // again on the same RecyclerView.
        if (binding.rvSouler.itemDecorationCount == 0) {
            binding.rvSouler.addItemDecoration(InviteSpacingDecoration())
        }
        setupRecallList()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The handler is null while the view is detached, hence the safe call. Clearing all its
        // callbacks drops any posted work still queued on the root frame.
        binding.rootFrame.handler?.removeCallbacksAndMessages(null)
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        super.show(fragmentManager, tag)
        // Both exposure events fire after super.show, once per call to show.
        ChatRoomAnalytics.trackLossCallbackExposure(
            getAlleTorDriver(dataBus)?.roomId,
            getAlleTorDriver(dataBus)?.roomOwner?.owner?.userId
        )
        ChatRoomAnalytics.trackCreateSharePopupExposure(getAlleTorDriver(dataBus)?.roomId)
    }

    /**
     * Together with the overrides below, this gives a match-parent window pinned to the bottom
     * with a 0.5 dim. An outside touch cancels it.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun dimAmount(): Float {
        return 0.5f
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Only a completed or failed share shows a toast. Start and cancel are silent.
     */
    private class ShareResultListener : SLShareListener {
        override fun onStart(sharePlatform: SharePlatform) = Unit

        override fun onCancel(sharePlatform: SharePlatform) = Unit

        override fun onResult(sharePlatform: SharePlatform) {
            ToastUtils.showFormattedText("分享成功~")
        }

        override fun onError(sharePlatform: SharePlatform, throwable: Throwable) {
            ToastUtils.showFormattedText("分享失败~")
        }
    }

    // Runs the action only when at least intervalMs has passed since the last click on target.
    private class ThrottledClickListener(
        private val target: View,
        private val intervalMs: Int,
        private val action: () -> Unit
    ) : View.OnClickListener {
        /**
         * The last-click time is updated even when the action is skipped, so a steady run of fast
         * taps keeps being ignored. With 500 ms and taps at 1000, 1400 and 1800 ms, the second and
         * third are both dropped if the first ran, since each gap is 400 ms.
         */
        override fun onClick(view: View?) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() >= intervalMs.toLong()) {
                action()
            }
            target.setLastClickTime(now)
        }
    }

    /**
     * Every item, the footer included, gets 6dp on its right. Only adapter position 0 gets an 11dp
     * left inset, which indents the list start.
     */
    private class InviteSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.layoutManager?.getPosition(view) == 0) {
                outRect.left = DimenUtils.dpToPx(11)
            } else {
                outRect.left = DimenUtils.dpToPx(0)
            }
            outRect.right = DimenUtils.dpToPx(6)
        }
    }

    /**
     * This is the only place the invite data is filled in. inviteUserInfo must be set before
     * buildShareInfo runs, because that method reads it.
     */
    companion object Factory {
        fun create(bus: DataBus?, data: List<RecallBean>?): AlleTorCreatedInviteDialog {
            return AlleTorCreatedInviteDialog(bus, data).apply {
                inviteUserInfo = RoomShareInfoProvider.instance.buildInviteInfo()
                shareInfo = buildShareInfo()
            }
        }
    }
}
