/*
 * Single-method callback interface, invoked through timeUp with no arguments.
 */
package cn.quarolor.lib_dialog.base

interface TimeUpListener {
    fun timeUp()
}
