/*
 * Contract for an error view: exposes its View and accepts a reload callback.
 */
package cn.syvefen.android.square.view

import android.view.View

interface ErrorView {
    fun onReload(callback: () -> Unit)
    fun getView(): View?
}
