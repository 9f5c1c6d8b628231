/*
 * Base class for clickable spans that draw without an underline, in a color chosen from the
 * night-mode preference each time the span is drawn.
 */
package app.meta

import android.text.TextPaint
import android.text.style.ClickableSpan
import cn.syvefen.lib.sensetime.R
import app.util2.SharedPrefs

abstract class NightModeSpan:ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The hex literals are Long because they exceed Int range; toInt keeps the low 32 bits as
        // the ARGB color.
        ds.color =(if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                0xFF20A6AF
            } else {
                0xFF25D4D0
            }).toInt()
        ds.isUnderlineText = false
    }
}
