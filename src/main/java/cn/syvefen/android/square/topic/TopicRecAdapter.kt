/*
 * Each adapter item is a List of RecTopic cast from Any, shown as one card with up to three topic
 * rows. Holders are built from view binding, and the first card is wider and has a left gap. Each
 * row shows the name, counts, optional label image and a follow toggle, and tapping the row opens
 * the tag square route. Tapping follow on a followed topic first asks for confirmation in a
 * dialog. A follow request that succeeds flips the topic's followed flag and rebinds that row.
 */
package cn.syvefen.android.square.topic

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.component.square.network.handleResult
import cn.syvefen.android.component.square.network.toNetworkResult
import cn.syvefen.android.lib.analyticsV2.IPageParams
import app.image2.loadImage
import cn.syvefen.android.square.R
import cn.syvefen.android.square.SquareApiManager
import cn.syvefen.android.square.databinding.RecTopicItemBinding
import cn.syvefen.android.square.databinding.RecTopicItemsBinding
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.analytics.track.SquareTracker

class TopicRecAdapter : BaseQuickAdapter<Any, BaseViewHolder>(-1) {

    /**
     * Preferred manager for the unfollow dialog; when null, the context's FragmentActivity manager
     * is used.
     */
    private var fragmentManager: FragmentManager? = null
    private var pageParams: IPageParams? = null
    /**
     * Card widths are converted once at construction: 306 dp for the first card and 290 dp for the
     * others.
     */
    private var firstItemWidth: Int = DpUtils.dpToPx(306f)
    private var otherItemWidth: Int = DpUtils.dpToPx(290f)

    /**
     * Binds one row; a null topic clears the texts and hides the follow control so a recycled row
     * shows no stale topic.
     */
    private fun updateTopicView(binding: RecTopicItemBinding, item: RecTopic?, isT: Boolean = false) {
        if (null != item) {
            // Exposure is reported on every bind while exposureTracked is false.
            if (!exposureTracked) SquareTracker.trackTagRecCardExpo(item, pageParams)
            binding.topicName.text = StringBuilder().append('#').append(item.name).toString()
            // For example, counts "12" and "3k" give "12瞬间  3k浏览".
            binding.topicNumViews.text = item.postCountStr + "瞬间  " + item.viewCountStr + "浏览"

            if (item.labelImageUrl.isNullOrBlank()) {
                binding.topicLabel.visibility = View.GONE
            } else {
                binding.topicLabel.visibility = View.VISIBLE
                binding.topicLabel.loadImage(item.labelImageUrl)
            }
            // The icon's selected state drives its followed look; null counts as not followed.
            binding.topicFollowIcon.isSelected = item.followed == true
            binding.topicFollowLayout.visibility = View.VISIBLE
            val adapter = this
            // The listener captures this topic and binding; each rebind replaces it.
            binding.topicFollowLayout.setOnClickListener {
                SquareTracker.trackTagRecCardFollowClick(item, adapter.pageParams)
                if (item.followed == true) {
                    adapter.showUnfollowDialog(binding, item)
                } else {
                    adapter.requestFollowed(binding, item)
                }
            }
            binding.root.setOnClickListener {
                // The name is URI-encoded so spaces or reserved characters survive the query
                // string.
                SoulRouter.instance()
                    .build("/post/tagSquare?tagName=" + Uri.encode(item.name) + "&tagId=" + item.tagId)
                    .navigate()
                SquareTracker.trackTagRecCardClick(item, adapter.pageParams)
            }
        } else {
            binding.topicName.text = ""
            binding.topicNumViews?.text = ""
            binding.topicFollowLayout?.visibility = View.GONE
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Unchecked cast: every item in the data must be a List of RecTopic.
        convert(holder, item as List<RecTopic>)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Overriding this builds holders from view binding instead of a layout id, which is why
        // the constructor passes -1.
        val binding = RecTopicItemsBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseViewHolder(binding.root)
    }

    private var exposureTracked = false
    protected fun convert(holder: BaseViewHolder, item: List<RecTopic>) {
        // Rebinds the existing item view to reach the three nested row bindings.
        val baseBinding = RecTopicItemsBinding.bind(holder.itemView)
        with(baseBinding) {
            // layoutPosition 0 gets the left gap and the wider width; the width is set on every
            // bind because holders are recycled across positions.
            if (holder.layoutPosition == 0) {
                topicLeftGap.visibility = View.VISIBLE
                val lp = root.layoutParams
                lp?.width = firstItemWidth
            } else {
                topicLeftGap.visibility = View.GONE
                val lp = root.layoutParams
                lp?.width = otherItemWidth
            }
            // 拦截话题卡片空白区域的点击
            topicOne.root.setOnClickListener() {}
            topicTwo.root.setOnClickListener() {}
            topicThree.root?.setOnClickListener() {}

            // Rows are filled by index and missing ones are cleared; for example, a two-topic list
            // clears the third row.
            if (item.isNotEmpty()) {
                updateTopicView(topicOne, item[0])
            } else {
                updateTopicView(topicOne, null)
            }
            if (item.isNotEmpty() && item.size > 1) {
                updateTopicView(topicTwo, item[1])
            } else {
                updateTopicView(topicTwo, null)
            }
            if (item.isNotEmpty() && item.size > 2) {
                updateTopicView(topicThree, item[2])
            } else {
                updateTopicView(topicThree, null)
            }
        }
    }

    //关注
    fun requestFollowed(binding: RecTopicItemBinding, topic: RecTopic) {
        // Sends 0 when the topic is followed and 1 otherwise, so the same call both follows and,
        // from the dialog, unfollows; only success is handled here.
        SquareApiManager.squareApi.tagsFollow(topic.tagId, if (topic.followed == true) 0 else 1).handleResult()
            .toNetworkResult()
            .onSuccess {
                // Flips the local state and rebinds the row, so the icon and click listener use
                // the new state.
                topic.followed = (topic.followed != true)
                updateTopicView(binding, topic, true)
            }
            .apply()
    }

    //提示取消关注
    private fun showUnfollowDialog(binding: RecTopicItemBinding, mTopic: RecTopic) {
        // The dialog is created before the config is filled in so that the button lambdas can
        // capture it and dismiss it.
        val config = DialogConfigBuilder()
        val dialog = RingDialogFragment.newInstance(config)
        config.apply {
            addTitle("魂淡君提示")
            setElementMargins(24, 0)
            addMessage("确定取消关注吗？")
            setElementMargins(14, 0)
            // Confirms: closes the dialog, then sends the request, which sends 0 because the topic
            // is still marked followed.
            addButton(true, "取消关注", R.style.No_Button_1) {
                dialog.dismiss()
                this@TopicRecAdapter.requestFollowed(binding, mTopic)
            }
            // Keeps following; it only closes the dialog.
            addButton(true, "我再想想", R.style.Yes_Button_1) {
                dialog.dismiss()
            }
            setElementMargins(22, 24)
        }
        // Nothing is shown while no fragment manager is available, so no unfollow request is sent.
        (fragmentManager ?: (context as? FragmentActivity)?.supportFragmentManager)?.run {
            dialog.show(this, "")
        }
    }
}
