/*
 * Fills a dialog's content container with views. ElementsDialog calls it from onViewCreated.
 */
package cn.quarolor.lib_dialog.base

import android.view.ViewGroup

interface DialogInjector {
    fun fillView(llContent: ViewGroup)
}
