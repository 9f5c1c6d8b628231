/*
 * Verification label that inflates its layout, binds it, and loads a fixed remote icon at
 * construction; callers supply only the label text.
 */
package cn.syvefen.android.component.home.user.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CUsrLayoutVerifiedTagViewBinding

/**
 * 认证标签
 */
class VerifiedTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var binding: CUsrLayoutVerifiedTagViewBinding? = null

    init {
        inflate(context, R.layout.c_usr_layout_verified_tag_view, this)
        // Binding to this works because the inflated children are already attached to this view.
        binding = CUsrLayoutVerifiedTagViewBinding.bind(this)
        loadIcon()
    }

    private fun loadIcon() {
        binding?.verifiedTagIcon?.loadUrl("https://img.cdn.example/app-source-prod/app-1/50/verified_gravity_tag_icon.png")
    }

    /**
     * Changes only the text and leaves visibility as it was.
     */
    fun setVerifiedTag(verifiedTag: String) {
        binding?.verifiedTagText?.text = verifiedTag
    }
}
