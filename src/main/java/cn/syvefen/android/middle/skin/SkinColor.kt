/*
 * Pairs a color resource id, defaulting to -1, with an optional color string.
 */
package cn.syvefen.android.middle.skin

data class SkinColor(
        val colorRes: Int = -1,
        val color: String? = null) {
        override fun toString(): String {
                return "Color(colorRes=$colorRes, color=$color)"
        }
}
