/*
 * Starts the resource library once per process. init stores the options and Application and starts
 * watching for backend switches. On the executor it then copies bundled JSON if needed, clears old
 * cache keys, trims resources after an app version change and records the version. It then sets
 * initialized, drains queued tasks, posts the copy result to the callback on the main thread and
 * reloads the backend, removing stale static references only the first time. moveAssetJson2MMKV
 * can run the copy step on its own.
 */
package cn.quarolor.android.lib.dynamic.resources.initialization

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.http2.ResourceConfigCache
import app.resources.copy.ResourceCopier
import cn.quarolor.android.lib.dynamic.resources.RingResourcesBackend
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.android.lib.dynamic.resources.asyncTask.ResourceAsyncTaskQueues
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 初始化
 */
@Suppress("unused")
object RingResourcesInitialization {
    /**
     * Volatile so that the value written on the executor thread is seen by callers on other
     * threads.
     */
    @Volatile
    var initialized: Boolean = false

    lateinit var options: ResourcesOptions
    lateinit var context: Application

    @Volatile
    var assetJsonCopied: Boolean = false
    /**
     * init sets this just before posting the main-thread message, and handleMessage passes it the
     * current assetJsonCopied value.
     */
    private var callback: ((result: Boolean) -> Unit)? = null
    private val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            callback?.invoke(assetJsonCopied)
        }
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        return initialized
    }

    /** Whether the resources come from the test host (options.debug). */
    @JvmStatic
    fun isDebugEnv(): Boolean = options.debug

    @JvmStatic
    @JvmOverloads
    fun init(
        context: Application,
        options: ResourcesOptions = ResourcesOptions.Builder().setApplication(context).build(),
        callback: ((result: Boolean) -> Unit)? = null
    ) {
        // initialized becomes true only inside the executor task, so this returns early only after
        // that task has reached that step.
        if (initialized) {
            return
        }
        this.options = options
        this.context = context
        ResourceConfigCache.isMainThread()
        RingResourcesBackend.startToObserveSwitchingOfBackend()
        options.executor.execute {
            // 首次进入应用时异步将assets中的json文件拷贝到私有存储
            val copyStrategy = ResourceCopier()
            if (copyStrategy.checkLocalExist()) assetJsonCopied = true else copyAssetJson(copyStrategy)
            // 从本地缓存中删除旧的key
            for (oldKey in ResourceConfigCache.getOldKeys()) {
                ResourceConfigCache.removeResourceKey(oldKey)
            }
            ResourceConfigCache.saveOldKeys(arrayListOf())
            val cachedVersion = options.mmkv.decodeString("appVersion")
            // When no version was stored yet, cachedVersion is null and differs from any non-null
            // version name, so resources are trimmed then too.
            if (ResourceConfigCache.getAppVersionName() != cachedVersion) {
                ResourceConfigCache.trimResources()
            }
            // 3. 更新版本名称
            options.mmkv.encode("appVersion", ResourceConfigCache.getAppVersionName())

            // 4. 标记为已经加载过配置文件
            initialized = true
            // Queued tasks run only after initialized is true and before the callback message is
            // posted.
            runPendingTasks()
            ResourceConfigCache.log.i("soul-resources initialized")
            this.callback = callback
            handler.sendEmptyMessage(0)

            // 清除静态数据，只执行一次
            var hasClearStaticData = options.mmkv.decodeBool("DATA_CLEARED1")
            if (!hasClearStaticData) {
                val copier = ResourceCopier()
                if (copier.checkLocalExist()) {
                    // Static groups are captured before reloadBackend so that removeStaleRefs can
                    // work from the old set; DATA_CLEARED1 is stored only after that removal has
                    // run.
                    val refOld = ResourceConfigCache.getStaticGroups()
                    RingResourcesManager.reloadBackend()
                    options.executor.execute {
                        RingResourcesManager.removeStaleRefs(refOld)
                        options.mmkv.encode("DATA_CLEARED1", true)
                    }
                } else {
                    // Without a local copy, stale-reference removal is skipped and the flag is set
                    // at once.
                    RingResourcesManager.reloadBackend()
                    options.mmkv.encode("DATA_CLEARED1", true)
                }
            } else {
                RingResourcesManager.reloadBackend()
            }
        }
    }

    fun moveAssetJson2MMKV() {
        val copyStrategy = ResourceCopier()
        if (copyStrategy.checkLocalExist()) {
            assetJsonCopied = true
            return
        }
        options.executor.execute {
            copyAssetJson(copyStrategy)
        }
    }

    private fun copyAssetJson(copyStrategy: ResourceCopier) {
        // If the asset copy fails, a network update is tried and its result becomes
        // assetJsonCopied; the cast throws if the action returns anything other than a Boolean.
        run {
            assetJsonCopied = copyStrategy.copy(context)
            if (!assetJsonCopied) {
                ResourceConfigCache.log.w("there's no json file in assets directory,trying to get from internet now")
                assetJsonCopied =
                    RingResourcesBackend.updateResourcesAction.invoke() as Boolean
            }
        }
    }

    /**
     * Drains tasks completely before deferredTasks, and a null from poll is skipped by the safe
     * call.
     */
    private fun runPendingTasks() {
        val queue = ResourceAsyncTaskQueues.tasks
        while (queue.isNotEmpty()) {
            queue.poll()?.invoke()
        }
        val deferred = ResourceAsyncTaskQueues.deferredTasks
        while (deferred.isNotEmpty()) {
            deferred.poll()?.invoke()
        }
    }
}
