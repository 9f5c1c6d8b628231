/*
 * Holds group chat data that is kept across pages. It is a process-wide singleton that implements
 * IProvider by passing each get, observe, provide and remove call to one ObjectProvider. clear and
 * clearX do nothing, so nothing stored here is wiped by a provider-wide clear. The companion also
 * checks the stored user limit state.
 */
package cn.syvefen.android.component.cg.groupChat

import app.thumbnail.ObjectStore
import cn.quarolor.android.base.block_frame.block.BlockKey
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import kotlin.jvm.JvmStatic
import provider.ObjectProvider

/**
 * 群聊全局数据驱动
 */
class GroupChatGlobalDriver private constructor() : IProvider {

    val flags = HashMap<String,Boolean>()
    /**
     * lazy delays building the ObjectProvider until the first call that delegates to it.
     */
    private val providerLazy = lazy { ObjectProvider() }

    private val provider: ObjectProvider
        get() = providerLazy.value

    companion object {
        @Volatile
        private var instance: GroupChatGlobalDriver? = null
        fun getInstance() = instance
        /**
         * A driver is built only when none is set; after setInstance(null), the next call makes a
         * fresh one with an empty provider.
         */
        fun getOrCreate(): GroupChatGlobalDriver {
            if (getInstance() == null) {
                setInstance(GroupChatGlobalDriver())
            }
            return getInstance()!!
        }
        fun setInstance(newInstance: GroupChatGlobalDriver?) {
            instance = newInstance
        }
        @JvmStatic
        fun isUserLimitCheckPassed(): Boolean {
            val loginLimitCheckBean =
                ObjectStore.getInstance()
                    .getValue("USER_LIMIT_CHECK", LimitCheckModel::class.java)
            // The check passes when no LimitCheckModel is stored under USER_LIMIT_CHECK, or when
            // its userLimitType equals noLimitType().
            return loginLimitCheckBean == null || loginLimitCheckBean.userLimitType == LimitCheckModel.noLimitType()
        }
    }

    override fun <T : Any?> get(clz: Class<T>?): T? {
        return provider.get(clz)
    }

    override fun <T : Any?> getX(key: BlockKey<T>?): T? {
        return provider.getX(key)
    }

    override fun clear() {
        // 此处禁止清理,因为是全局的
    }

    override fun clearX() {
        // 此处禁止清理,因为是全局的
    }

    override fun <T : Any?> observe(clz: Class<T>): Observable<T>? {
        return provider.observe(clz)
    }

    override fun <T : Any?> observeX(key: BlockKey<T>): Observable<T>? {
        return provider.observeX(key)
    }

    override fun <T : Any?> remove(clz: Class<T>?) {
        provider.remove(clz)
    }

    override fun <T : Any?> removeX(key: BlockKey<T>?) {
        provider.removeX(key)
    }

    override fun provide(value: Any?) {
        provider.provide(value)
    }

    override fun <T : Any?> provideX(key: BlockKey<T>?, value: T?) {
        provider.provideX(key, value)
    }
}
