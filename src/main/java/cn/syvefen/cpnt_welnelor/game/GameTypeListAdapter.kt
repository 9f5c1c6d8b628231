/*
 * Shows GameTypeModel items as cards built from one layout, and loads each item's url into the
 * ivImage view through Glide.
 */
package cn.syvefen.cpnt_welnelor.game

import android.view.ViewGroup
import android.widget.ImageView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import utils.ContextUtils

class GameTypeListAdapter :
    BaseQuickAdapter<GameTypeModel, BaseViewHolder>(R.layout.c_vp_item_game_type_card_list) {

    private val spacing = dp(10)

    override fun convert(holder: BaseViewHolder, item: GameTypeModel) {
        val ivImage: ImageView = holder.getView(R.id.ivImage)
        // The check runs on each bind against the image view's own context. When ContextUtils
        // reports that context invalid, no Glide request is made.
        val isNetError: Boolean = ContextUtils.NetworkHelper.isContextInvalid(ivImage.context)
        if (!isNetError) {
            // Only a non-null, non-empty url is loaded. Otherwise the view is left as it was.
            item.url?.takeIf { it.isNotEmpty() }?.let {
                Glide.with(ivImage)
                    .load(it)
                    .into(ivImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder: BaseViewHolder = super.onCreateViewHolder(parent, viewType)
        return viewHolder
    }

}
