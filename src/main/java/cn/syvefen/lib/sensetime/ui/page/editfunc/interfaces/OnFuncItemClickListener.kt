/*
 * Callback for a tapped function item, passed as Any? with its position; EditFuncBeautyView sends
 * a BeautyTypeValue here.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces

interface OnFuncItemClickListener {
    fun onFuncItemClick(funcItem: Any?, position: Int)
}
