/*
 * Builds the room management grid shown inside a parent dialog. A list of function entries is
 * handed to a four-column adapter, and each entry carries its own click lambda. The item click
 * listener just invokes that lambda. Every entry reads shared room state through the driver
 * obtained from dataBus, which only newInstance sets. Without it, state lookups yield null and the
 * optional entries stay hidden. Four entries open another dialog, and all entries dismiss the
 * parent DialogFragment when it is present.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.BottomMoreFunction
import cn.syvefen.cpnt_welnelor.bean.RoomAuctionModel
import cn.syvefen.cpnt_welnelor.bean.RoomRedDotInfo
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage

import com.chad.library.adapter.base.BaseQuickAdapter

class ManageFuncFragment : BaseKotlinFragment() {
    /**
     * Held only in this instance and assigned by newInstance. The arguments Bundle carries none of
     * it.
     */
    private var dataBus: DataBus? = null
    private val bottomMoreAdapter: BottomMoreAdapter by lazy {
        BottomMoreAdapter()
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_bottom_more
    }

    override fun initView() {
        initAdapter()
    }

    /**
     * Re-read on every access through the driver, so it follows the current room. It falls back
     * when dataBus or the driver is absent.
     */
    private val roomId: String
        get() = getAlleTorDriver(dataBus)?.roomId ?: ""

    private fun initAdapter() {
        val gridLayoutManager = GridLayoutManager(context, 4)
        mRootView.findViewById<RecyclerView>(R.id.rvFunction).apply {
            layoutManager = gridLayoutManager
            adapter = bottomMoreAdapter
        }

        val functionList = mutableListOf<BottomMoreFunction>()
        // 上麦申请管理
        val seatApply = BottomMoreFunction()
        seatApply.icon = R.drawable.c_vp_icon_more_seat_manage
        seatApply.name = "连麦管理"
        // A missing driver or red-dot block yields false, so no dot is shown.
        seatApply.showRedDot = getAlleTorDriver(dataBus)?.getX<RoomRedDotInfo>(RoomBlocks.roomRedDotInfoBlock)?.showSeatApply ?: false
        seatApply.onclick = {
            (context as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                SeatApplyFragment.newInstance(dataBus, roomId).show(fm, "SeatApplyFragment")
                // After the dialog is shown, showSeatApply is cleared in the shared block through
                // update, so observers of that block see the change. The same object is returned
                // mutated, and null passes through untouched.
                getAlleTorDriver(dataBus)?.observeX<RoomRedDotInfo>(RoomBlocks.roomRedDotInfoBlock)?.update(object : IUpdate<RoomRedDotInfo> {
                    override fun update(t: RoomRedDotInfo?): RoomRedDotInfo? {
                        t?.showSeatApply = false
                        return t
                    }
                })
                (parentFragment as DialogFragment?)?.dismiss()
            }
        }
        functionList.add(seatApply)

        // 拍卖
        getAlleTorDriver(dataBus)?.getX<RoomAuctionModel>(RoomBlocks.roomAuctionBlock)?.let {
            // The auction entry is added only when the block exists and auctionStatus is nonzero.
            // The grid therefore holds four or five entries.
            if (it.auctionStatus != 0) {
                val auction = BottomMoreFunction()
                auction.icon = R.drawable.c_vp_icon_more_auction
                auction.name = "拍拍设置"
                auction.onclick = {
                    getAlleTorDriver(dataBus)?.let { driver ->
                        (parentFragment as DialogFragment?)?.dismiss()
                        // The parent is dismissed first, and the message goes out only when a
                        // driver exists.
                        driver.getContainer()?.sendBlockMessage(BlockMessage.MSG_SHOW_AUCTIONEER_DIALOG)
                    }
                }
                functionList.add(auction)
            }
        }


        // 进场动画管理
        val enterAnim = BottomMoreFunction()
        enterAnim.icon = R.drawable.c_vp_icon_gift_anim_open
        enterAnim.name = "进场动画管理"
        enterAnim.onclick = {
            (context as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                EnterAnimManageDialog.newInstance(dataBus).show(fm, "进场动画管理")
                (parentFragment as DialogFragment?)?.dismiss()
            }
        }
        functionList.add(enterAnim)

        // 禁言管理
        val mute = BottomMoreFunction()
        mute.icon = R.drawable.c_vp_icon_more_mute
        mute.name = "禁言管理"
        mute.onclick = {
            (context as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                (parentFragment as DialogFragment?)?.dismiss()
                // Here the parent is dismissed before the new dialog is shown, the reverse of the
                // seat and animation entries.
                BannedDialog.newInstance(dataBus, roomId).show(fm, "BannedDialog")
            }
        }
        functionList.add(mute)

        // 进场消息合并
        val mergeMessage = BottomMoreFunction()
        mergeMessage.icon = R.drawable.c_vp_icon_more_merge_message
        mergeMessage.name = "进场消息合并"
        mergeMessage.onclick = {
            (context as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                val dialog = EnterMessageMergeDialog.newInstance(dataBus)
                dialog.switchListener = object : EnterMessageMergeDialog.SwitchListener {
                    override fun onSwitchChanged(isOn: Boolean) {
                        // Only switching off is forwarded to the container; switching on sends
                        // nothing from here.
                        if (!isOn) {
                            getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_CLOSE_ENTER_MERGE)
                        }
                    }
                }
                dialog.show(fm)
                (parentFragment as? DialogFragment)?.dismiss()
            }
        }
        functionList.add(mergeMessage)


        // The list order is the display order: seat, optional auction, entry animation, mute, then
        // message merge.
        bottomMoreAdapter.setNewInstance(functionList)
        bottomMoreAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            val bottomTabFunction = adapter.data[position] as BottomMoreFunction? ?: return@setOnItemClickListener
            bottomTabFunction.onclick?.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The dataBus reference is stored directly on the fragment, while the Bundle stays empty.
         */
        fun newInstance(dataBus: DataBus?): ManageFuncFragment {
            val args = Bundle()
            val fragment = ManageFuncFragment()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }
}
