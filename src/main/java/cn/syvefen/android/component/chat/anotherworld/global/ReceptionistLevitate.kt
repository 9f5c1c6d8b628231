package cn.syvefen.android.component.chat.anotherworld.global

import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider

class ReceptionistLevitate : BaseLevitateProvider() {


    override fun getLevitateLayoutId(): Int {
        throw AbstractMethodError()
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
