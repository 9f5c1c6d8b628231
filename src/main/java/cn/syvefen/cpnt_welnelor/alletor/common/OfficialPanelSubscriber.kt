/*
 * Receives the official-panel refresh response and ignores it; errors go to the base HttpCallback.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import app.http.HttpCallback

class OfficialPanelSubscriber : HttpCallback<Any>(true) {
    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
    }

    override fun onNext(t: Any?) {

    }
}
