/*
 * Card that fills in a title, an optional description and a rounded cover image from a JSON
 * payload, and routes to the payload's jumpUrl on tap. bindData parses the JSON into an
 * ActivityInfoBean, pushes it through setData and stores it for the click listener that init
 * installs.
 */
package cn.syvefen.android.component.square.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_entity.square.ActivityInfoBean
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.square.R
import cn.syvefen.android.square.databinding.CSqLayoutActivityCardViewBinding
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import transform.RoundedCornersTransform

class ActivityCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), CommonView {

    /**
     * The layout is inflated into this view on first use, in setData, so its children are not
     * added until bindData receives data.
     */
    private val binding: CSqLayoutActivityCardViewBinding by lazy {
        CSqLayoutActivityCardViewBinding.bind(
            View.inflate(context, R.layout.c_sq_layout_activity_card_view, this)
        )
    }
    /**
     * Only the exact value "publish" disables navigation; null or any other value allows it.
     */
    var publishSource: String? = ""

    private val glideRoundTransform by lazy { RoundedCornersTransform(8) }
    private var activityInfo: ActivityInfoBean? = null

    init {
        setBackgroundResource(R.drawable.bg_s14_corner_8)
        // 500ms 防重复点击，发布页内不跳转
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is an imported top-level variable, so every card instance shares the
            // same 500 ms window.
            if (currentTimeMillis - lastClickTime >= 500 && "publish" != publishSource) {
                activityInfo?.jumpUrl?.let {
                    if (it.isNotEmpty()) {
                        SoulRouter.instance().build(it).navigate();
                        SquarePostEventUtilsV2.trackH5LinkClick()
                    }
                }
            }
            // This is updated even when a click is ignored. Taps at 1000, 1400 and 1800 ms
            // navigate at most on the first, because each later gap is only 400 ms.
            lastClickTime = currentTimeMillis

        }
    }

    private fun loadImage(imageUrl: String?) {
        // Avoids starting a Glide request for a context that is already destroyed.
        if (GlideUtils.isContextDestroyed(context)) return
        binding.ivActivityCover?.let { imageView ->
            Glide.with(imageView)
                .asDrawable()
                .load(imageUrl)
                .transform(glideRoundTransform)
                .placeholder(
                    RingSettings.isNightMode().select(
                        R.drawable.placeholder_8_night,
                        R.drawable.placeholder_8
                    )
                )
                .into(imageView)
        }
    }

    /**
     * A null bean leaves the views untouched; an empty description is hidden but still assigned.
     */
    private fun setData(bean: ActivityInfoBean?) {
        bean?.apply {
            binding.tvActivityTitle.text = title
            binding.tvActivityDesc.visibleOrGone(desc.isNotEmpty())
            binding.tvActivityDesc.text = desc
            loadImage(imageUrl)
        }
    }

    override fun bindData(json: String?) {
        if (!json.isNotEmpty()) return
        // activityInfo is replaced even if parsing yields null; the views then keep their old
        // content, but clicks stop navigating.
        GsonTool.jsonToEntity(json, ActivityInfoBean::class.java).apply {
            setData(this)
            activityInfo = this
        }
    }
}
