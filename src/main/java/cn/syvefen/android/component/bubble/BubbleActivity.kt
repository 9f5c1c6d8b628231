/*
 * Hosts the bubble screen. It wires click handlers, looping Lottie animations and a Glide-loaded
 * background, then hands list display and state switching to StatusHelper, while BubbleViewModel
 * supplies bubbles and a skin count through LiveData. Back, menu, history and publish clicks are
 * each debounced by a per-view last-click time. The menu popup changes the list type and reloads
 * the list. Publishing opens BubblePublishedActivity with request code 2000, and the returned
 * bubble is shown through StatusHelper. Scroll locking follows the lifecycle: it is turned on in
 * onResume and after a publish result, and turned off in onPause.
 */
package cn.syvefen.android.component.bubble

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.component.bubble.api.BubbleViewModel
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.helper.StatusHelper
import cn.syvefen.android.component.bubble.pop.BubbleMenuPop
import cn.syvefen.android.component.bubble.vh.BubbleCallback
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.setVisibleOrInvisible
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.android.component.SoulRouter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.chat.router.BubbleInterceptor
import app.analytics4.PaoPaoTracker
import web.UrlBuilder

@Router(
    path = "/chat/bubbling",
    interceptors = [BubbleInterceptor::class]
)
@StatusBar(show = false)
class BubbleActivity : BaseActivity<IPresenter>(), IPageParams, BubbleCallback {

    companion object {
        /**
         * Starts the screen with no extras, so source stays null and params() returns an empty
         * map; a null context launches nothing.
         */
        @JvmStatic
        fun launch(context: Context?) {
            context?.startActivity(Intent(context, BubbleActivity::class.java))
        }
    }

    /**
     * Read from the "source" intent extra in init and reported only through params().
     */
    private var source: String? = null
    /**
     * Non-null only while a popup exists; both the selection and dismiss callbacks reset it, so
     * the next menu click builds a fresh popup.
     */
    private var menuPop: BubbleMenuPop? = null
    private val statusHelper by lazy { StatusHelper(this) }
    /**
     * Both are created on first use; init calls statusHelper.init before observeViewModel, so
     * observed data reaches an initialised helper.
     */
    private val bubbleViewModel by lazy { ViewModelProvider(this).get(BubbleViewModel::class.java) }

    private fun observeViewModel() {
        // Loading starts before the observers are attached; LiveData hands its latest value to a
        // new observer, so a result posted first is still delivered.
        bubbleViewModel.loadBubbles()
        bubbleViewModel.bubbleList.observe(this) {
            // A null list is ignored and the current display stays as it is.
            it?.let { statusHelper.showList(it) }
        }
        bubbleViewModel.skinCount.observe(this@BubbleActivity) {
            // Visible for null or any nonzero count, and invisible (space kept) only for exactly
            // 0; counts above 99 show as 99+, e.g. 150 becomes 99+ while 42 stays 42.
            findViewById<TextView>(R.id.skipCountTv).setVisibleOrInvisible(it == null || it != 0)
            if (it == null || it != 0) {
                findViewById<TextView>(R.id.skipCountTv).text =
                    "${if (it != null && it > 99) "99+" else it}个泡泡皮肤"
            }
        }
    }

