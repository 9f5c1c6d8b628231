/*
 * Maps the framework's integer message codes to BizMessage values and back, using each constant's
 * ordinal as its code. It also ties RxJava subscriptions and EventBus subscribers to the block's
 * lifetime: register and registerEventBus collect them, and onDestroy releases both. The remaining
 * helpers check the hosting activity before UI work such as dialogs.
 */
package cn.syvefen.android.component.cg.block

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.component.cg.message.BizMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

abstract class ChatBaseBlock(blockContainer: Container) : Block(blockContainer) {

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: ViewGroup
    /**
     * 统一管理rxjava的订阅
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds only subscribers that registerEventBus itself registered, so onDestroy unregisters
     * just those.
     */
    private val eventBusSubscribers = mutableListOf<Any>()

    override fun initView(root: ViewGroup) {
        rootView = root
    }

    override fun canReceiveMessage(msgType: Int): Boolean {
        val lst = BizMessage.values()
        // The code is read as an ordinal, so with five BizMessage constants a code of 5 returns
        // false.
        return if (msgType < lst.size) {
            canReceiveMessage(lst[msgType])
        } else {
            false
        }
    }

    abstract fun canReceiveMessage(msgType: BizMessage): Boolean

    override fun onReceiveMessage(msgType: Int, obj: Any?) {
        val lst = BizMessage.values()
        // Codes outside the enum are dropped without calling the subclass.
        if (msgType < lst.size) {
            onReceiveMessage(lst[msgType], obj)
        }
    }

    abstract fun onReceiveMessage(msgType: BizMessage, obj: Any?)

    fun sendMessage(msgType: BizMessage) {
        // Sends the ordinal, which the lookups above turn back into the same constant.
        super.sendMessage(msgType.ordinal)
    }

    fun sendMessage(msgType: BizMessage, data: Any?) {
        super.sendMessage(msgType.ordinal, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, the CompositeDisposable disposes anything later passed to register straight
        // away.
        disposables.dispose()
        for (subscriber in eventBusSubscribers) {
            // Skips subscribers that were already unregistered elsewhere.
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber)
            }
        }
        eventBusSubscribers.clear()
    }

    fun getBaseActivity(): FragmentActivity? {
        // A null context gives null, but a context that is not a FragmentActivity throws
        // ClassCastException.
        return context as FragmentActivity?
    }

    fun getFragmentManager(): FragmentManager? {
        return getBaseActivity()?.supportFragmentManager
    }

    /**
     * 检查Activity是否已经销毁或正在结束
     */
    fun isActivityFinish(): Boolean {
        // The != false checks make a null activity count as finished.
        return getBaseActivity() == null || getBaseActivity()?.isDestroyed != false || getBaseActivity()?.isFinishing != false
    }

    fun canShowDialog(): Boolean {
        return !isActivityFinish()
    }

    fun register(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun registerEventBus(subscriber: Any) {
        // The guard avoids registering a subscriber twice and keeps duplicates out of the list.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
            eventBusSubscribers.add(subscriber)
        }
    }

}
