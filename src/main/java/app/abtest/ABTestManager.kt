/*
 * Loads the dev, local and remote stores from storage once, syncs remote experiments, forwards
 * each synced element to ExpCacheObserver, and reports the outcome through optional status and
 * error callbacks. After a failed sync it registers a network-state listener on the main thread.
 * That listener forces another sync when the network type enters a listed set, for at most three
 * forced syncs. getValue reads mock, then dev, then remote, then the default. getSnapValue first
 * checks SnapExpStore and caches whatever it finds there. When conflict detection is on, reading
 * one key through different access methods throws.
 */
package app.abtest

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.GuardedBy
import app.abtest.config.ConfigDefaultProvider
import app.abtest.dev.DevExpRegistry
import app.abtest.local.LocalExpStore
import app.abtest.mock.MockExpStore
import app.abtest2.AbTestGroupRegistry
import app.abtest3.RemoteExpRepository
import app.exp.ExpElement
import app.exp.ExpKey
import app.snap.SnapExpStore
import abtest.observer.ExpCacheObserver
import cn.syvefen.lib.abtest.exp.ABException
import cn.syvefen.lib.abtest.exp.LostFieldException
import cn.syvefen.lib.abtest.listener.ResyncListener
import cn.syvefen.lib.utils.core.NetStateUtils
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass

/**
 * AB实验引导类, 同步远程AB实验结果并提供实验取值
 */
object ABTestManager {
    // 是否开启取值方式的冲突检测
    private var enabled = false
    private var syncing = false
    /**
     * Receives each failed sync wrapped in ABException, after the status callback has run.
     */
    @Volatile
    private var errorCallback: (((Throwable) -> Unit))? = null
    private var statusCallback: ((String) -> Unit)? = null
    private var messageCallback: ((String) -> Unit)? = null
    /**
     * True while netStateListener is registered with NetStateUtils; it is changed only inside
     * main-thread posts.
     */
    @GuardedBy("this")
    private var syncScheduled = false
    /**
     * Counts forced syncs; once it reaches 3, the listener is removed and not registered again.
     */
    @GuardedBy("this")
    private var retryCount = 0
    /**
     * When the current type is in the list, it unregisters itself asynchronously and forces a
     * sync, which raises retryCount.
     */
    @GuardedBy("this")
    private var netStateListener = e@{ lastType: Int, currentType: Int ->
        if (listOf(2, 3, 1).contains(currentType)) {
            removeNetListenerAsync()
            initSync(true)
        }
    }

    private var tag: String = ""
    private val initialized = AtomicBoolean(false)
    /**
     * Set to 1 when a forced sync starts, 3 on error and 5 on completion; it stays -1 until the
     * first forced sync.
     */
    private var state = -1
    /**
     * Keys read through getValue; checkConflict uses this set. The copy-on-write set lets reads
     * and adds come from any thread.
     */
    private val activeKeys = CopyOnWriteArraySet<String>()

    @JvmStatic
    private fun scheduleNetListener() {
        // Posting keeps listener registration and the syncScheduled flag on the main thread, the
        // same thread removeNetListener uses.
        Handler(Looper.getMainLooper()).post {
            updateNetListener()
        }
    }

    private fun updateNetListener() {
        // For example, after the third forced sync fails, retryCount is 3, so any registered
        // listener is dropped and no further retry is scheduled.
        if (retryCount >= 3) {
            if (syncScheduled) {
                syncScheduled = false
                NetStateUtils.removeObserver(netStateListener)
            }
            return
        }
        // This prevents registering the same listener twice while one is pending.
        if (syncScheduled) {
            return
        }
        this.syncScheduled = true
        NetStateUtils.addObserver(netStateListener)
    }

    fun dispatchMessage(message: String?) {
        // Null and empty messages stop here, so the !! below only sees non-empty text.
        if (TextUtils.isEmpty(message)) {
            return
        }
        messageCallback?.invoke(message!!)
    }

