/*
 * Clickable span for an author name: a tap opens the current user's own homepage when they wrote
 * the item, otherwise the author's page unless the author is anonymous, and drawing drops the
 * underline and applies an optional color.
 */
package cn.syvefen.android.square.base

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.syvefen.android.square.utils.SquareNavigator
import app.profile.UserSession

internal class AuthorClickSpan(
    private val authorId: String?,
    private val anonymous: Boolean?,
    private val source: String?,
    private val color: Int?,
) : ClickableSpan() {
    override fun onClick(view: View) {
        if (UserSession.getCurrentUserIdEcpt() == authorId) {
            SquareNavigator.openHomepage()
        } else if (anonymous != true) {
            SquareNavigator.openUserHomePage(authorId, source)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // 去掉下划线，并按需设置文字颜色
        ds.isUnderlineText = false
        color?.let{
            ds.color = it
        }
    }
}
