/*
 * Shows a post's hot-ring ranking banner. bindData hides the view when the post has a medal rank
 * or has no hotRingInfo; otherwise it fills in the rank, title and view-count text. onVisible
 * marks the title as selected and installs a throttled click listener. That listener opens the tag
 * square for the ring's tag and records the tap.
 */
package cn.syvefen.android.component.square.post.component

import android.view.View
import cn.melvono.lib.ring_entity.square.HotRingInfo
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.CSqPostComponentHotSoulBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter

class PostHotRingComponent(private val binding: CSqPostComponentHotSoulBinding) : BaseComponent<CSqPostComponentHotSoulBinding, Post>(binding) {

    private var hotRingInfo: HotRingInfo? = null

    override fun onVisible() {
        super.onVisible()
        binding.hotSoulTitle.isSelected = true
        // A new listener is installed on every onVisible. The throttle time is stored on the view
        // through setLastClickTime, so it persists across listeners.
        rootView.setOnClickListener(TagClickListener(rootView, 500L, this))
    }

    override fun bindData(post: Post, position: Int) {
        super.bindData(post, position)
        // A medal rank takes priority: the banner is hidden even when hotRingInfo is present, and
        // the stored hotRingInfo is left as it was.
        if (post.hasMedalRank()) {
            rootView.ensureGone()
            return
        }
        hotRingInfo = post.hotRingInfo
        if (hotRingInfo != null) {
            rootView.ensureVisible()
            binding.squareHotSoulTop.text = "TOP${hotRingInfo?.hotRingRank}"
            binding.hotSoulTitle.text = hotRingInfo?.hotRingTitle ?: ""
            binding.hotSoulDesc.text = hotRingInfo?.hotRingViewCountStr ?: ""
        } else {
            rootView.ensureGone()
        }
    }

    class TagClickListener(
        private val view: View,
        private val interval: Long,
        private val component: PostHotRingComponent
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks within 500 ms of the last accepted one are dropped, e.g. clicks at 1000 and
            // 1300 ms keep only the first. The time is recorded before the null check, so a click
            // with no info still starts the interval.
            if (currentTimeMillis - view.getLastClickTime() > interval) {
                view.setLastClickTime(currentTimeMillis)
                if (component.hotRingInfo == null) return
                // Navigation and tracking both happen only when the tag name is non-null.
                component.hotRingInfo?.hotRingTagName?.let {
                    SoulRouter.instance()
                        .route("/post/tagSquare")
                        .withString("tagName", it)
                        .navigate()
                    SquarePostEventUtilsV2.trackHotSoulBubble(component.data?.id?.toString(), component.hotRingInfo?.hotRingTagId?.toString())
                }
            }
        }
    }
}
