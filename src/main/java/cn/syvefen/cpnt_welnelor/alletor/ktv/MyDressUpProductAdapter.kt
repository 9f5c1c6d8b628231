/*
 * Binds each owned dress-up item to a grid cell: a rounded thumbnail, a remaining-time label when
 * an expiry is set, the use button text from the use state, and a selection mark for the row at
 * selectedPosition. The fragment drives selection through selectPosition and the selectedPosition
 * property. It marks selection-only refreshes with payload 1, which the payload convert handles
 * without reloading the image.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.TimeUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.MyKtvDressUpProductBean
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import transform.RoundedCornersTransform
import utils.ContextUtils

class MyDressUpProductAdapter constructor(private val dataBus: DataBus?, private val classId: Long?) :
    BaseQuickAdapter<MyKtvDressUpProductBean, BaseViewHolder>(R.layout.c_vp_item_my_dress_up_product) {

    private val roundTransform: RoundedCornersTransform by lazy {
        RoundedCornersTransform(8)
    }

    /**
     * Image loads are resized to 108 by 100 dp.
     */
    private val imageWidth: Int by lazy {
        108.dp
    }

    private val imageHeight: Int by lazy {
        100.dp
    }

    /**
     * -1 means nothing is selected. The JvmName annotations keep Java-style accessor names.
     */
    @set:JvmName("setSelectedPosition")
    @get:JvmName("getSelectedPosition")
    var selectedPosition: Int = -1

    @SuppressLint("SetTextI18n")
    override fun convert(baseViewHolder: BaseViewHolder, item: MyKtvDressUpProductBean) {
        // Binding is skipped entirely when the context is no longer valid.
        if (ContextUtils.isContextInvalid(context)) {
            return
        }

        Glide.with(context)
            .asDrawable()
            .load(item.getDisplayUrl())
            .override(imageWidth, imageHeight)
            .transform(roundTransform)
            .into(baseViewHolder.getView<ImageView>(R.id.ivIcon))

        val tvOverTime = baseViewHolder.getView<TextView>(R.id.tvOverTime)
        // Only a positive expire time shows the label, set to the difference between it and now. A
        // null or zero value hides the label.
        if ((item.getExpireTime()
                ?: 0L) > 0L
        ) {
            tvOverTime.ensureVisible()
            tvOverTime.text = TimeUtils.getDatePoor(item.getExpireTime() ?: 0L, System.currentTimeMillis())
        } else {
            tvOverTime.ensureGone()
        }

        baseViewHolder.setText(
            R.id.tvUse,
            (item.getUseState() != null && item.getUseState() == 1).select(
                "使用中",
                "立即使用"
            )
        )

        // The mark is matched by layout position, so it belongs to a row rather than to an item.
        baseViewHolder.setVisible(R.id.ivSelected, this.selectedPosition == baseViewHolder.getLayoutPosition())
    }

    override fun convert(
        baseViewHolder: BaseViewHolder,
        bean: MyKtvDressUpProductBean,
        payloads: List<Any>,
    ) {
        super.convert(baseViewHolder, bean, payloads)
        // Only the first payload is checked; when it is 1, only the selection mark is updated.
        if (payloads.isNotEmpty() && payloads[0] == 1) {
            baseViewHolder.setVisible(
                R.id.ivSelected,
                this.selectedPosition == baseViewHolder.getLayoutPosition()
            )
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // The recycled icon's Glide request is cleared so that a late load cannot land in a reused
        // cell. This is skipped when the context is destroyed.
        if (!GlideUtils.isContextDestroyed(context)) {
            holder.getViewOrNull<ImageView>(R.id.ivIcon)?.let {
                Glide.with(context)
                    .clear(it)
            }
        }
    }

    /**
     * The old row is cleared before the new one is marked, and each is rebound with payload 1. For
     * example, moving from 3 to 5 refreshes rows 3 and 5. Selecting the current position rebinds
     * it twice, and it stays selected.
     */
    fun selectPosition(position: Int) {
        if (selectedPosition > -1) {
            val previous = selectedPosition
            selectedPosition = -1
            notifyItemChanged(previous, 1)
        }
        selectedPosition = position
        notifyItemChanged(position, 1)
    }
}
