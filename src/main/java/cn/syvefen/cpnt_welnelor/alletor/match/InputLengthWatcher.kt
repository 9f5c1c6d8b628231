/*
 * Extends the base emoji watcher. After the base class handles each edit, the dialog updates
 * send-button visibility and then recounts the length using this watcher's emoji tags.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.text.Editable
import android.view.View
import cn.syvefen.cpnt_welnelor.widget.MentionEditText

/**快速匹配输入框的输入监听
 */
internal class InputLengthWatcher(private val dialog: SpeedMatchInputDialog, view: View?, size: Int) : EmojiTextWatcher(view as MentionEditText?, size, 255) {

    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)

        dialog.updateSendButton(s)
        dialog.onInputChanged(s, getEmojiTags())
    }


}
