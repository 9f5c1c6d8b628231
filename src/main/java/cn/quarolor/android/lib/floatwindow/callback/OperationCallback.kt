/*
 * Callback fired when a dragged floating view is released over the delete bar.
 */
package cn.quarolor.android.lib.floatwindow.callback

interface OperationCallback {

    fun onDragToDismiss()

}
