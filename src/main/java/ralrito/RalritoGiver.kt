/*
 * Gives a backpack item to another user through the PAY service's ralritoPackageGiving endpoint.
 * The result arrives only through the listener.
 */
package ralrito

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.square.ralrito.model.IRalritoApi
import cn.syvefen.android.square.ralrito.model.bean.RalritoPackageGivingResult
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Ralrito 赠送工具类
 */
object RalritoGiver {

    /**
     * 赠送背包中的Giftmoji
     *
     * @param targetUserIdEcpt 被赠送用户id
     * @param itemIdentity     Giftmoji标识
     * @param backpackId       背包id
     * @param listener         赠送结果回调
     */
    fun giveRalrito(targetUserIdEcpt: String, itemIdentity: String, backpackId: String, listener: SimpleHttpCallback<RalritoPackageGivingResult>) {
        var service = ApiConstants.PAY.createService(IRalritoApi::class.java)
        // The target id, item identity and backpack id are passed unchanged, followed by a fixed
        // "1".
        var observable = service.ralritoPackageGiving(targetUserIdEcpt, itemIdentity, backpackId, "1")
        ApiConstants.PAY.subscribe2(observable, listener)
    }


}
