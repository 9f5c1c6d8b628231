package resource

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a one-line text field to one line: line breaks typed or pasted into it are dropped (the
 * new-year greeting is shown as a single line on the video). The length is limited by the caller.
 */
class TextInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val part = source.subSequence(start, end)
        if (part.none { it == '\n' || it == '\r' }) return null
        return part.filterNot { it == '\n' || it == '\r' }
    }
}
