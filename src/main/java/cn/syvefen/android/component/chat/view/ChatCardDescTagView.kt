/*
 * Builds one tag row from an icon URL and a text given at construction. It inflates its layout,
 * then fills the image and text views, looking them up through a per-instance cache keyed by view
 * id.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.component.chat.R

class ChatCardDescTagView @JvmOverloads constructor(
	icon: String,
	text: String,
	context: Context?,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : FrameLayout(context!!, attrs, defStyle) {

	val icon: String = icon
	val text: String = text

	// 缓存已经查找过的view，避免重复findViewById
	private val viewCache: MutableMap<Int, View> = mutableMapOf()
	// 带有缓存的查找view方法
	@Suppress("UNCHECKED_CAST")
	fun <T : View> findCachedView(resId: Int): T? {
		var view = viewCache[resId]
		if (view == null) {
			view = findViewById(resId)
			if (view != null) {
				viewCache[resId] = view
			}
		}
		return view as? T?
	}

	init{
		LayoutInflater.from(context).inflate(R.layout.c_ct_layout_row_card_desc_tag, this, true)
		// Both ids must exist in the inflated layout, since the non-null assertions throw
		// otherwise; loading starts as soon as the view is built.
		findCachedView<MateImageView>(R.id.tag_icon)!!.loadUrl(icon)
		findCachedView<TextView>(R.id.tv_text)!!.text = text
	}

}
