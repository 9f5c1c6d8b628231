/*
 * Shows a full-screen end-of-party summary dialog for the room owner, built from a RoomFinishModel
 * and a RoomUser taken from the fragment arguments. initViews unpacks both. onViewCreated then
 * fills the statistics, notice, hot-challenge and avatar views and wires the click handlers, but
 * skips all of that when no model was passed. The notice can be edited in a child
 * EditAnnouncementDialog whose callback writes back into this dialog's views. The challenge-again
 * button closes the dialog and posts a ChallengeAgainEvent on the event bus.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RoomFinishModel
import cn.syvefen.cpnt_welnelor.dialog.EditAnnouncementDialog
import app.eventbus.EventBusHelper
import message.ChallengeAgainEvent
import java.util.HashMap

class RoomOwnerFinishDialogFragment : BaseDialogFragment(), IPageParams {

    /**
     * Null when the arguments bundle is absent, which makes onViewCreated skip every statistic,
     * the notice and the avatar.
     */
    private var finishModel: RoomFinishModel? = null

    /**
     * Only read inside the finishModel block of onViewCreated. Both values come from the same
     * bundle, so when there are no arguments neither is set and this uninitialized property is
     * never touched.
     */
    lateinit var roomUser: RoomUser
    /**
     * When true, onViewCreated opens the group-creation tip after binding the views.
     */
    private var showCreateGroupTip = false

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * The editor is pre-filled with the current notice only when the label reads exactly 修改我的预告.
     * onViewCreated builds that text for a non-empty notice, and the submit callback writes it
     * after every edit.
     */
    private fun onEditAnnouncementClick(rootView: View, view: View) {
        val dialog = EditAnnouncementDialog.newInstance()
        rootView.findViewById<TextView>(R.id.tvEditAnnouncement)?.let {
            if (TextUtils.equals(it.text, "修改我的预告")) {
                dialog.setContent(rootView.findViewById<TextView>(R.id.tvAnnouncement)?.text?.toString())
            }
        }
        dialog.setCallback(object : EditAnnouncementDialog.EditActionCallback {
            override fun onSubmitContent(content: String?) {
                // Writes back through rootView, so the summary shows the new notice and the label
                // switch makes the next click pre-fill it.
                rootView.findViewById<TextView>(R.id.tvAnnouncement)?.text = content.toString()
                rootView.findViewById<TextView>(R.id.tvEditAnnouncement)?.text = "修改我的预告"
            }
        })
        // Shown with childFragmentManager, so the editor belongs to this dialog's fragment
        // manager.
        dialog.show(childFragmentManager)
    }

    private fun onChallengeAgainClick(view: View) {
        // The summary is dismissed before the event is posted.
        dismiss()
        EventBusHelper.post(ChallengeAgainEvent(0))
    }

    private fun showCreateGroupTip() {
        // requireActivity would throw if activity were null, so the null check must come first. A
        // destroyed or finishing activity also gets no dialog.
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }

        RingDialog.newInstance(RingDialog.AttributeConfig().apply {
            type = RingDialogType.P1
            title = "群组正在创建中"
            content = "2名好友加入即可创建成功哟~"
            confirmText = "我知道了"
            isFullWidth = true
            // Confirming stores false under dismiss_and_create_group in ChatMKVUtil.
            confirmListener = {
                ChatMKVUtil.putBoolean("dismiss_and_create_group", false)
            }
        }).showDialog(childFragmentManager)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_chat_room_owner_finish
    }

    /**
     * Must have run before onViewCreated reads finishModel and roomUser. A missing model key casts
     * to null, while ROOM_USER is cast as non-null.
     */
    override fun initViews(view: View) {
        val arguments = arguments
        if (arguments != null) {
            finishModel = arguments.getSerializable("roomfinishmodel") as RoomFinishModel?
            roomUser = arguments.getSerializable("ROOM_USER") as RoomUser
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes this as IPageParams, so the page start is reported with id() GroupChat_EndPage
        // and the empty params() map.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full screen after super.onStart. With no dialog the call is
        // skipped.
        val window = dialog?.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.tv_back).setOnClickListener { dismissOnClick(it) }
        view.findViewById<TextView>(R.id.tvEditAnnouncement)
            .setOnClickListener { onEditAnnouncementClick(view, it) }
        finishModel?.let {
            // Each number is shown as its plain string form; for example, a groupTimeMinute of 45
            // gives "45".
            view.findViewById<TextView>(R.id.tv_party_time).text = "${it.groupTimeMinute}"
            view.findViewById<TextView>(R.id.tv_gift_count).text = "${it.giftTotal}"
            view.findViewById<TextView>(R.id.tv_receive_soul_power).text = "${it.giftSoulValue}"
            view.findViewById<TextView>(R.id.tv_party_user_count).text = "${it.roomerCount}"
            view.findViewById<TextView>(R.id.tv_add_follow_count).text = "${it.addFansCount}"
            view.findViewById<TextView>(R.id.tv_comment_user_count).text =
                "${it.sendMsgRoomer}"
            // select chooses between the placeholder and the owner's notice according to whether
            // myNoticeContent is empty. The edit label below uses the same test to choose its
            // prefix.
            view.findViewById<TextView>(R.id.tvAnnouncement)?.text =
                TextUtils.isEmpty(it.myNoticeContent).select(
                    "告诉关注你的人下次什么时候开派对吧～",
                    it.myNoticeContent
                )
            view.findViewById<TextView>(R.id.tvEditAnnouncement)?.text =
                (TextUtils.isEmpty(it.myNoticeContent).select("添加", "修改")
                        + "我的预告")
            // Without a status description the layout's default text stays.
            if (!TextUtils.isEmpty(finishModel?.hotChanllengeStatusDesc)) {
                view.findViewById<TextView>(R.id.tv_state).text =
                    finishModel?.hotChanllengeStatusDesc
            }
            if (!TextUtils.isEmpty(finishModel?.hotChanllengeValueDesc)) {

                // The value description is substituted into the first format string, and the
                // second string is appended unchanged.
                view.findViewById<TextView>(R.id.tv_hot_challenge_result).text =
                    StringBuffer().append(
                        String.format(
                            getString(R.string.c_vp_hot_challenge_result),
                            finishModel?.hotChanllengeValueDesc
                        )
                    ).append(
                        getString(R.string.c_vp_hot_challenge_result2)
                    ).toString()
            }
            // Hidden when canChanllengeAgain is false. The click listener below is attached either
            // way.
            view.findViewById<TextView>(R.id.tv_challenge_again).visibility =
                if (!it.canChanllengeAgain) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            view.findViewById<TextView>(R.id.tv_challenge_again).setOnClickListener {
                onChallengeAgainClick(it)
            }
            HeadHelper.loadAvatarWithFlag(
                view.findViewById<RingAvatarView>(R.id.avatar),
                roomUser.avatarName, roomUser.avatarColor
            )
            view.findViewById<TextView>(R.id.tv_name).text = roomUser.signature
        }

        // Runs last, so the tip opens over the bound summary. It runs even when finishModel is
        // null.
        if (showCreateGroupTip) {
            showCreateGroupTip()
        }
    }

    override fun params(): MutableMap<String, Any> = HashMap()

    override fun id(): String = "GroupChat_EndPage"

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
