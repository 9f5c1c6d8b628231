/*
 * Fills one match list card from a MatchListBean. The constructor inflates the layout binding into
 * this frame, and bindData then writes the texts, builds the reward icon row, styles the status
 * label, loads the avatar and microphone images and posts a gradient background. Images go through
 * ImageLoader, either straight into views or into targets that set a view's background. The avatar
 * background target is kept in a field so that each new bind cancels the previous one.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import cn.melvono.lib.ring_view.RingShapeTextView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.bean.MatchListJsonBean
import cn.syvefen.cpnt_welnelor.databinding.CVpKtvMatchToolListItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import image.ImageLoader
import utils.ContextUtils

class KToolMatchListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context,attrs) {

    val viewCache = mutableMapOf<Int, View>()
    private var binding:CVpKtvMatchToolListItemBinding? = null
    /**
     * Glide target from the latest bind for the avatar background; it is kept so the next bind can
     * clear it before starting a new load.
     */
    private var avatarColorTarget: CustomTarget<Drawable>? = null

    init {
        binding = CVpKtvMatchToolListItemBinding.inflate(LayoutInflater.from(context),this,true)
    }

    /**
     * A null bean returns at once and leaves whatever the view showed before.
     */
    fun bindData(bean: MatchListJsonBean.MatchListBean?){
        if (bean == null) {
            return
        }
        // System display metrics drive every dp-to-pixel conversion below; at density 3, 44dp
        // becomes 132px and 4dp becomes 12px.
        val dm = Resources.getSystem().displayMetrics
        binding?.apply {
            title.text = bean.matchTitle
            content.text = bean.matchIntroduce
            // The row is emptied first, so rebinding a reused view does not add icons after the
            // old ones.
            giftContainer.removeAllViews()
            bean.rewardList?.forEachIndexed { index, rewardBean ->
                val imageView = ImageView(context).also { iv ->
                    iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    val imageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,44F,dm).toInt()
                    val params = ViewGroup.MarginLayoutParams(imageSize,imageSize)
                    val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,4F,dm).toInt()
                    iv.setPadding(margin,margin,margin,margin)
                    // Every icon except the last gets a 4dp left margin; with three rewards,
                    // indices 0 and 1 get it and index 2 does not.
                    if (index != bean.rewardList?.lastIndex){
                        params.leftMargin = margin
                    }
                    iv.layoutParams = params
                }
                // Leaves only this block; the status label is skipped, the rest of the binding goes on
                if (ContextUtils.isInvalid(context)) return@apply
                ImageLoader.with(imageView).load(rewardBean.rewardUrl).into(imageView)
                // The same icon gets two loads: rewardUrl as its image content and bgUrl as its
                // background through BackgroundTarget.
                ImageLoader.with(imageView).load(rewardBean.bgUrl).into(BackgroundTarget(imageView))
                giftContainer.addView(imageView)
            }
            // Status 1 shows the player count on a pink-to-purple gradient and status 2 shows the
            // ended text on a translucent dark fill. Any other value has no branch, so the label
            // keeps its previous text and background.
            when(bean.status){
                1 -> {
                    status.text = "${bean.matchPlayerNum}人参与"
                    val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10F,dm)
                    // Eight values, read as x/y pairs: the first and last pairs are rounded at
                    // 10dp and the middle two are square.
                    val radiusArr = floatArrayOf(radius,radius,0F,0F,0F,0F,radius,radius)
                    status.background = RingShapeTextView.createGradientDrawable(
                        radiusArr,
                        intArrayOf(
                            Color.parseColor("#FF6BA0"),
                            Color.parseColor("#F14DFF")
                        ),
                        0,
                        0
                    )
                }
                2 -> {
                    status.text = "已结束"
                    val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10F,dm)
                    val radiusArr = floatArrayOf(radius,radius,0F,0F,0F,0F,radius,radius)
                    status.background = RingShapeTextView.createDrawable(
                        radiusArr,
                        Color.parseColor("#99282828"),
                        0,
                        0
                    )
                }
            }
        }
        // This sits outside the apply block, so it still runs when the reward loop returned early.
        binding?.signature?.text = "${bean.signature}"
        // Posted, so the gradient is applied after the current message, once the root is attached.
        binding?.root?.post {
            applyGradientBackground(bean)
        }
        binding?.run {
            // Inside the inline run this return leaves bindData itself, which skips the avatar,
            // avatar colour and microphone loads.
            if (ContextUtils.isInvalid(context)) return
            val options: RequestOptions = RequestOptions().also {
                it.transform(CircleCrop())
            }
            // The avatar is circle-cropped; a null avatarName is passed to HeadHelper as an empty
            // string.
            ImageLoader.with(avatar).load(HeadHelper.getAvatarUrl(bean.avatarName?:"")).apply(options).into(avatar)
            // Clearing the earlier target stops a slow result from a previous bean from
            // overwriting this bean's avatar background.
            avatarColorTarget?.let { Glide.with(avatar).clear(it) }
            avatarColorTarget = object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // A drawable that is not a BitmapDrawable gives a null bitmap, and a null
                    // bitmap is what reaches the factory.
                    val bitmap = if (resource is BitmapDrawable) resource.bitmap else null
                    val roundedDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
                    avatar.background = roundedDrawable
                }

                // Nothing is released here, so the avatar keeps its last background.
                override fun onLoadCleared(placeholder: Drawable?) {}
            }.also { ImageLoader.with(avatar).load(bean.avatarColor).into(it) }
            ImageLoader.with(microPhone).load(bean.voiceTubeUrl).into(microPhone)
        }
    }
    /**
     * Both colours go through Color.parseColor and form a left-to-right linear gradient that fills
     * the whole card.
     */
    private fun applyGradientBackground(bean: MatchListJsonBean.MatchListBean) {
        binding?.root?.let { container ->
            val color0 = Color.parseColor(bean.colourStart)
            val color1 = Color.parseColor(bean.colourEnd)
            val gradientDrawable = GradientDrawable().apply {
                colors = intArrayOf(color0, color1)
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            }
            container.background = gradientDrawable
        }
    }

    /**
     * Puts the loaded drawable on the view's background instead of its image, so an icon and its
     * backdrop can come from two separate loads.
     */
    private class BackgroundTarget(val view: ImageView): SimpleTarget<Drawable>(){
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }
    }
}
