/*
 * Shows a list of tag strings as chips that flow left to right and wrap onto new lines. It uses a
 * flexbox layout manager over its own tag adapter, and callers only pass in the list through
 * setTags.
 */
package cn.syvefen.cpnt_welnelor.alletor.soup

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

@SuppressLint("ClickableViewAccessibility")
class TurtleSoupTagLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RecyclerView(
    context, attrs, defStyleAttr
) {


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    private val turtleSoupTagAdapter by lazy {
        TurtleSoupTagAdapter()
    }

    init {
        setHasFixedSize(true)
        // On ACTION_UP the touch is forwarded to performClick for accessibility, and returning
        // false leaves scrolling and item touches to the list itself.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                performClick()
            }
            return@setOnTouchListener false
        }
        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.justifyContent = JustifyContent.FLEX_START
        layoutManager = manager
        adapter = turtleSoupTagAdapter
    }

    fun setTags(list: ArrayList<String>?) {
        // Hands the list to the adapter as its new data set.
        turtleSoupTagAdapter.setNewInstance(list)
    }
}
