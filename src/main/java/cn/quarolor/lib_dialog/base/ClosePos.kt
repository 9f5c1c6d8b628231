/*
 * Position of the dialog's close button: top, bottom or none.
 */
package cn.quarolor.lib_dialog.base

enum class ClosePos {
    /**
     * 上方
     */
    TOP,

    /**
     * 下方
     */
    BOTTOM,

    /**
     * 没有
     */
    NULL

}
