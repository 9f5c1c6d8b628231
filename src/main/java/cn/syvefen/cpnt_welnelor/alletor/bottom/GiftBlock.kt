package cn.syvefen.cpnt_welnelor.alletor.bottom

import android.graphics.drawable.Drawable
import android.view.View
import cn.melvono.lib.ring_entity.OperationModel
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import app.http.HttpCallback
import app.model2.GiftBalanceEvent
import app.model2.RefreshGiftEvent
import app.model3.StringPairHolder
import app.profile.UserSession
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.syvefen.ringgift.bean.BuyProp
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.GiftUserBuyBean
import com.syvefen.ringgift.dialog.ReceiveGuardGiftChatRoomDialog
import org.greenrobot.eventbus.EventBus

    /**
     * The last click time is kept on the target view and updated on every tap, even blocked ones.
     * With an interval of 500: a tap at 0 opens the dialog, a tap at 300 is blocked, and a tap at
     * 600 is also blocked (600 - 300 < 500).
     */
    class ThrottledClickListener(private val target: View, private val clickInterval: Long, giftBlock: GiftBlock) : View.OnClickListener {
        private val giftBlock: GiftBlock?

        init {
            this.giftBlock = giftBlock
        }

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            val lastClickTime = target.lastClickTime
            if (now - lastClickTime >= clickInterval) {
                giftBlock!!.directOpenGiftDialog("")
            }
            target.lastClickTime = now
        }
    }

    internal class GiftIconTarget(private val imageView: ShapeableImageView, private val model: OperationModel) : CustomViewTarget<ShapeableImageView, Drawable>(imageView) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            logInfo(this, "gift_icon", "onResourceReady,playCount:" + model.playCount)
            imageView.setImageDrawable(resource)
            if (resource is WebpDrawable) {
                // A null playCount plays once. A playCount of 0 leaves the first frame static. Any
                // other value loops that many times.
                if (model.playCount == null || model.playCount != 0) {
                    resource.setLoopCount(if (model.playCount == null) 1 else model.playCount!!)
                    resource.start()
                }
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            logError(this, "gift_icon", "onLoadFailed:" + model.showImage)
        }

        override fun onResourceCleared(placeholder: Drawable?) {}
    }

    /**
     * Posts RefreshGiftEvent on any success, whatever the payload.
     */
    class RefreshEventSubscriber : HttpCallback<Any?>() {
        override fun onNext(data: Any?) {
            EventBus.getDefault().post(RefreshGiftEvent())
        }
    }

    class BooleanResultSubscriber : HttpCallback<Boolean>() {
        override fun onNext(data: Boolean?) {
            if (data == true) {
            }
        }

        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
            toast(message.toString())
        }
    }

    class BuyPropSubscriber(private val config: GiftDialogConfig, private val bean: GiftUserBuyBean, private val giftBlock: GiftBlock) : HttpCallback<BuyProp>() {

        override fun onNext(data: BuyProp?) {
            if (data == null) {
                return
            }
            if (data.notice != null && data.notice!!.isNotEmpty()) {
                toast(data.notice!!)
            }
            // Broadcasts the encrypted receiver id together with the purchased commodity URL.
            EventBus.getDefault().post(StringPairHolder(UserSession.encryptUserIdValue(config.roomUser.userId), data.commodityUrl))
            // Only type 3 purchases post a balance reduced by one for this item.
            if (bean.type == 3) {
                EventBus.getDefault().post(GiftBalanceEvent(data.itemIdentity, bean.balance - 1))
            }
            if (giftBlock!!.giftDialog != null) {
                giftBlock.giftDialog!!.refreshAfterPurchase()
            }

            giftBlock.onGiftBuySuccess(bean, data)
            val dialog = ReceiveGuardGiftChatRoomDialog(giftBlock.context)
            dialog.setChatRoomMode(true)
            dialog.setBuyProp(data)
            dialog.setGiftUserBuyBean(true, bean)
            val mParams = bean.mParams
            if (mParams != null) {
                dialog.setAvatar(mParams.roomUser.avatarName, mParams.roomUser.avatarColor)
            }
            dialog.show()
            // The receive dialog closes itself 2000 ms after it is shown.
            giftBlock.runOnUIThread(Runnable { dismissDialog(dialog) }, 2000)
        }

        override fun onError(code: Int, message: String) {
            super.onError(code, message)
            logError(this, "GiftDialog", "GiftBlock sendPendantGift fail code = $code message = $message")
            // Code 80000 also closes the gift dialog and tracks "0503". The error toast is shown
            // for every code.
            if (code == 80000) {
                giftBlock.sendMessage(BlockMessage.MSG_DISMISS_GIFT_DIALOG)
                giftBlock.trackEvent("0503")
            }
            toast(message)
        }

        companion object {
            private fun dismissDialog(liftDialog: ReceiveGuardGiftChatRoomDialog) {
                liftDialog.dismiss()
            }
        }
    }

    class RedPacketSubscriber : HttpCallback<Any?>() {
        override fun onNext(data: Any?) {}
        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
            toast(message ?: "")
            logError(this, "GiftDialog", "GiftBlock 发送红包雨接口失败")
        }
    }
