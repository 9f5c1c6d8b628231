/*
 * Payment-host requests used by chat. Each function builds an IChatPay service from
 * ApiConstants.PAY, takes one request from it, and passes that request with the caller's callback
 * to subscribeWithNetworkCheck, with false as the third argument. Results arrive only through the
 * callback, and nothing is returned.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.component.chat.model.VipStatusModel
import cn.syvefen.android.lib.common.api.ApiConstants
import com.walid.rxretrofit.interfaces.IHttpCallback
import java.util.HashMap

object ChatPayApi {
    /**
     * 检查是否可以向该用户转账
     *
     * @param receiverIdEcpt
     * @param listener
     */
    fun checkReceiver2(receiverIdEcpt: String?, listener: IHttpCallback<Any?>) {
        ApiConstants.PAY.subscribeWithNetworkCheck(
            ApiConstants.PAY.createService(IChatPay::class.java)
                .checkReceiver(receiverIdEcpt), listener, false
        )
    }


    /**
     * This takes the same path as checkReceiver2, but the request also carries the transfer id.
     */
    fun checkTransferReceiver2(
        receiverIdEcpt: String?,
        transferId: String?,
        callback: IHttpCallback<Any?>?
    ) {
        ApiConstants.PAY.subscribeWithNetworkCheck(
            ApiConstants.PAY.createService(
                IChatPay::class.java
            ).checkTransferReceiver(receiverIdEcpt, transferId), callback, false
        )
    }

    /**
     * 获取轻VIP状态
     *
     * @param callback
     */
    fun getLightVipStatus(callback: IHttpCallback<VipStatusModel?>?) {
        ApiConstants.PAY.subscribeWithNetworkCheck(
            ApiConstants.PAY.createService(
                IChatPay::class.java
            ).lightSelectVipStatus(), callback, false
        )
    }

    /**
     * 选用气泡
     *
     * @param itemIdentity
     * @param callback
     */
    fun selectBubble2(itemIdentity: String?, callback: IHttpCallback<Any?>?) {
        // The identity is sent in a map under the key itemIdentity. A null identity is still
        // stored in the map as a null value.
        val map = HashMap<String, Any?>()
        map["itemIdentity"] = itemIdentity
        ApiConstants.PAY.subscribeWithNetworkCheck(
            ApiConstants.PAY.createService(
                IChatPay::class.java
            ).selectBubble(map as HashMap<String, Any>), callback, false
        )
    }
}
