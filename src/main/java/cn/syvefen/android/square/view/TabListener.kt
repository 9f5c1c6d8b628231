/*
 * Callbacks for a single or double tap on a tab, each returning a Boolean.
 */
package cn.syvefen.android.square.view

interface TabListener {
    /**
     * 单击Tab
     */
    fun onTabTap(): Boolean

    /**
     * 双击Tab
     */
    fun onTabDoubleTap(): Boolean
}
