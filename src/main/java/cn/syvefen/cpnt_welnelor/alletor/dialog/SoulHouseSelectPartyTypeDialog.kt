/*
 * Lists room types in a two-column grid, with the entry whose id equals defaultPlayType marked
 * first. Tapping a different entry moves the highlight at once and asks the view model to classify
 * the room. The requestResult observer then either passes the chosen id and name to onConfirm and
 * dismisses, or puts the highlight back on the original entry, shows the failure message and
 * allows taps again. create sets roomId, the list and the default type directly on the instance,
 * and initViews needs roomTypes to be set already. Outside touches and back presses do not close
 * the dialog; only the throttled close button or a successful result does.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog
import cn.syvefen.lib.utils.ext.dpToPx

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.hjq.shape.view.ShapeTextView
import cn.syvefen.android.chatroom.bean.RoomTypeBean
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.mvvm.AlleTorDetailViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.ToastUtils

class SoulHouseSelectPartyTypeDialog : BaseBottomDialogFragment() {

    private var roomId: String? = null
    private var onConfirm: ((partyType: String, partyTypeName: String?) -> Unit)? = null

    private var recyclerView: RecyclerView? = null
    private var titleView: TextView? = null
    /**
     * The adapter is given this same list, and the isSelected flags are changed on these objects
     * directly.
     */
    private var roomTypes: MutableList<RoomTypeBean>? = null
    private  var selectedType: RoomTypeBean? =null


    override fun getLayoutId() = R.layout.c_vp_dialog_soul_house_party_type
    //定义一个标志位用于锁定按钮点击
    private var canClick = false
    /**
     * selectPosition is the index that is highlighted now, and oldPosition is the index of the
     * type the room had when the dialog opened. Either is -1 when there is none.
     */
    private var selectPosition = -1
    private var oldPosition    = -1

    private val adapter: PartyTypeAdapter by lazy { PartyTypeAdapter() }

    /** ViewModel 在声明时不会立即创建 */
    private val viewModel: AlleTorDetailViewModel by lazy {
        ViewModelProvider(this).get(AlleTorDetailViewModel::class.java)
    }
    private var defaultPlayType: Int? = 0

    override fun initViews(view: View?) {
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(540))

        view?.apply {
          val imgClose: View = findViewById(R.id.iv_back)
          recyclerView = findViewById(R.id.recycler_view)
          titleView = findViewById(R.id.tv_title)
          roomTypes?.find { it.id ==  defaultPlayType }?.isSelected = true
          // For ids [3, 5] with defaultPlayType 5, the index is 1. With no match, the inner find
          // returns null, so no item matches and the index is -1. A null list also gives -1.
          selectPosition = roomTypes?.indexOfFirst { it == roomTypes?.find { item -> item.id ==  defaultPlayType } } ?: -1
          oldPosition = selectPosition
           observeResult()
           setupAdapterClicks()

            initRecyclerView()

            // 防抖关闭
            imgClose.setOnClickListener(ThrottledClickListener(imgClose, 500L, this@SoulHouseSelectPartyTypeDialog))
        }
    }

    private fun setupAdapterClicks() {
        adapter.setOnItemClickListener { _, view, position ->
            if (position == oldPosition) return@setOnItemClickListener
            if(!canClick) {
                canClick = true
                val classify = adapter.getItem(position)
                // 点击调接口
                // 如果有选中条目，高亮更新
                if (selectPosition != -1) {
                    adapter.getItem(selectPosition).isSelected = false
                    adapter.notifyItemChanged(selectPosition)
                }
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)

                selectPosition = position
                selectedType = classify
                // 调用接口，修改派对类型
                viewModel.classifyRoom(roomId, classify.id.toString())
            }
        }
    }

    private fun initRecyclerView() {
        recyclerView?.apply {
            // With no item animator, notifyItemChanged redraws the highlight without a change
            // animation.
            itemAnimator = null
            layoutManager = GridLayoutManager(context,2)
            adapter = this@SoulHouseSelectPartyTypeDialog.adapter
            //设置间距
            if(itemDecorationCount == 0){
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val position = parent.layoutManager?.getPosition(view) ?: 0
                        // Even positions are the left column, with 16 dp on the outer side and 5
                        // dp on the inner side. For example, position 3 is in the right column:
                        // right 16 dp, left 5 dp. Every item gets 10 dp below it.
                        if (position % 2 == 0) {
                            // 左列
                            outRect.left = dp(16)
                            outRect.right = dp(5)
                        } else {
                            // 右列
                            outRect.right = dp(16)
                            outRect.left = dp(5)
                        }
                        outRect.bottom = dp(10)
                    }
                })
            }
        }
        adapter.setNewInstance(roomTypes)
    }

    private fun observeResult() {
        // The observer is tied to the dialog fragment's lifecycle, and it is registered before any
        // tap can start a request.
        viewModel.requestResult.observe(this@SoulHouseSelectPartyTypeDialog) { result ->
            if(result?.result == true){
                onConfirm?.invoke(selectedType?.id.toString(),selectedType?.classifyName)
                dismiss()
            } else {
                canClick = false
                // Re-enables taps. The highlight returns to the current type.
                if (selectPosition != -1) {
                    adapter.getItem(selectPosition).isSelected = false
                    adapter.notifyItemChanged(selectPosition)
                }
                if (oldPosition != -1) {
                    adapter.getItem(oldPosition).isSelected = true
                    adapter.notifyItemChanged(oldPosition)
                }
                // After a failure, the original type counts as the selection again, and a later
                // tap clears it from here.
                selectPosition = oldPosition
                ToastUtils.showText(result?.failedMsg)
            }
        }
    }
    // ===== RecyclerView 的内层 Adapter =====
    inner class PartyTypeAdapter : BaseQuickAdapter<RoomTypeBean, BaseViewHolder>(R.layout.c_vp_party_play_type_dialog_item) {
        /**
         * The selected state on the ShapeTextView drives its highlighted look.
         */
        override fun convert(holder: BaseViewHolder, item: RoomTypeBean) {
            holder.getView<ShapeTextView>(R.id.text).apply {
                text = item.classifyName
                isSelected = item.isSelected
            }
        }
    }
    /**
     * The last click time is stored on the anchor view. The dialog closes only when at least
     * interval ms have passed since the previous click, and the time is updated on every click,
     * even ignored ones. With an interval of 500, a click at 1300 after one at 1000 is ignored. A
     * further click at 1700 is also ignored, because it is only 400 ms after 1300.
     */
    class ThrottledClickListener(private val anchor: View,private val interval: Long,private val dialog:SoulHouseSelectPartyTypeDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if(now - anchor.lastClickTime >= interval){
                dialog.dismiss()
            }
            anchor.lastClickTime = now

        }
    }
    companion object Factory{
        fun create(roomId:String?,data: MutableList<RoomTypeBean>?,defaultPlayType:Int?):SoulHouseSelectPartyTypeDialog{
            val dialog = SoulHouseSelectPartyTypeDialog()
            dialog.roomId = roomId
            dialog.roomTypes = data
            dialog.defaultPlayType = defaultPlayType
            return dialog
        }

    }
    /** 设置确认回调 */
    fun setOnConfirmListener(listener: ((type: String, typeName: String?) -> Unit)?) {
        this.onConfirm = listener
    }


    /**
     * Back presses and outside touches cannot close the dialog, and the window uses the
     * left_right_animation style.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.window?.attributes?.windowAnimations = R.style.left_right_animation
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
