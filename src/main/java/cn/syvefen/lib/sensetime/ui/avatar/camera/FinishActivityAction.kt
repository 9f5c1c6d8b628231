/*
 * Function object that finishes the given FragmentActivity when invoked.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import androidx.fragment.app.FragmentActivity

private class FinishActivityAction(private val activity: FragmentActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
