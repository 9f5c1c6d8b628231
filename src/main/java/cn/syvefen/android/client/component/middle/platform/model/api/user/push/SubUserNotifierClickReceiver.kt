package cn.syvefen.android.client.component.middle.platform.model.api.user.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierClickUtils

/** A tapped vice-account push notification where no activity may be started from it. */
class SubUserNotifierClickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        NotifierClickUtils.handleSubUserClick(intent)
    }
}
