/*
 * Hands a disposable to a view model's register method, and does nothing if either argument is
 * null.
 */
package app.viewmodel

import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import io.reactivex.disposables.Disposable

fun registerDisposable(disposable: Disposable?, model: BaseViewModel?) {
    if (disposable != null && model != null) {
        model.register(disposable)
    }
}
