/*
 * Hosts a set of blocks inside one root view and drives them. On construction it builds each class
 * from getBlockClasses through its (Container) constructor, calls onCreateView, and keeps those
 * that succeed. Lifecycle methods fan out to every block in creation order. Data calls go to one
 * ObjectProvider, and integer messages pass through a lazily created handler to the blocks that
 * accept them.
 */
package cn.quarolor.android.base.block_frame.block

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.cynevel.insight.log.core.LogHolder
import provider.ClassObservable
import provider.KeyObservable
import provider.ObjectProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implements Handler.Callback so the message handler delivers straight into handleMessage.
 */
abstract class Container(val dataBus: DataBus, val context: Context, private val rootView: ViewGroup) :
    IProvider, Handler.Callback {
    /**
     * Set once by obtainHandler; volatile so its unlocked first check sees a fully published
     * handler.
     */
    @Volatile
    private var handler: Handler? = null
    /**
     * True only when obtainHandler started its own HandlerThread; destroy quits the looper only
     * then, leaving a custom looper running.
     */
    @Volatile
    private var ownsLooper = false
    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }
    private val internalProvider by lazy { ObjectProvider() }
    private val blocks = CopyOnWriteArrayList<Block>()
    /**
     * Maps message type to receiving blocks, filled lazily by handleMessage.
     */
    private val blocksByMessage = ConcurrentHashMap<Int, List<Block>>()

    /**
     * Runs during construction, before subclass property initializers, so getBlockClasses and
     * block constructors must not rely on subclass state.
     */
    init {
        initBlocks()
    }

    /**
     * 消息处理 Handler：优先使用自定义 Looper，否则创建独立的消息线程
     */
    private fun obtainHandler(): Handler {
        if (handler != null) {
            return handler as Handler
        }
        // The lock is the Container class, shared by all instances; the second check stops two
        // racing callers from starting two threads.
        synchronized(Container::class.java) {
            if (handler != null) {
                return handler as Handler
            }
            var looper = getCustomLooper()
            if (looper == null) {
                ownsLooper = true
                val thread = HandlerThread("ContainerMsgThread")
                thread.start()
                looper = thread.looper
            }
            // looper is set here: either the custom one or the started thread's, whose getter
            // waits until the thread has prepared it.
            handler = Handler(looper!!, this@Container)
        }
        return handler as Handler
    }

    private fun initBlocks() {
        if (getBlockClasses().isEmpty()) {
            return
        }
        // A class without a public (Container) constructor, or one that throws, is skipped after
        // printing the trace; the rest still load.
        for (clazz in getBlockClasses()) {
            try {
                val block: Block = clazz.getConstructor(Container::class.java).newInstance(this)
                block.onCreateView(rootView)
                blocks.add(block)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    open fun onInit() {}
    protected open fun getCustomLooper(): Looper? {
        return null
    }

    abstract fun getBlockClasses(): List<Class<out Block>>
    open fun finish() {
        if (context is Activity) {
            (context as Activity).finish()
        }
    }

    /**
     * 清空数据
     */
    override fun clear() {
        internalProvider.clear()
    }

    override fun clearX() {
        internalProvider.clearX()
    }

    open fun getProvider(): IProvider? {
        return internalProvider
    }

    override operator fun <T> get(clz: Class<T>?): T? {
        return internalProvider.get(clz)
    }

    override fun <T : Any?> getX(key: BlockKey<T>?): T? {
        return internalProvider.getX(key)
    }

    /**
     * Runs on the handler's looper thread. Example: the first message with what=5 scans all blocks
     * and caches those accepting 5; later what=5 messages reuse that list, so a later change in
     * canReceiveMessage has no effect.
     */
    override fun handleMessage(msg: Message): Boolean {
        val msgType = msg.what
        // 按消息类型缓存可接收该消息的 Block
        var blocks = blocksByMessage[msg.what]
        if (blocks == null) {
            val newList = ArrayList<Block>()
            for (block in this.blocks) {
                if (block.canReceiveMessage(msgType)) {
                    newList.add(block)
                }
            }
            blocksByMessage[msg.what] = newList
            blocks = newList
        }
        for (block in blocks) {
            try {
                block.onReceiveMessage(msgType, msg.obj)
            } catch (e: Exception) {
                // One failing block is logged and does not stop delivery to the others.
                LogHolder.logger.writeClientError(100709002,
                    e.message + ",msgType=" + msgType + ",block=" + block + " obj=" + msg.obj)
            }
        }
        // Returning true marks the message handled, so Handler's own handleMessage is not called.
        return true
    }

    /**
     * Blocks get onDestroy first, then pending messages and UI posts are dropped, then the store
     * is cleared.
     */
    open fun destroy() {
        for (block in blocks) {
            block.onDestroy()
        }
        obtainHandler().removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
        if (ownsLooper) {
            obtainHandler().looper.quitSafely()
        }
        getProvider()?.clear()
    }

    open fun pause() {
        for (block in blocks) {
            block.onPause()
        }
    }

    open fun resume() {
        for (block in blocks) {
            block.onResume()
        }
    }

    open fun start() {
        for (block in blocks) {
            block.onStart()
        }
    }

    /**
     * 实时监听，有新值更新了就回调
     */
    override fun <T : Any?> observe(clz: Class<T>): Observable<T>? {
        val provider = getProvider()
        // Falls back to a new ClassObservable bound to this container when there is no provider or
        // it returns null.
        return provider?.observe(clz) ?: ClassObservable(clz, this)
    }

    override fun <T : Any?> observeX(key: BlockKey<T>): Observable<T>? {
        val provider = getProvider()
        return provider?.observeX(key) ?: KeyObservable(key, this)
    }

    open fun stop() {
        for (block in blocks) {
            block.onStop()
        }
    }

    override fun provide(o: Any?) {
        internalProvider.provide(o)
    }

    override fun <T> provideX(key: BlockKey<T>?, value: T?) {
        internalProvider.provideX(key, value)
    }

    fun runOnUIThread(runnable: Runnable) {
        // Runs synchronously when already on the main thread, otherwise posts;
        // runOnUIThreadDelayed always posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            uiHandler.post(runnable)
        }
    }

    fun runOnUIThreadDelayed(runnable: Runnable, l: Long) {
        uiHandler.postDelayed(runnable, l)
    }

    override fun <T> remove(clz: Class<T>?) {
        internalProvider.remove(clz)
    }

    override fun <T : Any?> removeX(key: BlockKey<T>?) {
        internalProvider.removeX(key)
    }

    fun sendMessage(what: Int) {
        sendMessageWithData(what, null)
    }

    fun sendMessageWithData(what: Int, obj: Any?) {
        // The handler is obtained lazily, so the first send may start the message thread.
        Message.obtain(obtainHandler(), what, obj).sendToTarget()
    }

}
