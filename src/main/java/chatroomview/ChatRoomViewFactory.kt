package chatroomview

import android.content.Context
import android.view.ViewGroup
import cn.syvefen.android.chatroom.view.PublishWelneLorView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewFactory
import cn.syvefen.android.client.component.middle.platform.view.commonview.Scene

/**
 * Makes the party-room card (a post or message sharing a voice party room) for the common views of
 * type 5, which ChatRoomModule registers with CommonViewManager.
 */
class ChatRoomViewFactory : CommonViewFactory {

    override fun createView(context: Context, scene: Scene?, source: String?): CommonView {
        val view = PublishWelneLorView(context)
        // Without a scene the parent decides the size; with one, width and height come from it.
        if (scene != null) {
            view.layoutParams = ViewGroup.MarginLayoutParams(scene.size.width, scene.size.height)
        }
        return view
    }
}
