/*
 * Binds FunctionBean rows into the play-function list. Each row shows an opened marker toggled by
 * isOpened, the name and description texts, and an icon loaded with Glide from iconUrl. The icon
 * load is skipped when the view's context is already destroyed.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chatroom.bean.FunctionBean
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import utils.ContextUtils

class PlayFunctionAdapter : BaseQuickAdapter<FunctionBean, BaseViewHolder>(R.layout.c_vp_item_play_function) {

    override fun convert(helper: BaseViewHolder, item: FunctionBean) {
        HelperOpened.bind(helper, item)
        HelperName.bind(helper, item)
        bindIcon(helper, item)
    }

    private fun bindIcon(helper: BaseViewHolder, item: FunctionBean) {
        val ivIcon = helper.getView<ImageView>(R.id.ivFuncIcon)
        // Glide refuses to start a load for a destroyed activity, so the icon is left as it is in
        // that case.
        if (!ContextUtils.isDestroyed(ivIcon.context)) {
            Glide.with(ivIcon).load(item.iconUrl).into(ivIcon)
        }
    }

    private object HelperOpened {
        fun bind(helper: BaseViewHolder, item: FunctionBean) {
            helper.getView<ImageView>(R.id.ivFuncOpened).visibleOrGone(item.isOpened)
        }
    }

    private object HelperName {
        fun bind(helper: BaseViewHolder, item: FunctionBean) {
            val tvName = helper.getView<TextView>(R.id.tvFuncName)
            val tvDesc = helper.getView<TextView>(R.id.tvFuncDesc)
            tvName.text = item.name
            tvDesc.text = item.desc
        }
    }
}
