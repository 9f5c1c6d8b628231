package cn.syvefen.android.client.component.middle.platform.push

import android.app.Activity
import android.os.Bundle
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierClickUtils

/**
 * Opened by a tapped notification: handles the intent the notification carries and closes at once.
 */
class NotifierClickActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotifierClickUtils.handleClickNotice(intent)
        finish()
    }
}
