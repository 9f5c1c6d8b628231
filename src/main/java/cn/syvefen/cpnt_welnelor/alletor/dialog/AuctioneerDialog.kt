/*
 * Shows the seated users from the driver's mic user list in a bottom sheet. Tapping an avatar
 * opens that user's card, and tapping the state label invites that user to the auction seat.
 * newInstance puts dataBus and the current auctioneer into fields, not into the Bundle. Both must
 * be set before initViews, because the driver lookup and the lazy adapter read them there. The
 * invite path either opens the auction content dialog, for an owner or manager inviting
 * themselves, or sends an approval request that closes the sheet once a non-null result arrives.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.party.api.AlleTorRequests
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.alletor.assistant.AssistantManager
import cn.syvefen.cpnt_welnelor.alletor.assistant.AuctionAssistant
import cn.syvefen.cpnt_welnelor.alletor.buildMicUserList
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.isOwnerOrManager
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.dialog.AuctioneerAdapter
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.SLogHolder
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber

class AuctioneerDialog : BottomTouchSlideDialogFragment() {
    /**
     * Built on first access in initViews, so it gets the curAuctioneer value that newInstance set;
     * later changes to the field do not reach the adapter.
     */
    private val adapter by lazy { AuctioneerAdapter(curAuctioneer) }
    private var curAuctioneer: RoomUser? = null
    private var dataBus: DataBus? = null

    override fun getLayoutId() = R.layout.c_vp_dialog_on_seat_user

    override fun initViews(rootView: View) {
        rootView.findViewById<RecyclerView>(R.id.rvUser).setHasFixedSize(true)
        rootView.findViewById<RecyclerView>(R.id.rvUser).adapter = adapter
        // Rows come from the driver resolved through dataBus and are copied into a mutable list.
        adapter.setNewInstance(getSeatUsers()?.toMutableList())
        adapter.addChildClickViewIds(R.id.flAvatar, R.id.tvState)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (position !in 0..adapter.data.size - 1) return@setOnItemChildClickListener
            val user = adapter.data[position] as RoomUser?
            when (view.id) {
                R.id.flAvatar -> {
                    if (user?.isValidUser == true) {
                        // The card request goes to the driver's container as a block message
                        // carrying the tapped user.
                        getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, user)
                    }
                }
                R.id.tvState -> {
                    inviteUser(user?.userId)
                }
            }
        }
    }

    /**
     * Checks run in order and each one can stop the invite: empty id, user already on the seat,
     * seat taken by another valid user, then the self-invite by an owner or manager.
     */
    private fun inviteUser(userId: String?) {
        if (userId.isNullOrEmpty()) return
        if (curAuctioneer?.userId == userId) {
            return
        }
        if (curAuctioneer?.isValidUser == true) {
            toast("当前拍拍位还有人哦~")
            return
        }
        // An owner or manager who picks their own row gets the auction content dialog instead of a
        // request, and this sheet closes.
        if (getAlleTorDriver(dataBus)?.isOwnerOrManager() == true&&
            userId == UserSession.getCurrentUserId()
        ) {
            val auctionAssistant =
                AssistantManager.getAssistant(AuctionAssistant::class.java)
            auctionAssistant?.showAuctionContentDialog(dataBus, activity, null)
            dismiss()
            return
        }
        // The user id is encrypted before sending, and the subscription is tied to the activity's
        // lifecycle through AutoDispose.
        AlleTorRequests.approveAuctionV2(
            getAlleTorDriver(dataBus)?.roomId,
            "0",
            1,
            UserSession.encryptUserIdValue(userId)
        ).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(object : HttpSubscriber<OperationResult?>() {
                override fun success(operationResult: OperationResult?) {
                    // A null result leaves the sheet open with no feedback. Any non-null result
                    // closes it, and a false result also shows failedDesc and logs it.
                    if (operationResult != null) {
                        dismiss()
                        if (!operationResult.result) {
                            toast(operationResult.failedDesc)
                            SLogHolder.logger.writeClientError(100703001, "邀请用户上拍失败:${operationResult.failedDesc}")
                        }
                    }
                }

                // On a transport error the sheet stays open. The error is logged, and a toast
                // appears only for a non-empty message.
                override fun error(errCode: Int, message: String?) {
                    SLogHolder.logger.writeClientError(100703001, "邀请用户上拍失败,code=$errCode,message=$message")
                    if (message?.isNotEmpty() == true) ToastPresenter.showString(message)
                }
            })
    }

    private fun getSeatUsers(): ArrayList<RoomUser>? {
        return getAlleTorDriver(dataBus)?.buildMicUserList()
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after state is saved does not
     * throw. executePendingTransactions then runs the add at once instead of later.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
        manager.executePendingTransactions()
    }

    companion object {
        fun newInstance(dataBus: DataBus?, curAuctioneer: RoomUser?): AuctioneerDialog {

            val args = Bundle()
            val fragment = AuctioneerDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            fragment.curAuctioneer = curAuctioneer
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
