package elements

import android.widget.ImageView

/** An image of the given size in px whose content the callback supplies. */
class ImageCallbackElement(
    val width: Int,
    val height: Int,
    val callback: (ImageView) -> Unit
) : DialogItem()
