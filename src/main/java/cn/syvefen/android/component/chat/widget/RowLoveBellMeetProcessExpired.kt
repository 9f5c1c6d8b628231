/*
 * Function object that posts, on the event bus, an ActionState built with false whose enabled and
 * visible flags are both also set to false.
 */
package cn.syvefen.android.component.chat.widget

import app.eventbus.EventBusHelper
import app.model3.ActionState

class RowLoveBellMeetProcessExpired : () -> Unit {
    override fun invoke() {
        EventBusHelper.post(ActionState(false).apply {
            enabled = false
            visible = false
        })
    }
}
