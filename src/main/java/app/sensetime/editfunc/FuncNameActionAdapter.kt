/*
 * Gives every OnFuncNameActionListener callback an empty body, so an open subclass can override
 * only the edit-point actions it needs.
 */
package app.sensetime.editfunc

import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener

open class FuncNameActionAdapter : OnFuncNameActionListener {
    override fun onActionSeekBarChanged(editPoint: Int, value: Int) {}

    override fun onActionReset(editPoint: Int) {}

    override fun onActionConfirm(editPoint: Int) {}

    override fun onActionClose(editPoint: Int) {}

    override fun onTextConfirm(editPoint: Int) {}
}
