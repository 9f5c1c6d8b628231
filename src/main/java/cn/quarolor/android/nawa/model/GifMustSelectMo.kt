package cn.quarolor.android.nawa.model

/** A required picture of the GIF avatar merge; it unlocks the result for availableDays days. */
class GifMustSelectMo : GifSelectMo() {
    var availableDays: Int = 0

    init {
        isMust = 0
    }
}
