/*
 * Binds PkCardInfo items into card rows, loading each card image and choosing one of three looks:
 * taken, selected, or plain. Setting selectedCardId does not redraw anything by itself; the new
 * selection appears only once rows are bound again.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.PkCardInfo
import cn.syvefen.cpnt_welnelor.widget.GradientBorderDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import image.ImageLoader
import utils.ContextUtils

class PvpPkCardSelectionAdapter : BaseQuickAdapter<PkCardInfo, BaseViewHolder>(R.layout.c_vp_item_pvp_pk_card_selection) {

    companion object

    /**
     * Created lazily on first use and then shared by every selected row.
     */
    private val selectedBackgroundDrawable: GradientBorderDrawable by lazy {
        GradientBorderDrawable(
            intArrayOf(Color.parseColor("#FFE99A"), Color.parseColor("#FFCB46")),
            GradientBorderDrawable.DEFAULT_GRADIENT_MODE,
            1.dp,
            4.dp,
            2,
            2
        )
    }

    /**
     * With -1, no row gets the selected look unless a card's cardId is also -1.
     */
    var selectedCardId = -1

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: PkCardInfo) {
        val imgCard = holder.getView<ImageView>(R.id.imgCard)

        // Returns before any binding when the context is invalid, so a recycled row keeps its
        // previous image and state.
        if (ContextUtils.isInvalid(context)) {
            return
        }

        ImageLoader.with(imgCard)
            .load(item.cardUrl)
            .into(imgCard)
        val bgView = holder.getView<View>(R.id.bgView)
        val maskedView = holder.getView<TextView>(R.id.maskedView)
        // Status 1 takes priority over selection: a taken card never gets the border, even if its
        // id equals selectedCardId.
        if (item.status == 1) {
            bgView.setBackgroundColor(Color.TRANSPARENT)
            maskedView.visibility = View.VISIBLE
            maskedView.text = "已被选"
        } else {
            if (selectedCardId == item.cardId) {
                bgView.background = selectedBackgroundDrawable
                maskedView.visibility = View.VISIBLE
                maskedView.text = ""
            } else {
                bgView.setBackgroundColor(Color.TRANSPARENT)
                maskedView.visibility = View.GONE
            }
        }
    }
}
