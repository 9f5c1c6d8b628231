package app.effects

/**
 * Parameter names of the camera's base beauty effect (the "beauty" group of the face kit). Each
 * value set under one of these keys is a strength from 0 to 1.
 */
object BeautyKeys {
    /** Skin smoothing (dermabrasion). */
    fun smooth(): String = "beauty_smooth"

    fun whiten(): String = "beauty_whiten"

    fun sharpen(): String = "beauty_sharpen"

    fun blush(): String = "beauty_blush"

    fun thinFace(): String = "beauty_thin_face"

    fun thinNose(): String = "beauty_thin_nose"
}
