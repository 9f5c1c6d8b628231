package cn.syvefen.android.client.component.middle.platform.service

import androidx.fragment.app.FragmentManager
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.push.PushMsg
import cn.cynevel.android.component.IComponentService

/**
 * 中层（星球）业务用到的服务
 */
interface MiddlePlanetService : IComponentService {

    /**
     * 展示回流用户的弹窗
     */
    fun showFlowBackUserDialog(
        sceneResult: SceneResult?,
        fm: FragmentManager,
        dismissListener: BaseDialogFragment.OnDismissListener?
    )

    /**
     * 发送语音通话通知
     */
    fun sendVoiceCallNotify(msgStr: String?)


    /**
     * 查询视频匹配是否存在
     */
    val isVideoMatchAlive: Boolean

    /**
     * 处理视频匹配消息
     */
    fun handleVideoMatchMsg(msgStr: String?)

    /**
     * 处理视频匹配提示
     */
    fun handleVideoChatWarn(pushMsg: PushMsg?)

    /**
     * 处理背包新礼物
     */
    fun handleNewBagGift(pushMsg: PushMsg?)

    /**
     * 处理爱情铃加速匹配失败消息
     */
    fun handleLoveBellExpSpeedMatchFailMsg(message: ImMessage?)

    /**
     * 处理爱情铃匹配成功
     */
    fun handleLoveBellMatchSuccessMsg(message: ImMessage?)

    /**
     * 处理公开在线通话消息
     */
    fun handleOnlineCallPublic(message: ImMessage?)

    /**
     * 处理视频匹配的消息转移
     */
    fun handleVideoMatchTransMsg(message: ImMessage?, topic: String?)

    /**
     * 处理离开视频
     */
    fun handleAdminVideomatchExit(pushMsg: PushMsg?)

    /**
     * 处理开始视频通话的逻辑
     */
    fun handleOnVideoStart()

    /**
     * 展示视频匹配H5跳转通知弹窗
     */
    fun showVideoMatchH5JumpNotifyDialog(fm: FragmentManager, appId: String)
}
