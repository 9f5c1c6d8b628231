/*
 * Callback contract a keyboard or emoji panel uses to report taps to its host; only the
 * recommended-emoji callback carries data, the tapped emoji string.
 */
package cn.syvefen.android.client.component.middle.platform.view.emoji

interface OnKeyBoardActionListener {
    /** 表情图标点击 */
    fun onEmojiClick()

    /** 键盘切换 */
    fun onSwitchClick()

    /** 礼物点击 */
    fun onGiftClick()

    /** 艾特点击 */
    fun onAtClick()

    /** 发送按钮点击 */
    fun onSendClick()

    /** 编辑框点击 */
    fun onEditClick()

    /** 点击图片选择 */
    fun onPhotoClick()

    /** 点击推荐表情flag */
    fun onRecommendEmojiClick(emojiStr: String)
}
