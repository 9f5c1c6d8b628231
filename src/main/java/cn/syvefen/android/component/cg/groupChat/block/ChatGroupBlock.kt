/*
 * Gives group chat blocks a shared guard. When the function settings mark group chat as
 * restricted, the guard shows the teenage report dialog over the top activity and returns true so
 * the caller can stop.
 */
package cn.syvefen.android.component.cg.groupChat.block

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.cg.block.ChatBaseBlock
import app.config2.AppConfig2
import app.window.TeenageReportDialog

abstract class ChatGroupBlock(blockContainer: Container) : ChatBaseBlock(blockContainer) {
    /**
     * 青少年  禁止聊天室
     */
    fun checkTeenage(): Boolean {
        // A null funcSetting counts as unrestricted.
        if (AppConfig2.funcSetting
                ?.groupChatIsRestrict == true
        ) {
            val dialog = TeenageReportDialog(AppListenerHelper.getTopActivity())
            dialog.show()
            return true
        } else {
            return false
        }
    }
}
