package cn.syvefen.android.miniprogram.api.model

import java.io.Serializable

/** One icon of a mini program (its picture address). */
class AppIcon : Serializable {
    var src: String? = null
}
