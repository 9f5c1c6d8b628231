/*
 * Callback through which a dialog asks its host to reload a link.
 */
package cn.syvefen.android.h5.views.dialog

interface ICloseDialogCallBack {

    fun refreshWeb(link: String)
}
