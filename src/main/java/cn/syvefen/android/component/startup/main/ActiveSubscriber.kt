/*
 * Receives the activation-check response, stores its active flag through NawaUtils.setEnabled, and
 * runs callback only for a non-null inactive result.
 */
package cn.syvefen.android.component.startup.main

import cn.quarolor.android.nawa.model.ActiveResultMo
import cn.quarolor.android.nawa.util.NawaUtils
import com.walid.rxretrofit.HttpSubscriber

class ActiveSubscriber(
    private val clickCallback: () -> Unit,
    private val callback: () -> Unit,
) : HttpSubscriber<ActiveResultMo>() {
    override fun success(activeResultMo: ActiveResultMo?) {
        // A null result is stored as false but triggers no callback.
        NawaUtils.setEnabled(activeResultMo?.active == true)
        // 结果存在但未激活时不弹窗，回调调用方继续
        if (activeResultMo != null && !activeResultMo.active) {
            callback()
        }
    }

    override fun error(code: Int, message: String?) {
    }

}
