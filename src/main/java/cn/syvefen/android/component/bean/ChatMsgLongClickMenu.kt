/*
 * Lists the actions of the chat message long-press menu, each tied to a MenuItem2 with a Chinese
 * label and a number. The numbers run from 0 to 11, and 4 is not used.
 */
package cn.syvefen.android.component.bean

import cn.syvefen.android.component.cg.view.GroupChatLongClickPopUp.MenuItem2

/**
 * 消息长按弹窗菜单栏
 *
 */
enum class ChatMsgLongClickMenu(val menu: MenuItem2) {
    /**
     * The first four labels are padded with spaces on both sides, and the later ones are not.
     */
    COPY(MenuItem2("  复制  ", 0)),
    DELETE(MenuItem2("  删除  ", 1)),
    REPORT(MenuItem2("  举报  ", 2)),
    WITHDRAW(MenuItem2("  撤回  ", 3)),
    ADD_EXPRESSION(MenuItem2("添加为表情", 5)),
    AUDIO_TO_TXT(MenuItem2("转文字", 6)),
    COPY_TXT(MenuItem2("复制", 7)),
    RESEND(MenuItem2("重新发送", 8)),
    RECEIVER_PLAY(MenuItem2("听筒播放", 9)),
    SPEAKER_PLAY(MenuItem2("扬声器播放", 10)),
    REPLY(MenuItem2("回复", 11)),
}
