/*
 * Handles the close-listen-together response: only a non-null result whose flag is true dismisses
 * ChatRoomMusicAddedDialog and tells the room container to close the music; null or false results
 * do nothing.
 */
package cn.syvefen.cpnt_welnelor.alletor.music

import app.http.HttpCallback
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage

class QuitListenSubscriber(
        private val musicDialog: ChatRoomMusicAddedDialog
) : HttpCallback<OperationResult>(){
    override fun onNext(it: OperationResult?) {
        it?.apply {
            if (result){
                musicDialog.dialog?.dismiss()
                musicDialog.dismiss()
                getAlleTorDriver(musicDialog.dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_CLOSE_LISTEN_TOGETHER_MUSIC)
            }
        }
    }
}
