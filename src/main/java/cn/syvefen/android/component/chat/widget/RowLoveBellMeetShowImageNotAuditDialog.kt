/*
 * Function object that loads a fixed remote image into the ImageView it is given. The Glide
 * request is scoped to the activity's lifecycle, and the image is shaped by a
 * RoundedCornersTransform of 16 with four boolean flags.
 */
package cn.syvefen.android.component.chat.widget

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import transform.RoundedCornersTransform

class RowLoveBellMeetShowImageNotAuditDialog(
    private val activity: FragmentActivity,
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        Glide.with(activity)
            .load("https://img.example/app-source-prod/app-1/38/c_ct_chat_love_bell_meet_dialog_top.png")
            .transform(RoundedCornersTransform(16, true, true, false, false))
            .into(it)
    }
}
