/*
 * Stores a fixed value under one SKV key; repeated calls rewrite 2 rather than counting up.
 */
package cn.syvefen.lib.sensetime.ui

import cn.syvefen.android.lib.common.utils.mmkv.SKV

private const val HAS_SHOW: Int = 2
private const val KEY_META_POP_COUNT: String = "key_meta_pop_count"

class MetaPopHelper {

    companion object {

        /**
         * 次弹窗弹出
         */
        fun markPopShown() {
            // Always writes HAS_SHOW (2) under key_meta_pop_count in the single SKV instance.
            SKV.single().putInt(KEY_META_POP_COUNT, HAS_SHOW)
        }

    }
}
