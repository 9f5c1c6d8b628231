/*
 * Handles room-wide events that arrive as block messages. canReceiveMessage filters the accepted
 * types, and onReceiveMessage sends each one to a dialog, a network request, a route or a banner
 * update. Most UI work is posted through runOnUIThread. The manager-removal path instead sends a
 * request, and its ManagerSetCallback writes the outcome into the shared MyInfoInRoom and
 * RoomManagers objects fetched with getX. The invite dialog and the animator references are kept
 * in fields so that later messages and onDestroy can dismiss or cancel them.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.base.ClosePos
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.cpnt_welnelor.bean.MyInfoInRoom
import cn.syvefen.cpnt_welnelor.bean.SetManagerModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.data.MelancholyMasterModel
import cn.syvefen.cpnt_welnelor.alletor.data.UnlockGiftWallModel
import cn.syvefen.cpnt_welnelor.alletor.dialog.ReceiveManagerInviteDialog
import cn.syvefen.cpnt_welnelor.alletor.dialog.UnlockGiftBackgroundDialog
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.getService
import cn.syvefen.cpnt_welnelor.alletor.widget.MelancholyView
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomManagers
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.lib.utils.ext.ensureGone
import cn.cynevel.android.component.SoulRouter
import com.syvefen.live.message.LivePushMessage
import com.walid.rxretrofit.HttpSubscriber
import web.UrlBuilder
import alletor.slice.SliceRegistry

/**
 * 房间内通用业务block
 */
