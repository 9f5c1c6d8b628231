/*
 * Binds song rows for a music list in a room, in one of two modes chosen by the type number. Type
 * 1 shows add or already-added markers for the owner, and type 2 shows delete buttons and a source
 * logo for the current song. Room state is read through the driver from the data bus: the owner
 * flag once and lazily, and the added-song map at construction and again on each refreshSongMap
 * call. Child clicks go to open hooks that subclasses override, and the add click is dropped for
 * songs already in the map. Play status of the current song is read again on every bind, so
 * rebinding a row shows the latest state.
 */
package cn.syvefen.cpnt_welnelor.alletor.music

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.MusicInfo
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import density.DensityUtils

open class BaseMusicItemAdapter(private val dataBus: DataBus?, private val musicItemType: Int) :
    BaseQuickAdapter<SongInfoModel?, BaseViewHolder>(R.layout.c_vp_item_music),
    LoadMoreModule {
    /**
     * Worked out once on first use, which happens in init, so a later change of owner is not seen
     * by this adapter; a missing driver or block gives false.
     */
    private val isOwner by lazy { getAlleTorDriver(dataBus)?.getX(RoomBlocks.myInfoInRoomBlock)?.isOwner() ?: false }

    //已添加的音乐
    private var songMap: LinkedHashMap<String, SongInfoModel> = buildSongMap(
        getAlleTorDriver(dataBus)?.getX(
            RoomBlocks.musicInfoBlock
        )?.musicAdded
    )

    /**
     * The owner-only views get click registration only when isOwner is true at creation; the
     * source logo is registered for everyone.
     */
    init {
        if (isOwner) {
            addChildClickViewIds(R.id.tv_add)
            addChildClickViewIds(R.id.tv_delete)
            addChildClickViewIds(R.id.music_item)
        }
        addChildClickViewIds(R.id.iv_music_source_logo)
        setupItemClickListener()
    }


    /**
     * When two songs share a songMId the later one replaces the earlier; a null list gives an
     * empty map.
     */
    private fun buildSongMap(list: List<SongInfoModel>?): LinkedHashMap<String, SongInfoModel> {
        return list?.associateByTo(LinkedHashMap<String, SongInfoModel>()) { it.songMId } ?: LinkedHashMap()
    }

    /**
     * Empty hooks that do nothing here; subclasses supply the behaviour.
     */
    open fun onDeleteClick(item: SongInfoModel?, pos: Int) {}
    open fun onAddClick(item: SongInfoModel?, pos: Int) {}
    open fun onItemClick(item: SongInfoModel?, pos: Int) {}
    open fun onSourceLogoClick(item: SongInfoModel?, pos: Int) {}

    /**
     * Corner radius of 8 dp, converted to pixels once per adapter.
     */
    private val imageOptions:RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dp2px(8f)))

    private fun setupItemClickListener() {
        setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_add -> {
                    // position indexes data directly, and the safe cast gives null for an entry
                    // that is not a song.
                    val item = adapter.data[position] as? SongInfoModel
                    // A null item is looked up under an empty key, so it normally still reaches
                    // onAddClick; a song already added returns before the hook.
                    if (songMap[item?.songMId ?: ""] != null) return@setOnItemChildClickListener
                    onAddClick(item, position)
                }
                R.id.tv_delete -> {
                    val item = adapter.data[position] as? SongInfoModel
                    onDeleteClick(item, position)
                }
                R.id.music_item -> {
                    val item = adapter.data[position] as? SongInfoModel
                    onItemClick(item, position)
                }
                R.id.iv_music_source_logo -> {
                    val item = adapter.data[position] as? SongInfoModel
                    onSourceLogoClick(item, position)
                }
            }
        }

    }

    /**
     * Hands off to the payload version with no payloads, so both bind paths share one body.
     */
    override fun convert(holder: BaseViewHolder, item: SongInfoModel?) {
        convert(holder, item, emptyList())
    }

    override fun convert(holder: BaseViewHolder, item: SongInfoModel?, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (item == null) return
        holder.setText(R.id.tv_title, item.songName)
        holder.setText(R.id.tv_desc, item.singerName)
        Glide.with(context).load(item.songPic).apply(imageOptions).into(holder.getView<ImageView>(R.id.iv_icon))
        var isPlaying = false
        var isPause = false
        // Compared with equals against the current song, so only that row can be playing or
        // paused. Status "1" counts as playing and "0" as paused; any other value leaves both
        // false.
        if (item == getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.currentSong) {
            isPlaying = getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)
                ?.currentSongPlayStatus == "1"
            //播放暂停
            isPause =
                getAlleTorDriver(dataBus)?.getX<MusicInfo>(RoomBlocks.musicInfoBlock)
                    ?.currentSongPlayStatus == "0"
        }
        val isAdd = songMap[item.songMId] != null
        // The row is marked selected when its song is either playing or paused.
        holder.getView<View>(R.id.music_item).isSelected = isPlaying || isPause
        val lotPlay: LottieAnimationView = holder.getView(R.id.lot_play)
        val tvAdd: TextView = holder.getView(R.id.tv_add)
        val tvAlreadyAdd: TextView = holder.getView(R.id.tv_already_add)
        val icon: View = holder.getView<View>(R.id.icon_music_status)
        when (musicItemType) {
            // list with add buttons for the owner
            1 -> {
                tvAdd.visibility = if (isOwner.not()) View.INVISIBLE else View.VISIBLE
                // For the owner the two markers swap: a song already in songMap shows
                // tvAlreadyAdd, otherwise tvAdd.
                if (isOwner) {
                    if (isAdd) {
                        tvAdd.visibility = View.INVISIBLE
                        tvAlreadyAdd.visibility = View.VISIBLE
                    } else {
                        tvAdd.visibility = View.VISIBLE
                        tvAlreadyAdd.visibility = View.INVISIBLE
                    }
                }
                holder.setVisible(R.id.iv_music_source_logo, false)
                holder.setVisible(R.id.tv_delete, false)
                // Playing runs the Lottie animation with the pause icon, paused freezes it with
                // the play icon, and otherwise the animation is hidden and cancelled so a reused
                // holder does not keep it running.
                if (isPlaying) {
                    lotPlay.visibility = View.VISIBLE
                    lotPlay.playAnimation()
                    icon.setBackgroundResource(R.drawable.icon_musicstory_pauses)
                } else if (isPause) {
                    lotPlay.visibility = View.VISIBLE
                    lotPlay.pauseAnimation()
                    icon.setBackgroundResource(R.drawable.icon_musicstory_play)
                } else {
                    lotPlay.visibility = View.GONE
                    lotPlay.cancelAnimation()
                    icon.setBackgroundResource(R.drawable.icon_musicstory_play)
                }
                // Inside this branch the check is true, so the status icon is always visible.
                icon.visibility = if (musicItemType == 1) View.VISIBLE else View.INVISIBLE
            }
            // list with delete buttons for the owner
            2 -> {
                // The logo shows only on the current song's row; delete is gone on that row and
                // for any non-owner.
                holder.setVisible(R.id.iv_music_source_logo, isPlaying || isPause)
                holder.setGone(R.id.tv_delete, isPause || isPlaying || isOwner.not())
                if (isPlaying) {
                    lotPlay.visibility = View.VISIBLE
                    lotPlay.playAnimation()
                    icon.setBackgroundResource(R.drawable.icon_musicstory_pauses)
                } else if (isPause) {
                    lotPlay.visibility = View.VISIBLE
                    lotPlay.pauseAnimation()
                    icon.setBackgroundResource(R.drawable.icon_musicstory_play)
                } else {
                    lotPlay.visibility = View.GONE
                    lotPlay.cancelAnimation()
                    icon.setBackgroundResource(R.drawable.icon_musicstory_play)
                }
                // Here musicItemType is 2, so the status icon is always invisible.
                icon.visibility = if (musicItemType == 1) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    @Retention(
        AnnotationRetention.SOURCE
    )
    annotation class ITEM_TYPE


    /**
     * Call this after the added list changes and then rebind the rows; until then isAdd and the
     * add-click guard use the old map.
     */
    fun refreshSongMap() {
        songMap =
            buildSongMap(getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.musicAdded)
    }
}
