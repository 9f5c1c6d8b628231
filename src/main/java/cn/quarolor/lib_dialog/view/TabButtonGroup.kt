package cn.quarolor.lib_dialog.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The row of a dialog's side-by-side buttons; each child takes an equal share of the width. */
class TabButtonGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
    }
}
