/*
 * Sets up the room's top-right controls: a button that collapses the room, an auction-rank entry
 * that opens the billboard, and a more-functions button that opens RoomMoreFunctionDialog. In
 * party-hall rooms, where createFrom is 4, the buff, rank and PK views are hidden. Red-point
 * messages re-run the group-chat red-point check on the UI thread. That check reads a per-user
 * flag stored in SKV, which defaults to true and is cleared once the more dialog is opened.
 */
package cn.syvefen.cpnt_welnelor.alletor.top

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import app.profile.UserSession
import storage.SkvPrefs
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ChatRoomSwitches
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.dialog.RoomMoreFunctionDialog
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.isOwnerOrManager
import cn.syvefen.cpnt_welnelor.ui.ChatRoomListActivity
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.widget.ButtonWithRedTip

/**
 * Description: 进房的主持人/房主 的右上角
 */
class TopCommonBlock(
    internal val blockContainer: Container
) : AlleTorBlock(blockContainer) {
    /**
     * Show and hide are handled the same way. The state is read back from storage, and the message
     * data is ignored.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_SHOW_RED_POINT
                || msgType == BlockMessage.MSG_HIDE_RED_POINT
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_SHOW_RED_POINT,
            BlockMessage.MSG_HIDE_RED_POINT -> runOnUIThread { updateRedPointOnUi(this) }

            else ->{}
        }
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        hideBuffAndRankViews()
        // Read once here. The zoom click reports "1" for the owner and "0" otherwise, using this
        // value even if the role changes later.
        val owner = blockContainer.myInfoInRoom.isOwner
        rootView.findViewById<ImageView?>(R.id.ivChatZoomIn)?.setOnClickListener { v->
            ZoomOutManager.setLevitateShown(true, true)
            RoomChatEventUtilsV2.trackPackupRoomClick(owner.select("1", "0"))
            // Inside ChatRoomListActivity the block sets joinResult to true on that activity's
            // ViewModel instead of leaving. In any other host it goes back.
            if ((getActivity() is ChatRoomListActivity)) {
                (getActivity() as? ChatRoomListActivity)?.let {
                    val vm = ViewModelProvider(it).get(
                        ChatRoomListViewModel::class.java
                    )
                    vm.joinResult.value = true
                }
            } else {
                getActivity()?.onBackPressed()
            }
        }
        // Taps are throttled to one per 500 ms. The block is passed in so the listener can reach
        // the data bus for the room id. In party-hall rooms this view is already gone.
        rootView.findViewById<LinearLayout?>(R.id.llAuctionRank)
            ?.setOnClickListener(BillboardClickListener(rootView.findViewById(R.id.llAuctionRank), 500L, this))

        val isOwnerOrAdmin =
            blockContainer.isOwnerOrManager()
        val boolean = SKV.single().getBoolean(
            UserSession.getCurrentUserId().toString() + CGC,
            true
        )
        // Neither the group chat nor the KTV red point applies here
        if ((!boolean || !isOwnerOrAdmin)
            && !(SKV.single().getBoolean(
                UserSession.getCurrentUserId().toString() + "chat_room_ktv_red_point",
                true
            ) && owner)
            && SkvPrefs.getBoolean("chat_room_party_hall_red_point_need_show", true) && !owner
        ) {
            val driver = getAlleTorDriver(blockContainer.dataBus)
            driver?.let { it.chatRoomModel }
        }
        rootView.findViewById<ImageView?>(R.id.ivChatMore)?.setOnClickListener { v->
            RoomMoreFunctionDialog.create(blockContainer.dataBus).show(fragmentManager)
            RoomChatEventUtilsV2.trackMoreFunctionClick()
            // Opening the dialog turns off the group-chat red-point flag for the current user, so
            // later checks read false.
            SKV.single().putBoolean(
                UserSession.getCurrentUserId().toString() + CGC,
                false
            )
        }
        // Evaluated once at setup, and again for every red-point message.
        updateGroupChatRedPoint()
    }

    private fun isPartyHallRoom(): Boolean {
        val driver = getAlleTorDriver(blockContainer.dataBus)
        val model = driver?.let { it.chatRoomModel }
        // A missing driver or model gives 0, which is not 4, so the room is treated as an ordinary
        // room.
        val createFrom = model?.createFrom ?: 0
        return createFrom == 4
    }

    private fun hideBuffAndRankViews() {
        //隐藏多余的布局
        if (isPartyHallRoom()) {
            rootView.findViewById<TextView?>(R.id.tvBuffDes)?.visibleOrGone(false)
            rootView.findViewById<LinearLayout?>(R.id.llAuctionRank)?.visibleOrGone(false)
            rootView.findViewById<ButtonWithRedTip?>(R.id.tvPKRule)?.visibleOrGone(false)
            rootView.findViewById<ImageView?>(R.id.ivBuffRect)?.visibleOrGone(false)
            rootView.findViewById<RelativeLayout?>(R.id.rlBuff)?.visibleOrGone(false)
        }
    }

    private fun updateRedPointOnUi(block: TopCommonBlock) {
        block.updateGroupChatRedPoint()
    }

    private fun updateGroupChatRedPoint() {
        val isOwnerOrAdmin = blockContainer.isOwnerOrManager()
        // The key is the current user id followed by CGC, so each user on the device has their own
        // flag. A missing key reads as true.
        val isShow = SKV.single().getBoolean(
            UserSession.getCurrentUserId().toString() + CGC,
            true
        )
        if (isShow && isOwnerOrAdmin) {
            val groupChatOn = getX<ChatRoomSwitches>(RoomBlocks.chatRoomSwitchesBlock)?.groupChat == true
        }
        val driver = getAlleTorDriver(blockContainer.dataBus)
        val model = driver?.let { it.chatRoomModel }
        val createFrom = model?.createFrom ?: 0

        // Party-hall rooms skip this branch, and so do users whose party-hall red-point preference
        // is false.
        if (createFrom != 4 && SkvPrefs.getBoolean("chat_room_party_hall_red_point_need_show", true)) {
            blockContainer.myInfoInRoom.isOwner
        }
    }

    companion object {
        /**
         * Key suffix for the per-user group-chat red-point flag. It is written in the more-button
         * click and read in initView and updateGroupChatRedPoint.
         */
        private const val CGC = "setting_chat_room_group_chat_red_point"
    }
}
