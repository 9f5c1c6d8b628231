/*
 * Shows a vertically scrolling wall of bubbles and handles the user's interaction with it: binding
 * bubble data, pricking a bubble, the explode animation, a one-time guide overlay, first-time
 * explanation dialogs and click sounds. createView must run before any other method because it
 * assigns every lateinit view. bindData then creates a cached provider for each bubble and
 * registers it with BubbleScrollView. Every dialog raises scrollView.interceptBarrier and stops
 * auto-scroll; its confirm button lowers the barrier and restarts auto-scroll, so each increment
 * needs one matching decrement. One-time prompts are kept as flags in UserSpStore, read once at
 * construction and written false when used.
 */
package cn.syvefen.android.component.bubble.vh

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.emoji.DensityUtils
import app.prefs.UserSpStore
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.component.bubble.api.BubbleViewModel
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.api.bean.BubbleListBean
import cn.syvefen.android.component.bubble.api.bean.PrickBean
import cn.syvefen.android.component.bubble.provider.BaseBubbleProvider
import cn.syvefen.android.component.bubble.provider.BubbleProviderCache
import cn.syvefen.android.component.bubble.view.BubbleScrollView
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.utils.ext.isVisible
import cn.syvefen.lib.utils.ext.nullToEmpty
import cn.syvefen.lib.utils.ext.setGone
import cn.syvefen.lib.utils.ext.setInvisible
import cn.syvefen.lib.utils.ext.setVisible
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import transform.RoundedCornersTransform

class ScrollBubbleVH(context: Context) : BubbleVH<BubbleListBean>(context) {
    private lateinit var scrollView: BubbleScrollView
    private lateinit var explodeLottieView: LottieAnimationView
    private lateinit var guideLl: LinearLayout
    private lateinit var guideLottieView: LottieAnimationView
    private lateinit var guideTipIv: ImageView
    /**
     * Set from outside; used to load more bubbles, send pricks and adjust the skin count, and
     * cleared in recycle, after which those calls do nothing.
     */
    var viewModel: BubbleViewModel? = null
    var bottomTip: BottomTipVH? = null

    /**
     * Each player is created from its raw resource on first use; both play methods pause both
     * players first, so at most one click sound plays at a time.
     */
    private val click1Player by lazy { MediaPlayer.create(context, cn.syvefen.android.component.chat.R.raw.c_ct_bubble_music_click_1) }
    private val click2Player by lazy { MediaPlayer.create(context, cn.syvefen.android.component.chat.R.raw.c_ct_bubble_music_click_2) }

    /**
     * Hands out providers by type string, and is cleared in recycle.
     */
    private val providerFactory by lazy { BubbleProviderCache() }

    /**
     * Half the 125dp size of the explode animation, subtracted from a point to centre that view on
     * it; at density 2 this is 250 / 2 = 125 px.
     */
    private val translateXYLazy = lazy { DensityUtils.dpToPx(125F) / 2 }
    private val guideTransXYLazy = lazy { DensityUtils.dpToPx(8F) }

    /**
     * Each flag is read from UserSpStore only here; after its prompt has been triggered, the field
     * and the store entry are both set to false, so the prompt never appears again.
     */
    private var firstBubbleDialog =
        UserSpStore.getBoolean("sp_first_bubble_dialog", true)
    private var showBubbleGuide =
        UserSpStore.getBoolean("show_bubble_guide", true)
    private var clockBubbleDialog =
        UserSpStore.getBoolean("sp_bubble_clock_dialog", true)

    private val guideTransXY: Int by guideTransXYLazy

    private val translateXY: Int by translateXYLazy
    /**
     * A null bean is ignored. If the list is null or empty and the scroll view has no enabled
     * bubble left, the callback is asked to switch to view holder 2 and nothing else happens. An
     * empty list while bubbles are still enabled falls through and only updates the load-more
     * status.
     */
    override fun bindData(bean: BubbleListBean?) {
        bean ?: return
        data = bean
        if (bean.bubblingList.isNullOrEmpty()) {
            if (!scrollView.hasBubbleEnabled()) {
                (callback as? BubbleCallback)?.switchVH(2)
                return
            }
        }
        // Each bubble gets its own provider, bound to the bean and this holder, then added to the
        // scroll view.
        bean.bubblingList?.forEach { bubbleBean ->
            createProvider(bubbleBean).also { provider ->
                provider.bind(bubbleBean, scrollView, this)
                scrollView.bindProvider(provider)
            }
        }

        scrollView.setLoadMoreStatus(bean.loadMoreStatus)
    }

