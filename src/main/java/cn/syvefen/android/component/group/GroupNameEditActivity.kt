/*
 * Lets the user type a group name while creating a group, then moves on to a tag screen once
 * GroupViewModel's machine check accepts it. Each keystroke updates groupName, the length counter
 * and the enabled state of the title bar's next-step button. Tapping that button sends the name to
 * checkMachine, and the result comes back through machineCheckLiveData. On success, the name is
 * copied into the ImGroupBean taken from the launching or a newer intent, and the app routes to
 * GroupChatTagActivity with request code 4098. On failure, the returned desc is shown as a toast
 * and a tracking event is recorded.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.bean.GroupMachineCheckResBean
import cn.syvefen.android.chatroom.utils.ChatRoomUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.vm.GroupViewModel
import cn.syvefen.android.component.tracks.ChatTracks
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import constants.GroupSourceType
import app.util2.KeyboardUtils2

@Router(path = "/chat/editGroupName", alias = ["/im/GroupNameEditActivity"])
class GroupNameEditActivity : BaseTitleBarActivity(), TextWatcher {

    companion object {}

    private var viewModel: GroupViewModel? = null
    private lateinit var tvRight: TextView
    private var groupBean: ImGroupBean? = null
    private var groupName = ""

    override fun getContentLayoutId(): Int = R.layout.c_ct_activity_edit_group_name

    private fun onGroupNameChecked(it: GroupMachineCheckResBean) {
        if (!it.success) {
            ToastPresenter.showString(it.desc)
            GroupTracker.trackCheckFailed("1")
            return
        }

        SoulRouter.instance().build("/im/GroupChatTagActivity")
            .withBoolean("create_group", true)
            .withSerializable("key_im_group_bean", groupBean?.apply {
                // Qualified with the activity because inside apply the bean's own groupName would
                // be picked. groupRemark and preGroupName then read the bean's freshly set field.
                // A null groupBean is passed on as null.
                groupName = this@GroupNameEditActivity.groupName
                groupRemark = groupName
                preGroupName = groupName
            }).navigateForResult(4098, this)
        // Paired with the unregister in onDestroy.
        ChatRoomUtils.register(this)
    }

    /**
     * Returns true only for the Enter key, which consumes that editor action. A null event, as IME
     * actions may send, gives false.
     */
    private fun isEnterKey(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return event?.keyCode == KeyEvent.KEYCODE_ENTER
    }

    private fun readGroupBean(intent: Intent?) {
        groupBean = intent?.extras?.getSerializable("key_im_group_bean") as ImGroupBean?
    }

    override fun initView() {
        super.initView()
        readGroupBean(intent)
        viewModel = ViewModelProvider(this).get(GroupViewModel::class.java).also {
            it.machineCheckLiveData.observe(this) { bean -> if (bean != null) onGroupNameChecked(bean) }
        }
        setMainTitle(getString(R.string.c_ct_create_group_name))

        // tvRight is lateinit and must be assigned here before setRightEnabled runs just below.
        tvRight = setRightBtnTitle(getString(R.string.c_ct_next_step)) {
            viewModel?.checkMachine(
                GroupSourceType.GROUP_NAME,
                groupName,
            )
            ChatTracks.trackNameEditNextStep()
        }
        setRightEnabled(false)

        findViewById<EditText>(R.id.modify_sign_content).setOnEditorActionListener { view, actionId, event ->
            isEnterKey(view, actionId, event)
        }
        findViewById<EditText>(R.id.modify_sign_content).addTextChangedListener(this)

        Handler().postDelayed({
            KeyboardUtils2.showKeyboardForView(findViewById(R.id.modify_sign_content))
        }, 300)
    }

    override fun onDestroy() {
        super.onDestroy()
        ChatRoomUtils.unregister(this)
    }

    private fun setRightEnabled(enable: Boolean) {
        tvRight.isEnabled = enable
        if (enable) {
            tvRight.setTextColor(ContextCompat.getColor(this, R.color.color_s_01))
        } else {
            tvRight.setTextColor(ContextCompat.getColor(this, R.color.color_s_19))
        }
    }

    /**
     * A new intent replaces groupBean, so a later successful check sends the newest bean.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        readGroupBean(intent)
    }

    override fun onResume() {
        super.onResume()
        ChatTracks.trackNameEditPv()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        groupName = s.toString()
        // For example, typing "abc" shows 3/15 and enables the button; clearing the field shows
        // 0/15 and disables it.
        findViewById<TextView>(R.id.modify_sign_size).text = groupName.length.toString() + "/15"
        setRightEnabled(groupName.isNotEmpty())
    }
}
