/*
 * Shows a game share card and, when publish is tapped, opens the "/post/postMoment" route with the
 * game model carried as a CommonViewModel. It then records the channel share and posts a
 * ShareRefreshEvent. createWithModel stores the model in the arguments, and initData reads it,
 * binds it to the card and installs a throttled click listener.
 */
package cn.syvefen.android.chatroom.fragment

import android.os.Bundle
import android.view.View

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.GameShareModel
import cn.syvefen.android.chatroom.databinding.LibCtLayoutSharePublishFragmentBinding
import cn.syvefen.android.chatroom.utils.ShareChannelHelper
import cn.syvefen.android.chatroom.view.GameShareCardView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewModel
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.cynevel.android.component.SoulRouter

import app.eventbus.EventBusHelper
import app.message.ShareRefreshEvent

class GameSharePublishFragment : BaseSharePublishFragment<GameShareCardView>() {
    private var shareModel: GameShareModel? = null
    override fun createCommonView(): GameShareCardView {
        return GameShareCardView(requireContext())
    }

    override fun getTitle(): String {
       return String.format(getString(R.string.c_ct_share_publish_tip),"游戏")
    }

    override fun initData() {
        super.initData()
        // Null when the factory got no model; bindModel then receives null, and clicks do nothing
        // because of the let at 369.
        shareModel = arguments?.getParcelable(game_publish_info)
        getCommonView()?.bindModel(shareModel)
        (binding as LibCtLayoutSharePublishFragmentBinding).publishView.setOnClickListener(
            GameSharePublishClickListener(
                (binding as LibCtLayoutSharePublishFragmentBinding).publishView,
                500,
                this
            )
        )
    }

    // Ignores clicks that come within clickInterval of the previous one
    class GameSharePublishClickListener(
        private val clickView: View,
        private val clickInterval: Long,
        private val fragment: GameSharePublishFragment,
    ) : View.OnClickListener {
        /**
         * The last-click stamp is updated on every tap, even ignored ones. With a 500 ms interval
         * and a stamp of 1000, a tap at 1300 is ignored and moves the stamp to 1300. A tap at 1700
         * is then also ignored, since only 400 ms have passed.
         */
        override fun onClick(v: View) {
            val ts = System.currentTimeMillis()
            if (ts - clickView.getLastClickTime() >= clickInterval) {
                fragment.shareModel?.let {
                    SoulRouter.instance().build("/post/postMoment")
                        .withParcelable(
                            "common_view_model",
                            it.run {
                                // Carries bizId and bizType plus the whole model serialized to
                                // JSON by GsonTool.
                                CommonViewModel(
                                    bizId,
                                    bizType,
                                    GsonTool.entityToJson(this)
                                )
                            },
                        )
                        .withString("postContent","分享游戏，邀请更多的Souler来玩吧")
                        .navigate()
                    // The share is recorded with source 8 and the "PostSquare" channel, using
                    // bizId as a string for appId and roomId as content.
                    ShareChannelHelper.shareWithChannel(shareSource = 8,
                        appId = it.bizId.toString(),
                        channel = "PostSquare",
                        content = it.roomId)
                    EventBusHelper.post(ShareRefreshEvent())
                }
            }
            clickView.setLastClickTime(ts)
        }
    }
    companion object GameSharePublishFactory{
        private const val game_publish_info = "game_publish_info"
        /**
         * With a null model the arguments are never set, so initData reads a null shareModel.
         */
        fun createWithModel(gameModel: GameShareModel?): GameSharePublishFragment {
            val fragment = GameSharePublishFragment()
            gameModel?.let {
                fragment.arguments = Bundle().apply {
                    putParcelable(game_publish_info, it)
                }
            }
            return fragment
        }
    }

}
