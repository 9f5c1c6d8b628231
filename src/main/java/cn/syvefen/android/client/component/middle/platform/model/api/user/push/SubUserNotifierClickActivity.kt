package cn.syvefen.android.client.component.middle.platform.model.api.user.push

import android.app.Activity
import android.os.Bundle
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierClickUtils

/**
 * Opened by a tapped vice-account push notification: switches to the account and opens the chat,
 * then closes at once.
 */
class SubUserNotifierClickActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotifierClickUtils.handleSubUserClick(intent)
        finish()
    }
}
