/*
 * Builds the off-site invite screen for a chat room or a group chat. initView reads the invite and
 * group data from the arguments and wires the platform list. onViewCreated builds the ShareInfo
 * and inserts a preview card. A platform tap either copies the link, shares plain text, or loads
 * the share image with Glide, stamps a badge on it, and hands a web page to ShareAction. Each
 * share path posts a ShareRefreshEvent; the image path also saves the last-used platform to MMKV.
 */
package cn.syvefen.android.chatroom.fragment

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
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupShareModel
import cn.syvefen.android.chatroom.bean.SharePartyRecord
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.ShareChannelHelper
import cn.syvefen.android.chatroom.utils.ShareUtils
import cn.syvefen.android.chatroom.view.InviteOffSiteGroupShareView
import cn.syvefen.android.chatroom.view.InviteOffSiteMiddleView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.share.ShareAction
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.android.lib.share.media.SLWebPage
import cn.syvefen.android.square.api.tag.bean.ShareInfo
import cn.syvefen.android.square.share.ShareAnalytics
import cn.syvefen.android.square.share.ShareManager
import cn.syvefen.android.square.share.view.SharePlatformView
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvefen.android.share.utils.ShareUtil
import dimen.DimenUtils
import app.eventbus.EventBusHelper
import app.message.ShareRefreshEvent
import app.profile.UserSession
import density.DensityUtils
import app.util2.NetworkUtils
import app.util2.ToastUtils

class InviteOffSiteFragment : BaseKotlinFragment() {

    /**
     * Built in initShareInfo from inviteUserInfo. The click listener reads it at tap time, not
     * when the listener is registered, so it sees the values set in onViewCreated.
     */
    private var shareInfo: ShareInfo? = null
    private var inviteUserInfo: InviteUserInfo? = null
    private var groupShareModel: GroupShareModel? = null

    override fun getRootLayoutRes(): Int = R.layout.layout_invite_offsite_fragment

