/*
 * Shows one tag as text with a delete icon; the caller sets the text, whether the icon shows, and
 * the action run when it is tapped.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.utils.ext.singleClick

class TagView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val deleteView: ImageView
    private val contentView: TextView

    init {
        inflate(context, R.layout.item_tag_publish, this)
        contentView = findViewById(R.id.pub_tag_text)
        deleteView = findViewById(R.id.pub_tag_del)
    }

    fun setContent(content: String?) {
        contentView.text = content
    }

    fun setCanDelete(canDelete: Boolean) {
        // Hidden with GONE rather than INVISIBLE, so the icon takes no space when deletion is off.
        deleteView.visibility = canDelete.select(View.VISIBLE, View.GONE)
    }

    fun setOnDeleteListener(deleteListener: () -> Unit) {
        // The callback gets no arguments, so the caller must capture which tag it removes.
        deleteView.singleClick {
            deleteListener()
        }
    }
}
