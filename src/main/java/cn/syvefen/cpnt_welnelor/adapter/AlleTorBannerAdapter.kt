/*
 * Banner adapter for OperationModel items that gives each item's showImage as its image path, or
 * an empty string when absent, with a fixed 78 by 28 dp banner size.
 */
package cn.syvefen.cpnt_welnelor.adapter

import cn.melvono.lib.ring_entity.OperationModel
import cn.syvefen.android.chatroom.banner.adapter.BaseBannerAdapter
import cn.syvefen.android.lib.common.utils.dp

/**
 * 房间内banner存图片
 */
class AlleTorBannerAdapter : BaseBannerAdapter<OperationModel>() {


    override fun getImagePath(t: OperationModel): String {
        return t.showImage ?: ""
    }

    override val bannerHeight: Int
        get() {
            return dp(28)
        }

    override val bannerWidth: Int
        get() {
            return dp(78)
        }

}
