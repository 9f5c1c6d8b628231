package cn.syvefen.android.client.component.middle.platform.base.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A view model whose registered requests (subscriptions) are disposed when it is cleared.
 */
open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    private val disposables = CompositeDisposable()

    fun register(disposable: Disposable?) {
        disposable?.let { disposables.add(it) }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
