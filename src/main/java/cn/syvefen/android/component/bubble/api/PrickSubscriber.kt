/*
 * Passes a non-null prick result to the given callback and shows the server message as a toast on
 * error; a null body calls nothing.
 */
package cn.syvefen.android.component.bubble.api

import cn.syvefen.android.component.bubble.api.bean.PrickBean
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber

class PrickSubscriber constructor(
    private val callback: (prickBean: PrickBean) -> Unit
) : HttpSubscriber<PrickBean?>() {

    override fun success(bean: PrickBean?) {
        if (bean != null) {
            callback.invoke(bean)
        }
    }

    override fun error(code: Int, msg: String?) {
        ToastPresenter.showString(msg)
    }
}
