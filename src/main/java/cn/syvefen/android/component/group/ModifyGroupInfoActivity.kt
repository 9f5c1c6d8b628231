/*
 * Lets the user edit one of three group-chat text fields: the group name, the group remark, or
 * their own nickname in the group. The mode comes from an int intent extra. init reads the group
 * id and mode, fills the editor with the current value and then binds the listeners. The OK button
 * sends a setGroupConfig request for that one field. On success the handler saves the value to
 * GroupChatDbManager, posts an UpdateGroupInfoEvent through EventBusHelper and/or GroupChatDriver,
 * and closes the screen. On failure it at most shows a toast and the screen stays open.
 */
package cn.syvefen.android.component.group

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.eventbus.EventBusHelper
import app.group.api.GroupChatApiService
import app.groupchat.util.getGroupInfo
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.bean.GroupConfigParamReq
import cn.syvefen.android.component.group.bean.ModifyGroupInfoBean
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.utils.ext.stringToLong
import cn.syvefen.lib.utils.ext.truncate
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.util2.KeyboardUtils2
import app.util2.ToastUtils

class ModifyGroupInfoActivity: BaseActivity<IPresenter>(), IPageParams, TextWatcher {

    /**
     * Kept as the raw string extra for the DB calls and events; it is converted with stringToLong
     * only when building requests.
     */
    private var groupId: String? = null
    /**
     * Holds one of the FROM_ constants. A missing extra gives 0, which matches no branch, so no
     * title or prefill is set and the OK button does nothing.
     */
    private var jumpType: Int = 0
    private var imGroupName: String? = null
    /**
     * The text shown when the screen opens; in remark mode it falls back to the group name from
     * the intent.
     */
    private var currentValue: String? = null
    /**
     * The last text submitted in name or remark mode.
     */
    private var newContent: String? = null
    /**
     * Loaded from the DB in init and set to "" when absent; used to skip a request when the
     * nickname is unchanged.
     */
    private var originalNickname: String? = null