    override fun recycle() {
        // A holder that was never bound has nothing to tear down.
        if (data == null) return
        scrollView.resetBubbles()
        explodeLottieView.cancelAnimation()
        viewModel = null
        bottomTip?.recycle()
        providerFactory.clear()
        click1Player.stop()
        click1Player.release()
        click2Player.stop()
        click2Player.release()
    }

    /**
     * Assigns every lateinit view, so it has to run before bindData or any other method that
     * touches them.
     */
    override fun createView(parent: ViewGroup): View {
        val itemView = inflater.inflate(R.layout.c_ct_layout_bubble_vh_scroll, parent, false)
        scrollView = itemView.findViewById(R.id.scrollView)
        // When the scroll view asks for more items, the request goes to the view model; this does
        // nothing while viewModel is null.
        scrollView.loadMoreCallback = {
            viewModel?.loadBubbles()
        }
        explodeLottieView = itemView.findViewById(R.id.explodeLottieView)
        guideLl = itemView.findViewById(R.id.guideLl)
        guideLottieView = itemView.findViewById(R.id.guideLottieView)
        guideTipIv = itemView.findViewById(R.id.guideTipIv)

        return itemView
    }

    private fun createProvider(bubbleBean: BubbleBean): BaseBubbleProvider {
        // A custom bubble maps to "TYPE_CUSTOM_DESC" and every other bubble to "TYPE_NORMAL", so
        // the cache returns the provider kind that matches the bean.
        val type = if (bubbleBean.isCustomBubble) {
            "TYPE_CUSTOM_DESC"
        } else {
            "TYPE_NORMAL"
        }
        return providerFactory.getProvider(context, type)
    }

    private fun showFirstClockinDialog(bean: BubbleBean) {
        // Runs only for a clock-in bubble and only while the flag is still true.
        if (!clockBubbleDialog || !bean.isClockInBubblingType) return

        // The flag is cleared and saved before the dialog is shown, so a second call made during
        // the dialog returns early.
        clockBubbleDialog = false
        UserSpStore.putBoolean("sp_bubble_clock_dialog", false)
        // Raised while the dialog is open; the confirm listener below lowers it again and restarts
        // auto-scroll.
        scrollView.interceptBarrier.incrementAndGet()
        val config: RingDialog.AttributeConfig = RingDialog.AttributeConfig()
        config.type = RingDialogType.P9
        config.title = "wow！第一个打卡泡泡"
        config.isCancelable = true
        config.content = "打卡小提示：\n1.打卡有助于帮助大家培养良好的生活习惯~大家要保持日常打卡的习惯哦~\n2.连续进行打卡，打卡会标记“连续次数”哦。例如：健身X7。越坚持的人就越会突出，会是最闪亮的崽！\n\n但是如果连续两天没有再打该内容的卡，则连续次数会清除哦，千万记得打卡哦！最多可以连续999，看看哪位Zephyrer会是Zephyr第一个连续999的人吧~"
        config.confirmText = "我知道了"
        config.confirmListener = {
            scrollView.interceptBarrier.decrementAndGet()
            setScrollEnabled(true)
        }
        val ringDialog = RingDialog.newInstance(config)
        ringDialog.isCancelable = false
        // The cast assumes the context is a FragmentActivity and throws otherwise.
        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
        ringDialog.showDialog(supportFragmentManager)
    }

    /**
     * Pausing both players, then rewinding, lets a fast repeat restart the sound from the
     * beginning.
     */
    fun playClick1Sound() {
        if (click1Player.isPlaying) {
            click1Player.pause()
        }
        if (click2Player.isPlaying) {
            click2Player.pause()
        }
        click1Player.seekTo(0)
        click1Player.start()
    }

    fun playClick2Sound() {
        if (click1Player.isPlaying) {
            click1Player.pause()
        }
        if (click2Player.isPlaying) {
            click2Player.pause()
        }
        click2Player.seekTo(0)
        click2Player.start()
    }

    /**
     * Scrolling is possible only after data has been bound and while at least one bubble is still
     * enabled.
     */
    fun isScrollable(): Boolean {
        if (data == null || !scrollView.hasBubbleEnabled()) {
            return false
        }
        return true
    }

