package cn.quarolor.android.nawa.model

/** An optional picture of the GIF avatar merge. */
class GifNotMustSelectMo : GifSelectMo()
