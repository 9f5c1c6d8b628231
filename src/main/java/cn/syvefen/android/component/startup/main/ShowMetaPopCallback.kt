/*
 * A Boolean callback: on true it calls MetaPlazaRepository.checkActive, observes the result on the
 * Android main thread, and passes it to ActiveSubscriber with both callbacks; false does nothing.
 */
package cn.syvefen.android.component.startup.main

import app.api2.MetaPlazaRepository
import io.reactivex.android.schedulers.AndroidSchedulers
class ShowMetaPopCallback(
    private val clickCallback: () -> Unit,
    private val callback: () -> Unit,
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        if (p1) {
            MetaPlazaRepository
                .checkActive()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActiveSubscriber(clickCallback,callback))
        }
    }

}
