/*
 * Fills a post's timeline row: the publish time, the pinned label, the high-quality badge, the
 * visibility label, and a more icon that opens the post's action sheet. An action picked in the
 * sheet goes to onPostAction. That method opens a delete confirmation, opens the report page or
 * toggles collection. The delete itself is handed to PostTimeLineComponentDoDelete1. A one-time
 * topic tip is anchored to the more icon. showTipsIfNeeded runs on every bind and on every resume,
 * but it shows the tip only while the component is resumed, at most once per component, and while
 * the stored MMKV flag is still true.
 */
package cn.syvefen.android.component.square.post.component

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.context.AppHolder
import app.profile.UserSession
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.square.BaseSeedsDialogFragment
import cn.syvefen.android.square.R
import cn.syvefen.android.square.bean.ReasonEntry
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.PostComponentTimelineBinding
import cn.syvefen.android.square.net.CollectPostNet
import cn.syvefen.android.square.post.CopyPopupWindow
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.utils.SeedsDialogUtils
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import app.analytics.track.SquareTracker

/**
 * @Description 信息流时间
 */
class PostTimeLineComponent(private val binding: PostComponentTimelineBinding) : BaseComponent<PostComponentTimelineBinding, Post>(binding) {

    private var tipsPopup: CopyPopupWindow? = null
    /**
     * Set when a tip is scheduled, so one component schedules at most one tip.
     */
    private var tipsShown = false
    /**
     * True between ON_RESUME and ON_PAUSE; the tip is only scheduled while this is true.
     */
    private var resumed = false
    private val tipsPrefKey = "POST_TIMELINE_TOPIC_TIPS"

    override fun bindData(post: Post, position: Int) {
        super.bindData(post, position)
        // If the component is not resumed yet, this call does nothing and userResume tries again.
        showTipsIfNeeded(binding.moreIcon)
        binding.moreIcon.visibility = View.VISIBLE
        binding.moreIcon.setOnClickListener { showPostActions(post) }
        //加精图标
        val shouldShowChosen =
            post.isHighQuality && !TextUtils.isEmpty(post.recommendInfo?.postQualityModel?.iconUrl)
        // The badge needs both the high-quality flag and a non-empty icon URL; otherwise it is
        // GONE and no image is loaded.
        binding.chosen.visibility = if (shouldShowChosen) View.VISIBLE else View.GONE
        if (shouldShowChosen) {
            Glide.with(binding.chosen.context)
                .load(post.recommendInfo?.postQualityModel?.iconUrl)
                .into(binding.chosen)
        }
        // The listener is set even while the badge is hidden; a click with an empty link URL is
        // still tracked but navigates nowhere.
        binding.chosen.setOnClickListener {
            SquareTracker.trackChoicenessTagClick(post, extraData?.pageParams)
            val url = post.recommendInfo?.postQualityModel?.linkUrl
            if (TextUtils.isEmpty(url)) return@setOnClickListener
            SoulRouter.instance()
                .build(Uri.parse(post.recommendInfo?.postQualityModel?.linkUrl))
                .withBoolean("isShare", false)
                .navigate()
        }
        // 置顶帖
        binding.topLabel.visibility = if (post.topped) View.VISIBLE else View.GONE

        //发布时间
        binding.postTime.text = formatCreateTime(post)
        // The plain time text is always used here and the alternative time layout is always
        // hidden.
        binding.postTime.visibility = View.VISIBLE
        binding.postTimeLayout.visibility = View.GONE

        // 可见范围
        val visibility = post.visibility
        if (visibility != null) {
            val extra = extraData
            // The label shows when there is no extra data or the page has a topic limit;
            // officialTag 1 replaces the post's own visibility text with the anonymous-visible
            // string.
            if (extra == null || extra.hasTopicLimit) {
                binding.postOpen.visibility = View.VISIBLE
                binding.postOpen.text = if (post.officialTag == 1) {
                    AppHolder.getContext().getString(R.string.anonymous_visible)
                } else {
                    visibility.showText
                }
            } else {
                binding.postOpen.visibility = View.GONE
            }
        } else {
            binding.postOpen.visibility = View.GONE
        }
        afterBind()
    }

