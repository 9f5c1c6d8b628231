/*
 * A header view that inflates its layout into itself, caches the change button, the background
 * image and the title, and toggles the visibility of those views plus a checkbox and a loading
 * indicator.
 */
package cn.syvefen.android.component.cg.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.groupchat.util.canCustomImage
import cn.melvono.lib.ring_view.RingShapeTextView
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible

class GroupChatImageHeadView : ConstraintLayout {

    private var canCustomImage: Boolean? = true
    var changeImageButton: RingShapeTextView? = null
        private set
    var backGroundView: RoundImageView? = null
        private set
    private var titleView: TextView? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_groupchat_image_head_view, this)
        changeImageButton = findViewById(R.id.change_image)
        backGroundView = findViewById(R.id.selected_image_view)
        titleView = findViewById(R.id.custom_image_title)
    }

    fun setCheckBoxVisible(visible: Boolean) {
        // A null driver gives null, not false, so the checkbox is still updated; only an explicit
        // false leaves it untouched.
        if (GroupChatDriver.getInstance()?.canCustomImage() == false) {
            return
        }
        val checkBox = findViewById<View>(R.id.user_select_check_box)
        if (visible) {
            checkBox.ensureVisible()
        } else {
            // Invisible keeps the checkbox's space in the layout, unlike the gone used for the
            // background and title.
            checkBox.ensureInvisible()
        }
    }

    fun setCanCustomImage(canCustom: Boolean?) {
        this.canCustomImage = canCustom
        // A null value is treated like false, and the background and title collapse.
        if (canCustom == true) {
            backGroundView.ensureVisible()
            titleView.ensureVisible()
        } else {
            backGroundView.ensureGone()
            titleView.ensureGone()
        }
    }

    fun setLoadingVisible(visible: Boolean) {
        // The loading view is looked up on each call rather than cached like the others.
        val loadingView = findViewById<View>(R.id.lot_loading)
        if (visible) {
            loadingView.ensureVisible()
        } else {
            loadingView.ensureInvisible()
        }
    }

    fun setTitle(title: String?) {
        titleView?.text = title
    }
}
