package scale

import android.graphics.Matrix
import cn.syvefen.android.component.home.widgets.videoview.ScalableType

/**
 * The matrix that fits content of [contentSize] into a TextureView of [viewSize] the way a
 * [ScalableType] says. A TextureView first stretches its content to the view, so the matrix undoes
 * that stretch and applies the wanted scale, around the view's centre.
 */
class AspectTransform(private val viewSize: ViewSize, private val contentSize: ViewSize) {

    /** null while either size is unknown (0). */
    fun createMatrix(type: ScalableType): Matrix? {
        if (viewSize.width <= 0 || viewSize.height <= 0 || contentSize.width <= 0 || contentSize.height <= 0) {
            return null
        }
        val vw = viewSize.width.toFloat()
        val vh = viewSize.height.toFloat()
        val cw = contentSize.width.toFloat()
        val ch = contentSize.height.toFloat()
        // Scale of the content (in its own pixels) relative to the view.
        val scale = when (type) {
            ScalableType.FIT_XY -> return Matrix()
            ScalableType.FIT_CENTER -> minOf(vw / cw, vh / ch)
            ScalableType.CENTER -> 1f
            ScalableType.CENTER_CROP -> maxOf(vw / cw, vh / ch)
            ScalableType.CENTER_INSIDE -> minOf(1f, minOf(vw / cw, vh / ch))
        }
        // Undo the view's stretch (cw->vw, ch->vh), then scale the content evenly.
        val sx = cw * scale / vw
        val sy = ch * scale / vh
        val matrix = Matrix()
        matrix.setScale(sx, sy, vw / 2f, vh / 2f)
        return matrix
    }
}
