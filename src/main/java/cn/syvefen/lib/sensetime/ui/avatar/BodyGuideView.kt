/*
 * Shows a guide overlay over the activity's content only the first time show is called, using a
 * boolean in SKV as the persisted flag. show inflates the layout into android.R.id.content, shifts
 * its two panels down by startHeight and wires the mask click. The guideView and frameLayout
 * fields set in show are used later by the click handler. The first mask click swaps the guideTab
 * panel for the guideComplete panel, and the next click removes the overlay.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.sensetime.R
import app.util2.DisplayUtils

class BodyGuideView {
    private lateinit var guideView: View
    private lateinit var frameLayout: FrameLayout
    companion object {
        private const val KEY_BODY_GUIDE_VIEW = "key_body_guide_view"
    }

    fun show(activity: Activity?,startHeight:Int) {
        val isBodyGuideViewFirstLaunch =
            SKV.single().getBoolean(KEY_BODY_GUIDE_VIEW, true)
        // The flag is cleared before the activity is checked, so a call with a null activity still
        // uses up the single showing.
        if (!isBodyGuideViewFirstLaunch) return
        SKV.single().putBoolean(KEY_BODY_GUIDE_VIEW, false)
        activity?.let {
            frameLayout = it.findViewById(android.R.id.content)
            // The layout is inflated with frameLayout as parent but not attached, so its layout
            // params exist and can be adjusted before addView.
            guideView = LayoutInflater.from(it)
                .inflate(R.layout.layout_body_guide_view, frameLayout, false)
            adjustTopMargin(startHeight)
            frameLayout.addView(guideView)
            bindMaskClick()
        }
    }

    private fun adjustTopMargin(topMargin: Int) {
        val guideTabLayoutParams =
            guideView.findViewById<ConstraintLayout>(R.id.guideTab).layoutParams as ConstraintLayout.LayoutParams
        // guideTab keeps its layout margin and gets startHeight added on top of it.
        guideTabLayoutParams.topMargin += topMargin
        guideView.findViewById<ConstraintLayout>(R.id.guideTab).layoutParams = guideTabLayoutParams

        val guideCompleteLayoutParams =
            guideView.findViewById<ConstraintLayout>(R.id.guideComplete).layoutParams as ConstraintLayout.LayoutParams
        // guideComplete gets an absolute margin of 55% of the screen height plus startHeight minus
        // 58dp. For example, a 2000px screen, startHeight 300 and 58dp = 174px give 1100 + 300 -
        // 174 = 1226px.
        guideCompleteLayoutParams.topMargin =
            (0.55 * DisplayUtils.getScreenHeight()).toInt() + topMargin - DisplayUtils.dpToPx(58f).toInt()
        guideView.findViewById<ConstraintLayout>(R.id.guideComplete).layoutParams =
            guideCompleteLayoutParams
    }

    private fun bindMaskClick() {
        guideView.findViewById<ConstraintLayout>(R.id.mask).setOnClickListener {
            // The remove check runs before the swap below, so one click either advances from
            // guideTab to guideComplete or removes the overlay, never both.
            if (guideView.findViewById<ConstraintLayout>(R.id.guideTab).visibility == View.GONE
                && guideView.findViewById<ConstraintLayout>(R.id.guideComplete).visibility == View.VISIBLE
            ) {
                guideView.findViewById<ConstraintLayout>(R.id.mask).visibility = View.GONE
                frameLayout.removeView(guideView)
            }

            if (guideView.findViewById<ConstraintLayout>(R.id.guideTab).visibility == View.VISIBLE) {
                guideView.findViewById<ConstraintLayout>(R.id.guideTab).visibility = View.GONE
                guideView.findViewById<ConstraintLayout>(R.id.guideComplete).visibility =
                    View.VISIBLE
            }
        }
    }
}
