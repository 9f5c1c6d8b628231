/*
 * Keeps a SuperTransmitView in sync with the super-transmit data held in the driver's services.
 * The view is filled in initView. When one of the two matching block messages arrives, the block
 * either refreshes the whole view or updates only the count, switching to the UI thread first, and
 * it resets the view on destroy. A refresh that asks for animation plays a bottom Lottie. When
 * that animation ends it hides itself and starts the view's top animation.
 */
package cn.syvefen.cpnt_welnelor.alletor.top

import android.animation.Animator
import android.os.Parcelable
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.widget.SuperTransmitView
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.airbnb.lottie.LottieAnimationView
import kotlinx.android.parcel.Parcelize
import alletor.slice.SliceRegistry
import cn.syvefen.cpnt_welnelor.alletor.getService

/**
 * Description: 传送
 */
class SuperTransmitBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {

    /**
     * Only these two messages reach onReceiveMessage, so its else branch does nothing.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.SUPER_TRANSMIT_REFRESH_UI ||
                msgType == BlockMessage.SUPER_TRANSMIT_UPDATE_TRANSMIT_COUNT

    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.SUPER_TRANSMIT_REFRESH_UI -> runOnUIThread { handleRefreshUi(this, data) }
            BlockMessage.SUPER_TRANSMIT_UPDATE_TRANSMIT_COUNT -> runOnUIThread { handleUpdateTransmitCount(this) }
            else ->{}
        }
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        logInfo(this, TAG, "initView")
        refreshTransmitData()
    }

    /**
     * Payload of SUPER_TRANSMIT_REFRESH_UI. The default of false, or any payload of another type,
     * means the view is refreshed without animation.
     */
    @Parcelize
    data class RefreshUIMsgParams(val canPlayAnimator: Boolean = false) : Parcelable

    companion object {
        const val TAG = "SuperTransmitBlock"

        private fun handleRefreshUi(block: SuperTransmitBlock, data: Any?) {
            logInfo(block, TAG, "SUPER_TRANSMIT_REFRESH_UI")
            block.refreshTransmitData()
            // The animation needs the flag and a view that is showing its red packet at that
            // moment. The data is refreshed first, so the check sees the new state.
            if (data is RefreshUIMsgParams && data.canPlayAnimator) {
                val superTransmitView: SuperTransmitView? = block.rootView.findViewById(R.id.superTransmitView)
                if (superTransmitView != null && superTransmitView.isRedPacketShowing) block.playBottomLottie()
            }
        }

        private fun handleUpdateTransmitCount(block: SuperTransmitBlock) {
            logInfo(block, TAG, "SUPER_TRANSMIT_UPDATE_TRANSMIT_COUNT")
            val driver = getAlleTorDriver(block.blockContainer.dataBus)
            // If the service has no data, the view keeps its previous count.
            val data = driver.getService(SliceRegistry.superTransmitKey)
            if (data != null) {
                val superTransmitView: SuperTransmitView? = block.rootView.findViewById(R.id.superTransmitView)
                superTransmitView?.setSuperTransCount(data)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is looked up in rootView after super.onDestroy and cleared, and a missing view
        // is skipped.
        val superTransmitView: SuperTransmitView? = rootView.findViewById(R.id.superTransmitView)
        superTransmitView?.reset()
        logInfo(this, TAG, "onDestroy")
    }

    /**
     * Listener attached by the last playBottomLottie call. It is kept so it can be detached before
     * a new one is added, otherwise repeated plays would stack listeners and each would run the
     * end callback.
     */
    private var bottomLottieListener: Animator.AnimatorListener? = null

    private fun refreshTransmitData() {
        val driver = getAlleTorDriver(blockContainer.dataBus)
        val data = driver.getService(SliceRegistry.superTransmitKey)
        val superTransmitView: SuperTransmitView? = rootView.findViewById(R.id.superTransmitView)
        superTransmitView?.setData(blockContainer.dataBus, data)
    }

    private fun playBottomLottie() {
        logInfo(this, TAG, "playBottomLottie")
        val lottieAnimationView = rootView.findViewById<LottieAnimationView>(R.id.superTransBottomLottie)
        // Detach the previous listener before attaching the new one.
        bottomLottieListener?.let { lottieAnimationView?.removeAnimatorListener(it) }
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                logInfo(this, TAG, "playBottomLottie onAnimationEnd")
                // A normal end hides the bottom animation and chains the top one. A cancel only
                // hides it, so the top animation does not play.
                rootView.findViewById<LottieAnimationView>(R.id.superTransBottomLottie)?.ensureGone()
                rootView.findViewById<SuperTransmitView?>(R.id.superTransmitView)?.playTopLottie()
            }

            override fun onAnimationStart(animation: Animator?) {
                logInfo(this, TAG, "playBottomLottie onAnimationStart")
            }

            override fun onAnimationCancel(animation: Animator?) {
                logInfo(this, TAG, "playBottomLottie onAnimationCancel")
                rootView.findViewById<LottieAnimationView>(R.id.superTransBottomLottie)?.ensureGone()
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        }
        bottomLottieListener = listener
        lottieAnimationView?.addAnimatorListener(listener)
        // The view is made visible just before playing, and the end or cancel callback makes it
        // gone again.
        rootView.findViewById<LottieAnimationView>(R.id.superTransBottomLottie)?.ensureVisible()
        rootView.findViewById<LottieAnimationView>(R.id.superTransBottomLottie)?.playAnimation()
    }
}
