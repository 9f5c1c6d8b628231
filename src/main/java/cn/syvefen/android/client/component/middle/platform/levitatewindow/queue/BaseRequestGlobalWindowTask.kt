package cn.syvefen.android.client.component.middle.platform.levitatewindow.queue

import cn.syvefen.android.client.component.middle.platform.levitatewindow.PopInfoModel
import cn.syvefen.imlib.msg.ImMessage

/**
 * A business popup whose content may have to be fetched again before it shows (when [needRequest] says the pushed
 * data is stale). While that fetch is in flight the task counts as requesting; once the fetched window is up it
 * counts as a success, and the task's isShowing() can follow the real window from then on.
 */
abstract class BaseRequestGlobalWindowTask(message: ImMessage) : BasePopupWindowTask(message) {

    private var requesting = false
    private var requestSuccess = false

    fun isRequesting(): Boolean = requesting

    fun setRequesting(requesting: Boolean) {
        this.requesting = requesting
    }

    fun isRequestSuccess(): Boolean = requestSuccess

    /** A successful fetch ends the request. */
    fun setRequestSuccess(success: Boolean) {
        requestSuccess = success
        if (success) {
            requesting = false
        }
    }

    /** Fetches the popup of this type from the popup service; callback gets null when the request failed. */
    fun requestPopInfo(type: Int, callback: (PopInfoModel?) -> Unit) {
        loadData(type, callback)
    }

    /** The window is up: the task is visible and its exposure is reported once. */
    fun onWindowShown() {
        if (!visible) {
            visible = true
            reportExposure()
        }
    }
}
