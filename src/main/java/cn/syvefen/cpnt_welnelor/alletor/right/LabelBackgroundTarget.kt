/*
 * Glide target that applies a loaded drawable as the background of the label ConstraintLayout
 * inside the given view.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_welnelor.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 标签背景设置Target
 */
class LabelBackgroundTarget(private val view: View?) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Both the view and the label lookup use ?., so a null view or a missing label drops the
        // drawable without an error.
        view?.findViewById<ConstraintLayout>(R.id.label)?.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
