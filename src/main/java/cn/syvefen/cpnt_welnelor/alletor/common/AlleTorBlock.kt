/*
 * Base for room blocks that converts the frame's integer message codes to BlockMessage values and
 * back, so subclasses only implement the two typed handlers. Incoming codes are looked up by
 * ordinal in BlockMessage.values(), and outgoing messages are sent as their ordinal, so both ends
 * depend on the enum's declaration order. Disposables passed to register are collected and
 * disposed together in onDestroy. Dialogs are shown only while the host activity exists and is
 * neither destroyed nor finishing.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import android.app.Dialog
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * Description:模块基类
 */
abstract class AlleTorBlock(private val blockContainer: Container) : Block(blockContainer) {

    /**
     * Assigned only in initView; because it is lateinit, reading it before then throws.
     */
    lateinit var rootView: ViewGroup
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun getActivity(): FragmentActivity? {
        return context as? FragmentActivity
    }

    fun isFriendlyStatus(): Boolean {
        // Returns false when the driver, its room info or the flag is missing, since only an exact
        // true passes.
        return getAlleTorDriver(blockContainer.dataBus)?.myInfoInRoom?.isFriendlyStatus() == true
    }

    abstract fun canReceiveMessage(msgType: BlockMessage): Boolean

    abstract fun onReceiveMessage(msgType: BlockMessage, msgData: Any?)

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun canReceiveMessage(messageCode: Int): Boolean {
        // Codes at or past the enum size are refused: with five values, code 4 maps to the fifth
        // value and code 5 returns false.
        return if (messageCode < BlockMessage.values().size) {
            canReceiveMessage(BlockMessage.values()[messageCode])
        } else false
    }

    override fun onReceiveMessage(messageCode: Int, msgData: Any?) {
        // Unknown codes are dropped without notice, which matches the check in canReceiveMessage.
        if (messageCode < BlockMessage.values().size) {
            onReceiveMessage(BlockMessage.values()[messageCode], msgData)
        }
    }

    fun sendMessage(msg: BlockMessage) {
        // The ordinal becomes the code, and the receiver maps it back through values().
        super.sendMessage(msg.ordinal)
    }

    fun sendMessage(msg: BlockMessage, data: Any?) {
        super.sendMessage(msg.ordinal, data)
    }

    fun canShowDialog(): Boolean {
        return !(getActivity() == null || getActivity()?.isDestroyed == true || getActivity()?.isFinishing == true)
    }

    fun cannotShowDialog(): Boolean {
        return !canShowDialog()
    }

    /**
     * Items added here are disposed in onDestroy; once the composite is disposed, RxJava disposes
     * anything added later right away.
     */
    fun register(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun initView(rootView: ViewGroup) {
        this.rootView = rootView
    }

    /**
     * EventBus
     */
    fun registerEventBus(subscriber: Any) {
        // The isRegistered check keeps a repeat call from making EventBus throw for a double
        // registration.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unRegisterEventBus(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    fun showDialog(dialog: Any, fragmentManager: FragmentManager? = null, tag: String? = null) {
        // Checked once before posting and again in each branch, because the activity can start
        // finishing before the posted block runs.
        if (cannotShowDialog()) return
        runOnUIThread {
            if (dialog is Dialog){
                if (canShowDialog()) dialog.show()
            } else if (dialog is RingDialog){
                // Uses the block's own fragmentManager when the caller passes none.
                if (canShowDialog()) dialog.showDialog(fragmentManager ?: this.fragmentManager)
            } else if (dialog is RingThemeDialog) {
                if (canShowDialog()) dialog.showDialog(fragmentManager ?: this.fragmentManager)
            } else if (dialog is DialogFragment) {
                // A null tag is replaced by an empty string.
                if (canShowDialog()) dialog.show(fragmentManager ?: this.fragmentManager , tag ?: "")
            }
        }
    }

    fun dismissDialog(dialog: Any) {
        // Only Dialog and DialogFragment instances are dismissed; any other type passed in is
        // ignored.
        runOnUIThread {
            if (dialog is Dialog){
                dialog.dismiss()
            } else if (dialog is DialogFragment) {
                dialog.dismiss()
            }
        }
    }
}
