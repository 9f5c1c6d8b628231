package elements

import android.view.View
import cn.quarolor.lib_dialog.base.TimeUpListener

/** A button that counts down from seconds, then shows text and tells the listener. */
class TimerElement(
    val text: CharSequence,
    val seconds: Int,
    val clickListener: View.OnClickListener?,
    val listener: TimeUpListener?
) : DialogItem()
