/*
 * Shows a list of GroupUserPartyCard items as a two-column grid in a bottom dialog. newInstance
 * stores the list in a plain field, and initViews reads that field when the view is built, so the
 * list has to be set before the dialog is shown. initViews binds the layout, routes the close
 * button through DebouncedClickListener with a 500 ms gap, adds a centred footer text, and gives
 * the list to the inner adapter. The adapter binds each card into a GroupChatRoomView and clears
 * that view when its holder is recycled.
 */
package cn.syvefen.android.component.chat.dialog

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import cn.syvefen.android.component.cg.view.GroupChatRoomView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtDialogGroupDynamicMoreBinding
import cn.syvefen.android.component.group.bean.GroupUserPartyCard
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupDynamicMoreDialog : BaseBottomDialogFragment() {
    private val adapter: LocalChatRoomAdapter = LocalChatRoomAdapter()
    private var binding: CCtDialogGroupDynamicMoreBinding? = null
    private var partyCards: List<GroupUserPartyCard>? = null

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_group_dynamic_more
    }

    override fun initViews(rootView: View?) {
        // The !! throws if the base class passes a null root view.
        binding = CCtDialogGroupDynamicMoreBinding.bind(rootView!!)
        binding?.ivClose?.let { closeView ->
            closeView.setOnClickListener(DebouncedClickListener(closeView, 500L, this))
        }
        val tv = TextView(context)
        tv.text = "没有更多群动态了"
        tv.setTextColor(resources.getColor(R.color.color_s_06))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tv.gravity = Gravity.CENTER
        // Only bottom padding is set: 12 dp converted to pixels with the system display metrics.
        tv.setPadding(
            0, 0, 0, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
            ).toInt()
        )
        adapter.setFooterView(tv)
        adapter.setList(partyCards)
        binding?.recyclerView?.let { cList ->
            cList.itemAnimator = null
            cList.isVerticalScrollBarEnabled = false
            cList.setHasFixedSize(true)
            // Span count 2 places the cards in two columns, and the footer text comes after the
            // last card.
            cList.layoutManager = GridLayoutManager(cList.context, 2)
            cList.adapter = adapter
        }
    }

    inner class LocalChatRoomAdapter : BaseQuickAdapter<GroupUserPartyCard, BaseViewHolder>(R.layout.c_ct_dialog_group_dynamic_more_item) {
        override fun convert(holder: BaseViewHolder, item: GroupUserPartyCard) {
            val view = holder.itemView.findViewById<GroupChatRoomView>(R.id.roomView)
            // The lookup returns null if the item layout has no roomView, and the card is then not
            // bound.
            if(view != null) {
                view.bindPartyCard(item)
            }
        }

        override fun onViewRecycled(holder: BaseViewHolder) {
            super.onViewRecycled(holder)
            val view = holder.itemView.findViewById<GroupChatRoomView>(R.id.roomView)
            if(view != null) {
                // Clearing on recycle means a reused holder does not keep showing the previous
                // card until convert binds the next one.
                view.clear()
            }
        }
    }

    companion object {
        /**
         * The list is kept on the instance and is only read later, when initViews passes it to the
         * adapter.
         */
        fun newInstance(list: List<GroupUserPartyCard>): GroupDynamicMoreDialog {
            val dialog = GroupDynamicMoreDialog()
            dialog.partyCards = list
            return dialog
        }
    }
}
