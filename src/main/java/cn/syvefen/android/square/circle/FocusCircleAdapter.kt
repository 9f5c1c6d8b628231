/*
 * Binds each followed Circle to a row showing its icon, name, member count and an unread dot.
 * Tapping a row records a click with SquareTracker and routes to the circle page by circleId. The
 * icon loads at a fixed 42dp size, center-cropped with rounded corners, and uses a default
 * drawable as its placeholder.
 */
package cn.syvefen.android.square.circle

import android.view.View
import androidx.lifecycle.LifecycleObserver
import app.analytics.track.SquareTracker
import cn.syvefen.android.square.R
import cn.syvefen.android.square.api.tag.bean.Circle
import cn.syvefen.android.square.databinding.MyFocusCircleItemBinding
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import cn.syvefen.android.lib.common.utils.dp

class FocusCircleAdapter : BaseQuickAdapter<Circle, BaseViewHolder>(R.layout.my_focus_circle_item),
    LifecycleObserver {
    lateinit var binding: MyFocusCircleItemBinding

    private fun openCircle(item: Circle, v: View) {
        SquareTracker.trackFollowCircleEntryClick(item)
        SoulRouter.instance()
            .build("/square/circle?circleId=${item.circleId}")
            .navigate()
    }

    override fun convert(holder: BaseViewHolder, item: Circle) {
        binding = MyFocusCircleItemBinding.bind(holder.itemView)
        // Tags the root with its Circle so code holding the row's view can read back the bound
        // item.
        binding.root.setTag(R.id.key_item_post, item)
        // Set again on every bind so that a recycled row captures its current item and opens that
        // circle, not an earlier one.
        binding.root.setOnClickListener { v ->
            openCircle(item, v)
        }
        binding.circleIcon
            .setPlaceHolder(R.drawable.circle_icon_default)
            .overrideSize(
                42.dp,
                42.dp
            )
            .centerCrop()
            .setRadius(6)
            .loadUrl(item.iconUrl)
        binding.circleName.text = item.name
        // The count text comes preformatted in followersNumStr; only the member suffix is appended
        // here.
        binding.circleSubInfo.text = "${item.followersNumStr}成员"
        // Visibility is set in both branches, so a recycled row never keeps a stale dot.
        binding.circleRedDot.visibility = if (item.unread) View.VISIBLE else View.GONE
    }
}