    override fun initView() {
        inviteUserInfo = arguments?.getSerializable(KEY_INVITE_USER_INFO) as? InviteUserInfo
        // The deserialized model is tagged with the off-site source code before it reaches the
        // group share view.
        groupShareModel = (arguments?.getSerializable(KEY_GROUP_SHARE_INFO) as? GroupShareModel)?.apply {
            groupSource = ApplySource.OFFSITE_SHARE.code
        }

        // A null or unlisted shareSource falls back to the default list; only 10 and 8 pick other
        // lists.
        val shareItems = when (inviteUserInfo?.shareSource) {
            10 -> {
                ShareManager.instance.getShareItems(false)
            }
            8 -> {
                ShareManager.instance.getBasicShareList()
            }

            else -> ShareManager.instance.getDefaultShareList()
        }

        mRootView.findViewById<SharePlatformView>(R.id.platform_view).bindData(shareItems)
        mRootView.findViewById<SharePlatformView>(R.id.platform_view).setOnShareItemClickListener { shareType ->
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showFormattedText("您的网络不可用,请检查网络连接...")
                return@setOnShareItemClickListener
            }
            when (shareType) {
                13 -> {
                    copyToClipboard(shareInfo?.shareUrl)
                    EventBusHelper.post(ShareRefreshEvent())
                }

                7 -> {
                    ShareManager.instance
                        .shareText(activity, shareInfo?.shareUrl, "分享")
                    trackShareChannel("Morechannel")
                    EventBusHelper.post(ShareRefreshEvent())
                }

                else -> {
                    // An unavailable platform returns quietly: no image load, no saved record, no
                    // tracking.
                    if (!ShareUtil.isPlatformAvailable(activity, ShareUtil.toSharePlatform(shareType))) {
                        return@setOnShareItemClickListener
                    }

                    // The image share runs asynchronously, so the record below is saved at tap
                    // time, whatever the share's later result.
                    shareWithImage(ShareUtil.toSharePlatform(shareType), shareInfo)
                    var shareRecord = GsonTool.jsonToEntity(
                        ChatMKVUtil.mmkv.getString("offsite_share_record", ""),
                        SharePartyRecord::class.java
                    )
                    // A null parse result is treated as no saved record, and a fresh one starts
                    // with both leading fields at 0.
                    if (shareRecord == null) {
                        shareRecord = SharePartyRecord(
                            0,
                            0,
                            System.currentTimeMillis(),
                            shareType,
                            ShareUtils.getShareIcon(shareType)
                        )
                    } else {
                        // An existing record keeps its first two fields; only the type, icon and
                        // time move forward.
                        shareRecord.sharePlatform = shareType
                        shareRecord.shareIcon = ShareUtils.getShareIcon(shareType)
                        shareRecord.shareTime = System.currentTimeMillis()
                    }
                    ChatMKVUtil.putObject("offsite_share_record", shareRecord)
                }
            }
        }
    }

    //复制到粘贴板
    private fun copyToClipboard(shareUrl: String?) {
        // A null URL returns with no toast, so a tap before initShareInfo, or a missing invite
        // URL, does nothing visible.
        if (shareUrl == null) return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", shareUrl)
        clipboard.setPrimaryClip(clip)
        ToastUtils.showFormattedText("复制成功")
    }

    /**
     * initShareInfo must run before the card is added, because the share listener relies on
     * shareInfo. Every source except 10 gets the chat-room card; source 10 gets the group card.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initShareInfo()

        if (inviteUserInfo?.shareSource != 10) {
            //聊天室
            val shareMiddleView = InviteOffSiteMiddleView(view.context)
            shareMiddleView.bindData(inviteUserInfo)

            val shareBgLayoutParams =
                ConstraintLayout.LayoutParams(DensityUtils.dp2px(215F), DensityUtils.dp2px(262F))
            shareBgLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            shareBgLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            shareBgLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            shareBgLayoutParams.topMargin = DensityUtils.dp2px(24F)
            // Index 0 makes the card the first child drawn, so views from the layout XML are drawn
            // over it.
            if (mRootView is ViewGroup) {
                (mRootView as ViewGroup).addView(shareMiddleView, 0, shareBgLayoutParams)
            }

        } else {
            //群聊
            val groupShareView = InviteOffSiteGroupShareView(view.context)
            // groupShareModel is null when newInstance was called without it.
            groupShareView.bindData(groupShareModel)

            // Full width between 16dp side margins, 257dp tall, 12dp from the top.
            val shareBgLayoutParams =
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(257F)
                )
            shareBgLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            shareBgLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            shareBgLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            shareBgLayoutParams.topMargin = DensityUtils.dp2px(12F)
            shareBgLayoutParams.setMarginStart(DensityUtils.dp2px(16F))
            shareBgLayoutParams.setMarginEnd(DensityUtils.dp2px(16F))
            if (mRootView is ViewGroup) {
                (mRootView as ViewGroup).addView(groupShareView, 0, shareBgLayoutParams)
            }
        }
    }

    /**
     * Starts from the invite's own title, image, URL and content, then overrides some fields per
     * source. Any other source keeps these plain values.
     */
    private fun initShareInfo() {
        shareInfo = ShareInfo()
        shareInfo?.shareTitle = inviteUserInfo?.roomName
        shareInfo?.shareImgUrl = inviteUserInfo?.shareBg
        shareInfo?.shareUrl = inviteUserInfo?.shareUrl
        shareInfo?.shareContent = inviteUserInfo?.shareContent
        when (inviteUserInfo?.shareSource) {
            10 -> { //群聊分享
                // The background URL gets an image-processing query appended; a null shareBg
                // leaves the image URL null.
                shareInfo?.shareImgUrl =
                    inviteUserInfo?.shareBg?.plus("?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg")
                // Fills the group format's three slots in order: encrypted room id, encrypted
                // current user id, encrypted owner id.
                shareInfo?.shareUrl = String.format(
                    GROUP_CHAT_URL_FORMAT,
                    UserSession.encryptUserIdValue(inviteUserInfo?.roomId),
                    UserSession.encryptUserIdValue(UserSession.getCurrentUserId()),
                    UserSession.encryptUserIdValue(inviteUserInfo?.ownerId)
                )
            }
            1 -> {
                shareInfo?.shareTitle = "邀请你加入【${inviteUserInfo?.roomName}】群聊派对"
                // roomNum is interpolated as-is, so a null shows as the text "null".
                shareInfo?.shareContent = "派对人数: ${inviteUserInfo?.roomNum}人 \n来梦核乐园找搭子玩派对"
                shareInfo?.shareImgUrl =
                    inviteUserInfo?.userAvatar?.plus("?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg")
                // The chat-room format has two slots: encrypted room id, then encrypted owner id.
                shareInfo?.shareUrl = String.format(
                    CHAT_ROOM_URL_FORMAT,
                    UserSession.encryptUserIdValue(inviteUserInfo?.roomId),
                    UserSession.encryptUserIdValue(inviteUserInfo?.ownerId)
                )
            }
            11 -> {
                shareInfo?.shareImgUrl = inviteUserInfo?.userAvatar
            }
        }
    }

    private fun shareWithImage(shareType: SharePlatform, shareInfo: ShareInfo?) {
        // Skips the load when the activity is already destroyed. The image and tracking paths then
        // never run, and no refresh event is posted.
        if (GlideUtils.isContextDestroyed(activity)) return
        Glide.with(this)
            .asBitmap()
            .load(shareInfo?.shareImgUrl)
            .into(object : SimpleTarget<Bitmap>() {
                // A failed load still runs trackShareResult, so the channel is tracked and a
                // refresh event is posted even though nothing was shared.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    ToastUtils.showFormattedText("分享失败")
                    trackShareResult(shareType)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Glide delivers the full bitmap; drawLabel crops it to a badged 52dp
                    // thumbnail used as the web page thumb.
                    val bitmap = drawLabel(resource)
                    val slImage = SLImage(bitmap)
                    val slWebPage = SLWebPage().apply {
                        url = shareInfo?.shareUrl
                        title = shareInfo?.shareTitle
                        description = shareInfo?.shareContent
                        thumb = slImage
                    }
                    val shareAction = ShareAction(activity)
                    shareAction.setPlatform(shareType)
                    shareAction.withMedia(slWebPage)
                    shareAction.setCallBack(InviteOffSiteShareListener())
                    shareAction.share()
                    // Tracking runs right after share() is called, before
                    // InviteOffSiteShareListener reports success or failure.
                    trackShareResult(shareType)
                }
            })
    }

    /**
     * Returns a new 52x52dp ARGB bitmap and does not change the source.
     */
    private fun drawLabel(resource: Bitmap): Bitmap {
        val bitmap =
            Bitmap.createBitmap(DimenUtils.dpToPx(52), DimenUtils.dpToPx(52), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // src and dest are the same size, so the top-left 52dp square of the source is copied 1:1
        // without scaling. A smaller source leaves the rest white.
        val src = Rect(0, 0, DimenUtils.dpToPx(52), DimenUtils.dpToPx(52))
        val dest = Rect(0, 0, DimenUtils.dpToPx(52), DimenUtils.dpToPx(52))
        val circlePaint = Paint()
        circlePaint.isAntiAlias = true

        // White fill first, so transparent or uncovered areas of the thumbnail come out white.
        canvas.drawARGB(255, 255, 255, 255)
        canvas.drawBitmap(resource, src, dest, circlePaint)

        val bgPaint = Paint()
        bgPaint.isAntiAlias = true
        bgPaint.color = Color.parseColor("#25D4D0")
        // Badge pill runs from 10dp to 43dp across and from 40dp to the bottom edge at 52dp, with
        // 6dp corner radii.
        val rectF = RectF(
            DimenUtils.dpToPx(10).toFloat(),
            DimenUtils.dpToPx(40).toFloat(),
            DimenUtils.dpToPx(43).toFloat(),
            DimenUtils.dpToPx(52).toFloat()
        )
        canvas.drawRoundRect(
            rectF,
            DimenUtils.dpToPx(6).toFloat(),
            DimenUtils.dpToPx(6).toFloat(),
            bgPaint
        )

        val textPaint = Paint()
        textPaint.apply {
            isAntiAlias = true
            textSize = DimenUtils.dpToPx(8).toFloat()
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }
        val fontMetrics = textPaint.fontMetrics
        // ascent is negative, so this centres the glyphs on the pill. For example, with ascent
        // -8px and descent 2px the baseline is centerY + 3px.
        val baseline = rectF.centerY() - (fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.drawText("热聊中", rectF.centerX(), baseline, textPaint)
        return bitmap
    }

    /**
     * Maps the platform to a channel name for tracking; other platforms are not tracked. The
     * refresh event is posted in every case, including a null platform.
     */
    private fun trackShareResult(shareType: SharePlatform?) {
        when (shareType) {
            SharePlatform.WEIXIN -> {
                trackShareChannel("Wechat")
            }
            SharePlatform.WEIXIN_CIRCLE -> {
                trackShareChannel("Moments")
            }
            SharePlatform.QQ -> {
                trackShareChannel("QQ")
            }
            SharePlatform.QZONE -> {
                trackShareChannel("QZone")
            }
            SharePlatform.SINA -> {
                trackShareChannel("Weibo")
            }
            else -> {
            }
        }
        EventBusHelper.post(ShareRefreshEvent())
    }

    /**
     * Does nothing when inviteUserInfo is null. Source 8 reports through ShareChannelHelper with
     * its appId; all other sources go to ShareAnalytics with fixed scene codes.
     */
    private fun trackShareChannel(shareType: String) {
        inviteUserInfo?.apply {
            if (shareSource == 8) {
                ShareChannelHelper.shareWithChannel(
                    shareSource,
                    appId, shareType, roomId
                )
            } else {
                ShareAnalytics.trackShareItemClickWithScene(
                    shareType, roomId,
                    "2", "18", "21"
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_INVITE_USER_INFO = "invite_user_info"
        private const val KEY_GROUP_SHARE_INFO = "share_group_info"
        /**
         * Evaluated once when the companion initializes. Any nonzero environment uses a fixed
         * host; environment 0 builds the prefix from ShareUtils.getShareDomain.
         */
        private val CHAT_ROOM_URL_FORMAT = if (ApiConstants.getEnv() != 0) {
            "http://pre-w3.share-host.example/activity/#/chatroom?roomIdEcpt=%s&ownerId=%s"
        } else {
            ShareUtils.getShareDomain("chat_room") + "activity/#/chatroom?roomIdEcpt=%s&ownerId=%s"
        }


        /**
         * Environment 3 is checked before the general nonzero case, so it gets its own host;
         * environment 0 again uses the configured share domain.
         */
        private val GROUP_CHAT_URL_FORMAT = if (ApiConstants.getEnv() == 3) {
            "http://test-w3.share-host.example/#/text-group?groupId=%s&inviterUid=%s&ownerId=%s"
        } else if (ApiConstants.getEnv() != 0) {
            "http://pre-w3.share-host.example/#/text-group?groupId=%s&inviterUid=%s&ownerId=%s"
        } else {
            ShareUtils.getShareDomain("group_chat") + "activity/#/text-group?groupId=%s&inviterUid=%s&ownerId=%s"
        }

        /**
         * Both values go into the arguments Bundle, which initView reads back; groupShareModel
         * defaults to null.
         */
        fun newInstance(inviteUserInfo: InviteUserInfo?, groupShareModel: GroupShareModel? = null) =
            InviteOffSiteFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_INVITE_USER_INFO, inviteUserInfo)
                    putSerializable(KEY_GROUP_SHARE_INFO, groupShareModel)
                }
            }
    }
}
