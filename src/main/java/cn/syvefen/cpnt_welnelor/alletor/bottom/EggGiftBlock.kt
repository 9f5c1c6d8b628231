/*
 * Handles egg-gift and icon-status block messages for the room's gift icon. A purchase-success
 * message shows a fixed toast. An icon-status message fires an addUserIconStatus2 request and
 * hands its disposable to register. A hide message is posted to the UI thread through the
 * companion helper. MSG_SHOW_EGG_ICON and UPDATE_ICON_GIFT are accepted but fall through to the
 * empty else branch.
 */
package cn.syvefen.cpnt_welnelor.alletor.bottom

import android.annotation.SuppressLint
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import app.party.api.ActivityApi
import app.util2.ToastUtils
import com.google.android.material.imageview.ShapeableImageView
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 房间礼物图标
 *
 */
class EggGiftBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {
    /**
     * Five message types are accepted; all others never reach onReceiveMessage.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return when (msgType) {
            BlockMessage.MSG_SHOW_EGG_ICON,
            BlockMessage.MSG_HIDE_EGG_ICON,
            BlockMessage.ADD_USER_ICON_STATUS,
            BlockMessage.UPDATE_ICON_GIFT,
            BlockMessage.MSG_REQUEST_EGG_GIFT_BUY_SUCCESS,
                -> true
            else -> false
        }
    }

    override fun onReceiveMessage(msgType: BlockMessage, msgData: Any?) {
        when (msgType) {
            BlockMessage.MSG_REQUEST_EGG_GIFT_BUY_SUCCESS -> {
                ToastUtils.showFormattedText("充值成功！奖励即将发放至礼物背包")
            }
            BlockMessage.ADD_USER_ICON_STATUS -> {
                requestUserIconStatus()
            }

            // The hide runs on the UI thread through the static helper, using the block captured
            // before the Runnable is built.
            BlockMessage.MSG_HIDE_EGG_ICON -> {
                val block = this
                runOnUIThread(Runnable {
                    hideEggGiftIconOnUi(block)
                })
            }

            else -> {}
        }
    }

    private var ivGift: ShapeableImageView? = null

    @SuppressLint("ResourceType")
    override fun initView(root: ViewGroup) {
        super.initView(root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * AddUserIconCallback ignores the response, so only the request's side effect on the server
     * matters here.
     */
    private fun requestUserIconStatus() {
        register(ActivityApi.addUserIconStatus2()
            .subscribeWith(HttpSubscriber.create(AddUserIconCallback())))
    }

    private fun hideEggGiftIcon() {


    }


    /**
     * Empty success handler; errors fall to SimpleHttpCallback's own handling.
     */
    class AddUserIconCallback : SimpleHttpCallback<Any>() {
        override fun onNext(o: Any?) {
        }
    }

    companion object {
        private fun hideEggGiftIconOnUi(block: EggGiftBlock) {
            block.hideEggGiftIcon()
        }
    }
}
