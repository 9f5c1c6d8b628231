/*
 * Singleton function object that builds a new TextHighLightUtil on every call, so callers never
 * share an instance.
 */
package cn.syvefen.android.component.chat.widget

import cn.syvefen.android.component.chat.utils.TextHighLightUtil

object RowBubbleChoiceTipsHighlightUtilFactory : () -> TextHighLightUtil {
    override fun invoke(): TextHighLightUtil {
        return TextHighLightUtil()
    }
}
