/*
 * Shows gifts returned by a code exchange in a three-column grid that only scrolls vertically.
 * newInstance stores the list in gifts, and initView binds the layout, sets up the grid and loads
 * that list into the adapter. The right button dismisses the dialog through a 500 ms
 * DebouncedClickListener.
 */
package cn.syvefen.android.component.home.ixderia.dialog

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CSgUsrGiftExchangeListDialogBinding
import cn.syvefen.android.component.home.ixderia.adapter.GiftListAdapter
import cn.syvefen.android.component.home.ixderia.api.bean.GiftListInfo

class UserGiftExchangeListDialog : BaseKotlinDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(giftInfoList: List<GiftListInfo>): UserGiftExchangeListDialog {
            return UserGiftExchangeListDialog().apply {
                gifts = giftInfoList
            }
        }
    }

    private lateinit var mBinding: CSgUsrGiftExchangeListDialogBinding
    private val giftListAdapter by lazy { GiftListAdapter() }
    /**
     * Stays empty unless newInstance assigns a list, in which case the grid shows no items.
     */
    private var gifts: List<GiftListInfo> = ArrayList()
    override fun getLayoutId(): Int = R.layout.c_sg_usr_gift_exchange_list_dialog

    fun showInActivity() {
        (AppListenerHelper.getAliveActivity() as? FragmentActivity)?.run {
            show(supportFragmentManager, this@UserGiftExchangeListDialog::class.java.simpleName)
        }
    }

    override fun initView() {
        mBinding = CSgUsrGiftExchangeListDialogBinding.bind(mRootView)
        // A tap dismisses only when at least 500 ms passed since the last tap recorded on this
        // button.
        mBinding.tvRightBtn.setOnClickListener(DebouncedClickListener(mBinding.tvRightBtn, 500, this))

        // Setup runs only when context is non-null; without it the grid gets no layout manager,
        // decoration, adapter or data.
        context?.run {
            val layoutManager = object : GridLayoutManager(this, 3) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            mBinding.rvGiftList.layoutManager = layoutManager
            mBinding.rvGiftList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val currentItemPosition: Int = parent.getChildAdapterPosition(view)
                    val spanNum = 3
                    // Only the middle column gets right spacing so the three items spread across the row
                    if (currentItemPosition % spanNum != 0 && currentItemPosition % spanNum != 2) {
                        val itemDecorationSum = DpUtils.dpToPx(90 * 3f)
                        // Example: with a width of 1080 and an itemDecorationSum of 810, blank is
                        // (1080 - 810) / 2 = 135, added to the right of each middle-column item.
                        val blank = (mBinding.rvGiftList.width - itemDecorationSum) / 2
                        outRect.right = blank
                    }
                }
            })
            mBinding.rvGiftList.adapter = this@UserGiftExchangeListDialog.giftListAdapter
            // Existing adapter data is cleared before the list from newInstance is set.
            giftListAdapter.data.clear()
            giftListAdapter.setList(gifts)
        }
    }

    override fun onStart() {
        super.onStart();         // 获取Dialog 的window对象
        val window = dialog?.window
        if (window != null) {
            window.setSoftInputMode(48)
        }
    }

    override fun dimAmount() = 0.8f

}
