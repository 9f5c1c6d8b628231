/*
 * Custom frame layout that inflates the AI reader layout into itself when constructed and keeps a
 * reference to the bottom card view from that layout.
 */
package cn.syvefen.lib.sensetime.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.syvefen.lib.sensetime.R

class AiReaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var clBottomCard: View? = null
    init {
        initView()
    }
    private fun initView() {
        // Inflating with this as root attaches the layout and returns this view, so the lookup
        // below searches the whole inflated tree.
        LayoutInflater.from(context).inflate(R.layout.act_ai_reader_view, this).let {
            clBottomCard = it.findViewById(R.id.cl_bottom_card)
        }
    }
}
