/*
 * Shows and changes one server-side on/off setting for the room named by the roomId argument. On
 * view creation it fetches the current value and sets the SwitchButton, then listens for user
 * toggles. A toggle does not move the switch itself. It sends the new value, and the switch
 * changes only when the server reports success; otherwise the failure message is toasted.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.view.SwitchButton
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import com.walid.rxretrofit.HttpSubscriber

class SeatApplySettingFragment : BaseKotlinFragment() {

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_apply_mic_setting
    }

    /**
     * Empty until initView reads it. If the argument is missing, the empty id is sent as is.
     */
    private var roomId = ""

    override fun initView() {
        roomId = arguments?.getString("roomId") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAllowCMMState()
        // The toggle listener is attached once per created view.
        bindAllowCMMSwitch()
    }

    private fun bindAllowCMMSwitch() {
        requireView()
                .findViewById<SwitchButton>(R.id.swcAllowCMM)
                .setStatusCutoverListener { button, isChecked ->
                    onAllowCMMChanged(
                        button,
                        isChecked
                    )
                }
    }

    /**
     * Always returns false and leaves the visible state to saveAllowCMMState, which sets the
     * switch only after a successful save.
     */
    private fun onAllowCMMChanged(buttonView: SwitchButton?, isChecked: Boolean): Boolean {
        // 从本地switch视图读出来的值，要和网络值状态相反
        saveAllowCMMState(!isChecked)
        return false
    }

    @SuppressLint("AutoDispose")
    private fun loadAllowCMMState() {
        AlleTorRequests.getApplySwitch(roomId)
                .subscribe(
                    HttpSubscriber.create(object : HttpCallback<Any?>() {
                        override fun onNext(data: Any?) {
                            // The number arrives as a Double, and its integer part decides: 1.0
                            // gives on and 0.0 gives off. A null or non-Double value falls back to
                            // 1.0, so the switch shows on.
                            val on = (data as? Double ?: 1.0).toInt() == 1
                            // view? skips the update when the response arrives after the view is
                            // gone.
                            view?.findViewById<SwitchButton>(R.id.swcAllowCMM)
                                    ?.setSwitchOn(on)
                        }

                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                        }
                    })
                )
    }

    @SuppressLint("AutoDispose")
    private fun saveAllowCMMState(enable: Boolean) {
        // enable is turned into 1 or 0 with select for the request.
        AlleTorRequests.setApplyForMicro(
            roomId,
            enable.select(1, 0)
        )
                .subscribe(
                    HttpSubscriber.create(
                        object : HttpCallback<RequestResult<Any>>() {
                            override fun onNext(data: RequestResult<Any>?) {
                                // A null body or a false result counts as failure. The failedMsg,
                                // or an empty string, is toasted and the switch keeps its state.
                                if (data == null || !data.result) {
                                    (data?.failedMsg ?: "").toast()
                                } else {
                                    view?.findViewById<SwitchButton>(R.id.swcAllowCMM)
                                            ?.setSwitchOn(enable)
                                }
                            }

                            override fun onError(code: Int, message: String?) {
                                super.onError(code, message)
                            }
                        })
                )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * roomId is stored under the same roomId key that initView reads back.
         */
        fun newInstance(roomId: String): SeatApplySettingFragment {
            val args = Bundle()
            val fragment = SeatApplySettingFragment()
            args.putString("roomId", roomId)
            fragment.arguments = args
            return fragment
        }
    }
}
