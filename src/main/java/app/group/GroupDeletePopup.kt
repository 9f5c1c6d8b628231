/*
 * Shows a one-action delete popup next to an anchor view. It inflates the layout, gets screen
 * offsets from PopupPositionUtils, chooses an arrow background by comparing those offsets with the
 * anchor's position, and on tap closes itself before calling PopDelClick.deleteGroup.
 */
package app.group

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import cn.syvefen.android.chat.utils.PopupPositionUtils
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.interface_.PopDelClick

object GroupDeletePopup {

    /**
     * 弹窗
     */
    fun showDeletePopup(context: Activity, view: View?, click: PopDelClick?) {
        // A null anchor means nothing is inflated or shown; inside apply, this is the anchor,
        // which also serves as the parent for showAtLocation.
        view?.apply {
            val mView = LayoutInflater.from(context).inflate(R.layout.c_usr_dialog_group_delete, null)
            val mDeleteTv = mView.findViewById<TextView>(R.id.deleteTv)
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val mPopupWindow = PopupWindow(mView, WRAP_CONTENT, WRAP_CONTENT, true).apply {
                setBackgroundDrawable(ColorDrawable())
                animationStyle = R.style.popupWindowBottomAnim
            }
            val offsets = PopupPositionUtils
                .calcPopupLocation(context, view, mView)
            // When the computed y equals the anchor's top minus the popup's measured height, the
            // popup sits flush above the anchor and gets the up-arrow background; any other y gets
            // the down-arrow one.
            if (offsets[1] == location[1] - mView.measuredHeight) {
                mView.findViewById<View>(R.id.contentLayout)
                    .setBackgroundResource(R.drawable.bg_dialog_arrow_up_single)
            } else {
                mView.findViewById<View>(R.id.contentLayout)
                    .setBackgroundResource(R.drawable.bg_dialog_arrow_down_single)
            }
            offsets[0] = offsets[0] - 0
            offsets[1] = offsets[1] - 0
            // Dismisses first, and only if still showing; a null click still closes the popup.
            mDeleteTv.setOnClickListener {
                if (mPopupWindow.isShowing) {
                    mPopupWindow.dismiss()
                }
                click?.deleteGroup()
            }
            mPopupWindow.showAtLocation(this, Gravity.TOP or Gravity.START, offsets[0], offsets[1])
        }
    }

}
