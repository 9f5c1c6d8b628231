/*
 * A Container whose provide, get, observe, remove and clear calls are all passed to an IProvider
 * supplied through setProvider. Until a provider is set, these calls do nothing and lookups return
 * null. It also sends BizMessage values as their ordinals, matching the decoding in ChatBaseBlock.
 */
package cn.syvefen.android.component.cg.block

import android.content.Context
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.syvefen.android.component.cg.message.BizMessage

abstract class ProviderContainer(context: Context, rootView: ViewGroup, dataBus: DataBus) : Container(dataBus, context, rootView) {

    /**
     * Stays null until setProvider is called; null disables every delegated call.
     */
    private var provider: IProvider? = null

    override fun provide(t: Any?) {
        provider?.provide(t)
    }

    override fun <T : Any?> get(clz: Class<T>?): T? {
        return provider?.get(clz)
    }

    override fun <T : Any?> observe(clz: Class<T>): Observable<T>? {
        return provider?.observe(clz)
    }

    override fun <T : Any?> remove(clz: Class<T>?) {
        provider?.remove(clz)
    }

    override fun clear() {
        provider?.clear()
    }

    override fun getProvider(): IProvider? {
        return provider
    }

    /**
     * Replacing the provider redirects all later calls to the new one.
     */
    fun setProvider(provider: IProvider?) {
        this.provider = provider
    }

    fun sendBizMessage(msgType: BizMessage) {
        // The ordinal is the code that ChatBaseBlock.canReceiveMessage maps back to the enum.
        super.sendMessage(msgType.ordinal)
    }

    fun sendBizMessageWithData(msgType: BizMessage, data: Any?) {
        super.sendMessageWithData(msgType.ordinal, data)
    }

}
