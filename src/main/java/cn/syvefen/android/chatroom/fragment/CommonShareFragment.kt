/*
 * Shows a bottom-sheet dialog for sharing an invitation described by an InviteUserInfo passed
 * through newInstance. initView reads that argument, derives a ShareInfo from it once, wires the
 * share-platform grid and a horizontal list of nearby users, then asks for location permission. A
 * granted permission leads to reportLocation, whose success makes the view model load nearby
 * users, and the LiveData observer fills the list. Avatar taps and in-app platforms route the
 * invite through chat services, while external platforms go through shareToPlatform after a
 * thumbnail load. inviteUserInfo.shareSource selects the URL templates, message fields and
 * analytics scene throughout, and both inviteUserInfo and shareInfo must be set before any click
 * handler runs.
 */
package cn.syvefen.android.chatroom.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.nearby.NearbyUserApi
import api.UserBlockApi
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.ShareUserListAdapter
import cn.syvefen.android.chatroom.bean.NearbyUserModel
import cn.syvefen.android.chatroom.bean.SharePartyRecord
import cn.syvefen.android.chatroom.databinding.LibCtFragmentCommonShareBinding
import cn.syvefen.android.chatroom.mvvm.CommonShareViewModel
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.LocationPermissionDialogHelper
import cn.syvefen.android.chatroom.utils.ShareUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.lib.utils.ext.clickWithTrigger
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.location.ILocationService
import cn.syvefen.android.lib.location.LocationListener
import cn.syvefen.android.lib.location.model.LocationData
import cn.syvefen.android.lib.share.ShareAction
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.callback.SLShareListener
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.android.lib.share.media.SLWebPage
import cn.syvefen.android.square.api.tag.bean.ShareInfo
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.share.ShareManager
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.clickWithTrigger
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.syvefen.android.share.utils.ShareUtil
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import dimen.DimenUtils
import app.eventbus.EventBusHelper
import app.message.ShareRefreshEvent
import app.permission.PermissionDialog
import app.permission.request.LocationPermission
import app.permission.result.PermissionResult
import app.profile.UserSession
import app.user.UserRequests
import app.util2.NetworkUtils
import app.util2.ToastUtils
import web.UrlBuilder

class CommonShareFragment : BaseBindingDialogFragment<LibCtFragmentCommonShareBinding>() {

    /**
     * Read from the arguments in initView. It is null when the fragment was created with a null
     * info, and then every shareSource branch takes its default case.
     */
    private var inviteUserInfo: InviteUserInfo? = null
    /**
     * Built once by buildShareInfo right after inviteUserInfo is read. The platform grid,
     * shareToPlatform and sendPrivateMessage all read this instance rather than rebuilding it.
     */
    private var shareInfo: ShareInfo? = null
    /**
     * Created on first access in initUserList, so the observer in observeData and the item click
     * handler work on this same instance.
     */
    private val userListAdapter by lazy { ShareUserListAdapter() }

