package cn.syvefen.cpnt_welnelor.game

import android.widget.ImageView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.widget.CustomShapeTransformation
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import utils.ContextUtils

class ListBannerAdapter : BaseBannerAdapter<AdvertiseInfo>() {

    /**
     * Every viewType uses this same layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.c_vp_item_list_banner
    }

    override fun bindData(
        holder: BaseViewHolder<AdvertiseInfo>?,
        info: AdvertiseInfo?,
        position: Int,
        pageSize: Int
    ) {
        val ivImage: ImageView? = holder?.findViewById(R.id.ivImage)
        val context = ivImage?.context
        // The image load is skipped if the context is invalid or the view was not found. A tap on
        // the image opens the jump link below.
        val isNetError: Boolean = ContextUtils.NetworkHelper.isContextInvalid(context)
        if (!isNetError && context != null) {
            // a non-null context means the image view was found
            Glide.with(context)
                .load(info?.imgUrl)
                .transform(CustomShapeTransformation(context, R.drawable.c_vp_mask_banner_image))
                .into(ivImage!!)
        }
        // A missing or empty jumpUrl is only logged. openRouteUrl is called only with a non-empty
        // path.
        ivImage?.setOnClickListener {
            val path = info?.jumpUrl
            if (path.isNullOrEmpty()) {
                SLogHolder.logger.e("ListBannerAdapter", "广告对应的跳转链接缺失，无法跳转")
            } else {
                ChatRoomRouter.openRouteUrl(path)
            }
        }
    }
}
