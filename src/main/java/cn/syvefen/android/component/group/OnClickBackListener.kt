/*
 * Single callback interface for reporting a back click.
 */
package cn.syvefen.android.component.group

interface OnClickBackListener {
    fun onClickBack()
}
