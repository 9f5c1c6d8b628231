/*
 * Bottom dialog that lists room users who are on a mic and lets the host invite one to PK.
 * newInstance keeps the mic location in the arguments and the DataBus in a field. initViews wires
 * up the list and its clicks, then starts loadPkUsers. On success, the adapter first gets the ids
 * of users already in PK and then the mic users whose microState is "1". A tap on the PK button
 * goes to the InviteListener, if one was set, with the room id, the location and the encrypted
 * user id.
 */
package cn.syvefen.cpnt_welnelor.alletor.pk

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.api.AlleTorRequests
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.buildMicUserList
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import kotlin.jvm.JvmStatic
import app.profile.UserSession
import app.util2.DisplayUtils

/**
 * 房间pk用户列表连麦用户
 */
class PkSeatUserDialog : BaseBottomDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(dataBus: DataBus?, locationType: Int): PkSeatUserDialog {
            val args = Bundle().apply {
                putInt("location", locationType)
            }
            val fragment = PkSeatUserDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    private val adapter: PkSeatListAdapter by lazy { PkSeatListAdapter() }
    private var locationType = 0

    private var dataBus: DataBus? = null
    private var roomId = ""
    private var recyclerView: RecyclerView? = null
    private var inviteListener : InviteListener? = null

    override fun getLayoutId() = R.layout.c_vp_dialog_pk_seat_users

    override fun initViews(view: View?) {
        // If the location argument is missing, it falls back to 0.
        locationType = arguments?.getInt("location") ?: 0
        view?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.setDialogFragment(this)
        roomId = getAlleTorDriver(dataBus)?.roomId ?: ""
        recyclerView = view?.findViewById(R.id.rvPkSeat)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        context?.let { adapter.setEmptyView(CommonEmptyView(it)) }

        adapter.addChildClickViewIds(R.id.flAvatar, R.id.tvState)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            // Items that are not RoomUser are ignored.
            val user = item as? RoomUser ?: return@setOnItemChildClickListener
            //点击头像呼出名片
            if (view.id == R.id.flAvatar) {
                getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, user)
            } else if (view.id == R.id.tvState) {
                // The adapter disables the button for users already in PK, and a disabled view
                // does not fire clicks, so only available users reach this branch.
                inviteListener?.onInvite(roomId,  locationType, UserSession.encryptUserIdValue(user.userId))
            }
        }
        // Passes the driver's room id directly, which can be null, rather than the empty-string
        // fallback stored in roomId.
        loadPkUsers(getAlleTorDriver(dataBus)?.roomId)
    }

    fun setInviteListener(inviteListener: InviteListener?){
        this.inviteListener = inviteListener
    }

    private fun loadPkUsers(roomId: String?) {
        AlleTorRequests.getPkUserList(roomId)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(object : HttpSubscriber<RequestResult<List<String>>?>() {
                public override fun success(listRequestResult: RequestResult<List<String>>?) {
                    if (listRequestResult != null) {
                        // The PK ids are updated only when the response has data. Otherwise the
                        // adapter keeps whatever ids it had before.
                        listRequestResult.data?.let{
                            adapter.setPkUserIds(it)
                        }
                    }

                    // Must run after setPkUserIds, because rows read the ids when they are bound.
                    // On error this is never called, so the list stays at its empty view.
                    adapter.setNewInstance(getAlleTorDriver(dataBus)?.buildMicUserList()?.filter{ it.microState == "1" }?.toMutableList())
                }

                public override fun error(code: Int, message: String?) {
                    logError(this, "PK","getPkUserList error ,roomId = $roomId code = $code message = $message")
                }
            })
    }

    override fun onDialogStart() {
        dialog?.let {
            val window = it.window
            //设置 Dialog 大小
            if (window != null && !mAlreadySetLayout) {
                // Full width and a fixed height of 535dp. The mAlreadySetLayout flag keeps this
                // from running more than once.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(535F).toInt())
                mAlreadySetLayout = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 邀请监听回调
     */
    interface InviteListener {
        /**
         * 邀请别的房间用户
         * @param roomId 自己的房间id
         * @param location 麦位
         * @param encryptedUserId 邀请用户id,加密
         */
        fun onInvite(roomId: String?, location: Int, encryptedUserId: String?)
    }
}
