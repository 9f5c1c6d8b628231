/*
 * Declares a callback that receives the position of a chosen comment classification.
 */
package cn.syvefen.android.square.interfaces

interface OnCommentClassifySwitchListener {
    fun onCommentClassifySwitch(position: Int)
}
