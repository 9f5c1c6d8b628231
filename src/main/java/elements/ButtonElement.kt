package elements

import android.view.View
import androidx.annotation.StyleRes

/**
 * A button with a text appearance style. Table items are laid out side by side in one row.
 */
class ButtonElement(
    private val isTableItem: Boolean,
    val text: CharSequence,
    @StyleRes val style: Int,
    onClickListener: View.OnClickListener?
) : DialogItem() {
    val clickListener: View.OnClickListener? = onClickListener

    fun isTableItem(): Boolean = isTableItem

    /** Table items share a row with their neighbours. */
    fun isVisible(): Boolean = isTableItem
}
