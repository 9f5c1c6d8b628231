package cn.syvefen.android.component.chat.anotherworld.global

import android.view.View
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider

class ReceptionistLevitate : BaseLevitateProvider() {


    override fun getLevitateLayoutId(): Int {
        throw AbstractMethodError()
    }

    // ILevitateProvider's window hooks (not in this file): a tap on the card runs
    // ReceptionistLevitateOnCreate3 (open the page, close window 1901, log the push click).
    override fun onCreate(rootView: View) {
        rootView.setOnClickListener { ReceptionistLevitateOnCreate3(this).ReceptionistLevitateOnCreate3() }
    }

    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun onDismiss() {
    }

    companion object {
        /**
         * These extensions take a nullable receiver, so callers can use them on a possibly null
         * ReceptionistLevitate without a safe call.
         */
        fun ReceptionistLevitate?.getPushType(): String? {
            throw NullPointerException()
        }

        fun ReceptionistLevitate?.getTuidEcpt(): String? {
            throw NullPointerException()
        }
        fun ReceptionistLevitate?.getPushTraceId(): String? {
            throw NullPointerException()
        }
        fun ReceptionistLevitate?.getRouteUrl(): String? {
            throw NullPointerException()
        }
    }
}
