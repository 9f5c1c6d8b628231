/*
 * Single cancel-click callback; being a fun interface, it can be passed as a lambda.
 */
package cn.syvefen.android.square.share.interfaces

fun interface OnCancelClickListener {
    fun onCancelClick()
}
