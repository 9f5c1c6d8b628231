/*
 * Builds a share-publish screen from a profile model passed in its arguments. newInstance stores
 * the model in a Bundle, and initData reads it back, hands it to the common view and wires the
 * publish button. A click on that button opens the post route with the model as JSON, posts a
 * refresh event and an update event, and records an analytics click. loadArguments must run before
 * setData, or the view receives null.
 */
package cn.syvefen.android.chatroom.fragment

import android.os.Bundle
import app.eventbus.EventBusHelper
import app.message.ShareRefreshEvent
import app.message.ShareUpdateEvent
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.view.PublishWelneLorView
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.square.share.ShareAnalytics
import cn.cynevel.android.component.SoulRouter

class PublishChatRoomFragment : BaseSharePublishFragment<PublishWelneLorView>() {

    private var publishBean: cn.melvono.lib.ring_entity.square.PostRoomProfileModel? = null

    companion object {
        @JvmStatic
        fun newInstance(welneLorPublishBean: cn.melvono.lib.ring_entity.square.PostRoomProfileModel?): PublishChatRoomFragment {
            val fragment = PublishChatRoomFragment()

            val bundle = Bundle()
            // The key must match the one read in loadArguments.
            bundle.putSerializable("WelneLorPublishBean", welneLorPublishBean)
            fragment.arguments = bundle

            return fragment
        }
    }

    private fun loadArguments() {
        publishBean =
            arguments?.getSerializable("WelneLorPublishBean") as? cn.melvono.lib.ring_entity.square.PostRoomProfileModel
    }

    override fun initData() {
        super.initData()
        loadArguments()
        getCommonView()?.setData(publishBean)

        binding.publishView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is updated on every tap, including ignored ones, so steady tapping
            // keeps being suppressed. For example, taps at 0, 400 and 800 ms: if the tap at 0
            // passes, 400 is ignored (400 < 500), and 800 is compared with 400 and is also
            // ignored.
            if (currentTimeMillis - binding.publishView.lastClickTime >= 500L) {
                SoulRouter.instance().build("/post/postMoment")
                    .withString("WelneLorPublishBean", GsonTool.entityToJson(publishBean))
                    .navigate()
                EventBusHelper.post(ShareRefreshEvent())
                EventBusHelper.post(ShareUpdateEvent())
                // If publishBean is null, publishBean?.id.toString() produces the text "null"
                // rather than failing.
                ShareAnalytics.trackShareItemClick(
                    "PostSquare",
                    publishBean?.id.toString(),
                    "2",
                    "18"
                )
            }
            binding.publishView.lastClickTime = currentTimeMillis
        }
    }

    override fun getTitle(): String {
        // Fills the resource's format placeholder with the literal.
        return String.format(getString(R.string.c_ct_share_publish_tip), "派对")
    }

    override fun createCommonView(): PublishWelneLorView {
        return PublishWelneLorView(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
