/*
 * Binds the chat row announcing that a CP partner entered the room. It parses the sender and the
 * receiver as JSON strings from the message's extMap, fills the sender's nickname, avatar and
 * medals, and builds a tappable "@receiver" line. Avatar taps and taps on the receiver span both
 * post MSG_SHOW_USER_CARD through the driver found on the dataBus. The view fields and
 * commonMessage are overwritten by every convert call, so they only describe the row bound most
 * recently.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import cn.syvefen.cpnt_welnelor.widget.MedalContainerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.CpUser
import cn.syvefen.android.chatroom.bean.CustomMedal
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import app.emoji2.EmojiTextWatcher
import app.im3.JsonUtils
import app.util2.DisplayUtils
import app.util2.GsonUtils2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class CpEnterProvider(private val dataBus: DataBus) :
    BaseMsgProvider(dataBus) {


    /**
     * Type 28 is the key that routes items to this provider, and it is distinct from the 20, 5, 29
     * and 19 used by the sibling providers here.
     */
    override val itemViewType: Int
        get() = 28

    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_cp_enter

    /** The row's sender views, looked up again on every bind. */
    private var avatarView: RingAvatarView? = null
    private var nicknameView: EmojiTextView? = null
    private var medalView: MedalContainerView? = null

    /** Created with the first bound nickname view and reused. */
    private var watcher: EmojiTextWatcher? = null


    /**
     * No super.convert call is made here; commonMessage is set straight from item.data, so a
     * payload that is not a CommonMessage makes every later extMap lookup fall back to its
     * default.
     */
    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        val data = item.data
        commonMessage = data as? CommonMessage
        avatarView = helper.getViewOrNull(R.id.ivAvatar)
        nicknameView = helper.getViewOrNull(R.id.tvNickname)
        medalView = helper.getViewOrNull(R.id.medalContainer)
        //@xxx 进房了
        val tvCpEnter = helper.getViewOrNull<EmojiTextView>(R.id.tvCpEnter)
        // A missing key yields "", and the parsed user is typed nullable, so every use of
        // receiverUser and senderUser below is guarded.
        val receiverUserStr = commonMessage?.extMap?.get("receiverUser") ?: ""
        val receiverUser: CpUser? = GsonUtils2.fromJson(receiverUserStr, CpUser::class.java)
        val senderUserStr = commonMessage?.extMap?.get("senderUser") ?: ""
        val senderUser: CpUser? = GsonUtils2.fromJson(senderUserStr, CpUser::class.java)
        // Nickname, avatar and medals are set only when the sender parsed; otherwise those views
        // keep whatever a recycled row last put in them.
        if (senderUser != null) {
            //昵称
            nicknameView?.let {
                // The watcher is built once from the first nickname view and reused; removing it
                // before adding it keeps a single registration per view across rebinds.
                if (null == watcher) {
                    watcher = EmojiTextWatcher(it, DisplayUtils.dpToPx(1F).toInt(), 255)
                }
                it.removeTextChangedListener(watcher)
                it.addTextChangedListener(watcher)
                // This lets clickable spans inside the nickname receive taps.
                it.movementMethod = LinkMovementMethod.getInstance()
                it.text = senderUser.signature
            }
            val message = this.commonMessage
            // The role is captured at bind time, so the listener below checks the role of the
            // message this row was bound with.
            val role = message?.role
            //头像
            avatarView?.let { avatarView ->
                HeadHelper.loadAvatarWithFlag(avatarView, senderUser.avatarName, senderUser.avatarColor)
                // A fresh listener replaces the old one on each bind, and the throttle time is
                // kept on the view itself. For example, a tap at 1000 ms is accepted, a tap at
                // 1400 ms is dropped (400 ≤ 500), and a tap at 1600 ms passes; only accepted taps
                // update the stored time.
                avatarView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // 500ms 内的重复点击不处理
                        if (currentTimeMillis - avatarView.getLastClickTime() > 500L) {
                            avatarView.setLastClickTime(currentTimeMillis)
                            // admin 角色的消息不响应头像点击
                            if ("admin" != role) {
                                //头像点击
                                getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(
                                    BlockMessage.MSG_SHOW_USER_CARD,
                                    RoomUser().apply {
                                        userId = senderUser.userId
                                    })
                                RoomChatEventUtilsV2.trackAvatarClick()
                            }
                        }
                    }
                })
            }

            //勋章
            val list: List<Int>? = JsonUtils.fromJsonList(senderUser.medalInfo.toString(), Int::class.java)
            // Both medal fields are turned into strings and re-parsed as JSON lists, and the two
            // nullable lists are merged by MedalHelper into one model list.
            val customMedalList = JsonUtils.fromJsonList(senderUser.customMedal.toString(), CustomMedal::class.java)
            medalView?.let {
                val medalList = MedalHelper.collectMedalModels(list?.toMutableList(), customMedalList?.toMutableList())
                // An empty merged list hides the container, so a recycled row never shows the
                // previous sender's medals.
                if (medalList.isEmpty()) {
                    it.ensureGone()
                } else {
                    it.ensureVisible()
                    it.setMedalList(dataBus, medalList)
                }
            }

        }
        // For example, receiver signature "Amy" with no content key gives "@Amy 的CP进房了". The
        // "@Amy" span is coloured #25d4d0 and tappable, and the rest is white.
        val content = commonMessage?.extMap?.get("content") ?: "的CP进房了"
        SpanUtils.create(tvCpEnter)
            .append("@" + (receiverUser?.signature ?: ""))
            .setClickSpan(Color.parseColor("#25d4d0"), false) { view: View ->
                receiverUser?.let { showUserCard(it, view) }
            }
            .append(" $content")
            .setColor(Color.WHITE)
            .create()


        tvCpEnter?.setBackgroundResource(R.drawable.c_vp_shape_bg_msg_gift_default)
    }

    /**
     * This does the same as the avatar tap, but without the throttle, the admin check or tracking,
     * and it passes the receiver's userId through toString.
     */
    private fun showUserCard(user: CpUser, view: View) {


        getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, RoomUser().apply {
            userId = user.userId.toString()
        })
    }
}
