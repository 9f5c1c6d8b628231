/*
 * Backs a room panel that shows activity scenes and a row of owner and manager tools.
 * getActivitySceneInfo picks a role string from the user's room info and requests scene configs
 * for that role. On success it publishes the result through activityWrappers and then rebuilds the
 * tool row through refreshMoreMenu. The dialog-opening tool entries reach a FragmentManager
 * through hostFragment and then dismiss it, so setHostFragment must be called before those entries
 * are tapped or their taps do nothing. clearRedDots clears flags on whatever both lists currently
 * hold.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ActivityWrapper
import cn.syvefen.cpnt_welnelor.bean.BottomMoreFunction
import cn.syvefen.cpnt_welnelor.bean.RoomAuctionModel
import cn.syvefen.cpnt_welnelor.bean.RoomRedDotInfo
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.dialog.BannedDialog
import cn.syvefen.cpnt_welnelor.alletor.dialog.EnterAnimManageDialog
import cn.syvefen.cpnt_welnelor.alletor.dialog.EnterMessageMergeDialog
import cn.syvefen.cpnt_welnelor.alletor.dialog.SeatApplyFragment
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.isOwnerOrManager
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.stringToInt
import com.walid.rxretrofit.HttpSubscriber
import app.http.HttpCallback
import cn.syvefen.cpnt_welnelor.alletor.roomId
import scene.api.SceneConfigs

class ActivityCenterVM(app: Application) : RxViewModel(app) {
    val activityWrappers = MutableLiveData<List<ActivityWrapper>?>()
    /**
     * Null for users who are neither owner nor manager, so observers can tell that no tool row
     * applies; otherwise it holds the list from loadNativeTools.
     */
    val moreFunctions = MutableLiveData<List<BottomMoreFunction>?>()
    /**
     * Only ever set to true, at the end of each menu refresh.
     */
    val visible = MutableLiveData<Boolean>()

    /**
     * Gives the entries a context to reach the FragmentManager and, cast to DialogFragment, the
     * panel to dismiss after a choice; onCleared nulls it so this ViewModel stops referencing the
     * fragment.
     */
    private var hostFragment: Fragment? = null

    fun setHostFragment(fragment: Fragment) {
        hostFragment = fragment
    }

    /**
     * Owner wins over manager, so a user flagged as both gets the owner role; a missing driver or
     * missing room info counts as a plain member.
     */
    private fun resolveRoleType(dataBus: DataBus?): String {
        val isOwner = getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner ?: false
        return when {
            isOwner -> ActivityWrapper.ownerRole()
            getAlleTorDriver(dataBus)?.myInfoInRoom?.isManager ?: false -> ActivityWrapper.managerRole()
            else -> ActivityWrapper.memberRole()
        }
    }

    /**
     * Drops null input, empty input, and input for owners or managers in a room whose createFrom
     * is 4. Otherwise each non-null scene is sorted by numeric sceneCode (99, 100, 101, 102 or
     * 104) and by card placement into one of ten buckets, and its itemPosition is set to its index
     * in that bucket; scenes with any other code are left unplaced and keep their old
     * itemPosition.
     */
    private fun buildSceneWrappers(
        dataBus: DataBus?,
        data: List<SceneResult?>?
    ): List<ActivityWrapper> {
        data ?: return emptyList()

        val isMembership = getAlleTorDriver(dataBus)?.chatRoomModel?.createFrom == 4
        if (data.isEmpty()) return emptyList()
        if (isMembership && getAlleTorDriver(dataBus)?.isOwnerOrManager() == true) return emptyList()

        val result = mutableListOf<ActivityWrapper>()

        val sceneAreaList99 = mutableListOf<SceneResult>()
        val sceneList99 = mutableListOf<SceneResult>()

        val sceneAreaList100 = mutableListOf<SceneResult>()
        val sceneList100 = mutableListOf<SceneResult>()

        val sceneAreaList101 = mutableListOf<SceneResult>()
        val sceneList101 = mutableListOf<SceneResult>()

        val sceneAreaList102 = mutableListOf<SceneResult>()
        val sceneList102 = mutableListOf<SceneResult>()

        val sceneAreaList104 = mutableListOf<SceneResult>()
        val sceneList104 = mutableListOf<SceneResult>()

        // Each scene gets its position within its own bucket (card area or plain list per scene code)
        data.forEachIndexed { index, it ->
            if (it == null) return@forEachIndexed
            // A null positionDetailCode counts as outside the card area.
            val isInArea = it.positionDetailCode?.contains("CARD") == true

            // Example: three code-100 scenes marked plain, CARD, plain get itemPosition 0, 0 and
            // 1, because the plain and card buckets count separately.
            when (it.sceneCode.stringToInt()) {
                99 -> if (isInArea) {
                    it.itemPosition = sceneAreaList99.size
                    sceneAreaList99.add(it)
                } else {
                    it.itemPosition = sceneList99.size
                    sceneList99.add(it)
                }
                100 -> if (isInArea) {
                    it.itemPosition = sceneAreaList100.size
                    sceneAreaList100.add(it)
                } else {
                    it.itemPosition = sceneList100.size
                    sceneList100.add(it)
                }
                101 -> if (isInArea) {
                    it.itemPosition = sceneAreaList101.size
                    sceneAreaList101.add(it)
                } else {
                    it.itemPosition = sceneList101.size
                    sceneList101.add(it)
                }
                102 -> if (isInArea) {
                    it.itemPosition = sceneAreaList102.size
                    sceneAreaList102.add(it)
                } else {
                    it.itemPosition = sceneList102.size
                    sceneList102.add(it)
                }
                104 -> if (isInArea) {
                    it.itemPosition = sceneAreaList104.size
                    sceneAreaList104.add(it)
                } else {
                    it.itemPosition = sceneList104.size
                    sceneList104.add(it)
                }
            }
        }

        return result
    }

    /**
     * Builds the tool list in display order: seat management, an auction entry, then
     * enter-animation, mute-management and enter-message entries. itemPosition runs 1 to 5 when
     * the auction entry is present and 1 to 4 when it is not.
     */
    private fun loadNativeTools(dataBus: DataBus?): ArrayList<BottomMoreFunction> {
        val result = arrayListOf<BottomMoreFunction>()
        result.add(
            BottomMoreFunction().apply {
                icon = R.drawable.c_vp_icon_more_seat_manage
                itemPosition = 1
                name = "连麦管理"
                // Mirrors showSeatApply from the room's red-dot block; false when the driver or
                // the block is missing.
                showRedDot = getAlleTorDriver(dataBus)?.getX<RoomRedDotInfo>(RoomBlocks.roomRedDotInfoBlock)?.showSeatApply ?: false
                onclick = {
                    hostFragment?.context?.let { context ->
                        (context as? FragmentActivity)?.supportFragmentManager?.let {
                            SeatApplyFragment.newInstance(dataBus, getAlleTorDriver(dataBus)?.roomId.orEmpty()).show(
                                it,
                                "SeatApplyFragment"
                            )
                            // Clears showSeatApply in the shared red-dot block after the dialog
                            // opens, so the dot is off when this list is next built.
                            getAlleTorDriver(dataBus)?.observeX<RoomRedDotInfo>(RoomBlocks.roomRedDotInfoBlock)?.update(
                                object : IUpdate<RoomRedDotInfo> {
                                    override fun update(t: RoomRedDotInfo?): RoomRedDotInfo? {
                                        t?.showSeatApply = false
                                        return t
                                    }
                                })
                            (hostFragment as DialogFragment?)?.dismiss()
                        }
                    }
                }
            }
        )
        getAlleTorDriver(dataBus)?.getX<RoomAuctionModel>(RoomBlocks.roomAuctionBlock)?.let {
            // The entry appears only when the auction block exists and its auctionStatus is not 0.
            if (it.auctionStatus != 0) {
                result.add(BottomMoreFunction().apply {
                    icon = R.drawable.c_vp_icon_more_auction
                    name = "拍拍设置"
                    itemPosition = 2
                    onclick = { ->
                        getAlleTorDriver(dataBus)?.apply {
                            (hostFragment as DialogFragment?)?.dismiss()
                            // This entry needs no context: it dismisses the host if there is one,
                            // then asks the room container to show the auctioneer dialog, so it
                            // still works when hostFragment is null.
                            getContainer()?.sendBlockMessage(BlockMessage.MSG_SHOW_AUCTIONEER_DIALOG)
                        }
                    }
                })
            }
        }
        // Following items shift by one position when the auction entry is present
        result.add(
            BottomMoreFunction().apply {
                // The auction entry is found by its name string, so that string must match the one
                // set above. Example: with the auction entry present this entry gets 3, otherwise
                // 2.
                val isShowAuction = result.any { bottomMoreFunction -> bottomMoreFunction.name == "拍拍设置" }
                icon = R.drawable.c_vp_icon_gift_anim_open_set
                name = "进场动画"
                itemPosition = if (isShowAuction) 3 else 2
                onclick = { ->
                    hostFragment?.context?.let { context ->
                        (context as? FragmentActivity)?.supportFragmentManager?.let {
                            EnterAnimManageDialog.newInstance(dataBus).show(it, "进场动画")
                            (hostFragment as DialogFragment?)?.dismiss()
                        }
                    }
                }
            }
        )
        result.add(
            BottomMoreFunction().apply {
                val isShowAuction = result.any { bottomMoreFunction -> bottomMoreFunction.name == "拍拍设置" }
                icon = R.drawable.c_vp_icon_more_mute
                name = "禁言管理"
                itemPosition = if (isShowAuction) 4 else 3
                onclick = { ->
                    hostFragment?.context?.let { context ->
                        (context as? FragmentActivity)?.supportFragmentManager?.let {
                            (hostFragment as DialogFragment?)?.dismiss()
                            BannedDialog.newInstance(dataBus, getAlleTorDriver(dataBus)?.roomId.orEmpty()).show(
                                it,
                                "BannedDialog"
                            )
                        }
                    }
                }
            }
        )
        result.add(
            BottomMoreFunction().apply {
                val isShowAuction = result.any { bottomMoreFunction -> bottomMoreFunction.name == "拍拍设置" }
                icon = R.drawable.c_vp_icon_more_merge_message
                name = "进场消息"
                itemPosition = if (isShowAuction) 5 else 4
                onclick = { ->
                    hostFragment?.context?.let { context ->
                        (context as? FragmentActivity)?.supportFragmentManager?.let {
                            EnterMessageMergeDialog.newInstance(dataBus).show(it)
                            (hostFragment as? DialogFragment)?.dismiss()
                        }
                    }
                }
            }
        )
        return result
    }

    /**
     * The role is read once, when the request starts, while refreshMoreMenu reads owner and
     * manager flags again when the response arrives. On error nothing is published and visible is
     * not set.
     */
    fun getActivitySceneInfo(dataBus: DataBus?) {
        val role = resolveRoleType(dataBus)
        SceneConfigs.loadFurionSceneConfig(
            role, HttpSubscriber.create(object : HttpCallback<List<SceneResult>>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                }

                override fun onNext(t: List<SceneResult>?) {
                    // Set before the menu refresh; a null response takes the same path and
                    // publishes an empty list.
                    activityWrappers.value = buildSceneWrappers(dataBus, t)
                    refreshMoreMenu(dataBus)
                }
            })
        )
    }

    /**
     * Scene red dots are cleared only when the room's createFrom is not 4, while tool red dots are
     * always cleared. Both lists are changed in place and no new value is posted, so observers are
     * not notified by this call.
     */
    fun clearRedDots(dataBus: DataBus?) {
        activityWrappers.value?.forEach { wrapper ->
            (wrapper.data as? SceneResult)?.let {
                if (it.showRedDot()) {
                    val isMembership = getAlleTorDriver(
                        dataBus
                    )?.chatRoomModel?.createFrom == 4
                    // The -1 is passed through unchanged to setRedDot.
                    if (!isMembership) it.setRedDot(false, -1)
                }
            }
        }
        moreFunctions.value?.forEach {
            it.showRedDot = false
        }
    }

    /**
     * Owners and managers get a fresh tool list and everyone else gets null; visible becomes true
     * in both cases.
     */
    fun refreshMoreMenu(bus: DataBus?) {
        val currentInfo = getAlleTorDriver(bus)?.myInfoInRoom
        val isRoomOwner =
            currentInfo?.isOwner == true || (getAlleTorDriver(bus)?.myInfoInRoom?.isManager
                ?: false)
        if (isRoomOwner) {
            moreFunctions.value = loadNativeTools(bus)
        } else {
            moreFunctions.value = null
        }
        visible.value = true
        // The update hands back the same object unchanged, so the red-dot block's value is not
        // altered here.
        getAlleTorDriver(bus)?.observeX<RoomRedDotInfo>(RoomBlocks.roomRedDotInfoBlock)?.update(
            object : IUpdate<RoomRedDotInfo> {
                override fun update(t: RoomRedDotInfo?): RoomRedDotInfo? {
                    return t
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        hostFragment = null
    }

    companion object
}
