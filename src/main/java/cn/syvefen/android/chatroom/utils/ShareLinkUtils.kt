package cn.syvefen.android.chatroom.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.chatroom.api.ILiveApi
import cn.syvefen.android.chatroom.bean.PassPhraseBean
import cn.syvefen.android.chatroom.dialog.ShareLinkAlleTorCloseDialog
import cn.syvefen.android.chatroom.dialog.ShareLinkAlleTorDialog
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.api.ApiConstants
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers

/**
 * Room codes ("口令") shared out of a party room: the sharer copies a pass phrase (AlleTorShareDialog),
 * the receiver copies it from wherever it was sent. When the app comes up, [checkShareLink] reads the
 * clipboard and asks the server which room the text opens; an open room shows its card
 * ([ShareLinkAlleTorDialog]), a closed one its owner ([ShareLinkAlleTorCloseDialog]). A recognised
 * code is taken off the clipboard so it opens the card once.
 */
object ShareLinkUtils {

    /** Longer clipboard texts are not pass phrases and are not sent. */
    private const val MAX_PASSPHRASE_LENGTH = 200

    /**
     * The share_type the room's share panel reports for the entry it tapped: the platforms by name,
     * the panel's own entries (code, square post, lucky bag, "more", a chat group or a friend) by theirs;
     * any other entry by its number.
     */
    fun getShareSource(entry: Int): String = when (entry) {
        1 -> "QQzone"
        2 -> "Moments"
        3 -> "Weibo"
        4 -> "Wechat"
        5 -> "QQ"
        6 -> "Friend"
        7 -> "More"
        16 -> "PostSquare"
        17 -> "LuckyBag"
        18 -> "Chatgroup"
        19 -> "Passphrase"
        else -> entry.toString()
    }

    fun checkShareLink() {
        val activity = AppListenerHelper.getTopActivity() as? FragmentActivity ?: return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()?.trim()
        if (text.isNullOrEmpty() || text.length > MAX_PASSPHRASE_LENGTH) {
            return
        }
        ApiConstants.LIVE_API.createService(ILiveApi::class.java)
            .passphrase(text)
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<PassPhraseBean?>() {
                override fun success(bean: PassPhraseBean?) {
                    if (bean?.roomModel == null && bean?.roomClose == null) {
                        return
                    }
                    clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
                    val top = AppListenerHelper.getTopActivity() as? FragmentActivity ?: return
                    if (top.isFinishing || top.supportFragmentManager.isStateSaved) {
                        return
                    }
                    if (bean.roomModel != null) {
                        ShareLinkAlleTorDialog(bean.roomModel).show(top.supportFragmentManager, "ShareLinkAlleTorDialog")
                    } else {
                        ShareLinkAlleTorCloseDialog(bean.roomClose).show(top.supportFragmentManager, "ShareLinkAlleTorCloseDialog")
                    }
                }

                // Text that is no room code is answered with an error; nothing is shown for it.
                override fun error(code: Int, message: String?) {
                }
            })
    }
}
