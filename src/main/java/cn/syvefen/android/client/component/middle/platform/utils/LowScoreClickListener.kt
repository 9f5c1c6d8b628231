/*
 * Handles the two buttons of LowScoreRemindDialog. Each button closes the dialog and logs a "clk"
 * event, and confirm also opens the aigcHelp H5 page through SoulRouter.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.view.LowScoreRemindDialog
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.cynevel.android.component.SoulRouter
import web.UrlBuilder
import java.util.HashMap

/**
 * The dialog passed in is the one this listener dismisses, so each dialog instance needs its own
 * listener.
 */
class LowScoreClickListener(private val dialog: LowScoreRemindDialog) :
    LowScoreRemindDialog.OnClickListener {

    override fun onCancel() {
        dialog.dismiss()
        val trackMap = HashMap<String, Any?>()
        trackMap["App_StoreScoreFeedbackLater"] = "0"
        RingAnalyticsV2.getInstance().onEvent("clk", "App_StoreScoreFeedbackLater", trackMap)
    }

    override fun onConfirm() {
        dialog.dismiss()
        val trackMap = HashMap<String, Any?>()
        trackMap["feedback_guide_window"] = "0"
        RingAnalyticsV2.getInstance().onEvent("clk", "feedback_guide_window", trackMap)
        // The page URL is built with null extra parameters and opened with isShare set to false.
        SoulRouter.instance()
            .build("/H5/H5Activity")
            .withString("url", UrlBuilder.buildUrl(Const.H5URL.aigcHelp, null))
            .withBoolean("isShare", false)
            .navigate()
    }
}
