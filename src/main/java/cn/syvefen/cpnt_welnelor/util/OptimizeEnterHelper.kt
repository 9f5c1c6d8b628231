/*
 * Holds shared state for entering a room: a join callback, an id counter and a cached A/B value.
 * getCachedCharacter reads the value from ABTestRegistry on first use and keeps it for later
 * calls, and isCharacterA compares it with 'a'.
 */
package cn.syvefen.cpnt_welnelor.util

import app.abtest.ABTestRegistry
import android.os.Build
import config.ConfigDefaultProvider
import java.util.concurrent.atomic.AtomicInteger

class OptimizeEnterHelper{

    companion object {
        private val counter:AtomicInteger = AtomicInteger(1)
        private var joinCallback: IJoinCallback? = null
        private var cachedCharacter : Char? = null

        fun getJoinCallback(): IJoinCallback? {
            return joinCallback
        }

        /**
         * Ids start at "2" because the counter begins at 1 and is incremented before it is read.
         */
        fun nextId(): String = counter.incrementAndGet().toString()

        fun isCharacterA(): Boolean {
            val char = getCachedCharacter()
            return char != null && char == 'a'
        }

        fun getCachedCharacter(): Char? {
            //存在缓存Char，直接返回
            if (cachedCharacter != null) {
                return cachedCharacter
            }
            //安卓8（O）直接返回null
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                return null
            }
            //走到这里表示，缓存里面没有Char，即没用过AB分流，现在是第一次用
            cachedCharacter =
                ABTestRegistry.getSnapValue(
                    "210999",
                    Char::class,
                    ConfigDefaultProvider.defaultValue(Char::class),
                    false
                );
            return cachedCharacter;
        }

        fun setJoinCallback(callback: IJoinCallback?) {
            joinCallback = callback
        }
    }
    interface IJoinCallback {
        fun onJoinSuccess(roomId: String?)
        fun onJoinFail(errId: String?)
    }
}
