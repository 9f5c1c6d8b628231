/*
 * ViewModel that collects Rx subscriptions and disposes of them together when the ViewModel is
 * cleared.
 */
package cn.syvefen.android.lib.common.bean

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * RxLife  随着ViewModel管理
 */
open class RxViewModel(app:Application) : AndroidViewModel(app) {

    private val disposables = CompositeDisposable()

    val context: Context
        get() = getApplication<Application>().applicationContext

    override fun onCleared() {
        super.onCleared()
        // After dispose, the container also rejects and disposes of anything registered later.
        disposables.dispose()
        disposables.clear()
    }

    /**
     * Null disposables are ignored.
     */
    fun register(disposable: Disposable?) {
        disposable?.apply {
            disposables.add(this)
        }
    }
}
