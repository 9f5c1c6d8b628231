package cn.syvefen.cpnt_welnelor.bean

import android.graphics.Bitmap

/**
 * A bitmap (e.g. a user's avatar) to put into a Lottie animation's image slot; null when none
 * could be made.
 */
data class LottieBitmapBean(val bitmap: Bitmap?)
