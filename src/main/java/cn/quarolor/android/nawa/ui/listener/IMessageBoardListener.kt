/*
 * Callback for telling a listener to show or hide something.
 */
package cn.quarolor.android.nawa.ui.listener

/**
 * 显隐
 */
interface IMessageBoardListener {
    fun onShow(show: Boolean)
}