    fun updateBottomTip(bubbleBean: BubbleBean) {
        // reset clears the tip, setData(getData()) puts its current data back, and the tip is then
        // bound to the bubble and shown.
        bottomTip?.apply {
            reset()
            setData(getData())
            bind(bubbleBean)
            show()
        }
    }

    fun prickBubble(bubbleBean: BubbleBean) {
        // The result callback always refreshes the bottom tip; the PrickBean's showPopup decides
        // between the result dialog and hiding the tip.
        viewModel?.prick(bubbleBean.userIdEcpt) {
            updateBottomTip(bubbleBean)
            if (it.showPopup) {
                showSkipPriceDialog(context, it)
            } else {
                bottomTip?.hide()
            }
        }
    }

    /**
     * 戳泡泡后的结果弹窗
     */
    private fun showSkipPriceDialog(context: Context?, bean: PrickBean) {
        if (context == null) return

        // The barrier goes up before the dialog is built; only the primary button brings it back
        // down.
        scrollView.interceptBarrier.incrementAndGet()

        val decorator = DialogConfigBuilder()
        val dialogFragment = RingDialogFragment.newInstance(decorator).apply {
            isCancelable = false
            decorator
                .addCustomImage(DensityUtils.dpToPx(295F), DensityUtils.dpToPx(168F)) { imageView ->
                    Glide.with(context)
                        .load(bean.popupImg)
                        .transform(object : RoundedCornersTransform(16) {
                            // The bitmap is first fitted with centerInside, so nothing is cropped,
                            // and the rounded-corner crop is applied to that result.
                            override fun transform(
                                pool: BitmapPool,
                                toTransform: Bitmap,
                                outWidth: Int,
                                outHeight: Int
                            ): Bitmap {
                                return roundCrop(
                                    pool,
                                    TransformationUtils.centerInside(
                                        pool,
                                        toTransform,
                                        outWidth,
                                        outHeight
                                    )
                                )
                            }
                        }).into(imageView)
                }
                .setElementMargins(0, 16)
                .addTitle(bean.popupTitle.nullToEmpty())
                .setElementMargins(0, 12)
                .addMessage(bean.popupContent.nullToEmpty())
                .setElementMargins(0, 24)
                .addPrimaryButton("我知道啦") { v ->
                    dismiss()
                    // Closing the dialog lowers the barrier, asks the view model to adjust the
                    // skin count, hides the tip and resumes auto-scroll.
                    scrollView.interceptBarrier.decrementAndGet()
                    viewModel?.adjustSkinCount(true)
                    bottomTip?.hide()
                    setScrollEnabled(true)
                }
                .setElementMargins(0, 24)
        }

        // The dialog is shown, and auto-scroll stopped, only when the context is a
        // FragmentActivity.
        if (context is FragmentActivity) {
            val fragmentManager: FragmentManager = context.supportFragmentManager
            dialogFragment.show(fragmentManager, "")
            setScrollEnabled(false)
        }
    }

    /**
     * Stops both kinds of motion before clearing all bubbles from the scroll view.
     */
    fun resetScrollView() {
        scrollView.stopAutoScroll()
        scrollView.pauseBounceAnimation()
        scrollView.removeAllBubbles()
    }

    /**
     * Checks for the first clock-in dialog, hides every bubble, then binds a new provider for this
     * single bubble and passes it to unbindProvider.
     */
    fun showBubble(bubbleBean: BubbleBean) {
        showFirstClockinDialog(bubbleBean)
        scrollView.hideAllBubbles()
        createProvider(bubbleBean).also { provider ->
            provider.bind(bubbleBean, scrollView, this)
            scrollView.unbindProvider(provider)
        }
    }

