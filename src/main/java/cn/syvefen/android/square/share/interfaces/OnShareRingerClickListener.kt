/*
 * Cancel and confirm callbacks; not a fun interface, so implementers must supply both methods.
 */
package cn.syvefen.android.square.share.interfaces

interface OnShareRingerClickListener {
    fun onCancelClick()

    fun onConfirmClick()
}
