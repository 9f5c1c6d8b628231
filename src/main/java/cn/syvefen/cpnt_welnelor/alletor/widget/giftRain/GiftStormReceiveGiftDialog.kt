/*
 * A dialog fragment that shows what a gift storm paid out, from a GiftStormBenefit passed in its
 * arguments. A missing or empty prize list switches the layout to a failure state that can be
 * dismissed by back or an outside tap. Otherwise it fills a three-column grid of prizes, titles it
 * with the grade, and keeps cancelling off, so only the confirm button closes it. onCreateDialog
 * makes every dialog non-cancelable, and initViews turns cancelling back on only for the failure
 * state.
 */
package cn.syvefen.cpnt_welnelor.alletor.widget.giftRain

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpGiftReceiveDialogBinding
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.bean.GiftBean
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.bean.GiftStormBenefit
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide

class GiftStormReceiveGiftDialog : BaseDialogFragment() {
    private lateinit var binding: CVpGiftReceiveDialogBinding

    private val adapter by lazy { PrizeAdapter() }

    companion object {
        /**
         * A null benefit is allowed; it reaches initViews as a missing list and shows the failure
         * state.
         */
        fun newInstance(data: GiftStormBenefit?): GiftStormReceiveGiftDialog {
            return GiftStormReceiveGiftDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_gift_receive_dialog
    }

    override fun initViews(view : View?){
        if (view == null) {
            return
        }
        binding = CVpGiftReceiveDialogBinding.bind(view)
        val receiveButton = binding.btnReceive
        // 800ms 内的重复点击忽略
        receiveButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click dismisses the dialog only when more than 800 ms have passed since the last
            // accepted click, or when the button is Checkable.
            if (currentTimeMillis - receiveButton.getLastClickTime() > 800L || receiveButton is Checkable) {
                receiveButton.setLastClickTime(currentTimeMillis)
                dismiss()
            }
        }
        binding.giftList.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@GiftStormReceiveGiftDialog.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Without a layout manager the position counts as 0. Positions 0 to 2 form the
                    // first row of the three-column grid, so only they get top space, while every
                    // item gets bottom space.
                    val position = parent.layoutManager?.getPosition(view) ?: 0
                    if (position == 0 || position == 1 || position == 2) {
                        outRect.top = 12.dpToPx()
                    }
                    outRect.bottom = 6.dpToPx()
                }
            })
        }
        // This reads back the key written by newInstance.
        val data = arguments?.getParcelable<GiftStormBenefit?>("data")
        val prizeList = data?.prizeList
        if (prizeList.isNullOrEmpty()) {
            binding.textDesc.ensureInvisible()
            binding.btnReceive.ensureInvisible()
            binding.giftList.ensureInvisible()
            binding.failIcon.ensureVisible()
            binding.failText.ensureVisible()
            binding.titleText.text = "很遗憾"
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
        } else {
            binding.failIcon.ensureGone()
            binding.failText.ensureGone()
            binding.textDesc.ensureVisible()
            binding.btnReceive.ensureVisible()
            binding.giftList.ensureVisible()
            binding.textDesc.text = "领取的礼物/守护将会发放至你的【礼物-背包】，坐骑和其他装扮将会发放至【个人装扮】"
            binding.btnReceive.text = "确认"
            // data cannot be null here, because a non-empty prizeList could only have come from
            // it.
            val gradeTxt = gradeToText(data!!.grade)
            // A grade outside 1 to 5 gives no numeral, so the title falls back to the text without
            // a grade.
            val txt = if (TextUtils.isEmpty(gradeTxt)) "恭喜你开出了" else "${gradeTxt}级风暴开出了"
            binding.titleText.text = txt
            adapter.setNewInstance(prizeList)
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =  super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * This maps grades 1 to 5 to Chinese numerals for the title and returns null for any other
     * grade.
     */
    private fun gradeToText(grade: Int): String? {
        return when (grade) {
            1 -> "一"
            2 -> "二"
            3 -> "三"
            4 -> "四"
            5 -> "五"
            else -> null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private class PrizeAdapter :
        BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.c_vp_gift_item) {

        override fun convert(holder: BaseViewHolder, item: GiftBean) {
            Glide.with(holder.itemView)
                .load(item.popUpPicUrl)
                .into(holder.getView<ImageView>(R.id.gift_icon))
            // For example, a prizeName of "A" with an amount of 3 is shown as "Ax3".
            holder.setText(R.id.gift_name, item.prizeName + "x" + item.amount)
            holder.setText(R.id.gift_price, "${item.measurePrice}Ring币")
        }

        /**
         * Each dp term is converted and truncated on its own before subtracting and dividing by
         * three. At density 2 this gives (590 - 24 - 28 - 28) / 3 = 170 px.
         */
        private val itemWidth =
            (295.dpToPx() - 12.dpToPx() - 14.dpToPx() - 14.dpToPx()) / 3

        override fun createBaseViewHolder(view: View): BaseViewHolder {
            return super.createBaseViewHolder(view).apply {
                // Every new holder gets this fixed width, whatever the layout file declares.
                itemView.layoutParams.width = itemWidth
            }
        }
    }
}

/**
 * This uses the system display metrics rather than a context's, and truncates the result; for
 * example, 12 dp at density 2.75 gives 33 px.
 */
private fun Int.dpToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}
