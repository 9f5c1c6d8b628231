/*
 * Hosts an inflated layout inside a FrameLayout. The binding is inflated without attaching and
 * then added once in init at full width and wrap-content height.
 */
package cn.syvefen.android.component.chat.relieve

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.syvefen.android.component.chat.databinding.CCtViewRelieveFixTopBinding

class RelieveFixTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = CCtViewRelieveFixTopBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    companion object
}
