/*
 * Icon given as a resource id or url, plus a tint that can be changed later.
 */
package cn.syvefen.android.middle.skin

data class SkinIcon(
        val res: Int = -1,
        val url: String? = null,
        private var tint: String? = null
) {
        /**
         * The tint is a data-class constructor property, so changing it also changes equals and
         * hashCode.
         */
        fun setTint(tint: String?) {
                this.tint = tint
        }

        override fun toString(): String {
                return "Icon(res=$res, url=$url, tint=$tint)"
        }
}
