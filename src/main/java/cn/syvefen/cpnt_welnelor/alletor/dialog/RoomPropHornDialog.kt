/*
 * Dialog fragment where the user types a horn message of up to 20 characters and submits it as a
 * room event. A text watcher keeps the trimmed input in content. The confirm button calls
 * sendHornMessage, which checks that content is not empty, logs the message through the view
 * model, and dismisses the dialog. The gift decides the title, the tip and the sendTarget value.
 * onDismiss resets the stored state.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomViewModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.lib.sensetime.ui.page.edt_image.MaxLengthInputFilter
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.syvefen.ringgift.bean.GiftInfo
import watcher.SimpleTextWatcher

class RoomPropHornDialog : BaseKotlinDialogFragment() {

    private var giftInfo: GiftInfo? = null

    private var dataBus: DataBus? = null

    /**
     * Starts empty, so pressing confirm without typing shows the empty-content toast.
     */
    private var content: String? = ""

    /**
     * A new provider is built on each access, but one scoped to this fragment returns the same
     * ViewModel instance for the fragment's lifetime.
     */
    private val viewModel: ChatRoomViewModel
        get() = ViewModelProvider(this).get(ChatRoomViewModel::class.java)


    override fun getLayoutId(): Int = R.layout.c_vp_room_prop_horn
    override fun initView() {
        val btnCancel = mRootView.findViewById<TextView>(R.id.btnCancel)
        // 500 毫秒内的重复点击不响应
        btnCancel.setOnClickListener {
            val now = System.currentTimeMillis()
            // Example: clicks at 1000 and 1400 ms are 400 apart, which is not over 500, so the
            // second click is ignored and the stored time stays 1000.
            if (now - btnCancel.getLastClickTime() > 500L) {
                btnCancel.setLastClickTime(now)
                dismiss()
            }
        }
        // A null giftInfo takes the else branch and shows the small horn texts.
        if (giftInfo?.isSuperHorn() == true){
            mRootView.findViewById<TextView>(R.id.tvTip).text = "超级喇叭提交审核通过后将生成全局弹幕在所有派对展示，审核结果将在5分钟内通知，若审核失败将退还已扣减的次数"
            mRootView.findViewById<TextView>(R.id.tvTitle).text = "超级喇叭"
        } else {
            mRootView.findViewById<TextView>(R.id.tvTip).text = "小喇叭仅限当前派对展示，生效后自动扣减个数，不可撤回提交内容。"
            mRootView.findViewById<TextView>(R.id.tvTitle).text = "群聊喇叭"
        }
        mRootView.findViewById<EditText>(R.id.etContent).filters = arrayOf<InputFilter>(MaxLengthInputFilter(20, null))
        mRootView.findViewById<EditText>(R.id.etContent).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // The text is trimmed on every change, so input made only of spaces becomes empty
                // and is rejected when sent.
                content = editable?.trim().toString()
            }
        })
        val btnSure = mRootView.findViewById<TextView>(R.id.btnSure)
        // 500 毫秒内的重复点击不响应
        btnSure.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - btnSure.getLastClickTime() > 500L) {
                btnSure.setLastClickTime(now)
                sendHornMessage()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the gift and the typed text so nothing carries over once the dialog is dismissed.
        giftInfo = null
        content = ""
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 发送喇叭消息
     */
    private fun sendHornMessage() {
        // TextUtils.isEmpty counts both null and the empty string as empty.
        if (TextUtils.isEmpty(content)){
            "请输入内容".toast()
            return
        }
        // sendTarget is "2" for a super horn and "1" otherwise, and roomId falls back to an empty
        // string when no driver is found.
        viewModel.logRoomEvent(
            hashMapOf<String, Any>(
                "itemIdentity" to giftInfo?.itemIdentity.toString(),
                "roomId" to (getAlleTorDriver(dataBus)?.roomId ?: ""),
                "barrage" to (content ?: ""),
                "type" to "1",
                "sendSource" to "1",
                "sendTarget" to if (giftInfo?.isSuperHorn() == true) "2" else "1",
            )
        )
        // Dismisses right after logging and does not wait for any result.
        dismiss()
    }

    companion object Factory {
        /**
         * The arguments bundle stays empty. The gift and the data bus live only in the fields set
         * here, so an instance created any other way has no gift.
         */
        fun newInstance(dataBus: DataBus?, prop: GiftInfo): RoomPropHornDialog {
            val args = Bundle()
            val fragment = RoomPropHornDialog()
            fragment.arguments = args
            fragment.giftInfo = prop
            fragment.dataBus = dataBus
            return fragment
        }
    }
}
