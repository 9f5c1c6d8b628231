/*
 * Turns taps in a room music list into server requests and keeps the room's shared music-info
 * block in step with the answers. Add and delete go through requestMusicChange, whose
 * MusicOperationCallback edits the block's musicAdded list, refreshes this adapter and posts a
 * MusicHandleEvent on success. Play and pause go through playMusic and pauseMusic, which set
 * currentSong and currentSongPlayStatus, post their own event and redraw. The block is looked up
 * through getAlleTorDriver(dataBus) on every use, so each update is skipped when the driver or
 * block is null, and failures only show a toast.
 */
package cn.syvefen.cpnt_welnelor.alletor.music

import app.eventbus.EventBusHelper
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.bean.MusicHandleEvent
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.OptFavoriteMusicBean
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import app.util2.ToastUtils

class ChatRoomMusicItemAdapter(
    private val dataBus: DataBus?, private val itemType: Int
): BaseMusicItemAdapter(dataBus, itemType) {
    /**
     * These are the "type" values sent to optFavoriteMusic; MusicOperationCallback compares
     * against them to decide whether to add to or remove from the lists.
     */
    val addType = 0
    val removeType = 1

    /**
     * A null model sends musicId 0 and an empty musicMId, but the callback changes no list and
     * posts no event for a null model.
     */
    private fun requestMusicChange(model: SongInfoModel?, type: Int, position: Int) {
        AlleTorRequests.optFavoriteMusic(
            mapOf<String, Any>(
                "musicId" to (model?.songId ?: 0L),
                "musicMId" to model?.songMId.orEmpty(),
                "type" to type,
            ), MusicOperationCallback(model, type, this, position),
        )
    }

    /**
     * Sends playMusic with type 0; on a true result it stores the song with status "0", posts
     * event type 4 and redraws every row so the play markers refresh.
     */
    private fun pauseMusic(model: SongInfoModel?) {
        AlleTorRequests.playMusic(mapOf<String, Any>(
            "roomId" to getAlleTorDriver(dataBus)?.roomId.orEmpty(),
            "musicId" to (model?.songId ?: 0L),
            "musicMId" to model?.songMId.orEmpty(),
            "type" to 0,
        ), object : HttpCallback<OptFavoriteMusicBean>() {
            override fun onNext(data: OptFavoriteMusicBean?) {
                if (data != null && data.result) {
                    getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.currentSong =
                        model
                    getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)
                        ?.currentSongPlayStatus = "0"
                    val musicHandleEvent = MusicHandleEvent()
                    musicHandleEvent.type = 4
                    musicHandleEvent.song = model
                    EventBusHelper.post(musicHandleEvent)
                    notifyDataSetChanged()
                } else {
                    ToastUtils.showText("暂停失败~~")
                }
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                ToastUtils.showText("暂停失败~~")
            }
        })
    }

    /**
     * byUser is true only when resuming the song that is already current, which posts event type
     * 5; any other start posts type 2.
     */
    private fun playMusic(model: SongInfoModel?, byUser: Boolean) {
        AlleTorRequests.playMusic(mapOf<String, Any>(
            "roomId" to getAlleTorDriver(dataBus)?.roomId.orEmpty(),
            "musicId" to (model?.songId ?: 0L),
            "musicMId" to model?.songMId.orEmpty(),
            "type" to 1,
        ), object : HttpCallback<OptFavoriteMusicBean>() {
            override fun onNext(data: OptFavoriteMusicBean?) {
                if (data != null && data.result) {
                    getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.currentSong =
                        model
                    getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)
                        ?.currentSongPlayStatus = "1"
                    val musicHandleEvent = MusicHandleEvent()
                    musicHandleEvent.type = if (byUser) 5 else 2
                    musicHandleEvent.song = model
                    EventBusHelper.post(musicHandleEvent)
                    notifyDataSetChanged()
                } else {
                    ToastUtils.showText("播放失败~~")
                }
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                ToastUtils.showText("播放失败~~")
            }
        })
    }

    override fun onAddClick(model: SongInfoModel?, position: Int) {
        val musicAddedSize =
            getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.musicAdded?.size
                ?: 0
        // A null driver, block or list counts as size 0, so the 200-song cap is only checked when
        // the list can be read.
        if (musicAddedSize >= 200) {
            ToastUtils.showText("哎呀~太多了 播放列表暂时只能添加200首哦~")
            return
        }
        // True only when the list is present and empty; a null list gives null == 0, which is
        // false, so nothing auto-plays.
        val isAddFirst =
            getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.musicAdded?.size == 0;
        if (isAddFirst) {
            // The play request goes out before the add request and the two complete independently
            // of each other.
            onItemClick(model, 0)
        }
        requestMusicChange(model, addType, position)
    }

    override fun onDeleteClick(model: SongInfoModel?, position: Int) {
        requestMusicChange(model, removeType, position)
    }

    // Play status "1" means playing, "0" means paused
    override fun onItemClick(model: SongInfoModel?, position: Int) {
        // Three cases follow: current and playing pauses (ignored when itemType is 2); current and
        // paused resumes with byUser true; anything else starts the song with byUser false. For
        // example, with A current at "1", tapping A in an itemType 2 list does nothing.
        val currentSongModel =
            getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.currentSong
        if (currentSongModel == model && getAlleTorDriver(dataBus)?.getX(
                RoomBlocks.musicInfoBlock
            )?.currentSongPlayStatus == "1"
        ) {
            if (itemType == 2) {
                return
            }
            pauseMusic(model)
            return
        }
        if (currentSongModel == model && getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.currentSongPlayStatus == "0") {
            playMusic(model, true)
            return
        }
        // Also reached when the tapped song is current but its status is neither "1" nor "0", such
        // as null.
        playMusic(model, false)
    }

    /**
     * Opens the song detail route, passing the model as an object together with the voice-party
     * flag.
     */
    override fun onSourceLogoClick(model: SongInfoModel?, position: Int) {
        SoulRouter.instance()
            .build("/music/StoryDetail")
            .withBoolean("is_form_voice_party",true)
            .withObject("SongInfoModel",model)
            .navigate();
    }

    override fun convert(holder: BaseViewHolder, item: SongInfoModel?) {
        super.convert(holder, item)
    }

    /**
     * Holds the adapter so it can reach its dataBus, its type constants and its list methods once
     * the response arrives.
     */
    class MusicOperationCallback(
        private val model: SongInfoModel?, private val type: Int,
        private val adapter: ChatRoomMusicItemAdapter, private val position: Int
    ) : HttpCallback<OperationResult>() {
        override fun onNext(data: OperationResult?) {
            if (data != null && data.result) {
                model?.let {
                    if (type == adapter.removeType) {
                        // The song is removed from the shared list first, then from the adapter's
                        // rows, and only then is refreshSongMap called, so the map is rebuilt from
                        // both updated lists.
                        getAlleTorDriver(adapter.dataBus)?.getX(RoomBlocks.musicInfoBlock)?.musicAdded?.remove(
                            model
                        )
                        adapter.remove(model)
                        adapter.refreshSongMap()
                        ToastUtils.showText("删除歌曲成功")
                    }
                    if (type == adapter.addType) {
                        getAlleTorDriver(adapter.dataBus)?.getX(RoomBlocks.musicInfoBlock)?.musicAdded?.add(
                            model
                        )
                        adapter.refreshSongMap()
                        // The non-empty payload makes RecyclerView rebind only this row with that
                        // payload rather than doing a full rebind.
                        adapter.notifyItemChanged(position, listOf(""))
                        ToastUtils.showText("添加歌曲成功")
                    }
                    val musicHandleEvent = MusicHandleEvent()
                    // Type 0 (addType) posts event 1 and any other type posts 3, so add and remove
                    // both notify listeners.
                    musicHandleEvent.type = if (type == 0) 1 else 3
                    musicHandleEvent.song = model
                    EventBusHelper.post(musicHandleEvent)
                }
            } else {
                // The failure text is picked by type: the add message for addType and the delete
                // message for everything else.
                ToastUtils.showText(if (type == adapter.addType) "添加失败" else "删除失败")
            }
        }

        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
            ToastUtils.showText(if (type == adapter.addType) "添加失败" else "删除失败")
        }

    }
}
