/*
 * Defines the base unit that a container builds by reflection and drives through lifecycle calls.
 * Each data call here (provide, get, remove, clear, observe, update) forwards to the owning
 * container or its provider, so the blocks of one container share one store. Messages sent from a
 * block go to the container's message handler and come back to the blocks that accept them,
 * through canReceiveMessage and onReceiveMessage.
 */
package cn.quarolor.android.base.block_frame.block

import android.content.Context
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.cynevel.insight.log.core.LogHolder
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * 模块，由 Container 创建并驱动生命周期
 */
abstract class Block(private val container: Container) : Serializable, IProvider,
    IBlockLifecycle {

    private fun containerRef(): WeakReference<Container> {
        return WeakReference(this.container)
    }

    @Deprecated("已废弃，请使用addObserverX")
    fun <T> addObserver(clz: Class<T>, observer: IObserver<T>?) {
        observe<T>(clz)?.apply {
            addObserver(observer)
        }
    }

    /**
     * Use the same BlockKey instance here as in updateX and removeObserverX, since BlockKey
     * defines no equality of its own.
     */
    fun <T> addObserverX(key: BlockKey<T>, observer: IObserver<T>?) {
        observeX(key)?.apply {
            addObserver(observer)
        }
    }

    /**
     * Clears the store of the whole container, not only values this block provided.
     */
    override fun clear() {
        getContainer()?.getProvider()?.clear()
    }

    override fun clearX() {
        getContainer()?.getProvider()?.clearX()
    }

    /**
     * By default the container finishes the hosting Activity when its context is one.
     */
    fun finish() {
        getContainer()?.finish()
    }

    override fun <T> get(clz: Class<T>?): T? {
        return getContainer()?.getProvider()?.get(clz)
    }

    /**
     * Each forwarding method goes through this with ?., so it does nothing or returns null when
     * this yields null.
     */
    fun getContainer(): Container? {
        return containerRef().get()
    }

    /**
     * Reads the constructor's container directly rather than through getContainer.
     */
    val context: Context
        get() = container.context

    override fun <T> getX(key: BlockKey<T>?): T? {
        return getContainer()?.getProvider()?.getX(key)
    }

    override fun <T> observe(clz: Class<T>): Observable<T>? {
        return getContainer()?.observe(clz)
    }

    override fun <T> observeX(key: BlockKey<T>): Observable<T>? {
        return getContainer()?.observeX(key)
    }

    override fun onCreate() {

    }

    override fun onStart() {

    }

    override fun onResume() {

    }


    /**
     * Order matters: onCreate runs before initView, so state prepared in onCreate is ready when
     * views are bound. Container calls this once, right after constructing the block.
     */
    open fun onCreateView(root: ViewGroup) {
        onCreate()
        initView(root)
    }

    /**
     * root is the container's root view, or the group view for children of a GroupBlock.
     */
    abstract fun initView(root: ViewGroup)


    override fun onPause() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }

    override fun provide(o: Any?) {
        getContainer()?.getProvider()?.provide(o)
    }

    override fun <T> provideX(key: BlockKey<T>?, value: T?) {
        getContainer()?.getProvider()?.provideX(key, value)
    }

    fun runOnUIThread(runnable: Runnable) {
        getContainer()?.runOnUIThread(runnable)
    }

    /**
     * Always posts, even on the main thread, after l milliseconds.
     */
    fun runOnUIThread(runnable: Runnable, l: Long) {
        getContainer()?.runOnUIThreadDelayed(runnable, l)
    }

    override fun <T> remove(c: Class<T>?) {
        getContainer()?.getProvider()?.remove(c)
    }

    @Deprecated("已废弃，请使用removeObserverX")
    fun <T> removeObserver(clz: Class<T>, observer: IObserver<T>?) {
        observe<T>(clz)?.removeObserver(observer)
    }

    fun <T> removeObserverX(key: BlockKey<T>, observer: IObserver<T>?) {
        observeX(key)?.removeObserver(observer)
    }

    override fun <T> removeX(key: BlockKey<T>?) {
        getContainer()?.getProvider()?.removeX(key)
    }

    fun sendMessage(what: Int) {
        sendMessage(what, null)
    }

    /**
     * Delivery is asynchronous on the container's message looper and may reach this block too if
     * it accepts what.
     */
    fun sendMessage(what: Int, obj: Any?) {
        getContainer()?.sendMessageWithData(what, obj)
    }

    @Deprecated("已废弃，请使用updateX")
    fun <T> update(clz: Class<T>, obj: T?) {
        // Wraps obj in a full-replace update, so the previous value is not consulted.
        observe<T>(clz)?.update(SetValueUpdate<T>(obj))
    }

    fun <T> updateX(key: BlockKey<T>, obj: T?) {
        LogHolder.logger.iOnlyPrint("Provider", "更新值 key = $key value = $obj")
        observeX<T>(key)?.update(SetValueUpdateX<T>(obj))
    }

    /**
     * block消息接收，定义哪些类型的消息Block对应的块应该接受
     *
     * 在处理完这个消息之后 View层要显示什么样子
     **/
    abstract fun onReceiveMessage(msgType: Int, obj: Any?)

    /**
     * Container asks this once per message type and caches the answer, so the result must stay
     * fixed for a given msgType.
     */
    abstract fun canReceiveMessage(msgType: Int): Boolean

}
