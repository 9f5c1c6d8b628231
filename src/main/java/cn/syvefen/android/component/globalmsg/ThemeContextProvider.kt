/*
 * A lookup contract for color and drawable resources, implemented by RingThemeContext with
 * night-mode-aware resolution.
 */
package cn.syvefen.android.component.globalmsg

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

interface ThemeContextProvider {
    fun getColor(@ColorRes id: Int): Int
    fun getDrawable(@DrawableRes id: Int): Drawable?
}