    companion object {
        /**群聊邀请链接*/
        private val groupInviteUrl =
            when {
                // Chosen once, when the companion object is initialised, so the environment at
                // that moment fixes the template for the process. Env 3 takes the first host, any
                // other non-zero env takes the second, and 0 takes the domain from ShareUtils. The
                // three %s slots are filled in buildShareInfo, for shareSource 10, with the
                // encrypted room id, current user id and owner id, in that order.
                ApiConstants.getEnv() == 3 -> {
                    "http://test-w3.share-host.example/#/text-group?groupId=%s&inviterUid=%s&ownerId=%s"//测试
                }
                ApiConstants.getEnv() != 0 -> {
                    "http://pre-w3.share-host.example/#/text-group?groupId=%s&inviterUid=%s&ownerId=%s"//灰度
                }
                else ->
                    ShareUtils.getShareDomain("group_chat") + "activity/#/text-group?groupId=%s&inviterUid=%s&ownerId=%s"//生产
            }

        @JvmStatic
        fun newInstance(info: InviteUserInfo?): CommonShareFragment {
            // The key must match the one initView reads back. A null info is stored as well and
            // reads back as null.
            val args = Bundle().apply {
                putSerializable("INVITE_INFO", info)
            }

            return CommonShareFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Together these overrides show the dialog as a full-width sheet pinned to the bottom. The
     * background is dimmed to 0.6 and the given window animation is used.
     */
    override fun getDialogTheme(): Int = R.style.CommonDialogTheme

    override fun getWindowAnimationStyleResId(): Int = R.style.dialog_translate_animation

    override fun dimAmount(): Float = 0.6f

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun gravity(): Int = Gravity.BOTTOM

    override fun initView() {
        // The safe cast yields null when the argument is missing or of another type.
        // buildShareInfo on the next line depends on this value already being set.
        inviteUserInfo = arguments?.getSerializable("INVITE_INFO") as? InviteUserInfo
        shareInfo = buildShareInfo()

        // Only shareSource 13 shows the block and report controls. For any other source, including
        // a null info, they stay gone.
        if (inviteUserInfo?.shareSource == 13) {
            binding.operateContainer.ensureVisible()
        } else {
            binding.operateContainer.ensureGone()
        }

        binding.run {
            container.clickWithTrigger(500L) {
                // Allowing state loss lets the dismiss go ahead even after the host has saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss()
            }
            ivBlock.clickWithTrigger(500L) {
                // Block and report both read the encrypted target id from extMap. A missing key or
                // a non-String value passes null on.
                addBlock(inviteUserInfo?.extMap?.get("targetUserIdEcpt") as? String)
            }
            ivReport.clickWithTrigger(500L) {
                openReportPage(inviteUserInfo?.extMap?.get("targetUserIdEcpt") as? String)
                RingAnalyticsV2.getInstance().onEvent(
                    "clk",
                    "MengHeLeYuan_ChatBoxPage_ReportClk",
                    hashMapOf<String, Any>()
                )
            }
        }

        // Order matters here. The list and its observer are in place before the permission
        // request, whose asynchronous result eventually publishes nearby users.
        initShareGrid()
        initUserList()
        observeData()
        requestLocationPermission()
    }

    private fun observeData() {
        obtainViewModel().nearbyUsers.observe(this) {
            // A null or empty update is ignored, so the list keeps whatever it last showed instead
            // of being cleared.
            if (it.isNullOrEmpty()) return@observe
            userListAdapter.setNewInstance(it.toMutableList())
        }
    }

    private fun obtainViewModel(): CommonShareViewModel {
        // The provider is scoped to this fragment, so each call returns the same view model for
        // the fragment's lifetime. reportLocation relies on that to trigger the load this observer
        // watches.
        return ViewModelProvider(this)[CommonShareViewModel::class.java]
    }

    private fun initUserList() {
        binding.rvUserList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvUserList.adapter = userListAdapter
        userListAdapter.addChildClickViewIds(R.id.avatarView)
        userListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? NearbyUserModel ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.avatarView -> {
                    // The check treats null as not yet invited. The flag is set and the row
                    // redrawn before the request, so a second tap on the same avatar does nothing.
                    // The flag stays set even if the request below fails.
                    if (item.hasInvited != true) {
                        item.hasInvited = true
                        adapter.notifyItemChanged(position)

                        val properties = hashMapOf<String, Any>()
                        // Only sources 1 and 8 are mapped here. Source 13 reports scene -1 in this
                        // event, while the grid and exposure events map it to 2.
                        properties["scene"] = when (inviteUserInfo?.shareSource) {
                            1 -> 0
                            8 -> 1
                            else -> -1
                        }
                        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_ShareInterFace_RecommendedUsers", properties)

                        // The returned version is not read. Only a successful response leads to
                        // the toast and the chat message, which goes to the plain user id derived
                        // from the encrypted one.
                        UserRequests.getTargetAppVersion2(item.userIdEcpt, object : SimpleHttpCallback<UserAppVersion?>() {
                            override fun onNext(result: UserAppVersion?) {
                                ToastPresenter.showStringRes(R.string.c_vp_room_invite_toast)
                                val userId = UserSession.genUserIdFromEcpt(item.userIdEcpt)
                                sendPrivateMessage(userId)
                            }
                        })
                    }
                }
            }
        }
    }

    fun openReportPage(userIdEcpt: String?) {
        // The page and the tip id both switch on ApiEnv.isProd, so they must be changed as a pair.
        val uri = if (ApiEnv.isProd()) Const.H5URL.report else Const.H5URL.reportDreamyland
        val tipsId = if (ApiEnv.isProd()) "122" else "52"

        val params = hashMapOf<String, String>()
        params["id"] = tipsId
        params["targetUserId"] = UserSession.genUserIdFromEcpt(userIdEcpt)
        // A null encrypted id is sent as an empty string. The finished URL opens in the H5
        // activity with sharing turned off.
        params["targetUserIdEcpt"] = userIdEcpt ?: ""
        params["authorId"] = UserSession.getCurrentUserId()
        params["authorIdEcpt"] = UserSession.getCurrentUserIdEcpt()
        params["targetType"] = "MH_XNR_REPORT"
        val reportUrl = UrlBuilder.build(uri, params)
        SoulRouter.instance().build("/H5/H5Activity").withString("url", reportUrl).withBoolean("isShare", false).navigate()
    }

