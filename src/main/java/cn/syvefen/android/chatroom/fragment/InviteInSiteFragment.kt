/*
 * A pager page that shows the group as a card and offers a publish button that opens the post
 * editor prefilled with that group. initView reads the GroupShareModel from the arguments written
 * by newInstance, overrides two display fields, binds the card and attaches PublishClickListener.
 * A click that gets through the throttle navigates to the post route, records an analytics click
 * and posts ShareRefreshEvent, which GroupShareDialogFragment handles by dismissing itself.
 */
package cn.syvefen.android.chatroom.fragment

import android.os.Bundle
import android.view.View
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.GroupShareModel
import cn.syvefen.android.chatroom.view.GroupCardView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewModel
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import app.eventbus.EventBusHelper
import app.message.ShareRefreshEvent

class InviteInSiteFragment : BaseKotlinFragment() {

    /**
     * Sends the click event with an empty parameter map.
     */
    private fun trackPublish() {
        val hashMap = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "ChatGroup_Setup_share_Publish", hashMap)
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_lib_invite_insite_fragment
    }

    override fun initView() {
        // Without the argument the page returns early, leaving the card unbound and the publish
        // button with no listener.
        val groupShareModel = (arguments?.getSerializable("share_group_info") as? GroupShareModel)
            ?: return

        val groupCardView = rootView?.findViewById<GroupCardView>(R.id.groupCardView)
        groupShareModel.apply {
            // This mutates the model object itself, and the listener holds the same object, so
            // these values also appear in the JSON sent when publishing.
            groupStatus = 3
            showButton = true
        }
        groupCardView?.bindGroup(groupShareModel)

        rootView?.findViewById<View>(R.id.publishView)?.let {
            it.setOnClickListener(
                PublishClickListener(
                    it,
                    500,
                    groupShareModel,
                    this
                )
            )
        }
    }

    /**
     * Throttles publish clicks using a last-click timestamp stored on the view.
     */
    private class PublishClickListener(
        v: View, interval: Long,
        private val groupShareModel: GroupShareModel,
        private val fragment: InviteInSiteFragment
    ) :
        View.OnClickListener {
        /**
         * The 500 default is always replaced in init by the constructor's interval.
         */
        private var interval = 500L
        private val view: View

        init {
            view = v
            this.interval = interval
        }

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // The timestamp is updated after every tap, even an ignored one, so rapid tapping
            // keeps pushing the window back: with interval 500, taps at 1000 (publishes), 1300
            // (ignored), 1700 (ignored, 400 after 1300) and 2300 (publishes).
            if (currentTime - view.getLastClickTime() >= interval) {
                // Passes the group id, bizType and the whole model as JSON in a CommonViewModel,
                // plus fixed post text.
                SoulRouter
                    .instance()
                    .build("/post/postMoment")
                    .withParcelable(
                        "common_view_model",
                        CommonViewModel(
                            groupShareModel.groupId.toInt(),
                            groupShareModel.bizType,
                            GsonTool.entityToJson(groupShareModel)
                        )
                    )
                    .withString(
                        "postContent",
                        "我发现了一个超有趣的群组，加入我们一起来聊～"
                    )
                    .navigate()
                fragment.trackPublish()
                // This closes the hosting GroupShareDialogFragment through its subscriber.
                EventBusHelper.post(ShareRefreshEvent())
            }
            view.setLastClickTime(currentTime)
        }
    }

    companion object {
        /**
         * The key must match the one initView reads.
         */
        fun newInstance(
            groupShareModel: GroupShareModel?
        ) = InviteInSiteFragment().apply {
            arguments = Bundle().apply {
                putSerializable("share_group_info", groupShareModel)
            }
        }
    }
}
