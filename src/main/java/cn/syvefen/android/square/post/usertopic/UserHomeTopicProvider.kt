/*
 * Renders one header row that holds a horizontal topic list, an add button, a looping tap-guide
 * animation and a banner for applying to mark topics as excellent. onCreateViewHolder gives the
 * nested list one shared item adapter and styles the banner. onBindViewHolder pushes the current
 * topics into that adapter and decides which guide to show. The excellent tip and the tap guide
 * block each other through the holder flags tipShowing and tapGuideShowing. Persisted MMKV
 * booleans and SquareStateHolder.excellentFlag stop either guide from coming back once it has been
 * dismissed or clicked.
 */
package cn.syvefen.android.square.post.usertopic

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.R
import cn.syvefen.android.square.SquareStateHolder
import cn.syvefen.android.square.component.TopicItemClick
import cn.syvefen.android.square.post.FragmentVisible
import cn.syvefen.android.square.post.bean.UserTopicList
import cn.syvefen.android.square.utils.DrawableUtils
import cn.cynevel.android.component.SoulRouter
import com.airbnb.lottie.LottieAnimationView
import web.UrlBuilder
import com.tencent.mmkv.MMKV
import recycler.BaseRecyclerAdapter

/**
 * itemClick is used twice: it receives add-button clicks, and it is passed to the nested topic
 * adapter.
 */