    fun requestLocationPermission() {
        // requireActivity throws if the fragment is not attached, so this must run only while
        // attached, as it does from initView.
        val activity = requireActivity()
        PermissionDialog.Builder.createBuilder().setActivity(this.activity)
            .setFragmentManager(childFragmentManager)
            .setTitle("开启地理位置权限")
            .setContent("为了您能正常体验【附近的人】等功能，梦核乐园需要申请位置权限。如您拒绝授权，不影响您使用APP的其他功能。")
            .addPermCallback(object : LocationPermission(activity, true, "请开启获取位置权限~", false) {
                override fun onGranted(
                    permResult: PermissionResult
                ) {
                    val locationService = SoulRouter.instance().service(ILocationService::class.java)
                    val location = locationService?.lastLocation
                    SLogHolder.log.i("Location", "获取本地缓存的最后一次位置数据: " + location)
                    // A cached fix is used only when it carries both a province and a city.
                    // Otherwise a fresh location request starts, so a partial cache is never
                    // reported.
                    if (location != null && !TextUtils.isEmpty(location.province) && !TextUtils.isEmpty(location.city)) {
                        reportLocation(
                            location.longitude.toDouble(),
                            location.latitude.toDouble()
                        )
                    } else {
                        SLogHolder.log.i("Location", "开始执行定位")
                        locationService?.startLocation(object : LocationListener() {
                            override fun onLocated(resultCode: Int, location: LocationData): Boolean {
                                SLogHolder.log.i(
                                    "Location",
                                    "定位结束,resultCode=$resultCode,location=$location"
                                )
                                // Only a successful fix is reported, and the same success flag is
                                // returned to the location listener.
                                if (location.isSuccess) {
                                    reportLocation(
                                        location.longitude.toDouble(),
                                        location.latitude.toDouble()
                                    )
                                }
                                return location.isSuccess
                            }
                        })
                    }
                }

                override fun onAlreadyDenied(result: PermissionResult) {
                    // A previously denied permission hands off to the
                    // LocationPermissionDialogHelper dialog, and no location work is done.
                    LocationPermissionDialogHelper.showLocationPermissionDialog(this@CommonShareFragment.activity)
                }
            }).build().show()
    }

    @SuppressLint("AutoDispose")
    fun reportLocation(longitude: Double, latitude: Double) {
        // The response body is ignored. Success only triggers the nearby-user load, and failure is
        // only logged.
        NearbyUserApi.reportLocation2(longitude, latitude)
            .subscribe(object : HttpSubscriber<Any?>() {
                override fun success(any: Any?) {
                    SLogHolder.log.i("Location", "上报地理位置成功，longitude=$longitude,latitude=$latitude")
                    // The callback can arrive after the dialog has closed, so the view model is
                    // touched only while the fragment is still added and not detached.
                    if (!isAdded || isDetached) return
                    obtainViewModel().loadNearbyUsers()
                }

                override fun error(code: Int, message: String?) {
                    SLogHolder.log.e(
                        "Location",
                        "上报地理位置失败，code=$code,message=$message"
                    )
                }
            })
    }

