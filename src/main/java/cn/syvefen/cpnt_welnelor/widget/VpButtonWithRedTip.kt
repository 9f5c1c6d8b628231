/*
 * Inflates a button layout into this FrameLayout and sets the tvContent text and optional
 * background from the ButtonWithRedTip XML attributes. setContent changes the text later. Child
 * lookups go through findCachedView, which keeps found views by id.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.syvefen.cpnt_welnelor.R

class VpButtonWithRedTip @JvmOverloads constructor(
    context: Context, attrs:AttributeSet?=null, defStyleAttr:Int=0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Only views that were found are stored, so an id missing from the layout is searched again on
     * every call.
     */
    private var viewCache = mutableMapOf<Int, View?>()

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_btn_with_red_tip_vp, this)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonWithRedTip)
        val btnTxt = typeArray.getString(R.styleable.ButtonWithRedTip_btn_txt)
        // The !! throws if the inflated layout has no tvContent.
        findCachedView<TextView>(R.id.tvContent)!!.text = btnTxt
        val resId = typeArray.getResourceId(R.styleable.ButtonWithRedTip_btn_bg, 0)
        // resId 0 means the attribute is absent, so the layout's own background stays.
        if(resId > 0) {
            findCachedView<TextView>(R.id.tvContent)!!.setBackgroundResource(resId)
        }
        // Recycled after the last read. The TypedArray must not be used after this.
        typeArray.recycle()
    }

    fun setContent(content: String?) {
        findCachedView<TextView>(R.id.tvContent)!!.text = content
        findCachedView<TextView>(R.id.tvContent)?.requestLayout()
    }

    // 先查缓存，未命中时再 findViewById 并存入缓存
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }
}
