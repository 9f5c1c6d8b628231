/*
 * A Flutter-hosting screen, registered at the "/meta/instroduce" route, that closes itself when a
 * RefreshMetaPlazaEvent is posted.
 */
package cn.quarolor.android.nawa.ui

import cn.quarolor.android.nawa.ui.event.RefreshMetaPlazaEvent
import cn.quarolor.sa.common.kit.subkit.flutter.RingFlutterActivity
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.cynevel.android.component.annotation.Router

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Router(path = "/meta/instroduce")
@StatusBar(show = false)
class MetaColdInstroduceFlutterActivity : RingFlutterActivity() {
    /**
     * Runs on the main thread, so finish() is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMetaPlazaEvent(event: RefreshMetaPlazaEvent) {
        finish()
    }
}
