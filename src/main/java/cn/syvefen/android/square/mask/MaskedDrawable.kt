/*
 * Declares an abstract Drawable base and a single-method factory interface that produces instances
 * of it.
 */
package cn.syvefen.android.square.mask

import android.graphics.drawable.Drawable

/**
 *
 * @description 可以使用蒙板的 Drawable
 */
abstract class MaskedDrawable : Drawable() {

    fun interface MaskedDrawableFactory {
        fun createMaskedDrawable(): MaskedDrawable
    }
}
