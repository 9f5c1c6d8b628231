/*
 * Width and height pair with value equality: two sizes are equal when both fields match, and the
 * hash is 31 * width + height, so a size of 2 by 3 hashes to 65.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

class Size(val width: Int, val height: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
