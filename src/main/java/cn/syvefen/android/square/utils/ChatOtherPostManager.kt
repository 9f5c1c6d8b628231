/*
 * Watches a RecyclerView's scroll events and picks one post row as the target. If that row stays
 * the target for five seconds, and the list is idle when the timer fires, the post's chat extra is
 * marked shown, an exposure is reported and an entry animation plays on the row. Each scroll
 * callback rebuilds the map of visible post rows and chooses a target; a new target cancels the
 * earlier countdown on a main-thread handler. Running animations sit in a companion map keyed by
 * chat view, so showChatOther and cancelAnimation can stop them while rows are bound. release
 * detaches the listener and clears this state.
 */
package cn.syvefen.android.square.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.utils.HomeAnalyticsTracker
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.square.R
import cn.syvefen.android.square.post.bean.Post
import app.util2.DisplayUtils
import app.util2.NetworkUtils

/**
 * 聊天引用帖管理
 */
class ChatOtherPostManager(private val recyclerView: RecyclerView) {

    /**
     * A runnable whose run found the list still scrolling; each later scroll event posts it again
     * until a run finds the list idle.
     */
    private var pendingRunnable: ExposeRunnable? = null
    /**
     * Both callbacks recompute the target, so it is checked during a fling and again when
     * scrolling stops.
     */
    private val chatOtherScrollListener: RecyclerView.OnScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                checkVisibility()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkVisibility()
            }
        }
    }

    //当前曝光的itemView
    private var exposedView: View? = null
    //监测的聊天帖子
    private val chatPosts = LinkedHashMap<View, ChatOtherPost>()

    /**
     * This handler belongs to this instance alone, and clearPending empties its whole queue.
     */
    private val chatHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {
        recyclerView.addOnScrollListener(chatOtherScrollListener)
    }

    /**
     * Only linear layouts are handled. isShown also needs every ancestor to be visible.
     * runCatching swallows any exception thrown while reading positions or views.
     */
    private fun checkVisibility() {
        val linearLayoutManager = recyclerView.layoutManager
        if (linearLayoutManager !is LinearLayoutManager) return
        if (recyclerView.isShown && recyclerView.visibility == View.VISIBLE) {
            runCatching {
                val startPos = linearLayoutManager.findFirstVisibleItemPosition()
                val endPos = linearLayoutManager.findLastVisibleItemPosition()
                checkExposeTime(startPos, endPos, linearLayoutManager)
            }
        }
    }

    private fun checkExposeTime(startPos: Int, endPos: Int, layoutManager: LinearLayoutManager) {
        // The map is rebuilt on every call, so only rows now on screen can become the target.
        chatPosts.clear()
        pendingRunnable?.let {
            // This runs on the next loop pass, not after another five seconds.
            chatHandler.post(it)
        }
        //选取屏幕上半部分可见的符合条件的Post中的最后一个
        var targetView: View? = null
        // An empty list gives -1..-1; findViewByPosition returns null for that position, so the
        // map stays empty and no target is picked.
        for (position in startPos..endPos) {
            val itemView = layoutManager.findViewByPosition(position) ?: continue
            val post = itemView.getTag(R.id.key_item_post) as? Post
            if (post != null) {
                chatPosts[itemView] = ChatOtherPost(position, post)
            }
        }
        for (view in chatPosts.keys) {
            val isMoreThanHalf = IntArray(2).run {
                view.getLocationInWindow(this)
                val post = view.getTag(R.id.key_item_post) as? Post
                // With a screen height of 2000 the cutoff is 1000. Rows whose tops sit at 100 and
                // 900 both qualify, but a row at 1100 does not.
                this[1] < DisplayUtils.getScreenHeight() / 2
                        && post != null && !post.extraData.chatOtherPostExtra.isShown
                        && !(post.type == Media.TEXT && post.content == "TA出生了！") //出生动态不显示礼物动画
                        && post.postExtModel?.extType != 1 //排除扩展类型为1和8的帖子
                        && post.postExtModel?.extType != 8
            }
            // Keys come back in insertion order, which is adapter order, so the lowest qualifying
            // row on screen wins (900 in the example above).
            if (isMoreThanHalf) {
                targetView = view
            }
        }
        //曝光目标变化时，取消之前的5s倒计时并重新计时
        if (targetView != null && exposedView != targetView) {
            // Because the row is stored before scheduling, the same row moving on screen never
            // restarts its countdown. A scan that finds no target leaves any running countdown
            // alone.
            exposedView = targetView
            val chatPost = chatPosts[targetView] ?: return
            clearPending()
            // If the post was shown, the handler is emptied. If the list was still scrolling, the
            // runnable is parked in pendingRunnable for the next scroll event.
            val runnable = ExposeRunnable(chatPost, recyclerView, targetView) { showing, instance ->
                if (showing) {
                    clearPending()
                } else {
                    pendingRunnable = instance
                }
            }
            chatHandler.postDelayed(runnable, 5000)
        }
    }

    private fun clearPending() {
        pendingRunnable = null
        chatHandler.removeCallbacksAndMessages(null)
    }

    fun release() {
        recyclerView.removeOnScrollListener(chatOtherScrollListener)
        // animatorSets is shared by all instances, so clearAll forgets the sets of other managers
        // too, and it does not cancel them.
        chatPosts.clear()
        exposedView = null
        clearPending()
        clearAll()
    }

    private class ExposeRunnable(
        private val chatPost: ChatOtherPost,
        private val recyclerView: RecyclerView,
        private val childView: View,
        private val onResult: (showing: Boolean, instance: ExposeRunnable) -> Unit
    ) : Runnable {
        override fun run() {
            // Returns without calling onResult, so nothing is parked and this exposure is dropped
            // until another row becomes the target.
            if (!NetworkUtils.isNetworkAvailable()) return
            if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                onResult(false, this)
                return
            }
            onResult(true, this)
            val chatOtherPostExtra = chatPost.post.extraData.chatOtherPostExtra
            chatOtherPostExtra.needShow = true
            // isShown keeps this post out of every later target scan.
            chatOtherPostExtra.isShown = true
            //上报曝光埋点
            HomeAnalyticsTracker.reportChatReferenceExposure(null)
            startGiftAnimation(childView)
        }
    }


    private data class ChatOtherPost(val position: Int, val post: Post)

    companion object {

        /**
         * Fades the gift view out over 150 ms and then hides it. Afterwards the chat view grows
         * from zero to full size on both axes over 300 ms, around a pivot 82 dp right of and 12 dp
         * below its top-left corner. Nothing happens unless both child views exist.
         */
        private fun startGiftAnimation(itemView: View?) {
            if (itemView == null || itemView.visibility != View.VISIBLE) return
            val postGiftView = itemView.findViewById<View>(R.id.postGiftView)
            val chatView = itemView.findViewById<View>(R.id.ll_chat_other)
            if (postGiftView != null && chatView != null) {
                chatView.pivotX = DisplayUtils.dpToPx(82f)
                chatView.pivotY = DisplayUtils.dpToPx(12f)
                val animatorSet = AnimatorSet()
                val gift = ObjectAnimator.ofFloat(postGiftView, View.ALPHA, 1f, 0f)
                gift.duration = 150
                gift.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        postGiftView.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                val giftBuilder = animatorSet.play(gift)
                val parentScaleX = ObjectAnimator.ofFloat(chatView, View.SCALE_X, 0f, 1f)
                parentScaleX.duration = 300
                parentScaleX.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        chatView.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                parentScaleX.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Once the horizontal scale ends, the set leaves the map, so showChatOther
                        // and cancelAnimation no longer reach it.
                        animatorSets.remove(chatView)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                giftBuilder.before(parentScaleX)
                val parentScaleY = ObjectAnimator.ofFloat(chatView, View.SCALE_Y, 0f, 1f)
                parentScaleY.duration = 300
                giftBuilder.before(parentScaleY)
                animatorSet.start()
                // The set is keyed by chat view so a rebound row can reach its running set. A new
                // animation on the same view replaces the old entry.
                animatorSets[chatView] = animatorSet
            }
        }

        /**
         * Lives in the companion, so it is shared by every manager instance and outlives any
         * single one.
         */
        private val animatorSets = mutableMapOf<View, AnimatorSet>()

        /**
         * Shows a post's chat block as it stands once exposed (a row bound again after its entry
         * animation): any running animation of it stops and it is at full size.
         */
        fun showChatOther(chatView: View?) {
            if (chatView == null) return
            animatorSets.remove(chatView)?.cancel()
            chatView.scaleX = 1f
            chatView.scaleY = 1f
            chatView.visibility = View.VISIBLE
        }

        /**
         * Unlike showChatOther, this leaves the map entry in place and does not restore scale or
         * visibility.
         */
        fun cancelAnimation(itemView: View?) {
            if (itemView == null) return
            val chatView = itemView.findViewById<View>(R.id.ll_chat_other) ?: return
            val animatorSet = animatorSets[chatView]
            animatorSet?.cancel()
        }

        private fun clearAll() {
            animatorSets.clear()
        }
    }
}