    @JvmStatic
    private fun initSync(force: Boolean) {
        // getAndSet makes the three readSp calls run once, even if several calls race, and it also
        // unlocks syncAll and resync.
        if (!initialized.getAndSet(true)) {
            DevExpRegistry.readSp()
            LocalExpStore.readSp()
            RemoteExpRepository.readSp()
        }
        if (force) {
            retryCount++
            state = 1
            // No scheduler is given here, so the callbacks run on whatever thread the sync
            // Flowable emits on.
            RemoteExpRepository.sync().subscribe(this::onSyncItem, this::onSyncError, this::onSyncComplete)
        }
    }

    private fun onSyncItem(e: ExpElement) {
        e.toString()
        e.apply {
            ExpCacheObserver.notifyItem(key, value)
        }
    }

    private fun onSyncError(throwable: Throwable) {
        state = 3
        throwable.toString()
        throwable.printStackTrace()
        // A LostFieldException reports status "1", while any other error reports "-1". The net
        // listener is then scheduled so a later network change can retry.
        if (throwable is LostFieldException) {
            statusCallback?.invoke("1")
        } else {
            statusCallback?.invoke("-1")
        }
        errorCallback?.invoke(ABException(throwable))
        scheduleNetListener()
    }

    private fun onSyncComplete() {
        state = 5
        // Reading key "2010" through getValue also adds it to activeKeys and runs the conflict
        // check. A null or blank result reports "1"; for example, "abc" is reported as "abc".
        val r = getValue("2010", String::class, ConfigDefaultProvider.defaultFor(String::class), false)
        val isR = r.isNullOrBlank()
        statusCallback?.invoke(if (isR) "1" else r)
        // A successful sync stops further network-triggered retries.
        removeNetListenerAsync()
    }

    @JvmStatic
    private fun <T : Any> checkConflict(key: String, kc: KClass<T>, method: String, ignore: Boolean) {
        // The when branches are tried in order, and the first match decides the outcome. For
        // example, if a key was read by getValue and getSnapValue then calls with "getShotValue",
        // the first branch matches, conflictMethod stays "getValue", and an exception is thrown. A
        // "valueWatch" call on the same key returns quietly instead.
        if (!enabled) {
            return
        }
        if (ignore) {
            return
        }

        var conflictMethod = "getValue"
        when {
            "getValue" != method && activeKeys.contains(key) -> {
                if ("valueWatch" == method) return
            }
            "getShotValue" != method && SnapExpStore.isSnap(key) -> conflictMethod = "getShotValue"
            "valueWatch" != method && ExpCacheObserver.isWatch(ExpKey(key, kc)) -> {
                if ("getValue" == method) return
                conflictMethod = "valueWatch"
            }
            "getGroupValue" != method && AbTestGroupRegistry.isGroup(key) -> conflictMethod = "getGroupValue"
            else -> {
                if ("getLocalValue" == method || !LocalExpStore.isLocal(key)) return
                conflictMethod = "getLocalValue"
            }
        }
        val errorMessage = StringBuilder()
        // The hint about forcing with ignore is left out only when the caller used getLocalValue.
        errorMessage.append("Your key:").append(key).append(": '").append(conflictMethod)
            .append("' had been called, '").append(conflictMethod).append("' conflicts with '").append(method).append("',")
            .append(" choose the only one. \n")
            .append(method.takeIf { it == "getLocalValue" }?.let { "" } ?: "If you want to force to use it, please set the parameter 'ignore' as true.")
        throw IllegalArgumentException(errorMessage.toString())
    }

    /**
     *
     * 获取实验值, 并缓存为快照
     *
     * @param key 实验 key
     * @param clazz 实验的类型
     * @param default 默认值
     * @param isIgnore 是否需要忽略检测
     * @param T 返回值的类型
     *
     * @return 返回实验的值
     */
    @JvmStatic
    @JvmOverloads
    fun <T : Any> getSnapValue(key: String, clazz: KClass<T>, default: T, isIgnore: Boolean = false): T {
        // Lookup order is snapshot, mock, dev, remote, then default. The first value found is
        // stored in SnapExpStore, so later calls return it even after the stores change.
        checkConflict(key, clazz, "getShotValue", isIgnore)
        val snapStore = SnapExpStore
        // 从快照中获取
        val snapValue = snapStore.get(key)
        if (snapValue != null) {
            // The cast is unchecked; the cached value is returned as whatever T the caller asked
            // for.
            return snapValue as T
        }

        // 从MOCK中获取
        val mockValue = MockExpStore.value(key, clazz)
        if (mockValue != null) {
            snapStore.put(key, mockValue)
            return mockValue
        }

        // 从Dev中获取
        val devValue = DevExpRegistry.value(key, clazz)
        if (devValue != null) {
            snapStore.put(key, devValue)
            return devValue
        }

        // 从远程实验值中获取
        val remoteValue = RemoteExpRepository.value(key, clazz)
        // When remote has no value either, the default is cached, so later calls keep returning
        // it.
        if (remoteValue != null) {
            snapStore.put(key, remoteValue)
            return remoteValue
        }
        // 使用默认值
        snapStore.put(key, default)
        return default
    }

