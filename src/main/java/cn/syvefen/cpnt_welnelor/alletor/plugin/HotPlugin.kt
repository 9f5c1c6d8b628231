/*
 * Base for room plugins: register collects Rx subscriptions and uninstall clears them all, while
 * the other lifecycle hooks do nothing by default.
 */
package cn.syvefen.cpnt_welnelor.alletor.plugin

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.Serializable

abstract class HotPlugin : Serializable {

    private val disposables = CompositeDisposable()

    fun register(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun onInitView() {}

    open fun uninstall() {
        disposables.clear()
    }

    open fun onResume() {}

    open fun onPause() {}
}
