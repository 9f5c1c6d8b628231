/*
 * A text view that loads a bundled Roboto font asset on each construction and applies it as its
 * typeface.
 */
package cn.syvefen.android.square.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

class RobotoTextView  @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null
) : AppCompatTextView(context, attrs){
    init {
        val typeface = Typeface.createFromAsset(context.assets, "font/Roboto-BlackItalic.ttf")
        setTypeface(typeface)
    }

    val viewCache = mutableMapOf<Int, View>()
}
