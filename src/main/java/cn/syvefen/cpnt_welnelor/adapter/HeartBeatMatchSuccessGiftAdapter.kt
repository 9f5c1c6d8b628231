/*
 * Binds each heart-beat match row. When the item carries at least two users, the first fills the
 * left avatar, pendant and name, and the second fills the right ones. The gift total text and a
 * flag image are then set on every row. The flag URL comes from a dynamic resource lookup that
 * runs once per adapter and is shared by all rows.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.WelneLorConfig
import cn.syvefen.cpnt_welnelor.bean.HeartBeatGiftMatchBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HeartBeatMatchSuccessGiftAdapter :
    BaseQuickAdapter<HeartBeatGiftMatchBean, BaseViewHolder>(R.layout.c_vp_item_heart_beat_play_gift_list) {

    // Dynamically configured flag icon; falls back to a bundled URL when absent
    private val dynamicSourcesBean: DynamicSourcesBean? by lazy {
        // The lookup is synchronous and runs on first access, which is the first convert call. Its
        // result, including null, is cached for the adapter's lifetime.
        RingResourcesManager
            .createDynamicOptions()
            .withGroupId("50")
            .withSubTypeId("220")
            .withSourceId("6377")
            .getSync() as DynamicSourcesBean?
    }

    override fun convert(holder: BaseViewHolder, item: HeartBeatGiftMatchBean) {
        val data = item.beatUserModelList
        // With a null list or fewer than two users, the avatar and name views are not touched and
        // keep whatever they last showed. With more than two users, only indexes 0 and 1 are
        // bound.
        if (data != null && data.size > 1) {
            val imgLeftAvatar: RingAvatarView = holder.getView(R.id.imgLeftAvatar)
            HeadHelper.loadAvatarWithFlag(imgLeftAvatar, data[0].avatarName, data[0].avatarColor)
            HeadHelper.loadPendantSized(
                data[0].commodityUrl,
                imgLeftAvatar,
                WelneLorConfig.smallIconSize,
                WelneLorConfig.smallIconSize
            )
            holder.getView<TextView>(R.id.tvLeftName).text = data[0].signature

            val imgRightAvatar: RingAvatarView = holder.getView(R.id.imgRightAvatar)
            HeadHelper.loadAvatarWithFlag(imgRightAvatar, data[1].avatarName, data[1].avatarColor)
            HeadHelper.loadPendantSized(
                data[1].commodityUrl,
                imgRightAvatar,
                WelneLorConfig.smallIconSize,
                WelneLorConfig.smallIconSize
            )
            holder.getView<TextView>(R.id.tvRightName).text = data[1].signature
        }
        holder.getView<TextView>(R.id.tvSoul).text = item.giftTotalShow
        val imgFlag = holder.getView<ImageView>(R.id.imgFlag)
        // The flag is loaded on every bind, not only in the two-user case, and uses the cached
        // lookup result.
        Glide.with(imgFlag)
            .load(
                dynamicSourcesBean?.sourceUrl
                    ?: "https://img.app-cdn.example/app-source-prod/app-1/50/icon_heart_beat_match_success.png"
            )
            .into(imgFlag)
    }
}
