package elements

import android.view.View

/** A text button whose trailing icon shows only when showTail is set. */
class IconButtonElement(
    val text: CharSequence,
    val showTail: Boolean,
    val clickListener: View.OnClickListener?
) : DialogItem()