    private fun toggleMenuPop() {
        // A menu click while the popup is open just closes it; the dismiss listener then clears
        // menuPop and restores the down arrow.
        if (menuPop?.isShowing() == true) {
            menuPop?.dismiss()
            return
        }
        // Builds a popup only when none exists; the arrow turns up here and back down in the
        // dismiss listener.
        if (menuPop == null) {
            findViewById<TextView>(R.id.menuTv).setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.c_ct_bubble_menu_arrow_up,
                0
            )
            menuPop = BubbleMenuPop(this, bubbleViewModel.getListType()).apply {
                // On selection, value 2 picks the first label and any other value the second;
                // scroll is reset before the list type changes and the reload starts.
                onSelected = {
                    menuPop = null
                    this@BubbleActivity.findViewById<TextView>(R.id.menuTv).text =
                        if (it == 2) "泡泡池塘" else "关注的人"
                    statusHelper.resetScroll()
                    bubbleViewModel.setListType(it)
                    bubbleViewModel.loadBubbles()
                }
                setOnDismissListener { // 当popupwindow关闭后回到该回调
                    this@BubbleActivity.findViewById<TextView>(R.id.menuTv).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.c_ct_bubble_menu_arrow_down,
                        0
                    )
                    menuPop = null
                }
                showPopupWindow(this@BubbleActivity.findViewById<TextView>(R.id.menuTv))
            }
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the slide-out animation replaces the default exit
        // transition.
        overridePendingTransition(0, R.anim.c_ct_slide_out_from_bottom)
    }

    override fun id(): String = "ChatList_PaoPao"

    override fun bindEvent() {

    }

    override fun createPresenter(): IPresenter? = null

    override fun init(savedInstanceState: Bundle?) {
        // The entry transition is set first in init and is paired with the slide-out set in
        // finish.
        overridePendingTransition(
            R.anim.c_ct_slide_in_from_bottom,
            R.anim.c_ct_alpha_out_from_bottom
        )
        setContentView(R.layout.c_ct_activity_bubble)
        setImmersiveStatusBar(false, R.color.color_s_05)
        source = intent.getStringExtra("source")
        // 初始化状态帮助类
        statusHelper.init(
            findViewById(R.id.containerFl),
            findViewById(R.id.bottomBubbleFl),
            bubbleViewModel
        )
        statusHelper.setCallback(this@BubbleActivity)
        // 返回按钮监听，500ms内的重复点击忽略
        findViewById<ImageView>(R.id.backIv).let { backIv ->
            backIv.setOnClickListener {
                // Each click is compared with this view's stored last-click time: clicks at 1000
                // and 1300 ms are 300 apart, not over 500, so the second is dropped; a click at
                // 1600 passes and becomes the new reference.
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - backIv.getLastClickTime() > 500L) {
                    backIv.setLastClickTime(currentTimeMillis)
                    finish()
                }
            }
        }
        // 菜单按钮监听
        findViewById<TextView>(R.id.menuTv).let { menuTv ->
            menuTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - menuTv.getLastClickTime() > 500L) {
                    menuTv.setLastClickTime(currentTimeMillis)
                    toggleMenuPop()
                }
            }
        }
        // The drawable is loaded through Glide and set on the root view once ready; there is no
        // failure callback, so on failure the root keeps whatever background it had.
        Glide.with(this)
            .load(R.drawable.c_ct_bubble_bg)
            .into(object : SimpleTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?,
                ) {
                    findViewById<ConstraintLayout>(R.id.rootBubbleView).background = resource
                }
            })
        // 历史回顾点击监听
        findViewById<TextView>(R.id.historyRecordTv).let { historyRecordTv ->
            historyRecordTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - historyRecordTv.getLastClickTime() > 500L) {
                    historyRecordTv.setLastClickTime(currentTimeMillis)
                    PaoPaoTracker.trackListClick()
                    val params = LinkedHashMap<String, String>()
                    params["viewport"] = "cover"
                    params["fullScreen"] = "true"
                    params["disableShare"] = "true"
                    // Opens the history page in the H5 activity with sharing off; the URL is
                    // Const.appBaseUrl plus the record path, with viewport, fullScreen and
                    // disableShare appended by UrlBuilder.
                    SoulRouter.instance()
                        .build("/H5/H5Activity")
                        .withString(
                            "url",
                            UrlBuilder.appendParams(
                                Const.appBaseUrl + "webview/#/bubble/record",
                                params
                            )
                        )
                        .withBoolean("isShare", false)
                        .navigate()
                }
            }
        }
        // 发布泡泡按钮监听
        findViewById<LottieAnimationView>(R.id.publishLottieView).let { publishLottieView ->
            publishLottieView.setAnimation("ct_bubble_send_lottie.json")
            // The publish animation restarts from its first frame and loops indefinitely.
            publishLottieView.repeatMode = LottieDrawable.RESTART
            publishLottieView.repeatCount = LottieDrawable.INFINITE
            publishLottieView.playAnimation()
            publishLottieView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - publishLottieView.getLastClickTime() > 500L) {
                    publishLottieView.setLastClickTime(currentTimeMillis)
                    PaoPaoTracker.trackIShowClick()
                    // Request code 2000 must match the check in onActivityResult, or the published
                    // bubble is never shown.
                    BubblePublishedActivity.start(this@BubbleActivity, 2000)
                }
            }
        }
        findViewById<LottieAnimationView>(R.id.bgLottieView).let {
            // Image layers of the background animation are loaded from this assets folder.
            it.setImageAssetsFolder("ct_bubble_bg/")
            it.setAnimation("ct_bubble_bg_lottie.json")
            it.repeatMode = LottieDrawable.RESTART
            it.repeatCount = LottieDrawable.INFINITE
            it.playAnimation()
        }
        // 监听viewModel
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the publish request is handled; a missing extra or one that
        // is not a BubbleBean is ignored.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            val bubble = data?.getSerializableExtra("KEY_BUBBLE")
            if (bubble is BubbleBean) {
                // The new bubble is shown and scrolling is locked; when the bubble carries a skin
                // URL, the skin count is adjusted with false.
                statusHelper.showScrollBubble(bubble)
                statusHelper.setScrollLocked(true)
                if (bubble.skinUrl.isNotBlank()) {
                    bubbleViewModel.adjustSkinCount(false)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is cleared first; each animation is cancelled only if it is still running.
        statusHelper.clear()
        findViewById<LottieAnimationView>(R.id.bgLottieView).let {
            if (it.isAnimating) {
                it.cancelAnimation()
                it.setTag(null)
            }
        }
        findViewById<LottieAnimationView>(R.id.publishLottieView).let {
            if (it.isAnimating) {
                it.cancelAnimation()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Scrolling is unlocked while the screen is paused and locked again in onResume.
        statusHelper.setScrollLocked(false)
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        statusHelper.setScrollLocked(true)
    }

    override fun params(): MutableMap<String?, Any> {
        // Returns a fresh map that holds source only when the intent carried it, e.g. source "x"
        // gives {source=x}; otherwise the map is empty.
        return mutableMapOf<String?, Any>().apply {
            source?.let {
                put("source", it)
            }
        }
    }

    /**
     * 状态间的切换回调
     */
    override fun switchVH(vhType: Int) {
        // Called by the view holders through BubbleCallback; the type is passed unchanged to
        // StatusHelper.
        statusHelper.switchStatus(vhType)
    }
}