    private fun bindListeners() {
        // Clearing the text goes through the TextWatcher, so the counter drops to 0/15 and the
        // delete icon hides.
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            findViewById<EditText>(R.id.modify_sign_content).setText("")
        }
        findViewById<ImageView>(R.id.modify_sign_back_btn).setOnClickListener {
            finish()
        }
        findViewById<EditText>(R.id.modify_sign_content).addTextChangedListener(this)
        findViewById<TextView>(R.id.modify_sign_ok_btn).setOnClickListener {
            when (jumpType) {
                FROM_GROUP_REMARK_TYPE -> {
                    newContent = findViewById<EditText>(R.id.modify_sign_content).text.toString()
                    // The remark is sent exactly as typed, without trimming; an empty field is
                    // sent as "".
                    updateGroupRemark(newContent ?: "")
                }
                FROM_GROUP_CHAT_NAME_TYPE -> {
                    val signContent = R.id.modify_sign_content
                    // Whitespace-only input becomes "", and any other input is sent untrimmed: "
                    // " gives "" and " ab " gives " ab ".
                    newContent = if (!TextUtils.isEmpty(findViewById<EditText>(signContent).text.toString()
                                .trim())) findViewById<EditText>(
                        signContent).text.toString()
                    else ""
                    updateGroupName(newContent)
                }
                FROM_GROUP_CHAT_NICKNAME_TYPE -> {
                    val newNickname =
                        findViewById<EditText>(R.id.modify_sign_content).text.trim().toString()
                    // Only a non-empty, unchanged nickname closes the screen without a request. An
                    // empty nickname is always sent, even when the original was also "".
                    if (!TextUtils.isEmpty(newNickname) && newNickname == originalNickname) {
                        finish()
                        return@setOnClickListener
                    }
                    updateGroupNickName(newNickname)
                }
            }
        }
    }

    private fun updateGroupNickName(newNickname: String?) {
        val groupConfigBean = GroupConfigParamReq()
        groupConfigBean.groupId = groupId.stringToLong()
        groupConfigBean.groupNickName = newNickname
        // Each mode sends its own type code with only its own field set: 4 for nickname, 6 for
        // name and 5 for remark.
        groupConfigBean.type = 4
        GroupChatApiService.setGroupConfig(groupConfigBean,
            object : SimpleHttpCallback<ModifyGroupInfoBean>() {
                override fun onError(errorCode: Int, msg: String?) {
                    msg?.let { ToastUtils.showFormattedText(msg) }
                }

                override fun onNext(modifyGroupInfoBean: ModifyGroupInfoBean) {
                    // The server message is toasted before the success check, so it also appears
                    // when the change failed.
                    if (!TextUtils.isEmpty(modifyGroupInfoBean.msg)) {
                        ToastUtils.showFormattedText(modifyGroupInfoBean.msg)
                    }
                    if (!modifyGroupInfoBean.success) return
                    // When the nickname is cleared, the current user's signature is stored locally
                    // instead of an empty string.
                    val signature = if (TextUtils.isEmpty(newNickname)) {
                        UserSession.getCurrentUser().signature
                    } else {
                        newNickname
                    }
                    saveMyNickname(signature, groupId.stringToLong())
                }
            })
    }

    private fun updateGroupName(newSign: String?) {
        val gcb = GroupConfigParamReq()
        gcb.groupId = groupId.stringToLong()
        gcb.groupName = newSign
        gcb.type = 6
        GroupChatApiService.setGroupConfig(gcb, object : SimpleHttpCallback<ModifyGroupInfoBean>() {
            override fun onError(errorCode: Int, msg: String?) {
                msg?.let { ToastUtils.showFormattedText(msg) }
            }

            override fun onNext(demoModifyGroupInfoBean: ModifyGroupInfoBean) {
                // Failure toasts the server message and keeps the screen open for another try.
                if (demoModifyGroupInfoBean.success) {
                    //修改群名后，先更新DB
                    GroupChatDbManager.saveGroupPreName(groupId,
                        UserSession.getCurrentUserId(),
                        newSign)

                    //后发内部通知
                    val info = UpdateGroupInfoEvent()
                    info.type = 1
                    info.groupName = newSign
                    info.groupId = groupId
                    EventBusHelper.post(info)
                    GroupChatDriver.getInstance()?.provide(info)
                    // Also updates the driver's cached group info so later reads see the new name;
                    // this and the other driver calls are skipped when getInstance returns null.
                    GroupChatDriver.getInstance()?.let { it.getGroupInfo() }?.preGroupName =newSign
                    GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.UPDATE_GROUP_NAME, info)
                    finish()
                } else {
                    ToastUtils.showFormattedText(demoModifyGroupInfoBean.msg)
                }
            }
        })
    }

    private fun updateGroupRemark(newSign: String?) {
        val groupConfigBean = GroupConfigParamReq()
        groupConfigBean.groupId = groupId.stringToLong()
        groupConfigBean.groupRemark = newSign
        groupConfigBean.type = 5
        // A named nested callback holds the activity so it can read groupId and finish the screen
        // once the remark is saved.
        GroupChatApiService.setGroupConfig(groupConfigBean, GroupRemarkCallback(newSign, this))
    }

    /**
     * Saves under the activity's string groupId and then notifies only GroupChatDriver with a type
     * 11 event; unlike the name and remark paths, nothing is posted to EventBusHelper.
     */
    private fun saveMyNickname(nickname: String?, groupId: Long){
        GroupChatDbManager.saveGroupUserNickName(this@ModifyGroupInfoActivity.groupId, nickname)
        //后发内部通知
        val info = UpdateGroupInfoEvent()
        info.type = 11
        info.setNickName(nickname)
        info.groupId = this@ModifyGroupInfoActivity.groupId
        GroupChatDriver.getInstance()?.provide(info)
        GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.UPDATE_MY_GROUP_PRE_NICK_NAME, info)
        finish()
    }

    override fun init(bundle: Bundle?) {
        setContentView(R.layout.c_ct_act_modify_group_sign)
        groupId = intent.getStringExtra("groupId")
        // Without a group id the screen closes at once, and the return skips the prefill and
        // listener binding.
        if (groupId.isNullOrEmpty()) {
            finish()
            return
        }
        jumpType = intent.getIntExtra(JUMP_TYPE, 0)
        val mContent = findViewById<EditText>(R.id.modify_sign_content)
        mContent.setOnEditorActionListener { v, actionId, event -> isEnterKey(v, actionId, event) }
        when (jumpType) {
            FROM_GROUP_CHAT_NAME_TYPE -> {
                findViewById<TextView>(R.id.modify_sign_title_text).text = getString(R.string.c_ct_modify_group_chat_sign)
                findViewById<TextView>(R.id.tv_tip).text = getString(R.string.c_ct_modify_group_chat_sign_tip)
                imGroupName = intent.getStringExtra(KEY_INT_GROUP_NAME)
                currentValue = imGroupName
                mContent.setHint("填写群名称")
            }
            FROM_GROUP_REMARK_TYPE -> {
                findViewById<TextView>(R.id.modify_sign_title_text).text = getString(R.string.c_ct_modify_group_chat_remark)
                findViewById<TextView>(R.id.tv_tip).text = getString(R.string.c_ct_modify_group_chat_remark_tip)
                imGroupName = intent.getStringExtra(KEY_INT_GROUP_NAME)
                // The remark prefill prefers the driver's cached remark and falls back to the
                // group name passed in the intent.
                currentValue = GroupChatDriver.getInstance()?.let { it.getGroupInfo() }?.groupRemark ?: imGroupName
                mContent.setHint("备注")
            }
            FROM_GROUP_CHAT_NICKNAME_TYPE -> {
                findViewById<TextView>(R.id.modify_sign_title_text).text = getString(R.string.c_ct_modify_group_chat_my_name)
                findViewById<TextView>(R.id.tv_tip).text = getString(R.string.c_ct_modify_group_chat_my_name_tip)
                originalNickname = GroupChatDbManager.getGroupNickName(groupId,
                    UserSession.getCurrentUserId())
                if (originalNickname == null) originalNickname = ""
                currentValue = originalNickname
                mContent.setHint("填写本群的昵称")
            }
        }
        if (!TextUtils.isEmpty(currentValue)) {
            // The prefill runs before bindListeners attaches the watcher, so the counter is set
            // here by hand ("abc" shows "3/15"). The delete icon and OK button are not updated by
            // the prefill.
            val currentValueCount = currentValue!!.truncate(15)
            mContent.setText(currentValueCount)
            mContent.setSelection(mContent.text.length)
            findViewById<TextView>(R.id.modify_sign_size).text = currentValueCount!!.length.toString() + "/15"
        }
        bindListeners()

        // Shows the keyboard after 300 ms through a Handler on the current thread's looper, not
        // during init itself.
        Handler().postDelayed({ KeyboardUtils2.showKeyboard(mContent) }, 300)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The counter counts every character, spaces included, against a fixed 15. Any edit
        // enables OK, even one that restores the original text.
        findViewById<TextView>(R.id.modify_sign_size).text = s!!.length.toString() + "/15"
        findViewById<TextView>(R.id.modify_sign_ok_btn).isEnabled = true
        if (s.isNotEmpty()) {
            findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun params(): MutableMap<String, Any>? = null

    override fun bindEvent() {}

    override fun id(): String = ""

    override fun createPresenter(): IPresenter? = null

    companion object {
        private const val JUMP_TYPE = "JUMP_TYPE"

        // 来自群昵称
        const val FROM_GROUP_CHAT_NICKNAME_TYPE = 3
        //是否来自群备注
        const val FROM_GROUP_REMARK_TYPE = 2
        //是否来自群名称
        const val FROM_GROUP_CHAT_NAME_TYPE = 1
        //群名称
        const val KEY_INT_GROUP_NAME = "IMGroupName"
        /**
         * Returns true only for an Enter key event, which consumes it. IME actions delivered with
         * a null event return false and keep their default handling.
         */
        private fun isEnterKey(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            return event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    class GroupRemarkCallback(private val remark: String?,private val activity:ModifyGroupInfoActivity) :
        SimpleHttpCallback<ModifyGroupInfoBean>() {

        /**
         * On success it updates the cached remark, saves it to the DB, posts the event with the
         * cached group name, and then closes the activity.
         */
        override fun onNext(modifyGroupInfoBean: ModifyGroupInfoBean) {
            if (modifyGroupInfoBean.success) {
                if (!TextUtils.isEmpty(modifyGroupInfoBean.msg)) {
                    ToastUtils.showFormattedText(modifyGroupInfoBean.msg)
                }
                GroupChatDriver.getInstance()?.let { it.getGroupInfo() }?.groupRemark = remark
                GroupChatDbManager.saveGroupRemarkName(activity.groupId,
                    UserSession.getCurrentUserId(),
                    remark)
                //后发内部通知
                val info = UpdateGroupInfoEvent()
                info.type = 2
                // This is null when no driver instance exists, so listeners may get an event
                // without a group name.
                info.groupName = GroupChatDriver.getInstance()?.let { it.getGroupInfo() }?.groupName
                info.groupRemark = remark
                info.groupId = activity.groupId
                EventBusHelper.post(info)
                GroupChatDriver.getInstance()?.provide(info)
                GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.UPDATE_GROUP_REMARK_TYPE, info)
                activity.finish()
            } else {
                ToastUtils.showFormattedText(modifyGroupInfoBean.msg)
            }
        }

        /**
         * A null message shows nothing and the screen stays open.
         */
        override fun onError(errorCode: Int, msg: String?) {
            if (msg != null) {
                ToastUtils.showFormattedText(msg)
            }
        }
    }

}
