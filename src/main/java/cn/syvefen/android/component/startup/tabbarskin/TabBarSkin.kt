/*
 * Describes how the tab bar is drawn under a skin: its background, its colors, the unread badge,
 * the header alpha and the appear and disappear animations for each tab. All fields are mutable
 * vars, so one instance can be filled in step by step.
 */
package cn.syvefen.android.component.startup.tabbarskin

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import cn.syvefen.android.middle.skin.SkinIcon
import java.io.File

data class TabBarSkin(
    var tabBg: SkinIcon? = null,
    var videoTabVisible: Boolean = false,
    @ColorRes var textColor: Int = 0,
    @ColorRes var textColorSelected: Int = 0,
    @ColorRes var unReadColor: Int = 0,
    @DrawableRes var unReadBackground: Int = 0,
    var headAlpha: Float = 0f,
    var planetAnimator: Animators? = null,
    var squareAnimator: Animators? = null,
    var chatAnimator: Animators? = null,
    var refreshAnimator: Animators? = null,
) {
    data class Animators(
        private val appear: Animator2? = null,
        private val disappear: Animator2? = null
    )

    /**
     * Animation source given by raw, assertion and file; equals and hashCode are written by hand
     * because this is a plain class, not a data class.
     */
    class Animator2(
        private val raw: Int = 0,
        private val assertion: String? = null,
        private val file: File? = null
    ) {
        override fun toString(): String {
            return "Animator(raw=$raw, assert=$assertion, file=$file)"
        }

        /**
         * Equal only when raw, assertion and file all match; the generated equals of the data
         * class Animators depends on this.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Animator2) return false

            if (raw != other.raw) return false
            if (assertion != other.assertion) return false
            if (file != other.file) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses a 31-multiplier hash where a null assertion or file adds 0; for example, raw 5
            // with both null gives 31*(31*5) = 4805.
            var result = raw
            result = 31 * result + (assertion?.hashCode() ?: 0)
            result = 31 * result + (file?.hashCode() ?: 0)
            return result
        }
    }
}
