/*
 * Callbacks raised by the name bar for its button actions and seek-bar changes, each carrying the
 * editType they apply to.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces

interface OnFuncNameActionListener {
    fun onActionReset(editType: Int)
    fun onActionConfirm(editType: Int)
    fun onActionClose(editType: Int)
    fun onTextConfirm(editType: Int)
    fun onActionSeekBarChanged(editType: Int, progress: Int)
}
