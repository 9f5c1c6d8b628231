/*
 * Opens the sub-account login route only when a chain of five conflict handlers finishes with a
 * failure result. Four handlers are built with a message about leaving an ongoing activity, and
 * the music handler takes none. jumpToSubUserActivity passes them in a fixed order to
 * runInterceptorChain, and its completion callback decides whether to navigate.
 */
package cn.syvefen.android.component.home.user.account

import cn.syvefen.android.component.home.user.account.handler.ChatRoomConflictHandler
import cn.syvefen.android.component.home.user.account.handler.MaskChatConflictHandler
import cn.syvefen.android.component.home.user.account.handler.MusicLevitateConflictHandler
import cn.syvefen.android.component.home.user.account.handler.VideoChatConflictHandler
import cn.syvefen.android.component.home.user.account.handler.VoiceChatConflictHandler
import cn.syvefen.lib.utils.ext.runInterceptorChain
import cn.cynevel.android.component.SoulRouter

/**
 * @Description 添加账号
 */
class AccountAddHelper {
    /**
     * Each handler is lazy, so it is created on the first jump and then reused by later calls on
     * the same helper instance.
     */
    private val chatRoomConflictHandler by lazy {
        ChatRoomConflictHandler("添加账号，你将退出当前正在进行的群聊派对")
    }
    private val groupVoiceChatConflictHandler by lazy {
        VoiceChatConflictHandler("添加账号，你将退出当前正在进行的语音通话")
    }
    private val videoConflictHandler by lazy {
        VideoChatConflictHandler("添加账号，你将退出当前正在进行的视频通话")
    }
    private val maskChatConflictHandler by lazy {
        MaskChatConflictHandler("添加账号，你将退出当前正在进行的蒙面聊天")
    }
    private val musicConflictHandler by lazy {
        MusicLevitateConflictHandler()
    }

    fun jumpToSubUserActivity() {
        runInterceptorChain(
            chatRoomConflictHandler,
            groupVoiceChatConflictHandler,
            videoConflictHandler,
            maskChatConflictHandler,
            musicConflictHandler
        ) {
            // A success result ends the flow here with no route change, so nothing opens.
            if (it.isFailure()) {
                //正好没有冲突
                SoulRouter.instance().build("/account/subUserLogin").navigate()
            }
        }
    }
}
