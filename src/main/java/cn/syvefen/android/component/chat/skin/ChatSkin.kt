/*
 * Holds the optional colors and icons for the chat screen's top bar, title and side buttons; each
 * is null until a skin factory sets it.
 */
package cn.syvefen.android.component.chat.skin

import cn.syvefen.android.middle.skin.SkinColor
import cn.syvefen.android.middle.skin.SkinIcon

data class ChatSkin(
    var topBg: SkinColor? = null,
    var titleColor: SkinColor? = null,
    var titleLineColor: SkinColor? = null,
    var leftBgTint: SkinColor? = null,
    var leftIcon: SkinIcon? = null,
    var leftColor : SkinColor? = null,
    var rightIcon: SkinIcon? = null
) {
    /**
     * Replaces any existing left icon with a new SkinIcon that carries only the given tint.
     */
    fun tintLeftIcon(tint: String) {
        leftIcon = SkinIcon()
        leftIcon?.setTint(tint)
    }
}
