/*
 * Runs a chat room's auction flow: it asks AlleTorRequests for auction info, rules and content,
 * and sends the results to the room UI as block messages through the resolved driver's container.
 * getAuctionInfo branches on the returned auctionStatus: 0 clears the auction, 2 shows the info,
 * and 1 either shows full content (and lets the owner start the auction) or shows the info without
 * the applicant list, depending on the caller's type. loadAuctionInfo throttles getAuctionInfo
 * with loadingState and needLoadAuctionInfo when a positive delay is configured, and
 * onAuctionInfoLoaded ends each throttle window. Rule and content dialogs are checked with
 * canShowDialog and shown through runOnUI.
 */
package cn.syvefen.cpnt_welnelor.alletor.assistant

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.config.ConfigCenter
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.ChatRoomModule
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.AuctionContentModel
import cn.syvefen.cpnt_welnelor.bean.AuctionContentResult
import cn.syvefen.cpnt_welnelor.bean.AuctionRule
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.RoomAuctionInfo
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.auction.AuctionBottomDialog
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.HttpSubscriber

class AuctionAssistant : BaseAssistant() {

    /**
     * Holds the last non-null response from getAuctionInfo; resetAuctionInfo sets it back to null.
     */
    private var auctionInfo: RoomAuctionInfo? = null
    /**
     * True while a throttle window opened by loadAuctionInfo is running; onAuctionInfoLoaded
     * clears it.
     */
    private var loadingState = false
    /**
     * Set when loadAuctionInfo is called during an open window, so that one more load runs when
     * the window closes.
     */
    private var needLoadAuctionInfo = false
    /**
     * Read once, lazily, from config; a missing or null value becomes 0, and 0 or less turns
     * throttling off.
     */
    private val controlPullAuctionInfoDelayTime by lazy {
        ConfigCenter.getInt("chat_control_pull_auction_time", 0) ?: 0
    }

    /**
     * Sends MSG_UPDATE_AUCTION_INFO with null data so the UI clears its auction view, then drops
     * the cached info.
     */
    private fun resetAuctionInfo(alleTorDriver: AlleTorDriver?) {
        updateUI(alleTorDriver, BlockMessage.MSG_UPDATE_AUCTION_INFO, null)
        clearAuctionInfo()
    }

    @SuppressLint("CheckResult")
    fun closeAuction(alleTorDriver: AlleTorDriver?) {
        resetAuctionInfo(alleTorDriver)
        // playType is compared through toString, so only a value that prints as "3" is reset to 0;
        // any other value is left as it is.
        if (AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.chatRoomModel?.playType.toString() == "3") {
            AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.chatRoomModel?.playType = 0
        }
        AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.removeX(RoomBlocks.roomAuctionBlock)
    }

    @SuppressLint("CheckResult")
    fun completeAuction(alleTorDriver: AlleTorDriver?, type: String) {
        // Nothing is sent when the driver does not resolve or has no roomId; the type string goes
        // to the server unchanged and also steers the callback's toast.
        AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.apply {
            val roomId: String? = this.roomId
            if (roomId != null) {
                AlleTorRequests.completeAuction(roomId, type)
                    .subscribeWith(
                        HttpSubscriber.create(
                            CompleteAuctionCallback(
                                type,
                                roomId
                            )
                        )
                    )
            }
        }
    }

