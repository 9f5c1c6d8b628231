/*
 * Receives the game info reply requested by GameManager.loadGameInfo and passes it to the game
 * callback. For a locally loaded game, it starts a resource download if the files are missing;
 * otherwise it builds the local launch URL and reports it.
 */
package cn.syvefen.cpnt_welnelor.alletor.game

import app.http.HttpCallback
import cn.melvono.lib.ring_entity.GameProperty
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver

class GameInfoSubscriber internal constructor(
    private val callback: GameManager.GameCallback,
    private val listener: DownloadListener?,
    private val bus: DataBus?
) : HttpCallback<GameProperty?>(true) {

    override fun onNext(property: GameProperty?) {
        callback.onInfoLoaded(property)
        if (property?.localLoad() == true) {
            // The return after starting the download means onPrepareDone is not called from this
            // reply. A game that is not loaded locally only gets onInfoLoaded.
            if (GameManager.needsDownload(property.id, property.version)) {
                GameManager.startDownload(property, listener)
                return
            }
            val driver = getAlleTorDriver(bus)
            val gameRoomId = driver?.getX(RoomBlocks.roomInfoBlock)?.gameRoomId
            callback.onPrepareDone(GameManager.buildGameUrl(bus, property, gameRoomId))
        }
    }

    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
    }
}