    private fun sendPrivateMessage(toId: String?) {
        val privateChatService = SoulRouter.instance().service(IPrivateChatService::class.java)

        // Values may be null here. The filter before sending drops every null entry, so a missing
        // field is left out of the message rather than sent as null.
        val map = mutableMapOf<String, Any?>()
        // Each source builds a different field set. Sources 8 and 13 fill a card with thumb,
        // title, content, a soulUrl and left and right tags. Any other source sends room fields,
        // with the room background taken from shareInfo.
        when (inviteUserInfo?.shareSource) {
            8 -> {
                inviteUserInfo?.shareBg?.let {
                    map["thumb"] = it
                    map["thumbImage"] = it
                }
                inviteUserInfo?.ucode?.let {
                    map["url"] = it
                }
                inviteUserInfo?.roomName?.let {
                    map["title"] = it
                }
                inviteUserInfo?.atmosId?.let { map["content"] = it }
                inviteUserInfo?.soulUrl?.let { map["soulUrl"] = it }
                // The left tag is a fixed label for each source. The right tag is the room id here
                // and the user name for source 13.
                map["tagLeft"] = "狼人魅影"
                inviteUserInfo?.roomId?.let { map["tagRight"] = it }
            }
            13 -> {
                inviteUserInfo?.shareBg?.let {
                    map["thumb"] = it
                    map["thumbImage"] = it
                }
                inviteUserInfo?.roomName?.let {
                    map["title"] = it
                }
                inviteUserInfo?.shareContent?.let { map["content"] = it }
                inviteUserInfo?.soulUrl?.let { map["soulUrl"] = it }
                map["tagLeft"] = "西部地带"
                inviteUserInfo?.userName?.let { map["tagRight"] = it }
            }
            else -> {
                inviteUserInfo?.roomId?.let { map["roomId"] = it }
                inviteUserInfo?.roomName?.let {
                    map["roomName"] = it
                    map["title"] = it
                }
                // Taken from shareInfo, so for sources 1 and 10 this is the resized image URL
                // built in buildShareInfo. For other sources it is the raw shareBg.
                map["roomBg"] = shareInfo?.shareImgUrl
                inviteUserInfo?.ucode?.let { map["ucode"] = it }
                inviteUserInfo?.atmosId?.let { map["roomAtmosphere"] = it }
                inviteUserInfo?.shareUrl?.let { map["url"] = it }
            }
        }
        // These three keys are set for every source. ownerId and shareSource drop out of the map
        // when null, while shareType is always 1.
        map["ownerId"] = inviteUserInfo?.ownerId
        map["shareSource"] = inviteUserInfo?.shareSource
        map["shareType"] = 1

        // The cast holds because every null value was filtered out. Nothing is sent if the chat
        // service lookup returns null.
        privateChatService?.sendPrivateMsg(toId, map.filterValues { it != null } as Map<String, Any>)
    }

    private fun getGameInviteUrl(): String {
        // Any non-zero env takes the first template. The slots are the game type as an integer,
        // the room id and the encrypted owner id, filled for shareSource 1.
        return if (ApiConstants.getEnv() != 0) {
            "http://test-app.share-host.example/dreamyland-h5-webview/game-invite/?game-type=%d&room-id=%s&ownerId=%s"
        } else {
            "https://h5.party-host.example/webview/game-invite?game-type=%d&room-id=%s&ownerId=%s"
        }
    }

    private fun getWesternZoneUrl(): String {
        // The single slot is the uid. buildShareInfo fills it for shareSource 13 with the owner id
        // as stored, without encryption.
        return if (ApiConstants.getEnv() != 0) {
            "http://test-app.share-host.example/dreamyland-h5-webview/western-zone?uid=%s"
        } else {
            "https://h5.party-host.example/webview/western-zone?uid=%s"
        }
    }

    private fun initShareGrid() {
        // Platform ids from this list decide the branch below. Ids 7, 13 and 6 are handled in-app
        // and return early, and every other id goes to an external app.
        binding.platformView.bindData(ShareManager.instance.getFriendShareList())
        binding.platformView.setOnShareItemClickListener { platform ->
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showFormattedText("您的网络不可用,请检查网络连接...")
                return@setOnShareItemClickListener
            }
            // Hands the share URL to ShareManager.shareText. Like copy link, it posts a
            // ShareRefreshEvent but writes no share record.
            if (platform == 7) {
                ShareManager.instance.shareText(
                    requireContext(), shareInfo?.shareUrl, "分享"
                )
                EventBusHelper.post(ShareRefreshEvent())
                return@setOnShareItemClickListener
            }

            if (platform == 13) { //复制链接
                copyToClipboard(shareInfo?.shareUrl)
                EventBusHelper.post(ShareRefreshEvent())
                return@setOnShareItemClickListener
            }

            // Shares inside the app. The share info is copied into a ChatShareInfo with shareType
            // 2 and the title used as tagId, then passed with the invite info to the in-app share
            // activity.
            if (platform == 6) {
                val properties = hashMapOf<String, Any>()
                properties["scene"] = when (inviteUserInfo?.shareSource) {
                    1 -> 0
                    8 -> 1
                    13 -> 2
                    else -> -1
                }
                RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_ShareInterFace_InviteInternalUsers", properties)

                val info = ChatShareInfo()
                info.shareType = 2
                info.shareUrl = shareInfo?.shareUrl
                info.tagId = shareInfo?.shareTitle
                info.shareImgUrl = shareInfo?.shareImgUrl
                info.content = shareInfo?.shareContent

                SoulRouter.instance().build("/message/shareSoulerActivity")
                    .withObject("chat_share_info", info)
                    .withObject("invite_user_info", inviteUserInfo)
                    .navigate()
                return@setOnShareItemClickListener
            }

            // When the target app is not available, the tap ends silently with no analytics, share
            // or record.
            if (!ShareUtil.isPlatformAvailable(activity, ShareUtil.toSharePlatform(platform))) return@setOnShareItemClickListener //检测是否安装

            val properties = hashMapOf<String, Any>()
            // For example, platform 2 reports sharetype 1, and with shareSource 8 it reports scene
            // 1. Any id outside 1, 2, 4 and 5 reports -1.
            properties["sharetype"] = when (platform) {
                1 -> 3
                2 -> 1
                4 -> 0
                5 -> 2
                else -> -1
            }
            properties["scene"] = when (inviteUserInfo?.shareSource) {
                1 -> 0
                8 -> 1
                13 -> 2
                else -> -1
            }
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "MengHeLeYuan_ShareInterFace_InviteExternalUsers", properties)

