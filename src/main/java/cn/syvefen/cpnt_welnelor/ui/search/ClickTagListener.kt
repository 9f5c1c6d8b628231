/*
 * Callback for a tag tap, with its position and optional text.
 */
package cn.syvefen.cpnt_welnelor.ui.search

interface ClickTagListener {
    fun onTagClick(position:Int, str:String?)
}
