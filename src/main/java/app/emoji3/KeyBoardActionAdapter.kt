/*
 * Implements the keyboard action listener with empty bodies for each overridden callback. Because
 * the class is open and not abstract, it can be used as a listener that ignores events, or
 * subclassed to override only the needed callbacks.
 */
package app.emoji3

import cn.syvefen.android.client.component.middle.platform.view.emoji.OnKeyBoardActionListener

open class KeyBoardActionAdapter : OnKeyBoardActionListener {
        override fun onEmojiClick() {
                
        }

        override fun onRecommendEmojiClick(emojiStr: String) {
                
        }

        override fun onEditClick() {
                
        }

        override fun onSendClick() {
                
        }

        override fun onAtClick() {
                
        }

        override fun onPhotoClick() {
                
        }

        override fun onGiftClick() {
                
        }

        override fun onSwitchClick() {
                
        }
}
