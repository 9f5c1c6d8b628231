/*
 * Runs the auction play mode of a room: it shows and tears down the auction area view, refreshes
 * it from auction info, and links its callbacks to assistant calls, dialogs and block messages.
 * showAuctionArea loads the mode view and installs the callback. updateAuctionAreaView and
 * updateUserRole then push state into the view, and hideAuctionAreaView clears it. auctionAreaView
 * and curAuctioneer are the shared state. The first is reassigned whenever the mode view is
 * loaded. The second is set from incoming info and read by the join, invite and control paths.
 * Calls on the area use safe calls, so they are skipped while no area view is held.
 */
package cn.syvefen.cpnt_welnelor.alletor.plugin

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.AuctionGiftModel
import cn.syvefen.cpnt_welnelor.bean.RoomAuctionInfo
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.assistant.AssistantManager
import cn.syvefen.cpnt_welnelor.alletor.assistant.AuctionAssistant
import cn.syvefen.cpnt_welnelor.alletor.auction.AuctionBottomDialog
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.dialog.AuctioneerDialog
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorRtc
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.isOwnerOrManager
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayMode
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.widget.AuctionAreaView
import com.walid.rxretrofit.HttpSubscriber
import app.http.HttpCallback
import app.monitor.SLogReporter
import playmode.view.ActionModeViewProxy
import app.profile.UserSession
import app.util2.ToastUtils

/**
 * dataBus reaches the room driver and assistants, and rootView is searched for the auction
 * widgets. container supplies room roles and RTC mode views, and parentBlock supplies the fragment
 * manager and receives block messages.
 */
