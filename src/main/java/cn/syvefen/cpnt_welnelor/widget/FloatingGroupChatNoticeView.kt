/*
 * Shows a floating notice inviting the user into a group chat and reports the user's choice. The
 * caller passes the data bus and an inviter map to setData, which fills the avatar and text,
 * stores the inviter id and wires both buttons. Confirm hides the notice, calls the
 * invitation-agree request for the current room and, if a positive group id comes back, posts a
 * join message. Close only hides the notice. Each button also notifies the listener. showNotice
 * and dismissNotice move the view with translationX animations.
 */
package cn.syvefen.cpnt_welnelor.widget

import app.profile.UserSession
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.api.IWelneLor
import cn.syvefen.android.component.group.bean.CreateGroupModel
import cn.syvefen.android.component.group.bean.JoinGroupModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import cn.syvefen.lib.utils.ext.clickWithTrigger
import com.walid.rxretrofit.HttpSubscriber
import app.party.api.AlleTorRequests
import app.http.HttpCallback
import app.util2.DisplayUtils

/**
 * 加入创建的群聊通知
 *
 */
class FloatingGroupChatNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Bound once in init from the inflated layout, so these non-null vars are assigned before any
     * method can run.
     */
    private var avatarView: RingAvatarView
    private var confirmBtn: TextView
    private var contentView: TextView
    private var closeView: View
    /**
     * Set by setData; when it is null or yields no driver, fetchGroupInfo sends a null room id.
     */
    private  var dataBus: DataBus?=null
    /**
     * Starts empty and is replaced by the map's "inviterUserId", which may be null; joinGroup
     * returns early while it is null or empty.
     */
    private var inviterUserId: String? = ""

    /**
     * Called after the notice has started hiding, never before.
     */
    private var listener: ChatNoticeClickListener? = null

    init {
        // Inflating with this as the parent attaches the layout to this view, so the findViewById
        // calls below can resolve its children.
        View.inflate(context, R.layout.c_vp_floating_group_chat_notice_layout, this)

        avatarView = findViewById(R.id.avatar)


        confirmBtn = findViewById(R.id.confirmBtn)

        contentView = findViewById(R.id.contentTv)

        closeView = findViewById(R.id.closeView)
    }

    private fun fetchGroupInfo() {
        // The room id comes from the driver resolved from dataBus, and the inviter id was stored
        // by setData; the result arrives asynchronously in onNext.
        AlleTorRequests.invitationUserAgree(getAlleTorDriver(dataBus)?.let { it.roomId },inviterUserId).subscribe(HttpSubscriber.create(object : HttpCallback<CreateGroupModel>() {
            override fun onNext(t: CreateGroupModel?)
            {
                // A missing model or group id is treated as 0, so only a positive id proceeds; for
                // example, null becomes 0 and is skipped, while 42 becomes joinGroup("42").
                if((t?.groupId ?: 0L)>0)
                {
                    joinGroup(t?.groupId.toString())
                }
            }
        }))

    }
    private fun  joinGroup(groupId:String?){
        // Also stops when the inviter id is absent, because the join request sends it encrypted
        // alongside the current user's id.
        if(groupId.isNullOrEmpty() || TextUtils.isEmpty(inviterUserId))
        {
            return
        }
        val groupMsgApi = ApiConstants.GROUP_MSG
        // The response is ignored; onNext has an empty body.
        groupMsgApi.request(groupMsgApi.create(IWelneLor::class.java).joinGroupMessage(groupId,UserSession.getCurrentUserIdEcpt(),UserSession.encryptUserIdValue(inviterUserId)), object : HttpCallback<JoinGroupModel>() {
            override fun onNext(t: JoinGroupModel?) {
            }
        })
    }
    private fun clickListener() {

        confirmBtn
            .clickWithTrigger {
                // Hiding starts before the network call, so the notice goes away even if the
                // request fails.
                dismissNotice()
                this.fetchGroupInfo()
                listener?.onConfirm()
            }
        closeView
            .clickWithTrigger {
                dismissNotice()
                listener?.onClose()
            }
    }

    fun dismissNotice() {
        // Posting defers the animation to the UI queue, where the laid-out width that slideOut
        // reads is available.
        post {
            slideOut(this)
        }
        // Clears the create-group notice message held by the room's group chat message block; this
        // does nothing if the provider or block is null.
        WelneLorConfig.getRoomProvider()?.getX(RoomBlocks.groupChatMessageBlock)?.setCreateGroupChatNoticeMessage(null)
    }

    fun showNotice() {
        post {
            slideIn(this)
        }

    }

    fun setData(dataBus: DataBus?,data: kotlin.collections.Map<String, String?>?){
        this.dataBus =dataBus
        data?.let {
            val avatarColor =it.get("avatarColor")
            val avatarName = it.get("avatarName")
            // A nickname longer than 7 characters keeps its first 7 and gains "..."; for example,
            // "abcdefghij" becomes "abcdefg...".
            val nickName = it.get("nickName")?.let { nickName ->
                if (nickName.length > 7) {
                    nickName.substring(0,7)+"..."
                } else {
                    nickName
                }
            }
            HeadHelper.loadAvatarWithFlag(avatarView, avatarName, avatarColor)
            contentView.text = "${nickName} 邀请你加入群聊"
            inviterUserId = it.get("inviterUserId")
        }
        clickListener()
    }

    companion object {
        /**
         * 滑出
         */
        private fun slideOut(view: FloatingGroupChatNoticeView) {
            // Starts where slideIn ends. For example, with a 1080px screen and 15dp = 45px, fromX
            // = -1035, and toX = -1035 - width - 45 moves the view a further width plus 15dp to
            // the left.
            val fromX = - (DisplayUtils.getScreenWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics))
            val toX = fromX - view.width - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics)

            val animator = ObjectAnimator.ofFloat(view, "translationX", fromX, toX)
            animator.duration = 300 // 腾出屏幕时间
            animator.interpolator = AccelerateInterpolator()
            animator.start()
        }

        /**
         * 滑入
         */
        private fun slideIn(view: FloatingGroupChatNoticeView) {
            val fromX = 0f
            // Moves the view left by the screen width minus 15dp; with a 1080px screen and 45px,
            // that is -1035.
            val toX = - (DisplayUtils.getScreenWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics))

            val animator = ObjectAnimator.ofFloat(view, "translationX", fromX, toX)
            animator.duration = 300 // 滑入时间
            animator.interpolator = AccelerateInterpolator()
            animator.start()
        }
    }

    fun setOnChatNoticeClickListener(chatNoticeClickListener: ChatNoticeClickListener) {
        this.listener = chatNoticeClickListener
    }

    interface ChatNoticeClickListener {
        fun onConfirm()
        fun onClose()
    }

}