    /**
     * The post's action sheet: its share platforms and copy link, collect (or uncollect), and
     * delete for the user's own post or report for another's.
     */
    private fun showPostActions(post: Post) {
        val own = post.authorIdEcpt == UserSession.getCurrentUserIdEcpt()
        // The sheet gets two options: 22 when the post is already collected, else 21; and 6 for
        // the viewer's own post, else 4. For example, an uncollected own post gives [21, 6].
        val sheet = SeedsDialogUtils.createReportDialog(post, listOf(if (post.collected) 22 else 21, if (own) 6 else 4))
        sheet.setSubmitListener { operate, reason -> onPostAction(sheet, post, operate.type, reason) }
        sheet.show(activity.supportFragmentManager, "")
    }

    /** Delete asks first, report opens the report page on the post, collect flips the post's collected state. */
    private fun onPostAction(sheet: BaseSeedsDialogFragment, post: Post, operateType: Int, reason: ReasonEntry?) {
        // The sheet is dismissed first, whatever the action, so the confirmation dialog or the
        // next page opens on its own.
        sheet.dismiss()
        when (operateType) {
            6 -> RingDialog.newInstance(RingDialog.AttributeConfig().apply {
                type = RingDialogType.P35
                title = "确认删除该瞬间？"
                confirmText = "取消"
                cancelText = "确认删除"
                // The delete runs from the dialog's cancel listener, which belongs to the button
                // that carries the delete confirmation text.
                cancelListener = PostTimeLineComponentDoDelete1(post, this@PostTimeLineComponent)
            }).showDialog(activity.supportFragmentManager)
            // The whole post and the chosen reason's content are passed on; the content is null
            // when no reason came back.
            4 -> SoulRouter.instance().build("/setting/feedbackActivity").withBoolean("isReport", true)
                .withSerializable("post", post).withString("reason", reason?.content).navigate()
            // The current collected state is sent, and the local flag flips only when the request
            // reports success.
            21, 22 -> CollectPostNet.updateCollect(post.collected, post.id) { ok -> if (ok) post.collected = !post.collected }
        }
    }

    fun showTipsIfNeeded(view: View) {
        // The stored flag defaults to true, so the tip shows until it is first triggered.
        if (MMKV.defaultMMKV().getBoolean(tipsPrefKey, true)) {
            val extra = extraData
            if (extra != null) {
                val userTopics = extra.userTopics
                // Needs a non-empty topic list, a resumed component and no earlier tip from this
                // component.
                if (userTopics != null && resumed && !tipsShown && userTopics.isNotEmpty()) {
                    tipsShown = true
                    // The flag is cleared when the tip is scheduled, not when it shows, so a tip
                    // dropped by the checks in showTopicTips is never retried.
                    MMKV.defaultMMKV().putBoolean(tipsPrefKey, false)
                    // The tip is posted to the view's queue with a 100 ms delay.
                    view.postDelayed({ showTopicTips(view, this@PostTimeLineComponent) }, 100)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun userPause() {
        resumed = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun userResume() {
        resumed = true
        showTipsIfNeeded(binding.moreIcon)
    }

    companion object {

        /**
         * 显示话题topic话题操作提示
         */
        private fun showTopicTips(view: View, component: PostTimeLineComponent) {
            // The popup needs a live Activity; any other context, or a destroyed Activity, skips
            // the tip.
            if (view.context == null || view.context !is Activity) {
                return
            }
            val activity = view.context as Activity
            if (activity.isDestroyed) {
                return
            }
            // The popup is kept on the component so the delayed dismiss can reach it; it is offset
            // by (0, -210) from the anchor.
            component.tipsPopup = CopyPopupWindow.CopyPopupBuilder(view.context).setContentView(R.layout.topic_tips)
                    .setOutsideTouchable(true).build().show(view, 0, -210)
            // The tip is dismissed after 3000 ms through the stored popup.
            view.postDelayed({ dismissTopicTips(component) }, 3000)
        }

        private fun dismissTopicTips(component: PostTimeLineComponent) {
            component.tipsPopup?.dismiss()
        }
    }

    /**
     * 预留位置
     */
    fun afterBind() {}
}
