/*
 * Shows an invitation to join a group chat, built from a serializable invite model and an integer
 * flag taken from the intent. A flag of 0 shows a state label. A flag of 1 shows a join button:
 * its click sends a join confirmation with the room id and the encoded inviter id, then on success
 * opens the group conversation and closes this screen. The group avatar and the name with member
 * count are filled in whenever the model is present.
 */
package cn.syvefen.android.component.group

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.group.api.GroupChatApiService
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupInviteModel
import cn.syvefen.android.component.group.bean.UnFriendlyCommonResult
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.cynevel.android.component.annotation.Router
import com.bumptech.glide.Glide
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.util2.ToastUtils

@Router(path = "/im/chatGroupInviteActivity")
class ChatGroupInviteActivity : BaseActivity<IPresenter?>() {
    private var inviteModel: GroupInviteModel? = null
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_act_group_chat_invite)
        inviteModel =
            intent.getSerializableExtra("GROUP_INVITE_MODEL") as GroupInviteModel?
        findViewById<View>(R.id.fans_back).findViewById<ImageView>(R.id.fans_back)
            .setImageResource(R.drawable.c_ct_statuebar_icon_close)
        findViewById<View>(R.id.fans_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.text_msg_title).setText(R.string.c_ct_group_team_invite)
        findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
        // A missing extra reads as 0, which selects the state-label layout.
        val isInviter = intent.getIntExtra("IS_INVITER", 0)
        when (isInviter) {
            0 -> {
                findViewById<TextView>(R.id.tv_group_join).visibility = View.GONE
                findViewById<TextView>(R.id.tv_group_state).visibility = View.VISIBLE
            }
            1 -> {
                findViewById<TextView>(R.id.tv_group_join).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_group_state).visibility = View.GONE
                findViewById<View>(R.id.tv_group_join).setOnClickListener {
                    inviteModel?.run {
                        // With no room id no request is sent; the labelled return leaves the click
                        // lambda, not only run.
                        if (roomId == null)
                            return@setOnClickListener
                        // The inviter id is passed through UserSession.encryptUserIdValue before
                        // it is sent.
                        GroupChatApiService.unFriendlyJoinConfirm(roomId!!.toLong(), UserSession.encryptUserIdValue(inviterUserId), object : SimpleHttpCallback<UnFriendlyCommonResult>() {
                            override fun onError(code: Int, msg: String?) {
                                ToastUtils.showFormattedText(msg)
                            }
                            override fun onNext(unFriendlyCommonResult: UnFriendlyCommonResult?) {
                                // A null result is ignored with no message.
                                if (unFriendlyCommonResult == null) {
                                    return
                                }
                                // On success the chat opens with the same room id and this screen
                                // finishes; otherwise the server's desc is shown only when it is
                                // non-empty.
                                if (unFriendlyCommonResult.success) {
                                    ConversationGroupActivity.startGroupChat(this@ChatGroupInviteActivity, roomId!!.toLong())
                                    finish()
                                } else if (!TextUtils.isEmpty(unFriendlyCommonResult.desc)) {
                                    ToastUtils.showFormattedText(unFriendlyCommonResult.desc)
                                }
                            }
                        })
                    }
                }
            }
        }
        if (inviteModel != null) {
            // The avatar loads only for a non-empty value, so otherwise the layout's own image
            // stays.
            if (!TextUtils.isEmpty(inviteModel!!.groupAvatar)) {
                Glide.with(this)
                    .load(inviteModel!!.groupAvatar)
                    .into((findViewById<View>(R.id.iv_group_head) as ImageView))
            }
            if (!TextUtils.isEmpty(inviteModel!!.roomName)) {
                // The text is the room name followed by the c_ct_group_member_size format filled
                // with memberCount.
                findViewById<TextView>(R.id.tv_group_name).setText(
                    StringBuffer().append(inviteModel!!.roomName)
                        .append(String.format(getString(R.string.c_ct_group_member_size), inviteModel!!.memberCount)).toString()
                )
            }
        }
    }

    override fun bindEvent() {}
    /**
     * No presenter is created; all logic sits in init.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }
}