    /** The experiment value of key as T; T's default when no source has one. */
    inline fun <reified T : Any> getValue(key: String): T =
        getValue(key, T::class, ConfigDefaultProvider.defaultFor(T::class))

    /**
     * 获取实验值
     */
    @JvmStatic
    @JvmOverloads
    fun <T : Any> getValue(key: String, clazz: KClass<T>, default: T, isIgnore: Boolean = false): T {
        // The key joins activeKeys only after the conflict check passes. Nothing is cached, so
        // each call reads the mock, dev and remote stores again.
        checkConflict(key, clazz, "getValue", isIgnore)
        activeKeys.add(key)

        // 从MOCK中获取
        val mockValue = MockExpStore.value(key, clazz)
        if (mockValue != null) {
            return mockValue
        }

        // 从Dev中获取
        val devValue = DevExpRegistry.value(key, clazz)
        if (devValue != null) {
            return devValue as T
        }

        // 从远程实验值中获取
        val remoteValue = RemoteExpRepository.value(key, clazz)
        return remoteValue ?: default
    }

    /**
     * 移除网络监控
     */
    @JvmStatic
    private fun removeNetListenerAsync() {
        // Removal is posted to the main thread to match where scheduleNetListener registers the
        // listener.
        Handler(Looper.getMainLooper()).post {
            removeNetListener()
        }
    }

    private fun removeNetListener() {
        NetStateUtils.removeObserver(netStateListener)
        syncScheduled = false
    }

    /**
     * 同步远程实验, 不通知同步结果
     */
    @JvmStatic
    fun syncAll() {
        // This does nothing until initSync has run. Errors are only logged, and state, retryCount
        // and the callbacks are left unchanged.
        if (!initialized.get()) {
            return
        }
        RemoteExpRepository.sync().subscribe({ e ->
            e.toString()
            e.apply {
                ExpCacheObserver.notifyItem(key, value)
            }
        }, { throwable ->
            throwable.logError()
        })
    }

    @JvmStatic
    fun resync(listener: ResyncListener?) {
        if (!initialized.get()) {
            return
        }
        // The handler makes the listener's complete(true) or complete(false) run on the main
        // thread. Changed items are forwarded on the emitting thread.
        val handler: Handler = Handler(Looper.getMainLooper())
        RemoteExpRepository.sync().subscribe(
            { notifyChange(it) },
            { onResyncError(handler, listener, it) },
            { onResyncComplete(handler, listener) })
    }

    private fun onResyncComplete(handler: Handler, listener: ResyncListener?) {
        handler.post { notifyResyncSucceeded(listener) }
    }

    private fun notifyResyncSucceeded(listener: ResyncListener?) {
        listener?.complete(true)
    }

    private fun notifyChange(e: ExpElement) {
        ExpCacheObserver.notifyItem(e.key, e.value)
        e.toString()
    }

    private fun onResyncError(handler: Handler, listener: ResyncListener?, exception: Throwable) {
        exception.printStackTrace()
        handler.post { notifyResyncFailed(listener) }
        "error : $exception"
    }

    private fun notifyResyncFailed(listener: ResyncListener?) {
        listener?.complete(false)
    }

    fun isSyncing(): Boolean = syncing

    fun isEnabled(): Boolean = enabled
}

/**
 * Prints the stack trace of sync errors from syncAll.
 */
private fun Throwable.logError() {
    toString()
    printStackTrace()
}
