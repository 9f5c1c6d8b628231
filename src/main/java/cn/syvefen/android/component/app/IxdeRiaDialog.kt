/*
 * Builds a dialog from a shared layout with a title, a content text and two buttons. The title,
 * content and button texts start empty and the content is start-aligned. Either button just closes
 * the dialog.
 */
package cn.syvefen.android.component.app

import android.view.Gravity
import android.view.View
import android.widget.TextView
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import com.syvefen.android.client.component.middle.platform.R

class IxdeRiaDialog : BaseDialogFragment() {

    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var leftButton: TextView? = null
    private var rightButton: TextView? = null

    override fun getLayoutId(): Int = R.layout.c_sg_common_dialog

    override fun initViews(rootView: View) {
        titleView = rootView.findViewById(R.id.tv_title)
        contentView = rootView.findViewById(R.id.tv_content)
        leftButton = rootView.findViewById(R.id.tv_left_btn)
        rightButton = rootView.findViewById(R.id.tv_right_btn)
        // All four texts are cleared so that no text from the layout shows; nothing in this class
        // sets them again.
        titleView?.text = null
        contentView?.text = null
        leftButton?.text = null
        rightButton?.text = null
        contentView?.gravity = Gravity.START
        leftButton?.setOnClickListener { onLeftButtonClick(it) }
        rightButton?.setOnClickListener { onRightButtonClick(it) }
    }

    /**
     * Both click handlers ignore the clicked view and only call dismiss().
     */
    private fun onLeftButtonClick(view: View) {
        dismiss()
    }

    private fun onRightButtonClick(view: View) {
        dismiss()
    }


    companion object {
    }
}
