/*
 * Hosts the voice-room blocks and forwards every data-bus operation (get, provide, observe,
 * remove, their key-based X variants, and clear) to the AlleTorDriver found on the DataBus. When
 * no driver is found, these return null or do nothing. Each lifecycle hook runs the framework's
 * own step first, then the driver's hook, then the optional ContainerListener. The driver is
 * looked up again on every access rather than cached, and block messages are sent with enum
 * ordinals as their ids.
 */
package cn.syvefen.cpnt_welnelor.alletor

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.BlockKey
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.syvefen.cpnt_welnelor.alletor.common.EnterReadyWorkBlock
import cn.syvefen.cpnt_welnelor.alletor.common.FunctionAreaBlock
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import cn.syvefen.lib.executors.LightExecutor
import playmode.view.PlayModeManager

/**
 * 语聊房 Block 容器，数据操作委托给 AlleTorDriver
 */
class AlleTorContainer(dataBus: DataBus, context: Context, rootView: ViewGroup,private val containerListener:ContainerListener?) :
    Container(dataBus, context, rootView) {

    /**
     * Built on first access from rootView, so no PlayModeManager exists until something reads this
     * property.
     */
    val playModeManager by lazy { PlayModeManager(rootView) }

    override fun getBlockClasses(): MutableList<Class<out Block>> {
        // A new list is returned on each call, naming the two block classes this container
        // supplies.
        return mutableListOf<Class<out Block>>(FunctionAreaBlock::class.java, EnterReadyWorkBlock::class.java)
    }

    override fun clear() {
        alleTorDriver?.clear()
    }

    override fun clearX() {
        alleTorDriver?.clearX()
    }

    override fun getProvider(): IProvider? {
        return alleTorDriver
    }

    override fun <T : Any?> get(clz: Class<T>?): T? {
        return alleTorDriver?.get(clz)
    }

    override fun <T : Any?> getX(key: BlockKey<T>?): T? {
        return alleTorDriver?.getX(key)
    }

    override fun onInit() {
        super.onInit()
        // The container is attached to the driver before the driver's created hook runs, and the
        // listener is told last.
        logInfo(this, "alleTor", "创建 AlleTorContainer ,alleTorDriver = $alleTorDriver")
        alleTorDriver?.setContainer(this)
        alleTorDriver?.onContainerCreated()
        containerListener?.onContainerCreated()
    }


    override fun getCustomLooper(): Looper? {
        // 开关开启时使用框架默认的消息线程，否则使用工作线程的 Looper
        return if (SwitchUtil.isContainerDefaultMsgThreadEnabled()) null else LightExecutor.getWorkerHandler().looper
    }

    override fun destroy() {
        // Teardown of the driver and listener happens only when a driver exists and reports
        // showVoice; otherwise the driver keeps its reference to this container.
        super.destroy()
        logInfo(this, "alleTor", "AlleTorContainer onDestroy,clearDriver = ${alleTorDriver?.showVoice}")
        alleTorDriver?.takeIf { it.showVoice }?.run {
            alleTorDriver?.onContainerDestroy()
            containerListener?.onContainerDestroy()
            alleTorDriver?.setContainer(null)
        }
    }

    /**
     * 切换为前端
     */
    override fun resume() {
        super.resume()
        alleTorDriver?.onContainerResume()
        containerListener?.onContainerResume()
    }

    override fun <T : Any?> observe(clz: Class<T>): Observable<T>? {
        return alleTorDriver?.observe(clz)
    }

    override fun <T : Any?> observeX(key: BlockKey<T>): Observable<T>? {
        return alleTorDriver?.observeX(key)
    }

    override fun provide(`object`: Any?) {
        alleTorDriver?.provide(`object`)
    }

    override fun <T : Any?> provideX(key: BlockKey<T>?, `object`: T?) {
        alleTorDriver?.provideX(key, `object`)
    }

    override fun <T : Any?> remove(c: Class<T>?) {
        alleTorDriver?.remove(c)
    }

    override fun <T : Any?> removeX(key: BlockKey<T>?) {
        alleTorDriver?.removeX(key)
    }

    fun sendBlockMessage(msgType: BlockMessage) {
        // The enum ordinal is the message id, so reordering BlockMessage constants changes the id
        // each message sends.
        super.sendMessage(msgType.ordinal)
    }

    fun sendBlockMessageWithData(msgType: BlockMessage, data: Any?) {
        super.sendMessageWithData(msgType.ordinal, data)
    }

    val alleTorDriver: AlleTorDriver?
        get() {
            return getAlleTorDriver(dataBus)
        }

}
