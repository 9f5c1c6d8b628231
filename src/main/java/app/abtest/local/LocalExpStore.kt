/*
 * Assigns each local experiment key a value picked by hashing the device id with the key, and
 * keeps the result in an in-memory map mirrored to shared preferences. setValue first rejects keys
 * claimed by the remote, dev or mock stores. It then reuses a cached or persisted value, and only
 * when neither exists does it compute a bucket and write it to both places. readSp reloads
 * persisted entries into the map on an io thread, modify, delete and clear update both stores
 * together, and value parses the cached string into the requested type.
 */
package app.abtest.local

import androidx.annotation.UiThread
import app.abtest.ABTestManager
import app.abtest.mock.MockExpStore
import app.abtest3.RemoteExpRepository
import app.exp.ExpBucket
import app.thumbnail.Md5Util
import cn.syvefen.lib.abtest.core.AbTestStorage
import cn.syvefen.lib.abtest.core.local.ILocalExp
import cn.syvefen.lib.utils.ext.filterPresent
import com.google.common.base.Optional
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import app.abtest.dev.DevExpRegistry
import app.abtest.config.ConfigDefaultProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.reflect.KClass

object LocalExpStore : ILocalExp {
    private val cache = ConcurrentHashMap<String, String>()

    @UiThread
    override fun <T : Any> setValue(
        key: String,
        bucket: List<ExpBucket<T>>,
        total: Int,
        deviceId: String,
        clazz: KClass<T>,
        default: T,
    ): Boolean {
        // A key already owned by another experiment source throws only while
        // ABTestManager.isEnabled() is true; otherwise setValue returns false and stores nothing.
        if (RemoteExpRepository.isRemote(key) || DevExpRegistry.isDev(key) || MockExpStore.isMock(key)) {
            if (ABTestManager.isEnabled()) {
                val tag = when {
                    RemoteExpRepository.isRemote(key) -> "REMOTE"
                    DevExpRegistry.isDev(key) -> "DEV"
                    MockExpStore.isMock(key) -> "MOCK"
                    else -> "Unknown"
                }
                throw IllegalArgumentException("the local key had been used by $tag")
            }
            return false
        }
        // An existing assignment always wins, so a device keeps the same value across calls and
        // restarts even if the bucket list later changes.
        if (cache.containsKey(key)) {
            return true
        }
        val spValue = AbTestStorage.sharedPreferences()?.getString(key, null)
        if (spValue != null) {
            cache[key] = spValue
            return true
        }
        // Putting deviceId before key lets one device fall into independent buckets for different
        // keys.
        val value = computeHash(deviceId + key, total, bucket, default)
        cache[key] = value.toString()
        AbTestStorage.sharedPreferences()?.edit()?.putString(key, value.toString())
            ?.apply()
        return true
    }

    private fun <T : Any> computeHash(
        seed: String,
        hashGroup: Int,
        buckets: List<ExpBucket<T>>,
        default: T,
    ): T {
        val hashString = Md5Util.md5OfString(seed)

        // without a usable md5 the seed's own hash code is used
        val longOfString = if (hashString.isNullOrBlank()) seed.hashCode().toLong() else hashString.toHashNumber()

        // Maps the number into 1..hashGroup, so total must be positive and zero makes the
        // remainder throw ArithmeticException; for example, hashGroup 100 and -12345 give 12345 %
        // 100 + 1 = 46.
        val hash = abs(longOfString) % hashGroup + 1L
        var value: T = default
        // Every bucket is checked, so when ranges overlap the last matching bucket wins; if none
        // contains the hash, the default is kept, so 46 with ranges 1..50 and 51..100 picks the
        // first.
        buckets.forEach {
            val range = it.range
            if (hash in range.first..range.last.toLong()) {
                value = it.value
            }
        }
        return value
    }

    private fun String.toHashNumber(): Long {
        val validLength = 15
        // At most the last 15 hex digits are kept, which is 60 bits and always fits in a positive
        // Long; anything that is not valid hex falls back to String.hashCode.
        val effective = if (length < validLength) this else takeLast(validLength)
        return effective.toLongOrNull(HASH_RADIX) ?: hashCode().toLong()
    }

    /**
     * Sees only the in-memory map, so a key that is persisted but not yet loaded by readSp or
     * setValue reports false.
     */
    override fun isLocal(key: String): Boolean {
        return cache.containsKey(key)
    }

    override fun modify(key: String, value: String) {
        cache[key] = value
        AbTestStorage.sharedPreferences()?.edit()?.putString(key, value)?.apply()
    }

    /**
     * Hands out the live map itself, so a caller's writes change the cache without reaching shared
     * preferences.
     */
    override fun all(): MutableMap<String, String> = cache

    override fun clear() {
        cache.clear()
        AbTestStorage.sharedPreferences()?.edit()?.clear()?.apply()
    }

    override fun delete(key: String) {
        cache.remove(key)
        AbTestStorage.sharedPreferences()?.edit()?.remove(key)?.apply()
    }

    override fun readSp() {
        // Loads asynchronously and ignores failures in the empty error callback; the filters drop
        // a missing or empty preferences map and null values.
        Observable.just(Optional.fromNullable(AbTestStorage.sharedPreferences()?.all))
            .subscribeOn(Schedulers.io())
            .filterPresent()
            .filter { it.isNotEmpty() }
            .flatMap { m -> Observable.fromIterable(m.entries) }
            .filter { entry ->
                entry.value != null
            }
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({
                // Assumes every stored value is a String.
                cache[it.key] = it.value as String
            }, {
            })
    }

    override fun <T : Any> value(key: String, clazz: KClass<T>): T? {
        // Returns null when the key is absent; otherwise ConfigDefaultProvider decides how the
        // string becomes the requested type.
        return cache[key]?.let { ConfigDefaultProvider.parseValue(it, clazz) }
    }

    private const val HASH_RADIX = 16
}
