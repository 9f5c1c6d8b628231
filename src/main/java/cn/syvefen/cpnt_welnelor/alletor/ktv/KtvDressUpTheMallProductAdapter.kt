/*
 * A load-more list adapter for shop products. For each product it loads a rounded 108×100 dp image
 * and shows the price and, when present, the validity period. It tracks one selected row in
 * selectedPosition, where -1 means no row is selected. selectPosition notifies the old and new
 * rows with payload 1, and the payload overload of convert then only toggles the check mark. Glide
 * requests are skipped while the context is destroyed, and a recycled row's image load is cleared.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import utils.ContextUtils
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpTheMallProduceBean
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import transform.RoundedCornersTransform

class KtvDressUpTheMallProductAdapter(private val dataBus: DataBus?, private val classId: Long?) :
    BaseQuickAdapter<KtvDressUpTheMallProduceBean, BaseViewHolder>(R.layout.c_vp_item_dress_up_the_mall),
    LoadMoreModule {

    private val glideRoundTransform by lazy {
        RoundedCornersTransform(8)
    }

    private val imageWidth by lazy {
        dp(108)
    }
    private val imageHeight by lazy {
        dp(100)
    }
    /**
     * Holds a layout position, or -1 when no row is selected.
     */
    private var selectedPosition = -1

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: KtvDressUpTheMallProduceBean) {
        // Binding is skipped once the context is destroyed, because Glide rejects requests for a
        // destroyed activity.
        if (ContextUtils.isDestroyed(context)) return

        Glide.with(context)
            .asDrawable()
            .load(item.commodityUrl)
            .override(imageWidth, imageHeight)
            .transform(glideRoundTransform)
            .into(holder.getView<ImageView>(R.id.ivIcon))
        // A missing price is shown as 0.
        holder.setText(R.id.tvPrice, (item.price ?: 0).toString())
        val tvOverTime = holder.getView<TextView>(R.id.tvOverTime)
        if (item.salesUnitValue == null) {
            tvOverTime.ensureGone()
        } else {
            tvOverTime.ensureVisible()
            // Joins the value and the unit directly, so a value of 7 with unit X shows "7X有效".
            tvOverTime.text = "${item.salesUnitValue}${item.salesUnit}有效"
        }
        holder.setVisible(R.id.ivSelected, selectedPosition == holder.layoutPosition)
    }

    override fun convert(holder: BaseViewHolder, item: KtvDressUpTheMallProduceBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Payload 1 comes from selectPosition. Here only the check mark is updated.
        if (payloads.isNotEmpty() && payloads[0] == 1) {
            holder.setVisible(R.id.ivSelected, selectedPosition == holder.layoutPosition)
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Changes the selection without notifying the adapter, so the caller must refresh the affected
     * rows.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (!ContextUtils.isDestroyed(context)) {
            holder.getViewOrNull<ImageView>(R.id.ivIcon)
                ?.let { Glide.with(context).clear(it) }
        }
    }

    /**
     * For example, with row 2 selected, selectPosition(5) first sets -1 and refreshes row 2 to
     * hide its mark, then selects and refreshes row 5. Calling it again with the current position
     * refreshes that row twice and leaves it selected.
     */
    fun selectPosition(position: Int) {
        if (selectedPosition > -1) {
            val currentSelectedPosition = selectedPosition
            selectedPosition = -1
            notifyItemChanged(currentSelectedPosition, 1)
        }
        selectedPosition = position
        notifyItemChanged(position, 1)
    }
}
