package elements

import androidx.annotation.DrawableRes
import cn.quarolor.lib_dialog.element.ElementLpConfig

/** An image from a URL, or else from a drawable resource (-1 for none). */
class ImageElement @JvmOverloads constructor(
    @DrawableRes val imageRes: Int,
    val imageUrl: String = "",
    val lpConfig: ElementLpConfig? = null
) : DialogItem()
