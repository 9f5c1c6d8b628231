/*
 * Keeps process-wide state in companion fields, plus a flag persisted through SKV.
 * getFirstEnterMeta reads only the cached copy, which is true until loadFirstEnterMeta runs. A
 * write through setFirstEnterMeta shows only after the next load.
 */
package app.meta

import android.graphics.Bitmap
import cn.syvefen.android.lib.common.utils.mmkv.SKV

class MetaState {

    companion object {

        private var cachedFlag: Int = 0

        private var cachedBitmap: Bitmap? = null

        private var firstEnterMeta: Boolean? = null

        fun getCachedFlag() = cachedFlag

        fun setCachedFlag(value: Int) {
            cachedFlag = value
        }

        fun getCachedBitmap() = cachedBitmap

        fun setCachedBitmap(value: Bitmap?) {
            cachedBitmap = value
        }

        fun setFirstEnterMeta(value: Boolean) {
            SKV.single().putBoolean("first_enter_meta", value)
        }

        fun loadFirstEnterMeta() {
            firstEnterMeta = SKV.single().getBoolean("first_enter_meta", true)
        }

        fun getFirstEnterMeta() = firstEnterMeta ?: true

        fun isSupported() = true
    }
}
