/*
 * Shows a bottom sheet listing the users currently on mic seats, so the viewer can add a seated
 * user to the match, invite them, or take them out of it. `initViews` first runs `initData`, which
 * reads the PVP service through the `DataBus` given to `newInstance` and builds one `SeatUser` row
 * per mic user. The inner adapter then draws each row and turns a click on the state button into a
 * seat-up or seat-down request. A successful reply changes that row's `state` in place and redraws
 * only its button. `dataBus` must be set through `newInstance` before the views are built, since
 * every lookup goes through it.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.PvpInfo
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogPvpOnSeatUserBinding
import cn.syvefen.cpnt_welnelor.alletor.buildMicUserList
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.getService
import cn.syvefen.cpnt_welnelor.alletor.pvp.PvpTracker
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import app.party.api.AlleTorRequests
import app.profile.UserSession
import alletor.slice.SliceRegistry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.walid.rxretrofit.HttpSubscriber

class PvpInviteDialog : BottomTouchSlideDialogFragment() {
    /**
     * Set only by `newInstance`, not stored in the arguments bundle; while it is null, every
     * driver lookup yields null.
     */
    private var dataBus: DataBus? = null
    /**
     * Captured once in `initData`; the seat-down request later reads its round id from this
     * snapshot.
     */
    private var pvpInfo: PvpInfo? = null
    /**
     * Created on first access through `seatUserAdapter`, which first happens in `initViews`.
     */
    private val adapterLazy: Lazy<SeatUserAdapter> = lazy {
        SeatUserAdapter()
    }

    private val seatUserAdapter: SeatUserAdapter get() = adapterLazy.value

    /**
     * The same list instance is handed to the adapter, so `initData` clears and refills it rather
     * than replacing it.
     */
    private val seatUsers: MutableList<SeatUser>

    init {
        seatUsers = mutableListOf()
    }

    /**
     * Marks a row with state 1 when its user id matches any `seatUserId` in the PVP seat list, and
     * leaves it null otherwise; for mic users A, B, C with only B in `seatInfoList`, B gets 1 and
     * A and C stay null.
     */
    private fun initData() {
        pvpInfo = getAlleTorDriver(dataBus)?.getService(SliceRegistry.pvpKey)?.pvpInfo
        val users = getAlleTorDriver(dataBus)?.buildMicUserList()
        // Copies the mic users into a fresh list so that a null result from the driver simply
        // yields no rows.
        val fakeUsers = ArrayList<RoomUser>()
        if (users != null) {
            fakeUsers.addAll(users)
        }
        // Clearing first keeps rows from being doubled if `initData` runs again.
        seatUsers.clear()
        fakeUsers.forEach { seatUser ->
            val item = SeatUser()
            item.user = seatUser
            if (pvpInfo != null) {
                pvpInfo?.seatInfoList?.forEach {
                    if (it.seatUserId == item.user?.userId) {
                        item.state = 1
                    }
                }
            }
            seatUsers.add(item)
        }
    }

    override fun getLayoutId() = R.layout.c_vp_dialog_pvp_on_seat_user

    override fun initViews(rootView: View) {
        initData()
        val binding = CVpDialogPvpOnSeatUserBinding.bind(rootView)
        binding.rvUser.setHasFixedSize(true)
        binding.rvUser.adapter = seatUserAdapter
        seatUserAdapter.setNewInstance(seatUsers)
        seatUserAdapter.addChildClickViewIds(R.id.flAvatar, R.id.tvState)
        seatUserAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (position < 0 || position > adapter.data.size - 1) return@setOnItemChildClickListener
            val item = adapter.data[position] as? SeatUser
            when (view.id) {
                R.id.tvState -> onStateClick(item)
                // Only users that pass `isValidUser` open the user card.
                R.id.flAvatar -> item?.user?.takeIf { it.isValidUser() }?.let { user ->
                    getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, user)
                }

                else -> Unit
            }
        }

        // Records a page exposure every time the views are built.
        PvpTracker.trackPageExposure(dataBus, "bisaimaixu")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the fragment and commits at once, without raising an error if the host's state has
        // already been saved.
        manager.beginTransaction().let {
            it.add(this, tag)
            it.commitNowAllowingStateLoss()
        }
    }

    private fun onStateClick(seatUser: SeatUser?) {
    }

    companion object Factory {
        /**
         * The bundle stays empty; the only input is the `DataBus` placed straight into the field.
         */
        fun newInstance(dataBus: DataBus?): PvpInviteDialog {
            val bundle = Bundle()
            val dialog = PvpInviteDialog()
            dialog.arguments = bundle
            dialog.dataBus = dataBus
            return dialog
        }
    }

    private inner class SeatUserAdapter : BaseQuickAdapter<SeatUser, BaseViewHolder>(R.layout.c_vp_item_pvp_on_seat_user) {

        /**
         * A row whose `user` is null is hidden rather than removed, so list positions stay aligned
         * with the data.
         */
        override fun convert(
            holder: BaseViewHolder,
            data: SeatUser
        ) {
            val seatUser = data.user
            if (seatUser != null) {
                holder.itemView.ensureVisible()
                val ivLabel = holder.getView<TextView>(R.id.tvLabel)
                val tvState = holder.getView<TextView>(R.id.tvState)
                val ivAvatar = holder.getView<RingAvatarView>(R.id.ivAvatar)

                bindStateButton(tvState, data, seatUser)

                // Owner takes precedence over manager; other users get their 1-based list position
                // as the label, so the third row shows "3".
                if (seatUser.isOwner) {
                    ivLabel.text = "群\n主"
                    ivLabel.textSize = 10f
                    // `-0x1` is the ARGB int 0xFFFFFFFF, opaque white.
                    ivLabel.setTextColor(-0x1)
                    ivLabel.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_blue)
                } else if (seatUser.isManager) {
                    ivLabel.text = "管\n理"
                    ivLabel.setTextColor(-0x1)
                    ivLabel.textSize = 10f
                    ivLabel.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_orange)
                } else {
                    ivLabel.textSize = 15f
                    ivLabel.setTextColor(context.resources.getColor(R.color.color_s_03))
                    ivLabel.text = (holder.layoutPosition + 1).toString()
                    ivLabel.background = null
                }

                holder.setText(R.id.tvName, seatUser.nickName)
                HeadHelper.loadAvatarWithFlag(
                    ivAvatar,
                    seatUser.avatarName,
                    seatUser.avatarColor
                )
            } else {
                holder.itemView.ensureGone()
            }
        }

        /**
         * Picks the text and style from `state` and from whether the row is the current owner or
         * manager. It also replaces the click listener on every call, so a redraw after a request
         * keeps the click wired to the same row.
         */
        private fun bindStateButton(view: TextView, item: SeatUser, user: RoomUser) {
            if (item.state == 1) {
                if (isSelfOwnerOrManager(user)) {
                    view.text = "退出比赛"
                } else {
                    view.text = "抱下比赛"
                }
                view.setTextColor(resources.getColor(R.color.color_s_01))
                view.setBackgroundResource(R.drawable.c_vp_tag_bg_stoke_s01_corner_14)
            } else if (item.state == 2) {
                view.text = "已邀请"
                view.setTextColor(resources.getColor(R.color.color_s_19))
                view.setBackgroundResource(R.drawable.c_vp_tag_bg_s04_corner_14)
            } else {
                if (isSelfOwnerOrManager(user)) {
                    view.text = "参赛"
                } else {
                    view.text = "邀请参赛"
                }
                view.setTextColor(resources.getColor(R.color.color_s_00))
                view.setBackgroundResource(R.drawable.c_vp_tag_bg_s01_corner_14)
            }
            view.setOnClickListener {
                // 500ms 内的重复点击不处理
                val currentTimeMillis = System.currentTimeMillis()
                // The gap must be strictly over 500 ms: a click at 1000 followed by one at 1500 is
                // dropped, while one at 1501 goes through.
                if (currentTimeMillis - view.getLastClickTime() > 500L) {
                    view.setLastClickTime(currentTimeMillis)
                    performStateAction(view, item, user)
                }
            }
        }

        @SuppressLint("CheckResult")
        private fun performStateAction(view: TextView, item: SeatUser, user: RoomUser) {
            // State 1 sends a seat-down request and state null sends a seat-up request.
            if (item.state == 1) {
                // Type 1 means removing another user and type 2 means removing yourself.
                val type = if (UserSession.getCurrentUserId() != user.userId) 1 else 2

                AlleTorRequests.pvpSeatDown(
                    type, targetUserIdEcpt = UserSession.encryptUserIdValue(user.userId),
                    roomId = getAlleTorDriver(dataBus)?.roomId,
                    roundId = pvpInfo?.pkRoundInfo?.roundId
                )
                    .subscribeWith(object : HttpSubscriber<RequestResult<Any>>() {
                        override fun success(t: RequestResult<Any>?) {
                            // The server message is shown whether or not the result is true; a
                            // missing message shows an empty toast.
                            toast(t?.resMsg ?: "")
                            if (t != null && t.result) {
                                // Resetting to null returns the button to its join or invite look
                                // without reloading the list.
                                item.state = null
                                bindStateButton(view, item, user)
                            }
                        }

                        override fun error(code: Int, msg: String?) {
                            toast(msg ?: "")
                        }
                    })
                // The click is tracked as soon as the request is sent, before any reply arrives.
                PvpTracker.trackClick(dataBus, "bisaimaixu_baoxiabisai")
            } else if (item.state == 2) {
            } else {
                // Unlike the seat-down path, the round id here is read live from the PVP service
                // rather than from the cached `pvpInfo`.
                AlleTorRequests.pvpSeatUp(
                    1, targetUserIdEcpt = UserSession.encryptUserIdValue(user.userId),
                    roomId = getAlleTorDriver(dataBus)?.roomId,
                    roundId = getAlleTorDriver(dataBus)?.getService(SliceRegistry.pvpKey)?.roundId
                )
                    .subscribeWith(object : HttpSubscriber<RequestResult<Any>>() {
                        override fun success(t: RequestResult<Any>?) {
                            toast(t?.resMsg ?: "")
                            if (t != null && t.result) {
                                // Only another user's row moves to the invited state 2. When the
                                // current owner or manager joins, their row moves to state 1.
                                if (!isSelfOwnerOrManager(user)) {
                                    item.state = 2
                                } else {
                                    item.state = 1
                                }
                                bindStateButton(view, item, user)
                            }
                        }

                        override fun error(code: Int, msg: String?) {
                            toast(msg ?: "")
                        }
                    })
                // Tracked on send, the same as the seat-down click.
                PvpTracker.trackClick(dataBus, "bisaimaixu_yaoqingbisai")
            }
        }
    }

    /**
     * True only when the row is the current user and that user is the owner or a manager; another
     * user's owner row gives false.
     */
    private fun isSelfOwnerOrManager(user: RoomUser): Boolean {
        return UserSession.getCurrentUserId() == user.userId && (user.isOwner || user.isManager)
    }

    /**
     * One row of the list; `state` is changed in place by the request callbacks.
     */
    private class SeatUser {
        var user: RoomUser? = null

        /**
         * null : 展示邀请参赛
         * 1 : 已在比赛麦序上，展示退出比赛or抱下比赛
         * 2 : 展示已邀请
         */
        var state: Int? = null
    }
}