class AuctionPlugin(
    private val dataBus: DataBus,
    private val rootView: ViewGroup,
    private val container: Container,
    private val parentBlock: AlleTorBlock
) : HotPlugin() {
    /**
     * Filled from the auction mode view proxy by showAuctionArea and updateAuctionButtons, and set
     * to null by hideAuctionAreaView.
     */
    private var auctionAreaView: AuctionAreaView? = null
    /**
     * Built from the latest non-null RoomAuctionInfo. It is sent with the join message, shown by
     * the auctioneer dialog and compared with the current user in canControlAuction.
     */
    private var curAuctioneer: RoomUser? = null
    private fun openBlindBox() {
        // Queries box info for the driver's room id and hands the subscription to register. On
        // success it opens the bottom dialog in mode 3 with the returned gift model, which may be
        // null.
        register(
            AlleTorRequests.queryBoxInfo(getAlleTorDriver(dataBus)?.roomId)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<AuctionGiftModel?>() {
                    override fun onNext(data: AuctionGiftModel?) {
                        AuctionBottomDialog.newInstance(
                            dataBus,
                            3,
                            auctionGiftInfo = data,
                        ).show(parentBlock.fragmentManager, "AuctionBottomDialog")
                    }

                    // After the base handling, the server message is toasted only when it is
                    // non-empty.
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        if (!msg.isNullOrEmpty()) {
                            ToastUtils.showFormattedText(msg)
                        }
                    }
                }))
        )
    }

    // Owners, managers and the current auctioneer may act; anyone may when the status is 2
    private fun canControlAuction(auctionStatus: Int): Boolean {
        // Returns false only when all three checks fail. A null curAuctioneer counts as not
        // matching the current user, so a plain listener gets false at status 1 and true at status
        // 2.
        if (!container.isOwnerOrManager() && curAuctioneer?.userId != UserSession.getCurrentUserId() && auctionStatus != 2) {
            return false
        }
        return true
    }

    private fun updateAuctionButtons(status: Int) {
        // Each call reloads the auction mode view and refreshes the cached auctionAreaView, so a
        // button update also rebinds the area.
        val playModeViewProxy =
            container.getAlleTorRtc()?.loadModeView<ActionModeViewProxy>(PlayMode.Auction)
        auctionAreaView = playModeViewProxy?.auctionAreaView
        rootView.findViewById<TextView?>(R.id.tvAuctionAct)
            ?.visibleOrGone(canControlAuction(status))
        // The auctioneer value label is hidden on every call, whatever the status.
        rootView.findViewById<TextView?>(R.id.tvAuctioneerValue)
            ?.visibleOrGone(false)
    }

    fun ctrlAuctionRankIcon(show: Boolean?) {
        // A null show counts as false. The rank text is replaced only when show is true and
        // topRankContent is non-empty, so otherwise the old text stays.
        rootView.findViewById<LinearLayout?>(R.id.llAuctionRank)?.visibleOrGone(show ?: false)
        if (show == true) {
            val auctionBlock = container.getX(RoomBlocks.roomAuctionBlock)
            if (!TextUtils.isEmpty(auctionBlock?.topRankContent)) {
                rootView.findViewById<TextView?>(R.id.tvAuctionRank)
                    ?.text = auctionBlock?.topRankContent.toString()
            }
        }
    }

    fun hideAuctionAreaView() {
        // Clears the auctioneer and resets the view before its mode view is removed. The reference
        // is then dropped so that later safe calls skip it.
        curAuctioneer = null
        auctionAreaView?.resetAll()
        container.getAlleTorRtc()?.removeModeView(PlayMode.Auction)
        auctionAreaView = null
        ctrlAuctionRankIcon(false)
        SLogReporter.setSceneType2("聊天模式")
    }

    fun showAuctionArea() {
        SLogReporter.setSceneType2("拍拍模式")
        // Starts the assistant's auction info load, then loads the mode view and installs the
        // callbacks on whatever area view it returns.
        AssistantManager.getAssistant(AuctionAssistant::class.java)
            ?.loadAuctionInfo(getAlleTorDriver(dataBus))
        auctionAreaView =
            container.getAlleTorRtc()?.loadModeView<ActionModeViewProxy>(PlayMode.Auction)
                ?.auctionAreaView
        auctionAreaView?.setAuctionCallback(object : AuctionAreaView.AuctionCallback {
            override fun onAuctionFail() {
                // Failure completes the auction with "1". The success path completes with "0", and
                // only after the user confirms.
                AssistantManager.getAssistant(AuctionAssistant::class.java)
                    ?.completeAuction(getAlleTorDriver(dataBus), "1")
            }

            override fun onAuctionInvite() {
                showAuctioneerDialog()
            }

            override fun onAuctionJoin() {
                // The current auctioneer is sent as the message payload, even when it is null.
                parentBlock.sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG, curAuctioneer)
            }

            override fun onAuctionSuccess() {
                // A title-only confirm dialog guards the success completion. Cancelling just
                // dismisses it.
                val config = RingThemeDialog.AttributeConfig().apply {
                    setTitle("确定定拍吗？")
                    setCancelText("取消")
                    setTitleOnly(true)

                    setDismissOnCancel(true)
                    setDismissOnConfirm(true)

                    setConfirmText("确定")
                    setConfirmListener {
                        AssistantManager.getAssistant(AuctionAssistant::class.java)
                            ?.completeAuction(getAlleTorDriver(dataBus), "0")
                    }
                }
                RingThemeDialog.create(config).showDialog(parentBlock.fragmentManager)
            }

            override fun onOpenBlindBox() {
                openBlindBox()
            }
        })
    }

    fun showAuctionInviteDialog(userId: String?) {
        // The owner label is used only when userId is non-empty and equals the room owner's id.
        // Any other inviter, including an empty id, gets the manager label.
        val isOwner =
            !TextUtils.isEmpty(userId) && TextUtils.equals(container.roomOwner.owner.userId, userId)
        val role = isOwner.select("群主", "管理员")
        val config = RingThemeDialog.AttributeConfig().apply {
            setTitle("${role}邀请您上拍，是否确认上拍？")
            setTitleOnly(true)

            setCancelText("暂不上拍")
            setConfirmText("确认")
            setDismissOnCancel(true)
            setDismissOnConfirm(true)
            setConfirmListener {
                val auctionAssistant = AssistantManager.getAssistant(AuctionAssistant::class.java)
                // On confirm, this opens the content picker. The chosen description goes to
                // tvAuctionContent, and both description and image go to the area view.
                auctionAssistant?.showAuctionContentDialog(
                    dataBus,
                    parentBlock.getActivity()
                ) { talentModel ->
                    rootView.findViewById<TextView?>(R.id.tvAuctionContent)
                        ?.setText(talentModel.talentDesc)
                    auctionAreaView?.updateContent(
                        dataBus,
                        talentModel.talentDesc,
                        talentModel.talentImage
                    )
                }
            }
        }

        RingThemeDialog.create(config).showDialog(parentBlock.fragmentManager)
    }

    fun showAuctioneerDialog() {
        AuctioneerDialog.newInstance(dataBus, curAuctioneer).show(parentBlock.fragmentManager, "")
    }

    override fun uninstall() {
        super.uninstall()
        // Only the auctioneer is cleared here, after the base uninstall. auctionAreaView keeps its
        // reference.
        curAuctioneer = null
    }

    fun updateAuctionAreaView(info: RoomAuctionInfo?) {
        // Status falls back to 0 when info or its model is missing. A null info leaves the
        // previous curAuctioneer in place.
        val auctionStatus = info?.groupRoomAuctionModel?.auctionStatus ?: 0
        if (info != null) {
            curAuctioneer = DataConvertUtil.toAuctionRoomUser(
                getAlleTorDriver(dataBus),
                info.groupRoomAuctionModel
            )
        }
        updateAuctionContent()
        // Button update runs before the bind calls because it reloads the mode view, so the calls
        // below reach the current area view.
        updateAuctionButtons(auctionStatus)
        auctionAreaView?.bindAuction(dataBus, info?.groupRoomAuctionModel)
        auctionAreaView?.updateBidders(dataBus, info?.groupAuctionApplyUserModels)
        auctionAreaView?.updateActionButton(dataBus, info?.groupRoomAuctionModel)
        // A missing total becomes 0 and is passed with the relation mapping list, which may be
        // null.
        auctionAreaView?.updatePaiProgress(
            dataBus,
            info?.groupRoomAuctionModel?.amountTotal ?: 0,
            info?.groupRoomAuctionModel?.relationMappingModelList
        )
    }

    fun updateAuctionContent() {
        container.getX(RoomBlocks.roomAuctionBlock)?.apply {
            // Content is pushed only when an auctioned user id is present, so an empty id leaves
            // the area's content unchanged.
            if (!auctionedUserId.isNullOrEmpty()) {
                auctionAreaView?.updateContent(dataBus, this.auctionedName, this.auctionedImage)
            }
        }
    }

    fun updateUserRole() {
        val auction =
            getAlleTorDriver(dataBus)?.getX(RoomBlocks.roomAuctionBlock) ?: return
        // Only positive statuses refresh the buttons. A status of 0 or below leaves them as they
        // are.
        if (auction.auctionStatus > 0) {
            val auctionStatus = auction.auctionStatus ?: 0
            updateAuctionButtons(auctionStatus)
            auctionAreaView?.updateActionButton(dataBus, auction)
        }
    }
}
