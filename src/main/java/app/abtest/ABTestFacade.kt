/*
 * Merges the experiment values held by the remote repository and by the dev, mock and local stores
 * into one value set per key, and clears, deletes or modifies entries in the dev, mock and local
 * stores. observeAll runs the merge off the main thread and hands the map to the main thread. Each
 * dev or mock change is pushed to ExpCacheObserver with the value ValueResolver now resolves. The
 * Boolean or list results report which touched keys are pinned in SnapExpStore, whose cached
 * values getSnapValue returns before it consults any store.
 */
package app.abtest

import androidx.annotation.AnyThread
import app.abtest.dev.DevExpRegistry
import app.abtest.local.LocalExpStore
import app.abtest.mock.MockExpStore
import app.abtest3.RemoteExpRepository
import app.snap.SnapExpStore
import abtest.observer.ExpCacheObserver
import cn.syvefen.lib.abtest.core.ValueResolver
import cn.syvefen.lib.abtest.entities.ABValueSet
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * AB实验门面类
 */
object ABTestFacade {
//-----------------------------------  公共 --------------------------------------------//
    /**
     * 订阅所有数据, 在MainThread中触发回调
     */
    @JvmStatic
    @AnyThread
    fun observeAll(): Flowable<MutableMap<String, ABValueSet>> {
        // The emitted true only triggers the chain: subscribeOn moves buildAllValues onto an io
        // thread, observeOn delivers the single resulting map on the main thread, and then the
        // stream completes.
        return Flowable.just(true)
            .subscribeOn(Schedulers.io())
            .map { buildAllValues() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 构建AB实验数据
     */
    private fun buildAllValues(): MutableMap<String, ABValueSet> {
        // Sources are merged in order remote, dev, mock, local, and each later pass skips keys
        // already present. For example, a key found in both remote and local gets local = null,
        // and a key in dev and mock but not remote is filled entirely by the dev pass.
        val remote = RemoteExpRepository.all()
        val dev = DevExpRegistry.all()
        val mock = MockExpStore.all()
        val local = LocalExpStore.all()
        val totalKeys = HashMap<String, ABValueSet>()

        // For remote keys, dev and mock overrides are looked up per key, and only remote entries
        // carry an area id and description.
        remote.forEach { (key, value) ->
            val devValue = DevExpRegistry.get(key)
            val mockValue = MockExpStore.get(key)
            totalKeys[key] = ABValueSet(
                value = value.value,
                dev = devValue,
                mock = mockValue,
                local = null,
                areaId = value.area,
                description = value.des
            )
        }

        // filterKeys builds a new map before forEach starts, so adding to totalKeys inside the
        // loop does not change what is iterated.
        dev.filterKeys { !totalKeys.containsKey(it) }.forEach { (key, dev) ->
            val mockValue = MockExpStore.get(key)
            totalKeys[key] = ABValueSet(
                value = null,
                dev = dev,
                mock = mockValue,
                local = null
            )
        }

        mock.filterKeys { !totalKeys.containsKey(it) }.forEach { (key, value) ->
            totalKeys[key] = ABValueSet(
                value = null,
                dev = null,
                mock = value,
                local = null
            )
        }

        local.filterKeys { !totalKeys.containsKey(it) }.forEach { (key, value) ->
            totalKeys[key] = ABValueSet(
                value = null,
                dev = null,
                mock = null,
                local = value
            )
        }
        return totalKeys
    }


//--------------------------------------------------   对于服务端实验的处理 ---------------------------------------------------//
    /**
     * 是否是跟随服务端的实验
     * @param key 实验key
     */
    @JvmStatic
    fun isRemoteKey(key: String): Boolean {
        // Local keys are not consulted here; a key counts as server-following if the remote, dev
        // or mock store knows it.
        return RemoteExpRepository.isRemote(key) || DevExpRegistry.isDev(key) || MockExpStore.isMock(key)
    }

    /**
     * 判断是否是本地实验
     * @param key 实验key
     */
    @JvmStatic
    fun isLocalKey(key: String): Boolean {
        return LocalExpStore.isLocal(key)
    }


    /**
     * 重置所有跟随服务端的实验
     */
    @JvmStatic
    fun clearRemoteSnapKeys(): List<String> {
        // Keys are copied before dev.clear() so they can still be returned and notified
        // afterwards.
        val dev = DevExpRegistry
        val all = dev.all()
        // An empty dev store returns at once and sends no notifications.
        if (all.isEmpty()) return emptyList()
        val keys = all.keys.toList()
        dev.clear()
        return keys.mapNotNull {
            var result: String? = null
            if (SnapExpStore.isSnap(it)) {
                result = it
            }
            // Every cleared key is notified, but only keys pinned in SnapExpStore are returned,
            // since their snapshot values will not change.
            ExpCacheObserver.notifyItem(it) { ValueResolver.resolve(it) }
            result
        }
    }

    /**
     * 对于跟随服务端的实验
     * 删除key
     */
    @JvmStatic
    fun deleteRemoteKey(key: String): Boolean {
        val dev = DevExpRegistry
        dev.delete(key)
        // The value is resolved after the delete, so observers see what remains from mock, remote
        // or default.
        ExpCacheObserver.notifyItem(key, ValueResolver.resolve(key))
        return SnapExpStore.isSnap(key)
    }

    /**
     * 对于跟随服务端的实验
     * 修改实验值
     */
    @JvmStatic
    fun modifyRemoteKey(key: String, value: String): Boolean {
        val dev = DevExpRegistry
        dev.modify(key, value)
        ExpCacheObserver.notifyItem(key, ValueResolver.resolve(key))
        // True means the key is pinned, so getSnapValue keeps returning the old snapshot despite
        // this change.
        return SnapExpStore.isSnap(key)
    }

    /**
     * 重置所有跟随本地的实验
     */
    @JvmStatic
    fun clearLocalKeys() {
        val localStore = LocalExpStore
        // Local store changes send no ExpCacheObserver notification in this method or the two
        // below.
        if (localStore.all().isEmpty()) return
        localStore.clear()
    }

    /**
     * 对于本地实验
     * 删除key
     */
    @JvmStatic
    fun deleteLocalKey(key: String) {
        val local = LocalExpStore
        local.delete(key)
    }

    /**
     * 修改本地key的值
     */
    @JvmStatic
    fun modifyLocalKey(key: String, value: String) {
        val local = LocalExpStore
        local.modify(key, value)
    }

    /**
     * 重置所有不跟随服务端的实验
     */
    @JvmStatic
    fun clearNonSnapKeys(): List<String> {
        val mock = MockExpStore
        val all = mock.all()
        if (all.isEmpty()) return emptyList()
        val keys = all.keys.toList()
        // Only unpinned mock keys are deleted. For example, with mock keys {a, b} and a pinned, b
        // is deleted and notified, and [a] is returned with a left in place.
        return keys.mapNotNull {
            if (SnapExpStore.isSnap(it)) {
                it
            } else {
                mock.delete(it)
                ExpCacheObserver.notifyItem(it) { ValueResolver.resolve(it) }
                null
            }
        }
    }

    /**
     * 对于非服务端实验
     * 删除key
     */
    @JvmStatic
    fun deleteNonSnapKey(key: String): Boolean {
        // A pinned key is left untouched and false is returned.
        if (SnapExpStore.isSnap(key)) {
            return false
        }
        val mock = MockExpStore
        mock.delete(key)
        ExpCacheObserver.notifyItem(key, ValueResolver.resolve(key))
        return true
    }

    /**
     * 对于非服务端实验
     * 修改实验值
     */
    @JvmStatic
    fun modifyNonSnapKey(key: String, value: String): Boolean {
        if (SnapExpStore.isSnap(key)) {
            return false
        }
        val mock = MockExpStore
        mock.modify(key, value)
        // Observers receive the raw string passed in, not a value resolved through ValueResolver.
        ExpCacheObserver.notifyItem(key, value)
        return true
    }
}
