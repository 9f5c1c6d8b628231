/*
 * Binds FunctionBean rows into the recent play-function list. Each row has a Glide-loaded icon, an
 * opened marker toggled by isOpened, and the name text, with no description. The icon load is
 * skipped when ContextUtils reports the view's context destroyed.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.ImageView
import cn.syvefen.android.chatroom.bean.FunctionBean
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import utils.ContextUtils

class RecentPlayFunctionAdapter : BaseQuickAdapter<FunctionBean, BaseViewHolder>(R.layout.c_vp_item_recent_play_function) {

    override fun convert(helper: BaseViewHolder, item: FunctionBean) {
        HelperIcon.bind(helper, item)
        HelperOpened.bind(helper, item)
        HelperGame.bind(helper, item)
    }

    private object HelperIcon {
        fun bind(helper: BaseViewHolder, item: FunctionBean) {
            val ivIcon = helper.getView<ImageView>(R.id.ivFuncIcon)
            // This check avoids Glide.with on a destroyed activity, which Glide rejects. When it
            // fails, the recycled icon keeps its previous image.
            if (!ContextUtils.isDestroyed(ivIcon.context)) {
                Glide.with(ivIcon).load(item.iconUrl).into(ivIcon)
            }
        }
    }

    private object HelperOpened {
        fun bind(helper: BaseViewHolder, item: FunctionBean) {
            helper.getView<ImageView>(R.id.ivFuncOpened).visibleOrGone(item.isOpened)
        }
    }

    private object HelperGame {
        fun bind(helper: BaseViewHolder, item: FunctionBean) {
            helper.setText(R.id.tvFuncName, item.name)
        }
    }
}