class CommonBusinessBlock(
    private val blockContainer: Container
) : AlleTorBlock(blockContainer) {

    /**
     * Holds the most recently shown invite dialog so the close message and onDestroy can dismiss
     * it. It is null when the factory returned null or after destroy.
     */
    private var roleDialog: ReceiveManagerInviteDialog? = null
    /**
     * Started, not cancelled, by stopAnimations; cancelled only in onDestroy.
     */
    private var animatorGone: ObjectAnimator? = null
    /**
     * Cancelled both by stopAnimations and in onDestroy.
     */
    private var animatorSet: AnimatorSet? = null

    override fun initView(root: ViewGroup) {
        super.initView(root)
    }

    /**
     * Each branch matches one type listed in canReceiveMessage, so the two lists have to be
     * changed together.
     */
    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            // 警告弹窗
            BlockMessage.MSG_WARNING_DIALOG -> {
                // A payload that is not a LivePushMessage becomes null before reaching from, and
                // when from yields null no dialog is shown.
                CommonMessage.from(data as? LivePushMessage)?.let { message ->
                    runOnUIThread {
                        // The same message supplies both the title (through its extMap) and the
                        // body text.
                        showWarningDialog(this, message, message)
                    }
                }
            }
            // 收到小管家邀请
            BlockMessage.MSG_RECEIVE_MANAGER_INVITE -> {
                runOnUIThread {
                    this.showReceiveManagerInviteDialog()
                }
            }
            // 踢出管理
            BlockMessage.MSG_FIRE_MANAGER -> {
                // A null payload ends handling here without any request.
                val targetUser = data as RoomUser? ?: return
                if (!TextUtils.isEmpty(targetUser.userId)) {
                    // Always passes false, so this path only revokes: the request goes out with
                    // type "0".
                    sendSetManager(targetUser.userId, false, targetUser.nickName)
                }
            }
            BlockMessage.MSG_CLOSE_INVITED_MANAGER_DIALOG -> {
                runOnUIThread {
                    this.dismissRoleDialog()
                }
            }

            BlockMessage.MSG_HIDE_RETURN_LAST_ROOM -> {
                runOnUIThread {
                    this.stopAnimations()
                }
            }
            BlockMessage.UNLOCK_GIFT_WALL_BACKGROUND -> {
                // A missing or wrongly typed payload drops the message silently.
                val newUnlockGiftWallModel = data as? UnlockGiftWallModel ?: return
                runOnUIThread {
                    this.showUnlockGiftBackground(newUnlockGiftWallModel)
                }
            }
            BlockMessage.MSG_OPEN_H5 -> {
                // A non-String or null payload is ignored; a valid URL is routed directly, without
                // posting to the UI thread.
                val url = data as? String ?: return
                ChatRoomRouter.openRouteUrl(url)
            }
            BlockMessage.SHOW_MELANCHOLY_USER_CARD -> {
                // Null is allowed here on purpose, because a null model hides the banner.
                val melancholyMasterModel = data as? MelancholyMasterModel
                runOnUIThread {
                    this.updateMelancholyBanner(melancholyMasterModel)
                }
            }
            else -> {
            }
        }
    }

    private fun showUnlockGiftBackground(unlockGiftWallModel: UnlockGiftWallModel) {
        // Each message creates and shows a new dialog instance.
        UnlockGiftBackgroundDialog.newInstance(unlockGiftWallModel).show(fragmentManager)
    }

    /**
     * Either animator may be null, in which case its step is skipped; the gone animator is played
     * out while the set is stopped.
     */
    private fun stopAnimations() {
        val gone = this.animatorGone
        gone?.start()
        this.animatorSet?.cancel()
    }

    /**
     * Carries the isManager flag of the request so onNext knows whether to grant or clear manager
     * state.
     */
    private class ManagerSetCallback(
        private val isManager: Boolean,
        val block: CommonBusinessBlock
    ) : HttpCallback<SetManagerModel?>() {

        override fun onNext(result: SetManagerModel?) {
            // On a null or unsuccessful result the server content, when present, is toasted, and
            // no local state changes.
            if (result == null || (!result.success)) {
                result?.content?.let { toast(it.toString()) }
            } else if (isManager) {
                toast("您已成为派对管理员")
                block.getX<MyInfoInRoom>(RoomBlocks.myInfoInRoomBlock)?.let {
                    it.isManager = true
                }
                block.getX<RoomManagers>(RoomBlocks.roomManagersBlock)?.let {
                    // Clearing before adding leaves exactly one entry, the current user built from
                    // the driver on the block's data bus.
                    it.managers.clear()
                    it.managers.add(DataConvertUtil.createRoomUserForMe(getAlleTorDriver(block.blockContainer.dataBus)))
                }
            } else {
                // A successful revoke clears the whole manager list, not only the target user.
                block.getX<RoomManagers>(RoomBlocks.roomManagersBlock)?.let {
                    it.managers?.clear()
                }
            }
        }

        /**
         * Only delegates to the base error handling; no local state changes on error.
         */
        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
        }
    }

    private fun showReceiveManagerInviteDialog() {
        // The dialog is skipped entirely when the block cannot currently show one.
        if (cannotShowDialog()) {
            return
        }
        // If newInstance returns null, roleDialog becomes null and nothing is shown; an earlier
        // dialog reference is replaced without being dismissed.
        roleDialog = ReceiveManagerInviteDialog.newInstance(
            blockContainer.dataBus,
            blockContainer.chatRoomModel?.playType
        )?.also {
            it.show(fragmentManager)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing and nulling these references leaves no dialog or animator pointing at the
        // destroyed block.
        roleDialog?.dismiss()
        roleDialog = null
        animatorGone?.cancel()
        animatorGone = null
        animatorSet?.cancel()
        animatorSet = null
    }

    private fun sendSetManager(targetUserId: String, isManager: Boolean, targetUserName: String) {
        // The target id is sent encrypted, and select maps isManager to "1" (grant) or "0"
        // (revoke); the subscription is handed to register.
        register(AlleTorRequests.setManager(mapOf(
            "roomId" to blockContainer.roomId,
            "targetUserIdEcpt" to UserSession.encryptUserId(targetUserId),
            "type" to isManager.select("1", "0")
        )).subscribeWith(HttpSubscriber.create(ManagerSetCallback(isManager, this))))
    }

    /**
     * On click, opens the H5 page route with the URL passed through UrlBuilder with no extra
     * parameters, and with sharing turned off.
     */
    private class H5LinkSpan(private val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            SoulRouter.instance()
                .build("/H5/H5Activity")
                .withString("url", UrlBuilder.build(url, null))
                .withBoolean("isShare", false)
                .navigate()
        }
    }

    private fun buildContentSpan(imMessage: CommonMessage?): SpannableStringBuilder {
        // No message or no extMap produces empty text, so the dialog shows no body line content.
        val map = imMessage?.extMap ?: return SpannableStringBuilder()
        // Missing keys become empty strings, so concatenation and length arithmetic below never
        // see null.
        val content = map["content"] ?: ""
        val h5Link = map["h5_url"] ?: ""
        val h5LinkTxt = map["h5_text"] ?: ""
        val fullText = content + h5LinkTxt
        // The span starts right after the content, so it always covers the appended link text.
        // Example: content "Rule broken. " plus h5_text
        // "See rules" gives a 22-char text, with the span running from 13 to 22.
        val indexStart = content.length
        val indexEnd = indexStart + h5LinkTxt.length
        return SpannableStringBuilder(fullText).apply {
            // An empty h5_text makes start and end equal, so no span is set.
            if (indexStart < indexEnd) {
                setSpan(
                    H5LinkSpan(h5Link),
                    indexStart, indexEnd,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    /**
     * The fragment is created from the builder before any element is added, so the button lambda
     * can capture it to dismiss itself.
     */
    private fun showWarningDialog(
        block: CommonBusinessBlock,
        message: CommonMessage,
        imMessage: CommonMessage?
    ) {
        val builder = DialogConfigBuilder()
        val fragment = RingDialogFragment.newInstance(builder)
        // A missing title becomes an empty title rather than skipping the title element.
        builder.addTitle(message.extMap?.get("title") ?: "")
        // Each setElementMargins call comes before the element it spaces, so the calls are ordered
        // in step with the elements.
        builder.setElementMargins(24, 12)
        builder.addTextLine(block.buildContentSpan(imMessage))
        builder.setElementMargins(0, 24)
        builder.addButton(true, "确定", R.style.Yes_Button_1) {
            fragment.dismiss()
        }
        builder.setElementMargins(0, 12)
        builder.setClosePos(ClosePos.BOTTOM)
        // This check comes last; when it fails, the fully configured dialog is discarded without
        // being shown.
        if (block.canShowDialog()) {
            fragment.show(block.fragmentManager, "dialog")
        }
    }

    private fun dismissRoleDialog() {
        // Dismisses only when the dialog is set and showsDialog is true; a null roleDialog does
        // nothing.
        if (roleDialog?.showsDialog == true) {
            roleDialog?.dismiss()
        }
    }

    private fun updateMelancholyBanner(melancholyMasterModel: MelancholyMasterModel?) {
        if (melancholyMasterModel == null) {
            // A null model hides the banner view, if the view exists in the layout.
            rootView.findViewById<MelancholyView>(R.id.melancholyView)?.ensureGone()
        } else {
            rootView.findViewById<MelancholyView>(R.id.melancholyView)?.let {
                // The expand state comes from the melancholy slice service's isActive, and becomes
                // null when that service is absent.
                it.updateExpandState(blockContainer.getService(SliceRegistry.melancholyKey)?.isActive())
            }
            rootView.findViewById<MelancholyView>(R.id.melancholyView)?.setData(melancholyMasterModel)
            // The exposure event fires for every non-null model, tagged with its user id, even if
            // the banner view is not found.
            RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_OwnerBannerExp", mapOf(
                "tuid" to melancholyMasterModel.userId
            ))
        }
    }

    /**
     * Exactly the eight types handled in onReceiveMessage are accepted; any other type is rejected
     * here.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_WARNING_DIALOG
                || msgType == BlockMessage.MSG_RECEIVE_MANAGER_INVITE
                || msgType == BlockMessage.MSG_FIRE_MANAGER
                || msgType == BlockMessage.MSG_CLOSE_INVITED_MANAGER_DIALOG
                || msgType == BlockMessage.MSG_HIDE_RETURN_LAST_ROOM
                || msgType == BlockMessage.UNLOCK_GIFT_WALL_BACKGROUND
                || msgType == BlockMessage.MSG_OPEN_H5
                || msgType == BlockMessage.SHOW_MELANCHOLY_USER_CARD
    }
}
