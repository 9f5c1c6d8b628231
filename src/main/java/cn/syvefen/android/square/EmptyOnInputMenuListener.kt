/*
 * Supplies a CommentMediaMenu.OnInputMenuListener whose event callbacks do nothing, while
 * isCommentAllowed reports true, for menus that need a listener but no reaction.
 */
package cn.syvefen.android.square

import android.widget.ImageView
import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.android.square.ui.CommentMediaMenu

class EmptyOnInputMenuListener : CommentMediaMenu.OnInputMenuListener {
    /**
     * Send events are dropped; the content, null or empty, is ignored.
     */
    override fun onSend(content: String?) {
    }

    override fun onAnonymousClick(ivAnonymous: ImageView?) {
    }

    /** Nothing here forbids commenting. */
    override fun isCommentAllowed(): Boolean = true

    override fun onGiftClick() {
    }

    override fun onEditClick() {
    }

    override fun onPermissionGranted() {
    }

    override fun onBigExpressionClicked(emojicon: EaseEmojicon?) {
    }
}
