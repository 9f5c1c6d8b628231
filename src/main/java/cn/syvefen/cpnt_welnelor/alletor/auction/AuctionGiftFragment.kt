/*
 * Shows one page of auction gifts in a four-column grid and turns taps into changes on the gift
 * items. newInstance packs the list and the canSelectItem flag into the arguments, and initData
 * unpacks them, builds the adapter and wires the clicks. Each tap mutates the tapped
 * AuctionGiftInfo, reports it to the parent through IAuctionGiftCallback, and asks for a partial
 * rebind with payload 2 for count changes or payload 1 for check toggles.
 */
package cn.syvefen.cpnt_welnelor.alletor.auction

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.AuctionGiftInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpLayoutAuctionGiftBinding

/**
 * 每个竞拍Fragment
 */
class AuctionGiftFragment : BaseBindingFragment<CVpLayoutAuctionGiftBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(
            auctionGiftList: ArrayList<AuctionGiftInfo>?,
            canSelectItem: Boolean
        ): AuctionGiftFragment {
            return AuctionGiftFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("auctionGift", auctionGiftList)
                    putBoolean("canSelectItem", canSelectItem)
                }
            }
        }
    }

    private var giftList: ArrayList<AuctionGiftInfo>? = null
    private var adapter: AuctionGiftAdapter? = null
    private var callback: IAuctionGiftCallback? = null
    private var canSelectItem = true

    override fun initData() {
        giftList = arguments?.getParcelableArrayList<AuctionGiftInfo>("auctionGift")
        // A missing argument bundle leaves selection enabled.
        canSelectItem = arguments?.getBoolean("canSelectItem") ?: true
        adapter = AuctionGiftAdapter()

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(this@AuctionGiftFragment.context, 4)
            adapter = this@AuctionGiftFragment.adapter
        }

        // The list is added only once here. Later changes go straight to the item objects and are
        // redrawn through notifyItemChanged.
        giftList?.let { adapter?.addData(it) }
        setupChildClicks()

    }

    private fun setupChildClicks() {
        // When canSelectItem is false, no child click ids are registered, so the grid is
        // view-only.
        if (canSelectItem) {
            adapter?.addChildClickViewIds(R.id.tvGiftPlus, R.id.tvGiftReduce, R.id.giftContainer)
            adapter?.setOnItemChildClickListener { adapter, view, position ->
                val auctionGiftInfo =
                    adapter.getItem(position) as? AuctionGiftInfo
                // A missing item or field defaults to a count of 1 and a cap of 1, and that
                // combination blocks both plus and minus.
                val selectedCount = auctionGiftInfo?.selectedCount ?: 1
                val maxCount = auctionGiftInfo?.multiple ?: 1

                when (view.id) {
                    // An unavailable gift only shows its tip. Otherwise the count rises while it
                    // is below the cap: reaching the cap sets state 1 to mark plus at its limit,
                    // and anything else sets state 4 to make minus normal again. Example: with cap
                    // 3, a count of 2 becomes 3 and the state is 1. At the cap the tap does
                    // nothing.
                    R.id.tvGiftPlus -> {
                        if (auctionGiftInfo?.isAvailable == false) {
                            toast(auctionGiftInfo.unavailableTip.orEmpty())
                        } else if (selectedCount < maxCount) {
                            auctionGiftInfo?.selectedCount = selectedCount + 1
                            auctionGiftInfo?.let {
                                if (it.selectedCount == maxCount) {
                                    it.countState = 1  // 达到上限
                                } else {
                                    it.countState = 4  // 正常状态
                                }
                            }
                            callback?.updateSelectGift(auctionGiftInfo)

                            adapter.notifyItemChanged(position, 2)
                        }
                    }

                    // Minus works only for counts from 2 up to the cap, so a count of 1 never goes
                    // lower. Dropping to 1 sets state 2 for the minus limit; otherwise state 3
                    // restores plus. Example: a count of 3 becomes 2 and the state is 3.
                    R.id.tvGiftReduce -> {
                        if (auctionGiftInfo?.isAvailable == false) {
                            toast(auctionGiftInfo.unavailableTip.orEmpty())
                        } else if (selectedCount in 2..maxCount) {
                            auctionGiftInfo?.selectedCount = selectedCount - 1
                            auctionGiftInfo?.let {
                                if (it.selectedCount == 1) {
                                    it.countState = 2  // 达到下限
                                } else {
                                    it.countState = 3  // 正常状态
                                }
                            }
                            callback?.updateSelectGift(auctionGiftInfo)

                            adapter.notifyItemChanged(position, 2)
                        }
                    }

                    // If isSelected reports true against the parent's list while that list does
                    // not hold this very item, the unavailable tip is shown. A locked gift shows
                    // the lock tip. Otherwise isChecked flips, and unchecking resets the count to
                    // 1 before the parent is told and payload 1 redraws the cell.
                    R.id.giftContainer -> {
                        if (auctionGiftInfo?.isSelected(callback?.selectGiftList) == true && callback?.selectGiftList?.contains(
                                auctionGiftInfo
                            ) == false
                        ) {
                            toast(auctionGiftInfo.unavailableTip.orEmpty())
                        } else if (auctionGiftInfo?.isLocked == true) {
                            toast(auctionGiftInfo.lockTip.orEmpty())
                        } else {
                            auctionGiftInfo?.let {
                                it.isChecked = !it.isChecked
                                if (it.isChecked.not()) it.selectedCount = 1
                            }
                            callback?.onSelectGift(auctionGiftInfo)
                            adapter.notifyItemChanged(position, 1)
                        }
                    }
                }
            }
        }
    }


    /**
     * Only a parent fragment that implements IAuctionGiftCallback is taken. Otherwise callback
     * stays null and every report is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment?.let {
            if (it is IAuctionGiftCallback) callback = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the hosting fragment. selectGiftList is read on container taps,
     * updateSelectGift follows count changes, and onSelectGift follows check toggles.
     */
    interface IAuctionGiftCallback {
        val selectGiftList: ArrayList<AuctionGiftInfo>
        fun updateSelectGift(info: AuctionGiftInfo?)
        fun onSelectGift(info: AuctionGiftInfo?)
    }
}
