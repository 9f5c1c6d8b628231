/*
 * Base for the resource option builders: subclasses supply loadResource, and this class runs the
 * shared gate of initialization, id checks and asset-copy check before loading. Setters such as
 * withGroupId return the subclass type T for chaining, and getAsync then loads on the executor and
 * by default delivers on the main thread. The executor and MMKV instance are read from
 * RingResourcesInitialization.options when an option object is constructed, so those options must
 * be set first.
 */
package cn.quarolor.android.lib.dynamic.resources.options

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.core.util.Consumer

import cn.quarolor.android.lib.dynamic.resources.RingResourcesBackend
import cn.quarolor.android.lib.dynamic.resources.executor.IResourceExecutor
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException

import com.tencent.mmkv.MMKV

import java.lang.ref.WeakReference

import app.http2.ResourceConfigCache.readFilteredJson
import app.http2.ResourceConfigCache.log

/**
 * 抽象的option父类,用来把一些公共的代码放在这里
 */
abstract class IRingApiOptions<T, Y> {

    protected lateinit var groupId: String

    @Deprecated("同步方法会造成ANR，已弃用，使用异步方法代替")
    open fun getSync(): Y? {
        try {
            // Same gate order as getAsync, but loadResource runs on the calling thread and any
            // exception is only printed, giving null.
            if (!isInitialized()) return null
            if (!checkGroupIdSet()) return null
            if (!checkResourcesLoaded()) return null
            return loadResource()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun checkResourcesLoaded(): Boolean {
        val assetJsonCopied = RingResourcesInitialization.assetJsonCopied
        if (!assetJsonCopied) {
            log.e(ResourceException("it's failed to read asset json for mmkv, reloading, try to check it next time"))
            RingResourcesInitialization.moveAssetJson2MMKV()
        }
        // Returns the flag read before the reload, so this call still fails and only a later call
        // can see the copied JSON.
        return assetJsonCopied
    }

    open fun getAsync(consumer: Consumer<Y>) {
        if (!isInitialized()) {
            consumer.accept(null)
            return
        }
        if (!checkGroupIdSet()) {
            consumer.accept(null)
            return
        }
        if (!checkResourcesLoaded()) {
            consumer.accept(null)
            return
        }
        if (callbackOnMain) {
            // Loads on the executor thread, then posts the result to a new Handler bound to the
            // main looper; the what tag 12138 must match in sender and handler or the result is
            // dropped.
            executor.executeAsync {
                val message = Message()
                message.what = 12138
                message.obj = loadResource()
                object : Handler(Looper.getMainLooper()) {
                    @Suppress("UNCHECKED_CAST")
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        if (msg.what == 12138) {
                            consumer.accept(msg.obj as Y)
                        }
                    }
                }.sendMessage(message)
            }
        } else {
            // Without main-thread delivery the consumer runs on the executor thread.
            executor.executeAsync {
                consumer.accept(loadResource())
            }
        }
    }

    companion object {
        /**
         * Main-looper handler that holds its consumer only through a WeakReference, so delivery is
         * skipped once the consumer has been collected; it checks the same 12138 tag.
         */
        class WeakConsumerHandler<Y>(
            innerConsumer: Consumer<Y>?,
            consumer: WeakReference<Consumer<Y>> = WeakReference<Consumer<Y>>(innerConsumer)
        ) : Handler(Looper.getMainLooper()) {

            private val consumerRef = consumer

            @Suppress("UNCHECKED_CAST")
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 12138) {
                    consumerRef.get()?.accept(msg.obj as Y)
                }
            }
        }

    }

    /**
     * 加载资源并尝试实体化，注意这个方法会同步执行，所以千万不能在主线程中调用
     *
     * @return 解析得到的实体
     */
    protected abstract fun loadResource(): Y?

    /**
     * 状态初始化是否成功
     */
    protected open fun isInitialized(): Boolean {
        return RingResourcesInitialization.initialized
    }

    /**
     * 检查groupId是否已经设置
     */
    protected open fun checkGroupIdSet(): Boolean {
        return if (this::groupId.isInitialized) {
            true
        } else {
            log.e(ResourceException("GroupId没有设置"))
            false
        }
    }

    /**
     * 从内部存储读取json原始格式
     */
    @Throws(NullPointerException::class)
    protected fun readResourcesJson(): String {
        // An empty stored JSON clears the key, starts a resource update and throws; the
        // loadResource implementations catch this and return null, so the caller gets nothing this
        // time.
        val resourcesJson = readFilteredJson("resources_all")
        if (resourcesJson.isEmpty()) {
            mmkv.removeValueForKey("resources_all")
            RingResourcesBackend.updateResourcesActionByCheckThread.invoke()
            throw NullPointerException("mmkv内部json为空，已重置,请重试获取资源")
        }
        return resourcesJson
    }

    /**
     * 会设置实体类的最外层的Key，用此Key可以筛选出可用资源，不设置的话默认什么也不返回
     */
    open fun withGroupId(groupId: String): T {
        this.groupId = groupId
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    open fun updateCurrentResourceMeanWhile(): T {
        // The update is started on the executor and not awaited, so the builder returns at once.
        executor.executeAsync {
            RingResourcesBackend.updateResourcesAction.invoke()
        }
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    private val mmkv: MMKV = RingResourcesInitialization.options.mmkv

    private val executor: IResourceExecutor = RingResourcesInitialization.options.executor

    private var callbackOnMain = true

}
