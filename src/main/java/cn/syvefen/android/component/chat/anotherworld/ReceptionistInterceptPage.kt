/*
 * Registers the invite-check route so that its interceptor runs. The activity itself only shows an
 * empty TextView, since the interceptor always interrupts navigation to it.
 */
package cn.syvefen.android.component.chat.anotherworld

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.cynevel.android.component.annotation.Router

@Router(path = "/westworld/inviteCheck", interceptors = [ReceptionistInviteInterceptor::class])
class ReceptionistInterceptPage  : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = TextView(this)
        setContentView(view)
    }
}
