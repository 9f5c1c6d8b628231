/*
 * Binds a horizontal list of a user's topics, plus two hints: an "add excellent" tip with the
 * remaining request count, and a looping Lottie tap guide. onCreate wires the list, the add button
 * and the icon. onBind loads topics, resets the scroll when refreshed, then calls updateTipLayout.
 * updateTipLayout runs updateAddExcellentInfoLayout first, so its isAddExcellentTipShowing flag
 * can block the guide, while isAddTagTipShowing blocks the tip; each flag keeps the other hint
 * from showing at the same time. Persistent state lives in MMKV keys and
 * SquareStateHolder.excellentFlag.
 */
package cn.syvefen.android.component.square.post

import android.content.res.Resources
import android.os.Handler
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.R
import cn.syvefen.android.square.SquareStateHolder
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.CUsrHomeTopicBinding
import cn.syvefen.android.square.post.bean.UserTopicList
import cn.syvefen.android.square.post.usertopic.TopicHomeDecoration
import cn.syvefen.android.square.post.usertopic.UserTopicItemAdapter
import cn.syvefen.android.square.utils.DrawableUtils
import cn.cynevel.android.component.SoulRouter
import com.airbnb.lottie.LottieDrawable
import web.UrlBuilder
import com.tencent.mmkv.MMKV
class PostUserTopicHolder(var binding: CUsrHomeTopicBinding) : BaseSquareViewHolder<UserTopicList, CUsrHomeTopicBinding>(binding) {

    private val TOPIC_TIPS_SHOW = "TOPIC_TIPS_SHOW"
    val layoutManager by lazy {
        LinearLayoutManager(context)
    }

    /**
     * Created on first read in onCreate; the !! throws there unless dataAction and its
     * topicItemClick are already set.
     */
    private val itemAdapter by lazy {
        UserTopicItemAdapter(emptyList(), dataAction?.topicItemClick!!)
    }

    private var isAddExcellentTipShowing = false
    private var isAddTagTipShowing = false

    /**
     * Bound to the looper of the thread that builds the holder; showTip and hideTip run there.
     */
    private val handler = Handler()
    val showTip = Runnable {
        bind.tvAddExcellentTip.visibility = View.VISIBLE
    }
    /**
     * Setting excellentFlag makes updateAddExcellentInfoLayout hide the tip rather than schedule
     * it again while that flag stays true.
     */
    val hideTip = Runnable {
        bind.tvAddExcellentTip.visibility = View.GONE
        SquareStateHolder.excellentFlag = true
        isAddExcellentTipShowing = false
    }

    private fun hasClickMoreWhenTipShowing(): Boolean {
        return MMKV.defaultMMKV().getBoolean("key_has_click_when_tip_add_excellent", false)
    }

    override fun onCreate() {
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        binding.userTopicRv.layoutManager = layoutManager
        binding.userTopicRv.adapter = itemAdapter
        // The guard stops repeated onCreate calls from stacking decorations and widening the
        // spacing.
        if (binding.userTopicRv.itemDecorationCount == 0) {
            binding.userTopicRv.addItemDecoration(TopicHomeDecoration())
        }

        // Both views show only when hasTopicLimit is exactly true; null hides them.
        binding.userTopicTapGuide.visibleOrGone(dataAction?.hasTopicLimit == true)
        binding.userTopicAdd.visibleOrGone(dataAction?.hasTopicLimit == true)

        binding.userTopicAdd.setOnClickListener {
            dataAction?.topicItemClick?.add()
            // Once this key is true, updateTipLayout never shows the tap guide again.
            MMKV.defaultMMKV().putBoolean(TOPIC_TIPS_SHOW, true)
            binding.userTopicTapGuide.visibility = View.GONE
        }

        // The dp values are converted with system display metrics; the 0.5dp value is truncated to
        // Int.
        binding.vAddExcellentBg.background = DrawableUtils.createRoundedBackground(
                context.resources.getColor(R.color.color_s_09),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).toInt(),
                context.resources.getColor(R.color.color_s_10)
        )

        binding.ivAddExcellentIcon.setOnClickListener {
            SoulRouter.instance()
                    .build("/H5/H5Activity")
                    .withString("url", UrlBuilder.build(Const.H5URL.asheFirst, null))
                    .withBoolean("isShare", false)
                    .navigate()
        }
    }

    fun updateAddExcellentInfoLayout() {
        val config = SquareStateHolder
        // For example, a count of 2 shows the layout with 2 in its title, while 0 hides the whole
        // layout.
        if (config.getRemainedCount() > 0) {
            binding.layoutAddExcellent.visibility = View.VISIBLE
            binding.tvAddExcellentTitle.text = "您剩余${config.getRemainedCount()}次加精申请机会"

            if (config.excellentFlag || hasClickMoreWhenTipShowing() || isAddTagTipShowing) {
                bind.tvAddExcellentTip.visibility = View.GONE
            } else {
                isAddExcellentTipShowing = true
                // Pending callbacks are cleared first, so repeated binds restart the 5-second
                // window instead of stacking; binds at 0s and 3s hide the tip at 8s.
                handler.removeCallbacks(showTip)
                handler.removeCallbacks(hideTip)
                handler.post(showTip)
                handler.postDelayed(hideTip, 5000)
            }
        } else {
            binding.layoutAddExcellent.visibility = View.GONE
        }
    }

    /**
     * Cleared after the guide's first 3-second run, so each holder instance shows it at most once.
     */
    var showGuide = true
    fun updateTipLayout() {
        // Only an explicit false skips this; a null hasTopicLimit falls to the else branch.
        if (dataAction?.hasTopicLimit == false) {
            binding.userTopicTapGuide.visibility = View.GONE
        } else {
            updateAddExcellentInfoLayout()
            val tipsShow: Boolean = MMKV.defaultMMKV().getBoolean(TOPIC_TIPS_SHOW, false)
            // The order matters: updateAddExcellentInfoLayout has just run and may have set
            // isAddExcellentTipShowing, which suppresses the guide here.
            if (!tipsShow && showGuide && !isAddExcellentTipShowing) {
                isAddTagTipShowing = true
                binding.userTopicTapGuide.visibility = View.VISIBLE
                binding.userTopicTapGuide.setImageAssetsFolder("tapimages/")
                binding.userTopicTapGuide.setAnimation("usr_topic_tap.json")
                binding.userTopicTapGuide.setRepeatCount(LottieDrawable.INFINITE)
                binding.userTopicTapGuide.playAnimation()

                binding.userTopicTapGuide.postDelayed({
                    isAddTagTipShowing = false
                    showGuide = false
                    binding.userTopicTapGuide.visibility = View.GONE
                }, 3000)
            } else {
                binding.userTopicTapGuide.visibility = View.GONE
            }
        }
    }

    override fun onBind(userTopics: UserTopicList, position: Int) {
        itemAdapter.setTopics(userTopics.topicList)
        // Redraws the whole topic list after the adapter's data is replaced.
        itemAdapter.notifyDataSetChanged()
        if (userTopics.refresh) {
            layoutManager.scrollToPosition(0)
            // Resetting refresh to false means only the first bind after a refresh jumps back to
            // the start.
            userTopics.refresh = false
        }
        updateTipLayout()
    }

}
