/*
 * A view model that holds the application and a sticky MutableResult for user usage data; no
 * public member exposes either one.
 */
package cn.syvefen.westworld

import android.app.Application
import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.android.client.component.middle.platform.base.livedata.MutableResult
import cn.syvefen.android.lib.common.bean.RxViewModel

class AiListViewModel(application: Application) : RxViewModel(application) {
    private val application: Application = application
    private var userUsage = MutableResult.Builder<UserUsageBean?>().setSticky(true).build()
}
