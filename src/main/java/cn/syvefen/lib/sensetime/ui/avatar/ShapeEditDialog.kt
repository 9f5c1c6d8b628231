/*
 * Shows a one-time guide overlay on top of the activity's content frame and steps through its
 * panels on taps. show reads and clears a persisted flag, inflates the overlay, offsets its panels
 * by topY, attaches it and wires the mask. The lateinit fields are set only there, so the other
 * methods depend on it having run.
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

class ShapeEditDialog {
    private lateinit var guideView: View
    private lateinit var frameLayout: FrameLayout

    /**
     * 引导界面
     * @param activity activity
     */
    fun show(activity: Activity?, topY: Int) {
        // The flag defaults to true, so the guide shows when the key was never written; it is
        // stored as false before display, so later calls skip it.
        val disableGuide: Boolean = SKV.single().getBoolean(SHOW_GUIDE, true)
        if (disableGuide) {
            SKV.single().putBoolean(SHOW_GUIDE, false)
            activity?.let {
                frameLayout = it.findViewById<FrameLayout>(android.R.id.content)
                // Inflated with the frame as parent but not attached, so the margins are adjusted
                // before the view joins the layout.
                guideView = LayoutInflater.from(it).inflate(R.layout.layout_body_guide_view_new, frameLayout, false)
                adjustGuideMargins(topY)
                frameLayout.addView(guideView)
                setupMaskClickListener()
            }
        }
    }

    private fun adjustGuideMargins(topY: Int) {
        val params = guideView.findViewById<ConstraintLayout>(R.id.guideTab).layoutParams as ConstraintLayout.LayoutParams
        // Adds topY to the margin from the layout, keeping the panel's spacing below that offset.
        params.topMargin += topY
        guideView.findViewById<ConstraintLayout>(R.id.guideTab).layoutParams = params

        val params2 = guideView.findViewById<ConstraintLayout>(R.id.guideComplete).layoutParams as ConstraintLayout.LayoutParams
        // Replaces the layout margin instead of adding to it: with a 2000px screen, topY 100 and
        // 58dp as 174px, the margin is 1100 + 100 - 174 = 1026.
        params2.topMargin = (DisplayUtils.getScreenHeight() * 0.55).toInt() + topY - DisplayUtils.dpToPx(58f).toInt()
        guideView.findViewById<ConstraintLayout>(R.id.guideComplete).layoutParams = params2

        val params3 = guideView.findViewById<ConstraintLayout>(R.id.guideAiPic).layoutParams as ConstraintLayout.LayoutParams
        params3.topMargin = topY + params3.topMargin
        guideView.findViewById<ConstraintLayout>(R.id.guideAiPic).layoutParams = params3
    }

    private fun setupMaskClickListener() {
        guideView.findViewById<ConstraintLayout>(R.id.mask).setOnClickListener { view: View? -> advanceGuideStep() }
    }

    private fun advanceGuideStep() {
        // Checks run from the last panel to the first so that one tap advances one step; in
        // forward order, a tap on guideAiPic would fall through to guideTab, then guideComplete,
        // then removal.
        if (guideView.findViewById<ConstraintLayout>(R.id.guideComplete).visibility == View.VISIBLE) {
            guideView.findViewById<ConstraintLayout>(R.id.mask).visibility = View.GONE
            frameLayout.removeView(guideView)
        }
        if (guideView.findViewById<ConstraintLayout>(R.id.guideTab).visibility == View.VISIBLE) {
            guideView.findViewById<ConstraintLayout>(R.id.guideTab).visibility = View.GONE
            guideView.findViewById<ConstraintLayout>(R.id.guideComplete).visibility = View.VISIBLE
        }
        if (guideView.findViewById<ConstraintLayout>(R.id.guideAiPic).visibility == View.VISIBLE) {
            guideView.findViewById<ConstraintLayout>(R.id.guideAiPic).visibility = View.GONE
            guideView.findViewById<ConstraintLayout>(R.id.guideTab).visibility = View.VISIBLE
        }
    }

    companion object {
        private const val SHOW_GUIDE = "key_body_guide_view"
    }
}
