/*
 * One-argument function object that shows its string argument as a toast through ToastPresenter.
 */
package cn.syvefen.android.component.startup.utils

import cn.syvefen.lib.widget.toast.ToastPresenter
import kotlin.jvm.internal.Lambda

internal object TaskAppHelperInitABTest5 : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(p1: String) {
        ToastPresenter.showString(p1)
    }

}
