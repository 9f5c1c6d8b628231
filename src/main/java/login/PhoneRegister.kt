/*
 * Registers an account by phone number. The area code and phone are checked for emptiness, and the
 * phone is passed through UserSession.encryptUserIdStarring. The request then goes to the ACCOUNT
 * service along with the device SDK info and two extra values. Success and failure reach the
 * caller only through the listener.
 */
package login

import android.text.TextUtils
import app.context.AppHolder
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.component.login.R
import cn.syvefen.android.component.login.account.api.IAccountApi
import cn.syvefen.android.lib.common.api.ApiConstants
import com.walid.rxretrofit.interfaces.IHttpCallback

/**
 * 手机号注册工具类
 *
 * 函数入参 listener：
 *   请求状态（loading / success / error）由调用方自行通过回调处理，本函数不持有任何 UI 层状态。
 *
 * 函数返回值：
 *   无（void）。结果通过 listener 回调传回。
 */
object PhoneRegister {

    /**
     * 手机号注册
     *
     * @param area     区号
     * @param phone    手机号
     * @param extra1   附加注册参数
     * @param extra2   附加注册参数
     * @param listener 注册结果回调
     */
    @JvmStatic
    fun registerByPhone(
            area: String?,
            phone: String?,
            extra1: String?,
            extra2: String?,
            listener: IHttpCallback<LoginResp>
    ) {
        // Area is checked before phone, so when both are empty only the area message is reported.
        // Each failure calls onError with -1 and returns before any request is built.
        if (TextUtils.isEmpty(area)) {
            listener.onError(-1, AppHolder.getContext().getString(R.string.c_lg_area_is_empty))
            return
        }
        if (TextUtils.isEmpty(phone)) {
            listener.onError(-1, AppHolder.getContext().getString(R.string.c_lg_phonenum_is_empty))
            return
        }
        val encryptPhone = UserSession.encryptUserIdStarring(phone)
        val observable = ApiConstants.ACCOUNT
                .createService(IAccountApi::class.java)
                .phoneRegister(area, encryptPhone, DeviceUtils.getSdkInfo(), extra1, extra2)
        // subscribe2 routes the service response to the same listener that got any validation
        // error.
        ApiConstants.ACCOUNT.subscribe2(observable, listener)
    }
}
