package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage

/**
 * 防抖点击监听器实现类
 */
class DebouncedClickListener(
    private val view: View,
    private val intervalMs: Long,
    private val dialog: UserInfoDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - getLastClickTime(view) >= intervalMs) {
            //弹出选择歌曲弹框
            dialog.dataBus.getAlleTorDriver()?.container?.sendBlockMessage(
                BlockMessage.MUSIC_MARKET_CHOOSE_SONG_DIALOG,
                dialog.roomUser?.userId
            )
            dialog.dismiss()
        }
        setLastClickTime(view, currentTimeMillis)
    }
}
