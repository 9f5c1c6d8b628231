/*
 * Draws one auction level node: an icon toggled for the first node, a label with the level amount
 * in units of ten thousand, and an alpha that dims inactive nodes. setPaiNodeInfo fills the label
 * and icon from an AuctionPaiModel, while setActive and setPaiNode1State only change how the node
 * looks.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.AuctionPaiModel
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

class PaiPaiNodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private var paiNodeIcon: ImageView? = null
    private var paiNodeText: TextView? = null

    init {
        inflate(context, R.layout.c_vp_view_paipai_node, this)
        initViews()
    }

    private fun initViews() {
        paiNodeIcon = findViewById(R.id.ivPaiNode1)
        paiNodeText = findViewById(R.id.tvPaiNode)
    }

    fun setActive(active: Boolean) {
        // Inactive nodes stay in the layout at 40% opacity.
        alpha = if (active) 1.0f else 0.4f
    }

    fun setPaiNode1State(isFirst: Boolean) {
        paiNodeIcon?.visibleOrInvisible(isFirst)
    }

    @SuppressLint("SetTextI18n")
    fun setPaiNodeInfo(info: AuctionPaiModel) {
        // levelNum is divided by 10000 and given the 万 (ten thousand) suffix.
        paiNodeText?.text = "${info.levelNum / 10000}万"

        paiNodeIcon?.let {
            // An empty URL, or a context that GlideUtils reports as destroyed, skips the load and
            // leaves the previous image in place.
            if (!info.levelUrl.isNullOrEmpty() && !GlideUtils.isContextDestroyed(it.context)) {
                Glide.with(it).load(info.levelUrl).into(it)
            }
        }

    }

}
