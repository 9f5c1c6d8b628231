package cn.syvefen.android.component.chat.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ImApis
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class ChatAssiocatePermissionDialog:BaseKotlinDialogFragment() {
    companion object {}

    override fun getLayoutId(): Int = R.layout.c_ct_dialog_chat_associate

    /**
     * Both buttons record a tracking event before they close the dialog. Outside taps do not
     * cancel it, so one of the two is the only way out.
     */
    override fun initView() {
        super.initView()
        mRootView.findViewById<ImageView>(R.id.img_close).setOnClickListener {
            PlatformTrackRecorder.trackEvent("buzz_law_list_close_click")
            dismiss()
        }
        mRootView.findViewById<TextView>(R.id.openBtn).setOnClickListener {
            PlatformTrackRecorder.trackEvent("buzz_law_list_agree_click")
            enableAssistChat()
            dismiss()
        }
    }

    override fun dimAmount(): Float = 0.6F

    override fun gravity(): Int = Gravity.CENTER

    override fun canceledOnTouchOutside(): Boolean = false

    override fun windowMode(): Int {
        return 4
    }

    private fun enableAssistChat(){
        // The switch is saved with the value "1". The dialog closes without waiting for the reply,
        // and the callback ignores the result.
        ImApis.saveChatSwitchStatus("buzzAssistChatSwitch", "1", object :SimpleHttpCallback<Any>(){
            override fun onNext(t: Any?) {
            }
        })
    }
}
