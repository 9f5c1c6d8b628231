/*
 * Shows a carousel of operation banners with its own row of dot indicators and a close icon that
 * offers a removal tip. setModels feeds the pages, starts looping and builds the dots. Page
 * selection then moves the dot highlight and records one exposure per model, while a page tap
 * routes to the model's jumpUrl and records a click. Tapping the close icon toggles an expanded
 * state and shows a tip window. Tapping the tip removes the adapter item at lastType and stores
 * the close time, so setAdapter must be called before that for the removal to happen.
 */
package cn.syvefen.android.chatroom.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import cn.melvono.lib.ring_entity.OperationModel
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.MultiChatRoomAdapter
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.TouchAreaUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.utils.ReachStrategyTracker
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.syvefen.lib.widget.zenravik.viewer.DurationFloatWindow
import cn.syvefen.lib.widget.zenravik.viewer.TipFloatWindow
import cn.cynevel.android.component.SoulRouter
import app.chatroom.adapter.BannerImageHolder

class ChatRoomBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var banner: ScaleConvenientBanner<OperationModel>? = null
    private var closeView: ImageView? = null
    /**
     * Built on the first tap that shows it and reused afterwards, so its dismiss listener is
     * attached only once.
     */
    private var floatWindow: DurationFloatWindow<ImageView>? = null
    /**
     * True while the close icon shows its up state; the click listener flips it, and any tip
     * dismissal sets it back to false.
     */
    private var expanded = false
    private var models: List<OperationModel>? = null
    private var adapter: MultiChatRoomAdapter<*>? = null
    private var container: LinearLayout? = null
    /**
     * Index of the dot currently drawn as selected; onPageSelected shrinks this dot before
     * enlarging the new one, and buildDots resets it to 0 to match the first dot it draws large.
     */
    private var prePosition = 0
    val viewCache = mutableMapOf<Int, View>()

    init {
        // The layout must be inflated before initViews, which looks up its child views by id.
        inflate(context, R.layout.c_ct_layout_chat_room_banner, this)
        initViews()
    }

    /**
     * Draws one dot per model only when there are at least two; with one model or none the
     * container is left empty. The first dot is 8dp, opaque and selected, and the others are 6dp
     * at 0.7 alpha with a 5dp left gap, e.g. three models give dots of 8, 6 and 6 dp.
     */
    private fun buildDots(models: List<OperationModel>?) {
        prePosition = 0
        container?.removeAllViews()
        if (models != null) {
            if (models.size > 1) {
                for (i in models.indices) {
                    val view = View(context)
                    var layoutParams: LinearLayout.LayoutParams
                    if (i == 0) {
                        layoutParams = LinearLayout.LayoutParams(dp(8), dp(8))
                        view.setBackgroundResource(R.drawable.c_ct_shape_chat_room_selected_dot)
                        view.alpha = 1f
                    } else {
                        layoutParams = LinearLayout.LayoutParams(dp(6), dp(6))
                        view.setBackgroundResource(R.drawable.c_ct_shape_chat_room_normal_dot)
                        view.alpha = 0.7f
                        layoutParams.leftMargin = dp(5)
                    }
                    view.layoutParams = layoutParams
                    container?.addView(view)
                }
            }
        }
    }

    /**
     * Passed as a factory to setPages, so each page gets its own holder.
     */
    private fun createViewHolder(): BannerImageHolder {
        return BannerImageHolder()
    }

    private fun initViews() {
        banner = findViewById(R.id.bannerView)
        closeView = findViewById(R.id.ivClose)
        container = findViewById(R.id.llContain)
        // Widens the tap area of the small close icon by 6dp on every side.
        closeView?.let { TouchAreaUtil.expandTouchArea(it, dp(6), dp(6), dp(6), dp(6)) }
        banner?.let { it ->
            it.setPointViewVisible(false)
            it.setNestedScrollWithViewPager2(true)
            it.setOnItemClickListener {
                if (models != null) {
                    // it is the tapped page position; a position outside models, or a model
                    // without jumpUrl, does nothing and records no click.
                    models?.getOrNull(it)?.let { model ->
                        model.jumpUrl?.let { url ->
                            if (url.contains("/common/homepage")) {
                                // Homepage links are opened from the current top activity with
                                // SINGLE_TOP and CLEAR_TOP, so an existing instance is brought
                                // forward and the activities above it are removed.
                                SoulRouter.instance().route(url)
                                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .navigateWith(AppListenerHelper.getTopActivity())
                            } else {
                                SoulRouter.instance().route(url).navigate()
                            }
                            models?.getOrNull(it)?.let { mod ->
                                ReachStrategyTracker.trackClick(mod.id, mod.positionDetailCode)
                            }
                        }
                    }
                }
            }
            it.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) { }

                // Only positions that exist in models move the dot highlight; for any other
                // position prePosition stays unchanged.
                override fun onPageSelected(position: Int) {
                    models?.let {
                        val recomModel = it.getOrNull(position)
                        recomModel?.let { recom ->
                            val preView = container?.getChildAt(prePosition)
                            if (preView != null) {
                                val preParams: ViewGroup.LayoutParams = preView.layoutParams
                                preParams.width = dp(6)
                                preParams.height = dp(6)
                                preView.setBackgroundResource(R.drawable.c_ct_shape_chat_room_normal_dot)
                                preView.alpha = 0.7f
                                preView.layoutParams = preParams
                            }
                            val curview = container?.getChildAt(position)
                            if (curview != null) {
                                val curParams: ViewGroup.LayoutParams = curview.layoutParams
                                curParams.width = dp(8)
                                curParams.height = dp(8)
                                curview.setBackgroundResource(R.drawable.c_ct_shape_chat_room_selected_dot)
                                curview.alpha = 1f
                                curview.layoutParams = curParams
                            }
                            prePosition = position
                            // isExposed is stored on the model object, so a looping banner records
                            // each model's exposure once per model instance rather than on every
                            // pass.
                            if (!recom.isExposed) {
                                ReachStrategyTracker.trackExpose(recom.id, recom.positionDetailCode)
                                recom.isExposed = true
                            }
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            val context = it.context
            // addObserver requires the banner to be a lifecycle observer, so it receives the
            // hosting component's lifecycle events; with any other kind of context it gets none.
            if (context is LifecycleOwner) {
                val lifecycle = context.lifecycle
                lifecycle.addObserver(it)
            }
        }
        // Taps on the close icon are debounced at 500ms.
        closeView?.setOnClickListener(ClickDebounceListener(closeView!!, 500L, this))
    }

    /**
     * Toggles the banner's expanded state on taps at least intervalMillis apart. lastClickTime is
     * updated on every tap, including ignored ones, so with a 500ms interval, taps 300ms apart
     * after the first keep being ignored.
     */
    class ClickDebounceListener(
        private val target: View,
        private val intervalMillis: Long,
        private val banner: ChatRoomBannerView
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.lastClickTime >= intervalMillis) {
                // Collapsed: switch to the up icon and show the tip. Expanded: only switch back to
                // the down icon.
                if (!banner.expanded) {
                    banner.closeView?.setImageResource(R.drawable.c_ct_icon_banner_up)
                    banner.showFloatWindow()
                } else {
                    banner.closeView?.setImageResource(R.drawable.c_ct_icon_banner_down)
                }
                banner.expanded = !banner.expanded
            }
            target.lastClickTime = currentTime
        }
    }

    @SuppressLint("Range")
    private fun showFloatWindow() {
        closeView?.let {
            if (floatWindow == null) {
                // Anchored to closeView and placed below it with an arrow, 60dp right and 6dp
                // down, with outside touch turned off and dismiss-on-click turned on.
                floatWindow = TipFloatWindow.Builder(it, "")
                    .autoDismiss()
                    .setOnDismissListener { reason ->
                        // Any dismissal puts the close icon back to its down state; a tap on the
                        // tip ("关闭组件") removes the adapter item at lastType unless it is -1,
                        // then stores the close time under "chat_room_list_banner_close".
                        resetCloseIcon(this, reason)
                        if (reason == DurationFloatWindow.DISMISS_CLICK) {
                            adapter?.let { adapter ->
                                if (adapter.lastType != -1) {
                                    adapter.removeAt(adapter.lastType)
                                }
                            }
                            ChatMKVUtil.putLong("chat_room_list_banner_close", System.currentTimeMillis())
                        }
                    }
                    .withArrow()
                    .setOutsideTouchable(false)
                    .setDismissOnClick(true)
                    .setText("关闭组件")
                    .setYOffset(dp(6))
                    .setGravity(DurationFloatWindow.GRAVITY_BOTTOM)
                    .setXOffset(dp(60))
                    .build()
            }
            // Keeps the same window from being shown twice when the icon is tapped while it is
            // open.
            if (floatWindow?.isShowing == false) {
                floatWindow?.show(6)
            }
        }

    }

    /**
     * Clearing expanded makes the next icon tap take the showing branch again.
     */
    private fun resetCloseIcon(banner: ChatRoomBannerView, state: Int) {
        closeView?.setImageResource(R.drawable.c_ct_icon_banner_down)
        banner.expanded = false
    }

    /**
     * models is stored even when null or empty, which stops clicks and dot updates from finding a
     * model, but the pages and dots already shown stay as they were.
     */
    fun setModels(models: List<OperationModel>?) {
        this.models = models
        models?.let {
            if (models.isNotNullOrEmpty()) {
                banner?.let { b ->
                    b.setPages(
                        { createViewHolder() },
                        models
                    )
                    val size = models.size
                    // Looping, auto-turning every 3000ms, manual paging and a 1000ms scroll
                    // duration apply only with two or more models. The turning branch runs only
                    // while the banner is not already turning, so a later call keeps the settings
                    // of the first one.
                    b.setCanLoop(size > 1)
                    if (!b.isTurning() && size > 1) {
                        b.startTurning(3000)
                        b.setManualPageable(size > 1)
                        b.setScrollDuration(1000)
                    }
                    buildDots(models)
                    // A single model's exposure is recorded here directly, on every call and
                    // without the isExposed check used in onPageSelected.
                    if (size == 1) {
                        models[0].let { item ->
                            ReachStrategyTracker.trackExpose(item.id, item.positionDetailCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only used when the tip is tapped, to remove the adapter's item at lastType.
     */
    fun setAdapter(multiChatRoomAdapter: MultiChatRoomAdapter<*>) {
        this.adapter = multiChatRoomAdapter
    }
}
