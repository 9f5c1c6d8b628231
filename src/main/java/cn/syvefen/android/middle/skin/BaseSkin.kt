/*
 * Picks one skin variant the first time it is needed and keeps it. Skin type 1 gives the red skin,
 * or its night form in night mode. Skin type 2 gives the grey skin. Anything else, or a disabled
 * skin, falls back to the day or night default. Subclasses supply the five factories declared by
 * Skin.
 */
package cn.syvefen.android.middle.skin

import cn.syvefen.android.lib.common.utils.settings.RingSettings

abstract class BaseSkin<T : Any> : Skin<T> {
    /**
     * Lazy means the choice is made once, so later changes to SkinSettings or night mode do not
     * swap the skin already built.
     */
    private val skin: T by lazy {
        if (SkinSettings.isSkinEnabled()) {
            when (SkinSettings.getSkinType()) {
                1 -> {
                    // 红色皮肤
                    if (RingSettings.isNightMode()) {
                        return@lazy createRedNightSkin()
                    } else {
                        return@lazy createRedSkin()
                    }
                }
                // The grey skin ignores night mode and has a single variant.
                2 -> {
                    // 黑白皮肤
                    return@lazy createGreySkin()
                }
                else -> {
                    // 其他类型走默认皮肤
                }
            }
        }

        // 默认皮肤
        if (RingSettings.isNightMode()) {
            // Also reached when isSkinEnabled is false, whatever the type is.
            createNightSkin()
        } else {
            createDaySkin()
        }
    }
}
