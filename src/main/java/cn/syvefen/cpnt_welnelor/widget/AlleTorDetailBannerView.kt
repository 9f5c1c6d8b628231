/*
 * Shows a vertically paging banner of OperationModel items with a close button, built from an
 * inflated layout during construction. Banner taps open the item's jumpUrl through SoulRouter and
 * report a click. Each page selection reports an exposure at most once per item, because the flag
 * that records it is kept on the model itself. The close button ignores taps that come within
 * 500ms of the previous tap; otherwise it hides the view, destroys the banner and saves the close
 * time.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import cn.melvono.lib.ring_entity.OperationModel
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.banner.CommonBannerView
import cn.syvefen.android.chatroom.banner.adapter.BaseBannerAdapter
import cn.syvefen.android.chatroom.banner.listener.OnBannerListener
import cn.syvefen.android.chatroom.banner.listener.OnPageChangeListener
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.TouchAreaUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.utils.ReachStrategyTracker
import cn.syvefen.cpnt_welnelor.adapter.AlleTorBannerAdapter
import cn.syvefen.lib.utils.ext.ensureGone
import cn.cynevel.android.component.SoulRouter

class AlleTorDetailBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both views are resolved in initViews; a missing view id leaves them null, and every later
     * use goes through a safe call.
     */
    private var bannerView: CommonBannerView<OperationModel, BaseBannerAdapter<OperationModel>>? = null
    private var closeButton: ImageView? = null
    /**
     * Read only in onPageSelected; while it is null, no exposure is reported.
     */
    private var bannerData: MutableList<OperationModel>? = null
    /**
     * The adapter is created on the first getBannerAdapter call, which happens during init.
     */
    private val lazyBannerAdapter by lazy { AlleTorBannerAdapter() }

    init {
        inflate(context, R.layout.c_ct_layout_soul_house_detail_banner_view, this)
        initViews()
    }

    private fun initViews() {
        bannerView = findViewById(R.id.commonBannerView)
        closeButton = findViewById(R.id.ivClose)
        
        closeButton?.let {
            // The same dp(6) value is passed for all four sides of the close button.
            TouchAreaUtil.expandTouchArea(it, dp(6), dp(6), dp(6), dp(6))
        }

        // 设置横幅视图
        bannerView?.apply {
            // Swiping is turned off, so pages change only through calls on the banner.
            setUserInputEnabled(false)
            setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            setAdapter(getBannerAdapter())
            setOnBannerListener(object :OnBannerListener <OperationModel> {
                override fun onBannerlick(data: OperationModel, position: Int) {
                    // An item without a jumpUrl neither navigates nor reports a click.
                    val jumpUrl = data.jumpUrl ?: return
                    // Homepage routes are opened from the top activity with SINGLE_TOP and
                    // CLEAR_TOP, so an existing instance is brought forward and the activities
                    // above it are closed.
                    if (jumpUrl.contains("/common/homepage")){
                        SoulRouter.instance().build(jumpUrl)
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigateWith(AppListenerHelper.getTopActivity())
                    }else{
                        SoulRouter.instance().build(jumpUrl).navigate()
                    }
                    ReachStrategyTracker.trackClick(data.id, data.positionDetailCode)
                }
            })
            addOnPageChangeListener(object :OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    val list = bannerData ?: return
                    if (list.isEmpty()) return
                    // Positions outside the list are dropped, so a stale index cannot throw.
                    if (position < 0 || position >= list.size) return

                    val operationModel = list[position]
                    if (!operationModel.isExposed) {
                        ReachStrategyTracker.trackExpose(operationModel.id, operationModel.positionDetailCode)
                        operationModel.isExposed = true
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }


        closeButton?.let { view ->
            view.setOnClickListener {
                // 500ms 内的重复点击忽略
                val currentTimeMillis = System.currentTimeMillis()
                // The timestamp is stored on every tap, including ignored ones. A chain of taps
                // spaced under 500ms apart therefore keeps being ignored.
                if (currentTimeMillis - view.getLastClickTime() >= 500L) {
                    this@AlleTorDetailBannerView.ensureGone()
                    bannerView?.destroy()
                    // The time of closing is stored under the "chat_room_detail_banner_close" key.
                    ChatMKVUtil.putLong("chat_room_detail_banner_close", System.currentTimeMillis())
                }
                view.setLastClickTime(currentTimeMillis)
            }
        }
    }

    private fun getBannerAdapter(): AlleTorBannerAdapter {
        return lazyBannerAdapter
    }

}
