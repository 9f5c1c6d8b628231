/*
 * Activity that closes itself straight after creation and shows nothing.
 */
package cn.syvefen.android.component.chat

import android.app.Activity
import android.os.Bundle

class ChatPushLandingPageActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        finish()
    }
}
