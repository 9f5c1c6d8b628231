package cn.syvefen.cpnt_welnelor.bean

import android.graphics.drawable.Drawable

/**
 * One image loaded for the song machine's float view: the slot [name] it goes to and the loaded
 * [drawable] (null when loading failed).
 */
data class ImageLoadBean(val name: String, val drawable: Drawable?)
