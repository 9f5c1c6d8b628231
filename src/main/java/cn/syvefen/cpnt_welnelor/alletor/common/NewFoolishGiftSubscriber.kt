/*
 * Turns the package-show response for one scene type into a block message sent through
 * EnterReadyWorkBlock. The scene type fixed at construction picks the branch. A 6001 response with
 * no data falls back to requesting scene 1003 through the same block, which creates a new
 * subscriber.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import app.http.HttpCallback
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import com.syvefen.ringgift.bean.NewFoolishGiftInfo

/**
 * 加载房间送礼物
 */
internal class NewFoolishGiftSubscriber(
    private val sceneType: Int,
    private val block: EnterReadyWorkBlock
) : HttpCallback<NewFoolishGiftInfo>(false) {

    override fun onNext(info: NewFoolishGiftInfo?) {
        // A response whose action is 9909 is dropped for every scene type.
        if (info != null && info.action == 9909) {
            return
        }
        when (sceneType) {
            1003 -> {
                // For 1003, null info returns before anything is sent; otherwise the info is
                // marked from3Min before it goes out.
                block.sendMessage(
                    BlockMessage.MSG_SHOW_NEW_FOOLISH_GIFT,
                    info?.apply { from3Min = true } ?: return,
                )
            }

            6001 -> {
                info?.let {
                    block.sendMessage(
                        BlockMessage.MSG_SHOW_NEW_FOOLISH_POP,
                        it,
                    )
                } ?: run {
                    block.loadRoomSceneGift(1003)
                }
            }

            6003 -> {
                info?.let {
                    // For 6003, the new-owner flag read through the block's driver chooses between
                    // showing the gift view and sending the gift message. Null info sends nothing.
                    if (CommonUtil.isNewOwnerFlagSet(
                            getAlleTorDriver(
                                block
                                    .blockContainer.dataBus,
                            ),
                        )
                    ) {
                        block.sendMessage(
                            BlockMessage.SHOW_CREATE_ROOM_GIFT_VIEW,
                            it,
                        )
                    } else {
                        block.sendMessage(
                            BlockMessage.SEND_CREATE_ROOM_GIFT_MSG,
                            it,
                        )
                    }
                } ?: return
            }
        }
    }
}
