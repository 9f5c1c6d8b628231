/*
 * Caches lottery data for a chat-room block: it takes only the two lottery message types and keeps
 * the latest OperationModel received for the floating icon and for the bottom button.
 */
package cn.syvefen.cpnt_welnelor.alletor.bottom

import android.view.ViewGroup
import cn.melvono.lib.ring_entity.OperationModel
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage

class LotteryBlock(private val blockContainer: Container) :
    AlleTorBlock(blockContainer) {

    companion object {
        const val TAG = "LotteryBlock"
    }

    private var mReachStrategyId : Int? = 0     //抽奖strategyId
    private var mPlayCount : Int = 0        //参与次数
    private var mJumpUrl : String? = ""         //跳转活动链接
    private var mFloatSceneModel: OperationModel? = null//悬浮icon数据
    private var mBottomSceneModel : OperationModel? = null//底部按钮数据


    /**
     * Only the entrance and floating-icon lottery messages return true; every other message type
     * is refused.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return (msgType == BlockMessage.MSG_LOAD_LOTTERY_ENTRANCE) ||
                (msgType == BlockMessage.MSG_LOAD_LOTTERY_FLOATING_ICON)
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)

    }


    /**
     * Runs the base teardown first, then drops the link and both cached models; the strategy id
     * and play count keep their values.
     */
    override fun onDestroy() {
        super.onDestroy()
        mJumpUrl = null
        mBottomSceneModel = null
        mFloatSceneModel = null
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            //悬浮icon数据
            BlockMessage.MSG_LOAD_LOTTERY_FLOATING_ICON -> {
                // A null or non-OperationModel payload returns early, so the previously stored
                // icon model stays unchanged.
                mFloatSceneModel = data as? OperationModel ?: return
            }
            //底部按钮数据
            BlockMessage.MSG_LOAD_LOTTERY_ENTRANCE -> {
                // Same rule as the icon: bad payloads leave the earlier button model in place.
                mBottomSceneModel = data as? OperationModel ?: return
            }
            else -> {}
        }
    }


}
