package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * The weekly theme dialog: title, image and the line under it.
 */
data class WeekThemeDialogBean(
    var title: String? = null,
    var img: String? = null,
    var bottomContent: String? = null
) : Serializable
