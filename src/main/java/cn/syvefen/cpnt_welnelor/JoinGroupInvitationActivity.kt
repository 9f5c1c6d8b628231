/*
 * Shows an invitation to join a group after a room closes. It reads a CloseJoinGroupInvitation
 * from the intent extra "dismissInviteJoinGroup" and fills in the group name and a composite
 * avatar from three faces. Tapping join asks RoomCloseViewModel to join with the invitation's
 * roomId and owner. The observer on joinGroupLive then reacts once a result arrives: with no group
 * id it shows a toast and closes, otherwise it opens the group conversation page and closes. Both
 * buttons drop taps that come within 500 ms of the last accepted tap.
 */
package cn.syvefen.cpnt_welnelor

import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.utils.GroupAvatarComposer
import cn.syvefen.android.chatroom.utils.groupAvatarUtil.helper.OnProgressListener
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.cpnt_welnelor.bean.CloseJoinGroupInvitation
import cn.syvefen.cpnt_welnelor.mvvm.RoomCloseViewModel
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import app.util2.GsonUtils2

@Router(path = "/chat/joinGroupInvitation")
class JoinGroupInvitationActivity : BaseTitleBarActivity(), IPageParams {

    companion object {}

    override fun getContentLayoutId(): Int {
        return R.layout.c_vp_activity_join_group_invitation
    }

    private var invitation: CloseJoinGroupInvitation? = null

    /**
     * The invitation is cleared only after super.finish(), so a later callback that reads it sees
     * null and falls back to empty values.
     */
    override fun finish() {
        super.finish()
        this.invitation = null
    }

    override fun initView() {
        super.initView()

        // The nullable cast yields null when the extra is absent, and every later read then falls
        // back to an empty string or a null argument.
        invitation = intent.getSerializableExtra("dismissInviteJoinGroup") as CloseJoinGroupInvitation?

        val tvGroupName = findViewById<TextView>(R.id.tvGroupName)
        tvGroupName.text = invitation?.topic?.toString() ?: ""
        val face1 = invitation?.roomOwner?.avatarName ?: ""
        val face2 = invitation?.header1 ?: ""
        val face3 = invitation?.header2 ?: ""
        // Each face already defaults to an empty string, so listOfNotNull drops nothing and the
        // composer always receives three entries.
        GroupAvatarComposer.createGroupAvatar(
            listOfNotNull(face1, face2, face3), object : OnProgressListener {
                // A null bitmap passed to setImageBitmap leaves the avatar view empty.
                override fun onComplete(completedBitmap: Bitmap?) {
                    findViewById<ImageView>(R.id.ivGroupAvatar).setImageBitmap(completedBitmap)
                }

                override fun onStart() {

                }
            }
        )

        this.setMainTitle("加入群组")
        // Observing with the activity as lifecycle owner delivers results only while it is started
        // and removes the observer on destroy.
        this.obtainViewModel().joinGroupLive.observe(this) {
            if (it == null || TextUtils.isEmpty(it.messageGroupId)) {
                ToastPresenter.showString("群组创建中，请等待更多成员进群")
                finish()
            } else {
                // The invitation is passed on as JSON, which lets the conversation page rebuild
                // it; the group id string is parsed to a Long for the groupID extra.
                SoulRouter.instance().build("/im/conversationGroupActivity")
                    .withLong("groupID", it.messageGroupId?.toLong() ?: 0L)
                    .withString("dismissInviteJoinGroup", GsonUtils2.toJson(invitation))
                    .navigate()
                finish()
            }
        }

        this.setLeftButtonIcon(0) {
            this.finish()
        }
        val btnJoinGroup = findViewById<TextView>(R.id.btnJoinGroup)
        btnJoinGroup.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Example: after a tap accepted at 1000 ms, a tap at 1400 gives 400, which is not over
            // 500 and is ignored; a tap at 1600 is accepted and becomes the new reference time.
            if (currentTime - btnJoinGroup.getLastClickTime() > 500) {
                btnJoinGroup.setLastClickTime(currentTime)
                this.obtainViewModel().joinGroup(invitation?.roomId, invitation?.owner)
            }
        }
        val btnCancel = findViewById<TextView>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - btnCancel.getLastClickTime() > 500) {
                btnCancel.setLastClickTime(currentTime)
                this.finish()
            }
        }
    }

    override fun params(): MutableMap<String, Any?> {
        return hashMapOf()
    }

    override fun id(): String {
        return ""
    }

    /**
     * ViewModelProvider returns the same activity-scoped instance on every call, so the click
     * handler and the observer share one joinGroupLive.
     */
    private fun obtainViewModel(): RoomCloseViewModel {
        return ViewModelProvider(this).get(RoomCloseViewModel::class.java)
    }
}
