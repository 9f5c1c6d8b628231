/*
 * For a logged-in user, searches the clipboard shortly after the call for text containing
 * "youban". When it finds one, it clears the clipboard and hands the text to
 * InviteCodeClipboard.copyInviteCode. checkPaste handles the delay and threading, and
 * findYoubanText does the search.
 */
package cn.syvefen.android.component.startup.utils

import android.text.TextUtils
import app.context.AppHolder
import app.invite.InviteCodeClipboard
import app.profile.UserSession
import app.util2.ClipboardUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.lib.basic.app.MartianApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 剪切板内容读取
 */
class InviteClipBoardHelper {
    companion object {
        fun create2(): InviteClipBoardHelper {
            return InviteClipBoardHelper()
        }
    }

    fun checkPaste() {
        if (!UserSession.isLoggedIn()) return
        // Waits 200 ms off the main thread, then posts to the top activity's decor view and reads
        // on the main dispatcher. If there is no top activity or window, nothing is read.
        GlobalScope.launch(context = Dispatchers.IO) {
            delay(200)
            AppListenerHelper.getTopActivity()?.window?.decorView?.post {
                GlobalScope.launch(context = Dispatchers.Main) {
                    val value = findYoubanText()
                    if (value.isNotEmpty()) {
                        "checkPaste: $value"
                        if (value != null) {
                            InviteCodeClipboard.copyInviteCode(value)
                        }
                    }
                }
            }
        }
    }

    private fun findYoubanText(): String? {
        // At most ten clip items are scanned: a count of 25 becomes 10, while 3 stays 3.
        val count = ClipboardUtils.getClipItemCount(AppHolder.getContext()).let { if (it > 10) 10 else it }

        for (i in 0 until count) {
            val clipText = ClipboardUtils.getClipText(MartianApp.getInstance(), i)
            if (!TextUtils.isEmpty(clipText) && clipText?.contains("youban") == true) {
                // The whole clipboard is cleared on the first match, so a repeated call finds
                // nothing and returns null.
                ClipboardUtils.clearClipboard(MartianApp.getInstance())
                return clipText
            }
        }

        return null
    }
}
