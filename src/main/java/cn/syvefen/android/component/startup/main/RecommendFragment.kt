/*
 * Routed fragment under /main/recommendFragment, registered with EventBus, that inflates
 * c_sp_tab_fragment_match and asks the private chat service to refresh when certain messages are
 * posted. Its pendingInit flag starts true and is cleared by whichever of initView or onResume
 * runs first; after that it stays false.
 */
package cn.syvefen.android.component.startup.main

import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.startup.R
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import app.bean2.StringPayload
import app.chat.model.RoundTrigger
import app.model3.BaseBean
import app.model3.CameraMessage
import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
@Router(path = "/main/recommendFragment")
class RecommendFragment : BaseKotlinFragment() {

    override fun getRootLayoutRes(): Int = R.layout.c_sp_tab_fragment_match

    @Subscribe
    fun handleEvent(msg: BaseBean) {
        // Refresh triggers are any RoundTrigger or StringPayload, or a CameraMessage whose action
        // equals 206; every other BaseBean is ignored.
        if (msg is RoundTrigger || msg is StringPayload || (msg is CameraMessage && msg.action == 206)) {
            val service: IPrivateChatService? = SoulRouter.instance().service(IPrivateChatService::class.java)
            // If the router finds no service, the event passes without a refresh.
            if (service != null) {
                service.refresh(false, false)
            }
        }
    }

    override fun initView() {
        clearPendingInit()
    }

    override fun onResume() {
        super.onResume()
        if (pendingInit) {
            pendingInit = false
        }
    }

    override fun onPause() {
        super.onPause()
    }

    private var pendingInit = true

    fun clearPendingInit() {
        if (pendingInit) {
            pendingInit = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
