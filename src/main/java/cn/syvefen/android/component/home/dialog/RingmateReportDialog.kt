/*
 * Bottom sheet with report and cancel actions for a soulmate. Report builds an H5 report URL from
 * the soulmate's encrypted user id and image URL, opens it in the H5 activity with sharing turned
 * off, and then closes the sheet. Cancel only closes the sheet. Both buttons use the same 500 ms
 * per-view debounce.
 */
package cn.syvefen.android.component.home.dialog

import android.view.View
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.api.user.user.bean.RingMateInfo
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import web.UrlBuilder

/**
 * 举报soulmate弹窗
 */
class RingmateReportDialog : BaseBottomSheetDialogFragment() {

    /**
     * Set by the host before the sheet shows. While it is null, tapping report just closes the sheet.
     */
    var ringMateInfo: RingMateInfo? = null

    private fun reportSoulmate(ringMateInfo: RingMateInfo?) {
        // Missing info or a missing soulmate returns before navigation, and the caller still
        // dismisses the sheet.
        if (ringMateInfo == null || ringMateInfo.soulmate == null) {
            return
        }
        // LinkedHashMap keeps the parameters in insertion order when iterated: source,
        // targetUserIdEcpt, content.
        val maps: MutableMap<String, String> = LinkedHashMap()
        maps["source"] = "801"
        //举报ID
        maps["targetUserIdEcpt"] = ringMateInfo.soulmate.userIdEcpt
        //举报图片Url
        maps["content"] = ringMateInfo.soulmate.imageUrl
        SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.build(Const.H5URL.aigcReport, maps)).withBoolean("isShare", false).navigate()
    }

    override fun getLayoutId(): Int {
        return R.layout.c_usr_dialog_soulmate_report
    }

    override fun initViews(rootView: View) {
        //举报
        rootView.findViewById<View>(R.id.reportBgTv)
            .setOnClickListener { v: View? ->
                val curTime = System.currentTimeMillis()
                if (curTime - v!!.getLastClickTime() > 500) {
                    v.setLastClickTime(curTime)
                    // Navigation starts before dismiss, so the report page opens while the sheet
                    // closes.
                    reportSoulmate(ringMateInfo)
                    dismiss()
                }
            }

        //取消
        rootView.findViewById<View>(R.id.cancelTv)
            .setOnClickListener { v: View? ->
                val curTime = System.currentTimeMillis()
                if (curTime - v!!.getLastClickTime() > 500) {
                    v.setLastClickTime(curTime)
                    dismiss()
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