class UserHomeTopicProvider(private var fragmentManager: FragmentManager, var itemClick: TopicItemClick) :
    BaseRecyclerAdapter<UserTopicList, UserHomeTopicProvider.HomeTopicViewHolder>() {

    private var visibleCallback: FragmentVisible? = null
    /**
     * Each created holder replaces this manager, so it belongs to the most recently created nested
     * list. A holder must be created before a bind with refresh set, or reading it throws.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private val tipsShownKey = "TOPIC_TIPS_SHOW"
    private val tipClickedKey = "key_has_click_when_tip_add_excellent"
    private val tipHandler = Handler()
    private var topicAddVisible = true
    /**
     * Set to false once a tap guide has hidden, so later binds through this provider do not replay
     * it.
     */
    var tapGuideAllowed = true
    /**
     * One item adapter is shared by every holder this provider creates.
     */
    private val itemAdapter by lazy {
        UserTopicItemAdapter(emptyList(), itemClick)
    }

    private fun isTipAddClick(): Boolean {
        return MMKV.defaultMMKV().getBoolean(tipClickedKey, false)
    }

    /**
     * With no visibility callback set, the row counts as visible, so guides may still appear.
     */
    private fun isVisibleToUser(): Boolean {
        return visibleCallback?.isFragmentVisible() ?: true
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): HomeTopicViewHolder {
        val view = layoutInflater.inflate(R.layout.c_usr_home_topic, null)
        val viewHolder = HomeTopicViewHolder(view)
        val context = parent.context
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        viewHolder.topicRecyclerView?.layoutManager = layoutManager
        viewHolder.topicRecyclerView?.adapter = itemAdapter
        viewHolder.topicRecyclerView?.setHasFixedSize(false)
        viewHolder.topicRecyclerView?.addItemDecoration(TopicHomeDecoration())
        // At creation time, the guide and the add button follow topicAddVisible.
        viewHolder.tapGuideView.visibleOrGone(topicAddVisible)
        viewHolder.topicAddButton.visibleOrGone(topicAddVisible)
        val resources = layoutInflater.context.resources
        // Gives a 6dp corner radius and a 0.5dp stroke, converted with system metrics. At density
        // 3 this is an 18px radius and a stroke of 1.5 truncated to 1px.
        viewHolder.excellentBg.background = DrawableUtils.createRoundedBackground(
            resources.getColor(R.color.color_s_09),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).toInt(),
            resources.getColor(R.color.color_s_10)
        )
        viewHolder.excellentIcon.setOnClickListener { openTopicH5(it) }
        return viewHolder
    }

    override fun onBindViewHolder(context: android.content.Context?, data: UserTopicList?, holder: HomeTopicViewHolder?, position: Int) {
        data?.let {
            // Every bind replaces the whole nested list and refreshes it fully.
            itemAdapter.setTopics(it.topicList)
            itemAdapter.notifyDataSetChanged()
            // refresh is one-shot: the list scrolls to the start once and the flag is cleared, so
            // later rebinds keep the user's scroll position.
            if (it.refresh) {
                layoutManager.scrollToPosition(0)
                it.refresh = false
            }
        }
        holder?.let {
            // The listener is reattached on each bind so it captures the holder currently bound.
            it.topicAddButton?.setOnClickListener { v -> onAddTopicClick(it, v) }
        }
        // Both guides need the add feature enabled and the fragment visible; otherwise both are
        // hidden.
        if (topicAddVisible && isVisibleToUser()) {
            val squareStateHolder = SquareStateHolder
            if (squareStateHolder.getRemainedCount() > 0 && topicAddVisible) {
                holder?.let {
                    it.excellentLayout?.visibility = View.VISIBLE
                    it.excellentTitle?.text = "您剩余${squareStateHolder.getRemainedCount()}次加精申请机会"
                    // The tip appears only if it has not been shown before, was never clicked, and
                    // the tap guide is not already running.
                    if (!squareStateHolder.excellentFlag && !isTipAddClick() && !it.tapGuideShowing) {
                        // Show the excellent tip right away and hide it again after five seconds
                        it.tipShowing = true
                        // Pending runnables are removed first, so a rebind restarts the
                        // five-second window instead of stacking extra hide calls.
                        tipHandler.removeCallbacks(it.showTip)
                        tipHandler.removeCallbacks(it.hideTip)
                        tipHandler.post(it.showTip)
                        tipHandler.postDelayed(it.hideTip, 5000)
                    } else {
                        it.excellentTip?.visibility = View.GONE
                    }
                }
            } else {
                holder?.excellentLayout?.visibility = View.GONE
            }
            // Tap guide is shown until the add button has been clicked once
            if (!MMKV.defaultMMKV().getBoolean(tipsShownKey, false) && tapGuideAllowed && holder != null && !holder.tipShowing) {
                holder.tapGuideShowing = true
                holder.tapGuideView?.visibility = View.VISIBLE
                holder.tapGuideView?.setImageAssetsFolder("tapimages/")
                holder.tapGuideView?.setAnimation("usr_topic_tap.json")
                // A repeat count of -1 loops the animation until the view is hidden after 3000 ms.
                holder.tapGuideView?.setRepeatCount(-1)
                holder.tapGuideView?.playAnimation()
                holder.tapGuideView?.postDelayed({ hideTapGuide(holder) }, 3000)
            } else {
                holder?.tapGuideView?.visibility = View.GONE
            }
        } else {
            holder?.tapGuideView?.visibility = View.GONE
            holder?.excellentLayout?.visibility = View.GONE
        }
    }

    private fun onAddTopicClick(holder: HomeTopicViewHolder?, view: View) {
        itemClick.add()
        // Stored in MMKV so the tap guide never shows again after the first add click.
        MMKV.defaultMMKV().putBoolean(tipsShownKey, true)
        holder?.tapGuideView?.visibility = View.GONE
    }

    private fun hideTapGuide(holder: HomeTopicViewHolder?) {
        holder?.let {
            it.tapGuideShowing = false
            // Clears the holder's flag so the tip may show on a later bind, and turns off further
            // tap-guide replays for this provider.
            tapGuideAllowed = false
            it.tapGuideView?.visibility = View.GONE
        }
    }

    /**
     * Opens an in-app H5 page through the router, with a URL built from a constant and sharing
     * turned off.
     */
    private fun openTopicH5(view: View) {
        SoulRouter.instance().build("/H5/H5Activity").withString(
            "url",
            UrlBuilder.buildUrl(Const.H5URL.asheFirst, null)
        ).withBoolean("isShare", false).navigate()
    }

    class HomeTopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var topicRecyclerView = itemView.findViewById<RecyclerView>(R.id.user_topic_rv)
        var topicAddButton = itemView.findViewById<ImageView>(R.id.user_topic_add)
        var tapGuideView = itemView.findViewById<LottieAnimationView>(R.id.user_topic_tap_guide)
        var excellentLayout = itemView.findViewById<View>(R.id.layout_add_excellent)
        var excellentBg = itemView.findViewById<View>(R.id.v_add_excellent_bg)
        var excellentTitle = itemView.findViewById<TextView>(R.id.tv_add_excellent_title)
        var excellentIcon = itemView.findViewById<ImageView>(R.id.iv_add_excellent_icon)
        var excellentTip = itemView.findViewById<ImageView>(R.id.tv_add_excellent_tip)
        var tipShowing = false
        var tapGuideShowing = false
        private var rootView: View = itemView

        private fun showExcellentTip() {
            excellentTip?.visibility = View.VISIBLE
        }

        /**
         * Marks the tip as seen in SquareStateHolder, so later binds go to the branch that hides
         * it.
         */
        private fun hideExcellentTip() {
            excellentTip?.visibility = View.GONE
            SquareStateHolder.excellentFlag = true
            tipShowing = false
        }

        /**
         * Kept as fields so the same instances can be removed from the Handler before each
         * re-post.
         */
        val showTip = Runnable { showExcellentTip() }
        val hideTip = Runnable { hideExcellentTip() }
    }
}
