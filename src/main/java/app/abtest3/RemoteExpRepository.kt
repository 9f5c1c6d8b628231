/*
 * Keeps an in-memory map of experiment key/value pairs that mirrors the preferences from
 * AbTestStorage, shared across threads. readSp fills the map from storage on an IO thread and sets
 * the loaded flag only when that stream completes. sync merges remote flags, and any local key
 * missing from the remote list becomes a deletion marker. syncTest wipes storage and cache, then
 * writes the given map. Both sync paths write each element through saveExp under one lock, and get
 * reads storage directly until loading has finished.
 */
package app.abtest3

import android.annotation.SuppressLint
import androidx.annotation.WorkerThread
import net.welvilio.AbTestLoader
import cn.syvefen.lib.abtest.core.AbTestStorage
import cn.syvefen.lib.abtest.core.remote.IRemoteExp
import cn.syvefen.lib.abtest.exp.LostFieldException
import cn.syvefen.lib.utils.ext.filterPresent
import com.google.common.base.Optional
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import config.ConfigDefaultProvider
import app.exp.ExpElement
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass

object RemoteExpRepository : IRemoteExp {
    /**
     * A concurrent map, so that all(), get and isRemote can read without taking the lock while
     * writers hold it.
     */
    private val cache: MutableMap<String, ExpElement> = ConcurrentHashMap<String, ExpElement>()
    /**
     * While this is false, get falls back to storage for keys not yet cached; the readSp error
     * handler never sets it.
     */
    private val loaded = AtomicBoolean(false)
    /**
     * One monitor serializes every storage-plus-cache update in readSp, sync, syncTest and
     * saveExp.
     */
    private val lock = Any()

    /*
     * 读取所有缓存数据
     */
    override fun readSp() {
        Observable.just(Optional.fromNullable(AbTestStorage.getSp()?.all))
            .subscribeOn(Schedulers.io())
            .filterPresent()
            .filter { it.isNotEmpty() }
            .flatMap { map -> Observable.fromIterable(map.entries) }
            .filter { it.value != null }
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(
                { entry ->
                    val key = entry.key
                    val value = entry.value as String
                    // The snapshot was read outside the lock, so a sync may have changed or
                    // removed this key since; checking again under the lock keeps a stale value
                    // from reviving it.
                    synchronized(lock) {
                        // Only keep the snapshot value if storage still holds it.
                        if (AbTestStorage.getSp()?.getString(key, null) == value) {
                            cache[key] = ExpElement(key, value)
                        }
                    }
                },
                { e ->
                    //no-op
                },
                { loaded.set(true) }
            )
    }

    /**
     * 使用远程数据更新sp，并且把 新缓存中没有的数据设置为被删除的
     */
    @SuppressLint("ApplySharedPref")
    override fun sync() =
        AbTestLoader.fetchAbFlags()
            .filter { optional ->
                if (!optional.isPresent) throw LostFieldException("exps field lost")
                else optional.isPresent
            }.filterPresent()
            .flatMap { list ->
                synchronized(lock) {
                    //新缓存中没有的元素
                    val remoteKeys = list.map { it.key }.toTypedArray()
                    //全量缓存
                    val sp = AbTestStorage.getSp()
                    // Keys from storage that are not in the remote list become deletion markers
                    // with an empty value. For example, remote [a, b] and local [a, c] emit a, b,
                    // then c marked deleted.
                    val localKeys = sp?.all?.keys?.toList()
                    //生成虚假的元素标识这个元素已经被删除
                    val deleteExps = localKeys?.filter { it !in remoteKeys }?.map { ExpElement(it, "", isDeleted = true) }

                    return@flatMap if (deleteExps.isNullOrEmpty()) {
                        Observable.fromIterable(list)
                    } else {
                        // Copies before appending, because the remote list may not be mutable.
                        val newList = list.toMutableList()
                        newList.addAll(deleteExps)
                        Observable.fromIterable(newList)
                    }
                }
            }.doAfterNext {
                // doAfterNext persists each element only after the downstream subscriber has
                // received it, so that subscriber briefly sees an element not yet saved.
                saveExp(it)
            }
            .observeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))

    /**
     * 清除所有缓存和本地数据并且使用远程数据
     * @param hashMap 远程数据
     */
    @SuppressLint("ApplySharedPref")
    override fun syncTest(hashMap: HashMap<String, String>) =
        Observable.just(hashMap).flatMap { map ->
            synchronized(lock) {
                // commit clears synchronously, so no stale key survives to mix with the entries
                // written next.
                AbTestStorage.getSp()?.edit()?.clear()?.commit()
                cache.clear()
            }
            Observable.fromIterable(map.entries)
        }.map {
            // Test entries are never deletion markers, so each one goes down the put branch of
            // saveExp.
            ExpElement(it.key, it.value)
        }.doAfterNext {
            saveExp(it)
        }.`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))


    /**
     * 保存缓存数据
     */
    @WorkerThread
    private fun saveExp(it: ExpElement) {
        synchronized(lock) {
            if (it.isDeleted) {
                // Deletions use asynchronous apply, while puts below use blocking commit; both
                // still update the cache in the same locked step.
                AbTestStorage.getSp()?.edit()?.remove(it.key)?.apply()
                cache.remove(it.key)
            } else {
                AbTestStorage.getSp()?.edit()?.putString(it.key, it.value)?.commit()
                cache[it.key] = it
            }
        }
    }

    /**
     * 返回所有的缓存数据
     * @return map<exp-key,ExpElement>
     */
    override fun all(): Map<String, ExpElement> {
        return cache
    }

    /**
     * 获取指定key值
     * @param key exp-key
     */
    override fun get(key: String): String? {
        // Cached keys return their value. An uncached key returns null once loading is done;
        // before that, it is read straight from storage, so early callers still see persisted
        // values.
        return if (cache.containsKey(key)) {
            cache[key]?.value
        } else if (loaded.get()) {
            null
        } else {
            AbTestStorage.getSp()?.getString(key, null)
        }
    }

    /**
     * 是否是远程的ab实验的key
     * @return Boolean isRemote
     */
    override fun isRemote(key: String) = cache.containsKey(key)

    /**
     * Returns null when get finds nothing; otherwise ConfigDefaultProvider turns the stored string
     * into the requested type.
     */
    override fun <T : Any> value(key: String, clazz: KClass<T>): T? =
        this.get(key)?.let {
            ConfigDefaultProvider.parse(it, clazz)
        }
}
