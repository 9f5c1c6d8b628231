/*
 * Opens room detail for the view's model as read at invocation time, with join code SQUARE:POST
 * and join type 13. A null model sends a null roomId.
 */
package cn.syvefen.android.component.home.user.adapter

import cn.melvono.lib.ring_view.SquareRoomView
import cn.cynevel.android.component.SoulRouter

internal class ChatRoomDetailAction(val squareRoomView: SquareRoomView): () -> Unit {
    override fun invoke() {
        val model = squareRoomView.model
        SoulRouter.instance().build("/chat/chatRoomDetail")
            .withString("roomId", model?.id?.toString())
            .withString("joinCode", "SQUARE:POST")
            .withInt("joinType", 13)
            .navigate()
    }
}
