/*
 * On a successful response, sets the requested cardType on the returned card info and shows it in
 * a HallFameIdCardDialog via the block's fragment manager. A failed result toasts failedMsg, and a
 * null response or payload shows nothing.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.HallFameIdCardInfoBean
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.ui.hall.HallFameIdCardDialog
import app.http.HttpCallback

class HallFameCardSubscriber(
    private val cardType: String?,
    private val block: MsgListBlock,
) : HttpCallback<RequestResult<HallFameIdCardInfoBean>>() {

    override fun onNext(data: RequestResult<HallFameIdCardInfoBean>?) {
        if (data != null) {
            if (data.result) {
                data.data?.let {
                    // The dialog gets the cardType passed to this subscriber, which replaces any
                    // value in the response.
                    it.cardType = cardType
                    HallFameIdCardDialog.create(it).show(block.fragmentManager)
                }
            } else {
                toast(data.failedMsg)
            }
        }
    }

    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
    }
}
