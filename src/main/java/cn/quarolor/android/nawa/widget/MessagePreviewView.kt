package cn.quarolor.android.nawa.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo

/**
 * The say-hello bar's preview of the message board: the latest messages' contents, one a line.
 */
class MessagePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setMessages(messages: List<MetaMessageBoardItemMo>) {
        text = messages.take(MAX_LINES).joinToString("\n") { it.getContent() }
    }

    fun clearMessages() {
        text = ""
    }

    companion object {
        private const val MAX_LINES = 2
    }
}
