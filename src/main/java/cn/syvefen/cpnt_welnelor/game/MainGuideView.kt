/*
 * Shows a guide overlay that highlights one target view and waits for the user to tap it.
 * setTargetView stores the target's bounds in this overlay's coordinates. After layout it places
 * the card container below the target, sets the text for the room type, loads the border image and
 * plays a click animation over the target. onTouchEvent tests each press against the stored
 * bounds. setTargetView must run first, since before that the bounds are all zero and only the
 * point (0,0) counts as a hit.
 */
package cn.syvefen.cpnt_welnelor.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GameConstant
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpViewMainGuideBinding
import cn.cynevel.insight.log.core.SLogHolder

import com.bumptech.glide.Glide

import java.util.HashMap

import kotlin.jvm.JvmOverloads

import app.util2.SharedPrefs

/**
 * 首页新手引导视图，点击目标区域时移除自身
 */
class MainGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attach set to true makes the layout's children direct content of this view.
     */
    private val binding: CVpViewMainGuideBinding =
        CVpViewMainGuideBinding.inflate(LayoutInflater.from(context), this, true)

    /** 目标 View 相对本 View 的位置信息 */
    private var targetLeft = 0
    /**
     * These are kept so onTouchEvent can test presses without measuring again. All four are in
     * this view's own coordinates.
     */
    private var targetTop = 0
    private var targetWidth = 0
    private var targetHeight = 0

    /**
     * 设置目标 View，计算镂空区域和引导卡片位置
     */
    fun setTargetView(targetView: View, cardModel: GameTypeModel) {
        binding.translucentView.setTargetView(targetView)

        // 计算目标 View 相对于当前 View 的位置
        val myLoc = IntArray(2)
        // Subtracting this overlay's screen origin turns the target's screen position into local
        // offsets. For example, an overlay at screen y=80 and a target at y=500 give
        // targetTop=420.
        this.getLocationOnScreen(myLoc)
        val parentLeft = myLoc[0]
        val parentTop = myLoc[1]

        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        targetLeft = location[0] - parentLeft
        targetTop = location[1] - parentTop
        targetWidth = targetView.width
        targetHeight = targetView.height

        // 引导卡片位置：在目标 View 下方，距离目标底部 10dp
        val cardTopY = location[1] + targetView.height + dp(10)

        // Deferring the work to post lets it run after layout, so height and
        // clCardContainer.height hold measured values.
        post {
            val targetHeightInView = cardTopY - parentTop
            // 卡片容器的 bottomMargin = 本 View 高度 - 卡片顶部 Y - 卡片容器高度
            val bottomDistance = height - targetHeightInView - binding.clCardContainer.height
            val layoutParams = binding.clCardContainer.layoutParams as? MarginLayoutParams
            layoutParams?.bottomMargin = bottomDistance
            binding.clCardContainer.layoutParams = layoutParams

            // 设置引导文案（根据 roomType 区分）
            binding.tvDesc.text = when (cardModel.roomType) {
                GameConstant.WESTWORLD.code -> {
                    context.getString(R.string.c_vp_guide_west_world)
                }
                GameConstant.WOLFGAME.code -> context.getString(R.string.c_vp_guide_wolf)
                else -> ""
            }

            // 加载边框图片
            Glide.with(context)
                .load("https://img.example/app-source-prod/app-26/149/c_vp_img_guide_border.webp")
                .into(binding.ivCard)

            // 调整点击动画位置，对准目标 View
            val animLayoutParams = binding.lottieClick.layoutParams as? MarginLayoutParams
            // The animation is sized to the target and offset by its local position, so it covers
            // the target exactly.
            animLayoutParams?.width = targetView.width
            animLayoutParams?.height = targetView.height
            animLayoutParams?.marginStart = targetLeft
            animLayoutParams?.topMargin = targetTop
            binding.lottieClick.layoutParams = animLayoutParams
            binding.lottieClick.visibility = View.VISIBLE
            binding.lottieClick.setAnimationFromUrl("https://img.example/app-source-prod/app-26/149/guide_click.zip")
            binding.lottieClick.playAnimation()

            SLogHolder.logger.i("guide", "MainGuideView setTargetView,cardY=$cardTopY,viewY=$parentTop,cardTop=$targetHeightInView,bottomDistance=$bottomDistance")
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                // 判断点击是否落在目标 View 区域内
                val inTargetRegion = x >= targetLeft && x <= targetLeft + targetWidth
                        && y >= targetTop && y <= targetTop + targetHeight
                // Returning false leaves this press unconsumed, so the rest of the gesture is not
                // delivered to this view.
                return if (inTargetRegion) {
                    // 点击了目标 View，移除引导页
                    (parent as? ViewGroup)?.removeView(this)
                    // 记录引导步数并上报点击
                    val savedStep = SharedPrefs.getIntOr("main_guide_step", 0)
                    // The count is kept across launches. The first tap ever reports step 0, and
                    // every later tap reports 2.
                    SharedPrefs.putInt("main_guide_step", savedStep + 1)
                    reportStepClick(if (savedStep == 0) 0 else 2)
                    false
                } else {
                    // 点击了目标区域之外，拦截事件
                    true
                }
            }
        }
        // Actions other than a press fall through to the default ConstraintLayout handling.
        return super.onTouchEvent(event)
    }

    /**
     * Sends a click event whose only parameter is the step id.
     */
    private fun reportStepClick(step: Int) {
        val params = HashMap<String, Any>()
        params["stepid"] = step
        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_HomePage_NewUserGuideClk", params)
    }
}
