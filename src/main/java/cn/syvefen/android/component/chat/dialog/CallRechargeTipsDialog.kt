/*
 * A bottom slide dialog that shows a coin amount and a count set through updateCoinCount, and
 * links to the recharge web page. It closes itself on a zero count, on the close icon, or on a
 * CameraMessage whose action is 1001. It registers with EventBus when its views are built and
 * unregisters in onDestroy, so events can close it only during that span.
 */
package cn.syvefen.android.component.chat.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtDialogChatCallRechargeTipsBinding
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.cynevel.android.component.SoulRouter
import web.UrlBuilder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.model3.CameraMessage
import app.eventbus.EventBusHelper

class CallRechargeTipsDialog : BottomTouchSlideDialogFragment() {
    companion object {}

    /**
     * Assigned in initViews, so any updateCoinCount call before then throws on the lateinit
     * access.
     */
    private lateinit var binding: CCtDialogChatCallRechargeTipsBinding

    override fun getLayoutId(): Int = R.layout.c_ct_dialog_chat_call_recharge_tips

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        setRetainInstance(true)
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                val params: WindowManager.LayoutParams = window.attributes
                // The window height is 320 dp converted to pixels, replacing whatever height the
                // base class set.
                params.height = DpUtils.dp2px(320f)
                params.dimAmount = .7f
                window.attributes = params
            }
        }
    }

    override fun initViews(mRootView: View?) {
        EventBusHelper.register(this)
        val coin = arguments?.getString("coin")
        // mRootView is forced non-null here, so a null root view throws.
        binding = CCtDialogChatCallRechargeTipsBinding.bind(mRootView!!)
        binding.rechargeText.setOnClickListener(this::onRechargeClick)
        binding.coinText.text = coin
        // Starts the shown count at 30; later calls overwrite the text, and a call with 0 shows 0
        // and then closes the dialog.
        updateCoinCount(30)
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Opens the web route with the recharge path appended to the app base URL, passing an empty
     * parameter map to the URL builder.
     */
    private fun onRechargeClick(v: View) {
        SoulRouter.instance()
            .build("/web/web")
            .withString("url", UrlBuilder.build(Const.appBaseUrl + "account/#/recharge?viewport=cover", HashMap<String, String>()))
            .navigate()
    }

    fun updateCoinCount(coin: Int) {
        binding.secondText.text = coin.toString()
        if (coin == 0) {
            dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: CameraMessage) {
        if (event.action == 1001) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }
}
