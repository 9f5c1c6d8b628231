/*
 * Shows a paging banner of SceneResult entries with a row of dot indicators, and turns page clicks
 * and page selections into navigation and tracking. bindScenes stores the list, configures the
 * banner and rebuilds the dots; it is the only entry point that fills the view, so the page
 * callbacks wired in setupBanner do nothing until it has run. The page callbacks read the shared
 * sceneList and prePosition, so both must stay in step with the list the banner was given. A
 * single scene gets no dots, no looping and no auto turning; instead the whole view becomes a
 * debounced click target and its exposure is tracked at bind time.
 */
package cn.syvefen.android.nft.ui.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.camera.cpnt.databinding.LCmLayoutNftExhibitionBannerViewBinding
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.android.nft.ui.adapter.SceneImageHolder
import cn.syvefen.android.utils.ReachStrategyTracker
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import kotlin.jvm.JvmOverloads

class NftExhibitionBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding by lazy {
        LCmLayoutNftExhibitionBannerViewBinding.bind(
            inflate(context, R.layout.l_cm_layout_nft_exhibition_banner_view, this)
        )
    }
    private var prePosition = 0
    private var sceneList: List<SceneResult>? = null

    init {
        setupBanner()
    }

    private fun renderIndicators(list: List<SceneResult>?) {
        // Reset prePosition because the first dot is drawn highlighted below, so the next page
        // selection must clear dot 0.
        prePosition = 0
        binding.dotContainer.removeAllViews()
        
        if (list != null) {
            // One page or fewer gets no dots at all; the container is still emptied above, so
            // rebinding to a single scene removes old dots.
            if (list.size > 1) {
                var index = 0
                list.forEach { _ ->
                    val imageView = View(context)
                    val layoutParams = LinearLayout.LayoutParams(8.dp(), 8.dp())
                    
                    // Only the first dot starts highlighted, and every later dot gets an 8dp gap,
                    // e.g. three scenes give 8+8+8+8+8 = 40dp of dots.
                    if (index == 0) {
                        imageView.setBackgroundResource(R.drawable.c_mid_shape_dot_25d4d0)
                    } else {
                        imageView.setBackgroundResource(R.drawable.c_mid_shape_dot_translucent)
                        layoutParams.leftMargin = 8.dp()
                    }
                    index++
                    binding.dotContainer.addView(imageView, layoutParams)
                }
            }
        }
    }

    private fun createPlaceholder(): Any {
        return SceneImageHolder()
    }

    private fun setupBanner() {
        binding.banner.setEnableTouchForInterceptEvent(false)
        binding.banner.setOnItemClickListener { position ->
            onBannerPageClick(position)
        }
        binding.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Moves the highlight from the previously selected dot to the new one; positions
            // outside sceneList are ignored, and getChildAt returns null when there are no dots,
            // so single-page lists are safe here.
            override fun onPageSelected(position: Int) {
                // 处理指示器
                val scene = sceneList?.getOrNull(position)
                if (scene != null) {
                    // 设置指示器
                    binding.dotContainer.getChildAt(prePosition)?.apply {
                        setBackgroundResource(R.drawable.c_mid_shape_dot_translucent)
                    }
                    binding.dotContainer.getChildAt(position)?.apply {
                        setBackgroundResource(R.drawable.c_mid_shape_dot_25d4d0)
                    }
                    
                    // Remember this index so the next selection knows which dot to dim.
                    prePosition = position
                    
                    // 埋点
                    trackExposure(scene)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun onBannerPageClick(position: Int) {
        sceneList?.let { list ->
            openScene(list.getOrNull(position))
        }
    }

    /**
     * Navigation and click tracking both happen only when the scene has a jumpUrl.
     */
    private fun openScene(scene: SceneResult?) {
        if (scene == null) return
        
        scene.jumpUrl?.let { jumpUrl ->
            if (jumpUrl.contains("/common/homepage")) {
                SoulRouter.instance().build(jumpUrl)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigate(AppListenerHelper.getTopActivity())
            } else {
                SoulRouter.instance().build(jumpUrl).navigate()
            }
            
            // A non-numeric or missing id is passed as null via toIntOrNull.
            ReachStrategyTracker.trackClick(
                scene.id?.toIntOrNull(),
                scene.positionDetailCode
            )
        }
    }

    private fun trackExposure(scene: SceneResult?) {
        ReachStrategyTracker.trackExpose(
            scene?.id?.toIntOrNull(),
            scene?.positionDetailCode
        )
    }

    fun bindScenes(scenes: List<SceneResult>?) {
        // Stored even when null or empty, so later page callbacks find nothing and stay silent.
        sceneList = scenes
        if (scenes == null || !scenes.isNotNullOrEmpty()) {
            return
        }
        
        // 设置Banner数据和轮播图样式
        binding.banner.apply {
            // Each page gets a fresh holder from createPlaceholder.
            setPages({ createPlaceholder() }, scenes)
            // Looping and swiping are enabled only with at least two pages.
            setCanLoop(scenes.size > 1)
            setManualPageable(scenes.size > 1)
            // Checking isTurning keeps a rebind from restarting a banner that is already auto
            // turning; pages change every 3000ms with a 1000ms scroll.
            if (!isTurning && scenes.size > 1) {
                // 开始自动翻页
                startTurning(3000)
                // 设置翻页的效果，不需要效果可以不设
                setScrollDuration(1000)
            }
        }
        
        // 渲染指示器
        renderIndicators(scenes)

        // With one scene there is no page change to report it, so the click and exposure are
        // handled here on the view itself.
        if (scenes.size == 1) {
            // 如果只有一个Banner，则直接点击跳转
            setOnClickListener {
                val curTime = System.currentTimeMillis()
                val lastTime = getLastClickTime()
                // Clicks within 500ms of the last recorded click are dropped, e.g. a second tap
                // 300ms later does not open the scene twice.
                if (curTime - lastTime > 500) {
                    setLastClickTime(curTime)
                    openScene(scenes[0])
                }
            }
            // 记录曝光
            trackExposure(scenes[0])
        }
    }
}
