/*
 * Plays room-wide animations and shows reward dialogs in response to block messages.
 * canReceiveMessage admits six message types, and onReceiveMessage dispatches each one onto the UI
 * thread. The targets are a top-one reward view, a hot band shown one second late, the gift storm
 * layout, and two picture-screen dialogs built from a map argument. When the gift storm ends with
 * clicks, the click count is added to the message map and sent to the benefit endpoint, whose
 * answer opens a receive dialog. Each dialog needs the room fragment held in the container's
 * dataBus and is skipped when it is missing.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.annotation.SuppressLint
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ScreenCardPushModel
import cn.syvefen.cpnt_welnelor.bean.ScreenPicCompletedModel
import cn.syvefen.cpnt_welnelor.dialog.PicScreenGiftDialog
import cn.syvefen.cpnt_welnelor.dialog.SyntheticPicScreenDialog
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.page.AlleTorFragment
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.GiftStormLayout
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.GiftStormReceiveGiftDialog
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.bean.GiftStormBenefit
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.HotBand
import cn.syvefen.cpnt_welnelor.ui.chatroom.RewardTopOne
import cn.syvefen.cpnt_welnelor.widget.HotBandView
import cn.syvefen.cpnt_welnelor.widget.RewardTopOneView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.stringToInt
import cn.cynevel.insight.log.core.SLogHolder.sLogger
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.party.api.ActivityApi
import app.profile.UserSession
import app.util2.ToastUtils

class AnimCommonBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {
    private var mGiftStorm: GiftStormLayout? = null
    /**
     * Only these six types reach onReceiveMessage, which handles the same six; its else branch is
     * empty.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return (msgType == BlockMessage.MSG_PLAY_REWARD_TOP_ONE_ANIM
                || msgType == BlockMessage.MSG_PLAY_HOT_BAND_ANIM
                || (msgType == BlockMessage.SHOW_GIFT_STORM)
                || (msgType == BlockMessage.HANDLE_GIFT_RECEIVE) ||
                (msgType == BlockMessage.PIC_SCREEN_SUCCESS) ||
                (msgType == BlockMessage.PIC_SCREEN_RECEIVED))
    }

    /**
     * The value returned by subscribeWith is not kept; the subscription is bound to the fragment
     * through toAutoDispose.
     */
    @SuppressLint("CheckResult")
    fun handleGiftStormClick(map: HashMap<String, Any>) {
        alleTorInfo("giftStorm", "请求服务端giftStorm/benefit/v2接口")
        val fragment: AlleTorFragment? = blockContainer.dataBus.get(AlleTorDataKeys.houseFragment)
        ActivityApi.giftStormBenefit2(map).toAutoDispose(fragment)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<GiftStormBenefit?>() {
                override fun onNext(t: GiftStormBenefit?) {
                    // A null or unsuccessful response shows its desc as a toast and opens no
                    // dialog. With a null response the toast text is null.
                    if (t == null || !t.success) {
                        ToastUtils.showFormattedText(t?.desc)
                        return
                    }
                    // The fragment is looked up again when the answer arrives rather than reusing
                    // the one read at request time.
                    val fragment: AlleTorFragment? = blockContainer.dataBus.get(AlleTorDataKeys.houseFragment)
                    if (fragment != null) {
                        val baseDialogFragment: BaseDialogFragment =
                            GiftStormReceiveGiftDialog.newInstance(t)
                        baseDialogFragment.show(
                            fragment.childFragmentManager ?: return,
                            "giftStorm"
                        )
                    }
                }

                // After the default error handling a dialog is still opened, fed an empty
                // GiftStormBenefit instead of a server answer.
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    val fragment: AlleTorFragment? = blockContainer.dataBus.get(AlleTorDataKeys.houseFragment)
                    if (fragment != null) {
                        val baseDialogFragment: BaseDialogFragment =
                            GiftStormReceiveGiftDialog.newInstance(GiftStormBenefit())
                        baseDialogFragment.show(
                            fragment.childFragmentManager ?: return,
                            "giftStorm"
                        )
                    }
                }
            }))
    }

    /**
     * When the block goes away, this stops the reward animation, resets its avatar and halts any
     * gift storm. Each view lookup tolerates a missing view.
     */
    override fun onDestroy() {
        super.onDestroy()
        rootView.findViewById<RewardTopOneView>(R.id.rewardTopOneView)?.clearAnimation()
        rootView.findViewById<RewardTopOneView>(R.id.rewardTopOneView)?.resetAvatar()
        rootView.findViewById<GiftStormLayout>(R.id.giftStormLayout)?.stopGiftStorm()
    }

    /**
     * Every handled branch defers its view or dialog work through runOnUIThread, so the calling
     * thread does not touch views here.
     */
    override fun onReceiveMessage(msgType: BlockMessage, arg: Any?) {
        when (msgType) {
            BlockMessage.MSG_PLAY_REWARD_TOP_ONE_ANIM -> {
                (arg as? RewardTopOne)?.let {
                    runOnUIThread {
                        rootView.findViewById<RewardTopOneView>(R.id.rewardTopOneView)
                            ?.showTopOne(it)
                    }
                }
            }

            BlockMessage.MSG_PLAY_HOT_BAND_ANIM -> {
                // A null argument ends handling here. Otherwise the band is bound after a 1000 ms
                // delay on the UI thread.
                val hotBand = arg as HotBand? ?: return
                runOnUIThread({
                    rootView.findViewById<HotBandView>(R.id.hotBandView)?.bindHotBand(hotBand)
                }, 1000L)
            }

            BlockMessage.SHOW_GIFT_STORM -> {
                runOnUIThread {
                    // The storm is started first, then the same layout is made visible and given
                    // the container's dataBus.
                    rootView.findViewById<GiftStormLayout>(R.id.giftStormLayout)?.start(16)
                    rootView.findViewById<GiftStormLayout>(R.id.giftStormLayout)?.let { view ->
                        view.ensureVisible()
                        view.bindDataBus(blockContainer.dataBus)
                        sLogger.d("giftStorm", "旧版本礼物风暴")
                    }
                }
            }

            BlockMessage.HANDLE_GIFT_RECEIVE -> {
                runOnUIThread {
                    // The click count is read before stopGiftStorm runs and is null when the
                    // layout is absent.
                    val clickCount: Int? =
                        rootView.findViewById<GiftStormLayout>(R.id.giftStormLayout)?.mClickCount
                    rootView.findViewById<GiftStormLayout>(R.id.giftStormLayout)?.let { view ->
                        sLogger.d(
                            "giftStorm",
                            "动画结束 stopGiftStorm 用户id->" + UserSession.getCurrentUserId()
                        )
                        view.stopGiftStorm()
                        view.ensureGone()
                    }
                    sLogger.d(
                        "giftStorm",
                        "礼物风暴结束 HANDLE_GIFT_RECEIVE 用户id->" + UserSession.getCurrentUserId() + "clickCount--> " + clickCount
                    )
                    // Null or zero clicks end here without a request. With 5 clicks, for example,
                    // the message map gets counts = 5 and is sent to handleGiftStormClick. The map
                    // is changed in place, so the sender's map also sees the new key.
                    if (clickCount != null && clickCount != 0) {
                        @Suppress("UNCHECKED_CAST")
                        val map = arg as? HashMap<String, Any>
                        if (map != null) {
                            map["counts"] = clickCount
                            handleGiftStormClick(map)
                        }
                    }
                }
            }

            BlockMessage.PIC_SCREEN_SUCCESS -> {
                runOnUIThread {
                    @Suppress("UNCHECKED_CAST")
                    val map = arg as? HashMap<String, Any?>
                    if (map != null) {
                        // Each missing key falls back to an empty string, so these model fields
                        // never hold null.
                        val probModel = ScreenPicCompletedModel().apply {
                            cardId = map["cardId"] as String? ?: ""
                            cardUrl = map["cardUrl"] as String? ?: ""
                            cardName = map["cardName"] as String? ?: ""
                            expireTimeDesc = map["expireTimeDesc"] as String? ?: ""
                            ruleId = map["ruleId"] as String? ?: ""
                        }
                        // Without the room fragment the model is built but no dialog is shown. A
                        // null child fragment manager leaves the UI-thread block early.
                        val fragment: AlleTorFragment? = blockContainer.dataBus.get(AlleTorDataKeys.houseFragment)
                        if (fragment != null) {
                            val picScreenDialog = SyntheticPicScreenDialog.create(
                                blockContainer.dataBus, probModel
                            )
                            picScreenDialog.show(
                                fragment.childFragmentManager ?: return@runOnUIThread,
                                "picScreenReceive"
                            )

                        }
                    }
                }
            }

            BlockMessage.PIC_SCREEN_RECEIVED -> {
                runOnUIThread {
                    @Suppress("UNCHECKED_CAST")
                    val map = arg as? HashMap<String, Any?>
                    if (map != null) {
                        // Unlike the completed model above, absent fields stay null here. count is
                        // parsed from a string with stringToInt, and the image URL is read from
                        // the imgUrl key.
                        val probModel = ScreenCardPushModel().apply {
                            count = (map["count"] as String?).stringToInt()
                            identityName = map["identityName"] as String?
                            price = map["price"] as String?
                            imageUrl = map["imgUrl"] as String?
                            targetName = map["targetName"] as String?
                            ruleId = map["ruleId"] as String?
                            content = map["content"] as String?
                        }
                        // The same fragment rule applies as in the success branch above.
                        val fragment: AlleTorFragment? = blockContainer.dataBus.get(AlleTorDataKeys.houseFragment)
                        if (fragment != null) {
                            val picScreenDialog = PicScreenGiftDialog.create(
                                blockContainer.dataBus, probModel
                            )
                            picScreenDialog.show(
                                fragment.childFragmentManager ?: return@runOnUIThread,
                                "picScreenSuccess"
                            )

                        }
                    }
                }
            }

            else -> {
            }
        }
    }
}