            // This only starts an asynchronous thumbnail load, so the record below is written
            // before the share itself happens or fails.
            shareToPlatform(ShareUtil.toSharePlatform(platform), shareInfo)

            // The stored record is reused when present, so only the platform, icon and time change
            // and shareNumber and expTime carry over. A fresh record starts both at 0. Either way it
            // is written back under the same key after every external share.
            var sharePartyRecord = GsonTool.jsonToEntity(ChatMKVUtil.mmkv.getString(
                "offsite_share_record", ""), SharePartyRecord::class.java)
            if (sharePartyRecord == null) {
                sharePartyRecord = SharePartyRecord(
                    shareNumber = 0, expTime = 0,
                    shareTime = System.currentTimeMillis(),
                    sharePlatform = platform, shareIcon = ShareUtils.getShareIcon(platform))
            } else {
                sharePartyRecord.sharePlatform = platform
                sharePartyRecord.shareIcon = ShareUtils.getShareIcon(platform)
                sharePartyRecord.shareTime = System.currentTimeMillis()
            }
            ChatMKVUtil.putObject("offsite_share_record", sharePartyRecord)
        }
    }

    private fun buildShareInfo(): ShareInfo {
        // Starts from the raw invite fields, and shareSource 10, 1 or 13 overrides some of them.
        // Any other source, including null, keeps them unchanged.
        val info = ShareInfo()
        info.shareTitle = inviteUserInfo?.roomName
        info.shareImgUrl = inviteUserInfo?.shareBg
        info.shareUrl = inviteUserInfo?.shareUrl
        info.shareContent = inviteUserInfo?.shareContent
        when(inviteUserInfo?.shareSource) {
            10 -> {
                // For example, a shareBg of img.jpg becomes img.jpg followed by an
                // image-processing query asking for a 160 by 160 fill as jpg. A null shareBg stays
                // null.
                info.shareImgUrl = inviteUserInfo?.shareBg?.let { it + "?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg" }
                info.shareUrl = String.format(groupInviteUrl, UserSession.encryptUserIdValue(inviteUserInfo?.roomId),UserSession.encryptUserIdValue(UserSession.getCurrentUserId()),UserSession.encryptUserIdValue(inviteUserInfo?.ownerId))
            }
            1 -> {
                // Source 1 also rewrites the title and content, putting the room name and member
                // count into fixed text. A null name or count appears as the word null in that
                // text.
                info.shareTitle = "邀请你加入【${inviteUserInfo?.roomName}】轰趴派对"
                info.shareContent = "派对人数: ${inviteUserInfo?.roomNum}人 \n来梦核乐园找搭子玩派对"
                info.shareImgUrl = inviteUserInfo?.shareBg?.let { it + "?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg" }
                info.shareUrl = String.format(getGameInviteUrl(), inviteUserInfo?.gameType, inviteUserInfo?.roomId, UserSession.encryptUserIdValue(inviteUserInfo?.ownerId))
            }
            13 -> {
                info.shareImgUrl = inviteUserInfo?.shareBg?.let { it + "?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg" }
                info.shareUrl = String.format(getWesternZoneUrl(), inviteUserInfo?.ownerId)
            }
        }
        // A null source becomes 0.
        info.shareSource = inviteUserInfo?.shareSource?:0
        return info
    }

    @SuppressLint("AutoDispose")
    private fun addBlock(toId: String?) {
        // The block request runs only on confirm, and both buttons dismiss the dialog.
        val config = RingThemeDialog.AttributeConfig()
        config.setMessageOnly(true)
        config.setMessage("是否确认拉黑对方？")
        config.setConfirmText("确定")
        config.setCancelText("取消")
        config.setDismissOnCancel(true)
        config.setDismissOnConfirm(true)

        config.setConfirmListener {
            // The target id is passed as given, even when null. The outcome is shown only as a
            // toast.
            UserBlockApi.block(toId)
                .subscribe(object : HttpSubscriber<Any?>() {
                    override fun success(o: Any?) {
                        ToastPresenter.showString("拉黑成功")
                    }

                    override fun error(errCode: Int, errMsg: String) {
                        ToastPresenter.showString("拉黑失败")
                    }
                })
        }

        val themeDialog = RingThemeDialog.create(config)
        themeDialog.showDialog(childFragmentManager)
    }

    private fun copyToClipboard(url: String?) {
        // A null URL does nothing, with no toast. The clipboard is taken from the top activity,
        // not from this fragment's host.
        if (url != null) {
            val topActivity: Activity? = AppListenerHelper.getTopActivity()
            val clipboardManager = topActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Label", url)
            clipboardManager.setPrimaryClip(clipData)

            ToastUtils.showFormattedText("复制成功")
        }
    }

    private fun shareToPlatform(platform: SharePlatform, info: ShareInfo?) {
        // A destroyed host ends the share before any load, with no toast.
        if (GlideUtils.isContextDestroyed(activity)) {
            return
        }
        // Glide is asked for a 40dp centre-cropped bitmap, the same size resizeBitmap draws into.
        // The request is bound to this fragment, so it follows the fragment's lifecycle.
        Glide.with(this).asBitmap()
            .override(DimenUtils.dpToPx(40), DimenUtils.dpToPx(40))
            .centerCrop()
            .load(info?.shareThumbImgUrl)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    ToastUtils.showFormattedText("分享失败")
                    // onShareFinished runs on both paths: after a failed load here, and right
                    // after share() below. It does not wait for the platform's result.
                    onShareFinished(platform)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    val bitmap = resizeBitmap(resource)
                    val image = SLImage(bitmap)
                    val slWebPage = SLWebPage()
                    slWebPage.setUrl(info?.shareUrl)
                    slWebPage.setTitle(info?.shareTitle)
                    slWebPage.setDescription(info?.shareContent)
                    slWebPage.setThumb(image)
                    val shareAction = ShareAction(activity)
                    shareAction.setPlatform(platform)
                    shareAction.withMedia(slWebPage)
                    // Success and error from the platform only show toasts, and start and cancel
                    // do nothing.
                    shareAction.setCallBack(object : SLShareListener {
                        override fun onStart(media: SharePlatform) {
                        }

                        override fun onResult(media: SharePlatform) {
                            ToastUtils.showFormattedText("分享成功~")
                        }

                        override fun onError(media: SharePlatform, throwable: Throwable) {
                            ToastUtils.showFormattedText("分享失败~")
                        }

                        override fun onCancel(media: SharePlatform) {
                        }
                    })
                    shareAction.share()
                    onShareFinished(platform)
                }
            })
    }

    private fun resizeBitmap(resource: Bitmap): Bitmap {
        // Draws onto a new 40dp square filled with opaque white, so any transparent pixels of the
        // thumbnail come out white. The source rect takes the top-left 40dp of the resource, which
        // is all of it when Glide returned the requested size.
        val targetBitmap =
            Bitmap.createBitmap(DimenUtils.dpToPx(40), DimenUtils.dpToPx(40), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(targetBitmap)
        val srcRect = Rect(0, 0, DimenUtils.dpToPx(40), DimenUtils.dpToPx(40))
        val destRect = Rect(0, 0, DimenUtils.dpToPx(40), DimenUtils.dpToPx(40))
        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawARGB(255, 255, 255, 255)
        canvas.drawBitmap(resource, srcRect, destRect, paint)
        return targetBitmap
    }

    override fun onResume() {
        super.onResume()
        val properties = hashMapOf<String, Any>()
        // Sent on every resume, so returning to the dialog reports another exposure, with the same
        // scene mapping as the grid.
        properties["scene"] = when (inviteUserInfo?.shareSource) {
            1 -> 0
            8 -> 1
            13 -> 2
            else -> -1
        }
        RingAnalyticsV2.getInstance().onEvent("exp", "MengHeLeYuan_ShareInterFace_InterFaceExp", properties)
    }

    private fun onShareFinished(platform: SharePlatform) {
    }
}