    @SuppressLint("CheckResult")
    fun getAuctionInfo(soulHouseDriver: AlleTorDriver?, type: Int? = -1) {
        // No request is made when the driver does not resolve or has no roomId.
        AlleTorDriverRegistry.resolveDriver(driver = soulHouseDriver)?.roomId?.let { roomId ->
            AlleTorRequests.getAuctionInfo(roomId)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<RoomAuctionInfo>() {
                    override fun onNext(info: RoomAuctionInfo?) {
                        // A null body is handled like "no auction": the UI is cleared and the
                        // cache emptied.
                        if (info == null) {
                            resetAuctionInfo(soulHouseDriver)
                            return
                        }
                        auctionInfo = info
                        // Publishes the auction model under roomAuctionBlock before the status is
                        // checked, so it is provided even when status 0 then resets the UI.
                        AlleTorDriverRegistry.resolveDriver(driver = soulHouseDriver)?.getContainer()?.provideX(
                            RoomBlocks.roomAuctionBlock,
                            info.groupRoomAuctionModel
                        )
                        // The rank icon is shown only when topRankContent is non-empty.
                        updateUI(
                            soulHouseDriver,
                            BlockMessage.MSG_CTRL_AUCTION_RANK_ICON,
                            !TextUtils.isEmpty(info.groupRoomAuctionModel?.topRankContent)
                        )
                        // A null model or a null status counts as 0, which resets the auction.
                        when (info.groupRoomAuctionModel?.auctionStatus ?: 0) {
                            0 -> {
                                resetAuctionInfo(soulHouseDriver)
                                return
                            }
                            1 -> {
                                // Only a caller that passed type 94 gets the content message and
                                // the owner-only start; the default -1 and any other value take
                                // the else branch.
                                if (type != null && type == 94) {
                                    updateUI(
                                        soulHouseDriver,
                                        BlockMessage.MSG_UPDATE_AUCTION_CONTENT,
                                        info
                                    )
                                    //开始拍卖
                                    if (AlleTorDriverRegistry.resolveDriver(driver = soulHouseDriver)
                                            ?.myInfoInRoom?.isOwner == true
                                    ) {
                                        startAuction(roomId)
                                    }
                                } else {
                                    // This clears the applicants on the same object that
                                    // auctionInfo now holds, so the cached copy loses them too.
                                    info.groupAuctionApplyUserModels = null
                                    updateUI(
                                        soulHouseDriver,
                                        BlockMessage.MSG_UPDATE_AUCTION_INFO,
                                        info
                                    )
                                }
                            }
                            2 -> {
                                updateUI(soulHouseDriver, BlockMessage.MSG_UPDATE_AUCTION_INFO, info)
                            }
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        message.toString().toast()
                    }
                }))
        }
    }

    @SuppressLint("CheckResult")
    fun getAuctionRule(activity: FragmentActivity?) {
        // The rule is fetched again on every call; a null rule or notice ends in
        // showAuctionRuleDialog's empty-content check.
        AlleTorRequests.getAuctionRule()
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<AuctionRule>() {
                override fun onNext(rule: AuctionRule?) {
                    showAuctionRuleDialog(activity, rule?.notice)
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    message.toString().toast()
                }
            }))
    }

    /**
     * Example with a delay of 500: the first call loads and opens the window, and calls made
     * during the window only set needLoadAuctionInfo. When the delay ends, one more load runs. It
     * uses the driver and type captured by the first call, not those of the later calls.
     */
    fun loadAuctionInfo(soulHouseDriver: AlleTorDriver?, type: Int? = -1) {
        if (controlPullAuctionInfoDelayTime > 0) {
            if (!loadingState) {
                loadingState = true
                // Cleared before the load so that only calls arriving after this point count as
                // pending.
                needLoadAuctionInfo = false
                getAuctionInfo(soulHouseDriver, type)
                LightExecutor.runOnMainDelayed(controlPullAuctionInfoDelayTime.toLong()) {
                    onAuctionInfoLoaded(soulHouseDriver, type)
                }
            } else {
                needLoadAuctionInfo = true
            }
        } else {
            // With no throttling, every call goes straight to the network.
            getAuctionInfo(soulHouseDriver, type)
        }
    }

    /**
     * 显示拍拍关系
     */
    fun showAuctionContentDialog(
        dataBus: DataBus?,
        activity: FragmentActivity?,
        function: ((AuctionContentModel) -> Unit)?
    ) {
        // Returns before any network call when the activity is missing, destroyed or finishing.
        activity ?: return
        if (!canShowDialog(activity)) {
            return
        }
        AlleTorRequests.getAuctionContent().subscribe(
            HttpSubscriber.create(object : HttpCallback<AuctionContentResult>() {

                private fun showBottomDialog(
                    dataBus: DataBus?,
                    result: AuctionContentResult,
                    activity: FragmentActivity
                ) {
                    val auctionBottomDialog = AuctionBottomDialog.newInstance(
                        dataBus,
                        auctionContentResult = result
                    )
                    auctionBottomDialog.show(activity.supportFragmentManager, "AuctionBottomDialog")
                }

                override fun onNext(result: AuctionContentResult?) {
                    result?.let {
                        val mdataBus = dataBus
                        when {
                            // An empty or null talent list logs a client error and shows no
                            // dialog.
                            result.talentModels.isNullOrEmpty() -> {
                                SLogHolder.logger.writeClientError(100703002, "获取拍拍关系失败")
                            }
                            else -> {
                                // Checked again on the main thread because the activity may have
                                // finished while the request was running. The isStateSaved check
                                // keeps the dialog from being committed after the state was saved,
                                // which the fragment manager rejects.
                                runOnUI {
                                    if (canShowDialog(activity) && !activity.supportFragmentManager.isStateSaved) {
                                        showBottomDialog(mdataBus, result, activity)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    SLogHolder.logger.writeClientError(100703002, "获取拍拍关系失败,code=$code,message=$message")
                    message.toString().toast()
                }
            })
        )
    }

    /**
     * A null activity, an activity that cannot show dialogs, or empty content ends here without
     * showing anything; empty content is also logged.
     */
    fun showAuctionRuleDialog(activity: FragmentActivity?, content: String?) {
        activity ?: return
        if (!canShowDialog(activity)) {
            return
        }
        if (content.isNullOrEmpty()) {
            logError(this, "Auction", "showAuctionRuleDialog failed,content is null or empty")
            return
        }
        runOnUI {
            showRuleDialog(activity, content)
        }
    }

    @SuppressLint("CheckResult")
    fun startAuction(roomId: String) {
        // The fixed "1" argument is passed through unchanged; the callback toasts the outcome.
        AlleTorRequests.startAuction(roomId, "1")
            .subscribeWith(HttpSubscriber.create(StartAuctionCallback()))
    }

    /**
     * Runs on the main thread after the delay. It reopens loading only if a call arrived during
     * the window, so at most one replay happens per window.
     */
    private fun onAuctionInfoLoaded(soulHouseDriver: AlleTorDriver?, type: Int?) {
        loadingState = false
        if (needLoadAuctionInfo) {
            loadAuctionInfo(soulHouseDriver, type)
        }
    }

    /**
     * Single-button dialog whose confirm button also dismisses it.
     */
    private fun showRuleDialog(activity: FragmentActivity, content: String?) {
        RingThemeDialog.create(
            RingThemeDialog.AttributeConfig().apply {
                setTitle("拍拍规则")
                setMessage(buildRuleSpannable(content))
                setMixedLayout(true)
                setConfirmText("好的")
                setDismissOnConfirm(true)
                setSingleConfirmButton(true)
            }
        ).showDialog(activity.supportFragmentManager)
    }

    /**
     * Null or empty content gives an empty string. Otherwise each heading is colored and bolded
     * from one character before it to five past its start. For example, a heading at index 10 gets
     * a span over 9..15, which covers the four-character heading plus one character on each side.
     */
    private fun buildRuleSpannable(content: String?): SpannableString {
        if (content.isNullOrEmpty()) {
            return SpannableString("")
        }
        val spannableString = SpannableString(content)
        // If a heading is missing or sits at index 0, the start is negative and setSpan throws.
        // The catch logs this, the remaining spans are skipped, and the string is still returned
        // with any spans already set.
        try {
            val spanColor =
                ContextCompat.getColor(ChatRoomModule.getApplication(), R.color.color_s_15)
            //角色介绍和流程介绍
            val roleStrIndex = spannableString.indexOf("角色介绍", ignoreCase = false)
            val flowStrIndex = spannableString.indexOf("流程介绍", ignoreCase = false)

            spannableString.setSpan(
                ForegroundColorSpan(spanColor),
                roleStrIndex - 1,
                roleStrIndex + 5,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                roleStrIndex - 1,
                roleStrIndex + 5,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                ForegroundColorSpan(spanColor),
                flowStrIndex - 1,
                flowStrIndex + 5,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                flowStrIndex - 1,
                flowStrIndex + 5,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } catch (e: Throwable) {
            logError(this, "Auction", "拍拍规则弹框内容展示异常，createSpannableStr failed: ${e.message}")
        }
        return spannableString
    }

    private fun clearAuctionInfo() {
        auctionInfo = null
    }

    /**
     * A null result is ignored. Otherwise it toasts either the started message or the server's
     * failure text.
     */
    private class StartAuctionCallback : HttpCallback<OperationResult>() {
        override fun onNext(result: OperationResult?) {
            if (result != null) {
                if (result.result) {
                    "已开始拍拍".toast()
                } else {
                    result.failedDesc.toast()
                }
            }
        }

        override fun onError(code: Int, message: String?) {
            message.toString().toast()
        }
    }

    /**
     * On success it toasts the failed-auction message unless type is "0". On failure or error it
     * toasts the reason and writes a client error with the roomId.
     */
    private class CompleteAuctionCallback(private val type: String, private val roomId: String) :
        HttpCallback<OperationResult>() {
        override fun onNext(result: OperationResult?) {
            if (result != null) {
                if (result.result) {
                    if (type != "0") {
                        "很遗憾，已流拍".toast()
                    }
                    alleTorInfo("Auction", "type：$type")
                } else {
                    result.failedDesc.toast()
                    SLogHolder.logger.writeClientError(100703005, "定拍失败，roomId=$roomId,desc=${result.failedDesc}")
                }
            }
        }

        override fun onError(code: Int, message: String?) {
            message.toString().toast()
            SLogHolder.logger.writeClientError(100703005, "定拍失败，roomId=$roomId,message=$message")
        }
    }
}
