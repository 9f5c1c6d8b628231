/*
 * Shows one room user who has applied for a mic seat, with avatar, pendant and name, plus an
 * invite button that approves the application. bind stores the DataBus, restores the button and
 * wires its click to inviteUser. inviteUser sends the seat-approval request for the user's
 * encrypted id and stream id. On success it disables the button and pushes a SeatUpdater into the
 * room's on-seat-users block through notifySeatUpdate. bind must have run before a click, since
 * the DataBus it stores supplies the room id and the block container.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppHolder
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.profile.UserSession
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.OnSeatUsers
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.annotation.ClassExposed
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.walid.rxretrofit.HttpSubscriber

@ClassExposed
class ApplyMicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null until bind is called with a non-null user, and is read again at click time rather
     * than captured when bound.
     */
    private var dataBus: DataBus? = null

    init {
        // The init block must stay above inviteText, because property initializers and init blocks
        // run in order and the button must exist when its text is read.
        inflate(context, R.layout.c_vp_item_apply_mic_member, this)
    }

    /**
     * The button's layout text, captured once so bind can put it back after a successful invite
     * has replaced it.
     */
    private val inviteText: CharSequence = findViewById<TextView>(R.id.btn_invite).text

    /**
     * These helpers only forward to the private instance methods, and SeatUpdater calls them with
     * the view it holds.
     */
    companion object {

        internal fun removeSeatUser(
            view: ApplyMicView,
            users: OnSeatUsers?,
            userBean: RoomUser?
        ) {
            view.removeUserFromSeats(users, userBean)
        }

        internal fun containsSeatUser(
            view: ApplyMicView,
            users: OnSeatUsers?,
            userBean: RoomUser?
        ): Boolean {
            return view.hasSeatUser(users, userBean)
        }

        internal fun updateMicState(view: ApplyMicView, userBean: RoomUser?, isAdd: Boolean) {
            view.notifySeatUpdate(userBean, isAdd)
        }

        private fun onInviteClick(owner: ApplyMicView, userBean: RoomUser, view: View?) {
            owner.inviteUser(userBean)
        }
    }

    private fun inviteUser(userBean: RoomUser) {
        // The same encrypted id is used both to look up the user's stream and as the target of the
        // approval.
        val userId = UserSession.encryptUserIdValue(userBean.userId)
        val streamId = RoomChatEngineManager.getInstance().getStreamIDForUser(userId)
        val alleTorDriver = getAlleTorDriver(dataBus)
        val request = AlleTorRequests.approvalUpSeatApply(
            alleTorDriver?.roomId, userId, streamId
        )
        // The UNBOUND scope never disposes the subscription, so the callback can still run after
        // this row has been rebound to another user.
        request.`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)).subscribe(HttpSubscriber.create(object :
            HttpCallback<RequestResult<Any>>() {
            override fun onNext(result: RequestResult<Any>?) {
                // A null result is ignored with no message, and a false result shows the server's
                // failedMsg.
                if (result != null) {
                    if (result.result) {
                        findViewById<TextView>(R.id.btn_invite).text = AppHolder.getContext().resources.getString(R.string.c_vp_already_agree)
                        findViewById<TextView>(R.id.btn_invite).isEnabled = false
                        // Passing true makes SeatUpdater add the user to the on-seat list.
                        updateMicState(this@ApplyMicView, userBean, true)
                    } else {
                        ToastPresenter.showString(result.failedMsg)
                    }
                }
            }

            override fun onError(code: Int, message: String?) {
                ToastPresenter.showString(message)
            }
        }))

    }

    private fun removeUserFromSeats(users: OnSeatUsers?, userBean: RoomUser?) {
        // The list is copied so it can be edited, and the copy is written back to users
        // afterwards.
        val onSeatUsers: MutableList<RoomUser>? = users?.users?.toMutableList()
        if (onSeatUsers == null || onSeatUsers.isEmpty()) return
        if (userBean == null || users == null) return
        // Going from the last index down means a removal never shifts an index not yet visited, so
        // every entry with a matching userId is dropped.
        for (i in onSeatUsers.size - 1 downTo 0) {
            if (onSeatUsers[i].userId == userBean.userId) {
                onSeatUsers.remove(onSeatUsers[i])
            }
        }
        users.users = onSeatUsers
    }

    private fun hasSeatUser(users: OnSeatUsers?, userBean: RoomUser?): Boolean {
        // Returns false for a null holder, a null or empty list or a null user, and the match is
        // by userId only.
        if (users?.users.isNullOrEmpty() || userBean == null || users == null) return false
        for (u in users.users.orEmpty()) {
            if (u.userId == userBean.userId) return true
        }
        return false
    }

    private fun notifySeatUpdate(userBean: RoomUser?, isAdd: Boolean) {
        if (userBean == null) return
        // The block applies the SeatUpdater to its current OnSeatUsers value, and the same bean is
        // passed as both the user to add and the user to remove.
        getAlleTorDriver(dataBus)?.getContainer()?.observeX(RoomBlocks.onSeatUsersBlock)
            ?.update(SeatUpdater(isAdd, this, userBean, userBean))
    }

    private fun setListener(userBean: RoomUser) {
        if (context == null) return
        findViewById<TextView>(R.id.btn_invite).setOnClickListener {
            onInviteClick(this, userBean, it)
        }
    }

    fun bind(dataBus: DataBus?, userBean: RoomUser?) {
        // A null user leaves the previous binding, meaning DataBus, texts and listener, unchanged.
        if (userBean == null) return
        this.dataBus = dataBus
        // A previous successful invite leaves the button disabled with the agreed text, so each bind restores it.
        findViewById<TextView>(R.id.btn_invite).text = inviteText
        findViewById<TextView>(R.id.btn_invite).isEnabled = true
        setListener(userBean)
        // The name slot shows the user's signature field.
        findViewById<TextView>(R.id.friend_name).text = userBean.signature
        // 加载头像
        HeadHelper.loadAvatarWithFlag(findViewById<RingAvatarView>(R.id.avatar), userBean.avatarName, userBean.avatarColor)
        // 加载头像挂件
        HeadHelper.loadPendant(userBean.commodityUrl, findViewById<RingAvatarView>(R.id.avatar))
    }

    /**
     * Edits the on-seat list: microState true appends userBean if its userId is absent, while
     * false removes every entry matching userBeanRemove.
     */
    class SeatUpdater(
        var microState: Boolean,
        var viewHolder: ApplyMicView,
        var userBean: RoomUser,
        var userBeanRemove: RoomUser
    ) : IUpdate<OnSeatUsers> {

        override fun update(users: OnSeatUsers?): OnSeatUsers? {
            if (microState) {
                if (!containsSeatUser(viewHolder, users, userBean)) {
                    // The bean's own microState is set to "1" before it is appended, so the
                    // caller's object is changed too.
                    userBean.microState = "1"
                    users?.let { it.users = it.users + userBean }
                }
            } else {
                removeSeatUser(viewHolder, users, userBeanRemove)
            }
            // The same instance is returned after being changed in place, and a null input is
            // returned as null.
            return users
        }
    }
}
