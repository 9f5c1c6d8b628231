package app.effects

/**
 * Parameter names of the camera's extended beauty effect (the "beautyEx" group of the face kit:
 * reshaping and make-up). Each value set under one of these keys is a strength from 0 to 1.
 */
object BeautyExKeys {
    fun enlargeEye(): String = "beautyex_enlarge_eye"

    fun cheekAngle(): String = "beautyex_cheek_angle"

    fun forehead(): String = "beautyex_forehead"

    fun lips(): String = "beautyex_lips"

    fun shadow(): String = "beautyex_eye_shadow"

    fun pupil(): String = "beautyex_pupil"
}