    fun showGuide(targetView: View) {
        // Once the guide has been dismissed in this instance, later calls do nothing.
        if (!showBubbleGuide) return

        // A call made while the guide is showing dismisses it, the same way the end of the
        // animation does.
        if (guideLl.isVisible()) {
            showBubbleGuide = false
            guideLottieView.cancelAnimation()
            guideTipIv.setImageResource(0)
            guideLl.setGone()
            return
        }

        // The stored flag is cleared when the guide starts, but the in-memory flag stays true
        // until the guide is dismissed.
        UserSpStore.putBoolean("show_bubble_guide", false)
        guideLl.setVisible()

        // The position is taken from the target's parent and converted to on-screen terms. For
        // example, parent left 40 and target left 10 give x = 50; parent top 600, scrollY 200 and
        // an offset of 16 give y = 416.
        var marginLeft = (targetView.parent as ViewGroup).left + targetView.left
        var marginTop =
            (targetView.parent as ViewGroup).top - scrollView.scrollY + guideTransXY
        var lp = guideLl.layoutParams as FrameLayout.LayoutParams
        lp.setMargins(
            marginLeft,
            marginTop,
            0,
            0
        )
        guideLl.layoutParams = lp
        guideTipIv.setImageResource(R.drawable.c_ct_bubble_guide)
        guideLottieView.imageAssetsFolder = "ct_bubble_guide/"
        guideLottieView.setAnimation("ct_bubble_guide_lottie.json")
        // A repeat count of 4 plays the animation five times in all before onAnimationEnd hides
        // the guide.
        guideLottieView.repeatCount = 4
        guideLottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showBubbleGuide = false
                guideLottieView.cancelAnimation()
                guideTipIv.setImageResource(0)
                guideLl.setGone()
            }
        })
        guideLottieView.playAnimation()
    }

    fun playExplodeAnimation(targetView: View) {
        explodeLottieView.setVisible()

        // The x value is the midpoint of the parent's left and right edges, and the y value is the
        // parent's top, shifted for scrolling, plus half the target's height. For example, parent
        // left 100 and right 300 give x = 200, and with translateXY at 125 the left margin becomes
        // 75.
        var marginLeft = ((targetView.parent as ViewGroup).left +
                (targetView.parent as ViewGroup).right) / 2
        var marginTop =
            (targetView.parent as ViewGroup).top - scrollView.scrollY + targetView.height / 2
        var lp = explodeLottieView.layoutParams as FrameLayout.LayoutParams
        lp.setMargins(
            marginLeft - translateXY,
            marginTop - translateXY, 0, 0
        )
        explodeLottieView.layoutParams = lp
        explodeLottieView.imageAssetsFolder = "ct_bubble_explode/"
        explodeLottieView.setAnimation("ct_bubble_explode_lottie.json")
        explodeLottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The listener removes itself so that later explosions do not stack up callbacks.
                explodeLottieView.removeAnimatorListener(this)
                explodeLottieView.setInvisible()

                // The first burst shows the explanation dialog, which keeps auto-scroll stopped
                // until it is confirmed; every later burst resumes auto-scroll straight away.
                if (firstBubbleDialog) {
                    firstBubbleDialog = false
                    UserSpStore.putBoolean("sp_first_bubble_dialog", false)
                    showBreakBubbleDialog()
                } else {
                    scrollView.startAutoScroll(100)
                }

                // When no enabled bubble is left after the burst, the callback switches to view
                // holder 2.
                if (!scrollView.hasBubbleEnabled()) {
                    (callback as? BubbleCallback)?.switchVH(2)
                }
            }
        })
        explodeLottieView.playAnimation()
    }

    /**
     * 第一次戳破泡泡时的说明弹窗
     */
    private fun showBreakBubbleDialog() {
        // Raised for as long as the explanation is open; the button lowers it again and restarts
        // auto-scroll.
        scrollView.interceptBarrier.incrementAndGet()

        val decorator = DialogConfigBuilder()
        val dialogFragment = RingDialogFragment.newInstance(decorator).apply {
            isCancelable = false
            decorator.addTitle("戳破泡泡啦，Ta会知道吗～")
                .setElementMargins(24, 0)
                .addSubtitle("如果戳破密友的泡泡，Ta会在私聊对话框中收到提醒；")
                .setElementMargins(24, 0)
                .addSubtitle("如果戳破非密友的泡泡，Ta会在广场小信封中收到提醒。")
                .setElementMargins(16, 0)
                .addSubtitle("不用再担心打扰对方，戳戳戳！")
                .setElementMargins(16, 0)
                .addPrimaryButton("我知道啦") { v ->
                    dismiss()
                    scrollView.interceptBarrier.decrementAndGet()
                    setScrollEnabled(true)
                }
                .setElementMargins(24, 24)
        }

        // The cast throws if the context is not a FragmentActivity.
        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
        dialogFragment.showIn(supportFragmentManager)
        setScrollEnabled(false)
    }

    /**
     * Enabling starts auto-scroll with the same argument of 100 used everywhere else in this
     * class; disabling stops it.
     */
    fun setScrollEnabled(enabled: Boolean) {
        if (enabled) {
            scrollView.startAutoScroll(100)
        } else {
            scrollView.stopAutoScroll()
        }
    }

    companion object
}
