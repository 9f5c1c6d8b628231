/*
 * Handles the reply of the user limit check. It first caches the returned limit type and friendly
 * flag under keys built from the current user's encrypted id, then gives both to the optional
 * callback through initGroupData. After that it either shows the server's text or goes on to
 * GroupUtil.fetchGroupConfigLimit, which later hands the config limit to the same callback through
 * getGroupConfigLimitEnd. So with a passing check the callback sees initGroupData first and
 * getGroupConfigLimitEnd second.
 */
package cn.syvefen.android.component.group.helper

import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.component.group.bean.CloseGroupModel
import cn.syvefen.android.component.group.callback.ICreateGroupCallBack
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.cynevel.insight.log.core.SLogHolder

import com.walid.rxretrofit.interfaces.SimpleHttpCallback

import app.profile.UserSession

import app.util2.ToastUtils

// 判断 关系是否已经关闭
class CloseGroupCallback(private val back: ICreateGroupCallBack?, private val showToast: Boolean) :
    SimpleHttpCallback<LimitCheckModel?>() {

    override fun onNext(data: LimitCheckModel?) {
        // A null body does nothing: nothing is cached, the callback is not called and no toast is
        // shown.
        if (data != null) {
            //根据接口返回更新缓存信息
            ChatMKVUtil.putInt(UserSession.getCurrentUserIdEcpt() + "_user_limit_type", data.userLimitType)
            SKV.single().putBoolean(UserSession.getCurrentUserIdEcpt() + "is_friendly", data.friendly)

            // The callback gets a fresh CloseGroupModel holding the same two values that were just
            // cached.
            back?.let {
                val closeGroupModel = CloseGroupModel()
                closeGroupModel.friendly = data.friendly
                closeGroupModel.userLimitType = data.userLimitType
                it.initGroupData(closeGroupModel)
            }

            //服务端返回有限制，显示way
            if (data.friendly || !data.checkPass) {
                // Reached when friendly is set or checkPass is false. The flow stops here, so
                // getGroupConfigLimitEnd is not called on this path, and the server text appears
                // only when showToast is true.
                if (showToast) {
                    ToastUtils.showFormattedText(data.content)
                }
            } else {
                //服务端返回无限制！！且有权限使用，不会显示way
                GroupUtil.fetchGroupConfigLimit(back)
            }
        }
    }

    override fun onError(code: Int, message: String?) {
        if (showToast) {
            ToastUtils.showFormattedText(message)
        }
        // The error is logged whether or not a toast is shown, and the callback is not notified,
        // so a caller waiting on getGroupConfigLimitEnd gets nothing.
        SLogHolder.writeClientError(100801004, message ?: "groupMessageOnClose onError")
    }
}
