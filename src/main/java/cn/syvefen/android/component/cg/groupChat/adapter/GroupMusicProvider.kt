/*
 * Renders a shared-song message in a group chat and handles taps on it. convert turns the
 * message's dataMap into a SongInfoModel by serialising it to JSON and parsing it back, then fills
 * in the name, singer, cover and duration. It sets the play or pause icon by checking whether
 * RingMusicPlayer is playing a song with the same id. Two debounced listeners handle taps: the
 * container opens the song's H5 story page, and the cover either pauses the current song or
 * fetches fresh song info and passes it to MusicLevitateManager. The nested callbacks fall back to
 * the model parsed at bind time when a fetch fails or returns nothing.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.context.AppHolder
import app.emoji.MusicSwitches
import app.im3.JsonUtils
import app.music.levitate.MusicLevitateManager
import app.draberen.MusicPostParams
import app.profile.UserSession
import cn.quarolor.android.service.audio_service.IAudioService
import app.util2.AppUtils
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.bean.MusicEntity
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.square.api.musicstory.MusicStoryService
import cn.syvefen.android.square.bean.MusicPost
import cn.syvefen.android.square.music.RingMusicPlayer
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import web.UrlBuilder
import audio.AudioServiceHolder
import app.util2.ToastUtils

class GroupMusicProvider : GroupChatBaseProvider() {
    /**
     * extraLayoutId and extraType return the same layout resource here.
     */
    override val extraLayoutId: Int get() {
        return R.layout.c_ct_item_chat_qq_music
    }

    override val extraType: Int get() {
        return R.layout.c_ct_item_chat_qq_music
    }

    override val itemViewType: Int get() {
        // Fixed view type for music rows, distinct from the 19 and 1 returned by the reply and
        // text providers.
        return 6
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val msg = item.data
        val dataMap = msg?.groupMsg?.dataMap
        // If there is no message or data map, or the JSON is empty, binding stops here and the row
        // keeps only what super.convert set; a failed parse on the next line stops it the same
        // way.
        val jsonStr = JsonUtils.toJson2(dataMap)
        if (TextUtils.isEmpty(jsonStr)) {
            return
        }
        val mSongInfoModel = GsonTool.jsonToEntity(jsonStr, SongInfoModel::class.java) ?: return

        helper.itemView.tag = mSongInfoModel.songMId
        helper.setText(R.id.name, mSongInfoModel.songName)
        helper.setText(R.id.author, mSongInfoModel.singerName)
        // The container listener captures the raw message, not the parsed model, so
        // openMusicStoryPage parses the data map again on each click.
        helper.getView<View>(R.id.container).setOnClickListener(
            MusicContainerClickListener(
                helper.getView(R.id.container),
                500,
                this,
                msg,
            )
        )

        // Pause shows only when the player is playing and its current entity id equals this song's
        // mid; another song playing shows the play icon. No listener here updates the icon, so it
        // reflects the player state as of this bind.
        val isPlaying = RingMusicPlayer.getInstance().isPlaying &&
                isSameSong(mSongInfoModel.songMId, RingMusicPlayer.getInstance().currentEntity)
        updatePlayIcon(helper.getView(R.id.play_icon), isPlaying)

        Glide.with(AppHolder.getContext())
            .load(mSongInfoModel.songPic)
            .centerCrop()
            .placeholder(R.drawable.c_ct_icon_link_grey)
            .into(helper.getView<ImageView>(R.id.cover))

        helper.setText(R.id.duration, AppUtils.formatDuration(mSongInfoModel.songPlayTime, 1))
        helper.getView<View>(R.id.cover).setOnClickListener(
            MusicCoverClickListener(
                helper.getView(R.id.cover),
                500,
                this,
                mSongInfoModel,
                msg,
            )
        )
    }

    /**
     * A null on either side counts as a different song, so a song with no mid never shows as
     * playing.
     */
    private fun isSameSong(songMid: String?, entity: MusicEntity?): Boolean {
        return songMid != null && entity != null && songMid == entity.id
    }

    /**
     * True only when the holder returns a service and that service reports it is running; the
     * cover tap refuses playback in that case.
     */
    private fun isAudioServiceRunning(): Boolean {
        val audioService: IAudioService? = AudioServiceHolder.getAudioService()
        return audioService != null && audioService.isRunning
    }

    /**
     * Needs a non-empty songH5Url in the stored data before fetching. The page then opens the
     * fetched URL on success, or this stored URL if the request errors.
     */
    private fun openMusicStoryPage(msg: ImMessage?) {
        val dataMap = msg?.groupMsg?.dataMap
        val jsonStr = JsonUtils.toJson2(dataMap)
        if (TextUtils.isEmpty(jsonStr)) {
            return
        }
        val mSongInfoModel = GsonTool.jsonToEntity(jsonStr, SongInfoModel::class.java) ?: return
        if (StringUtils.isEmpty(mSongInfoModel.songH5Url)) {
            return
        }
        MusicStoryService.fetchSongInfoBySongMid(
            mSongInfoModel.songId,
            mSongInfoModel.songMId,
            MusicH5Callback(mSongInfoModel),
        )
    }

    /**
     * Builds a MusicPost with postId 0 and passes it to the levitate manager, then reports an
     * interaction with code 3 for the song. The author is the current user's id when the sender
     * string equals it; otherwise the sender is passed through encryptUserIdValue and then
     * decryptUserId.
     */
    private fun shareMusicPost(songInfoModel: SongInfoModel?, msg: ImMessage?) {
        val musicPost = MusicPost().apply {
            postId = 0
            avatarName = songInfoModel?.songPic
            audthorId = if (msg?.from == UserSession.getCurrentUserId().toString()) {
                UserSession.getCurrentUserId()
            } else {
                UserSession.decryptUserId(UserSession.encryptUserIdValue(msg?.from))
            }
            url = songInfoModel?.songUrl
            type = Media.MUSIC_STORY
            this.songInfoModel = songInfoModel
        }

        val params = MusicPostParams(musicPost, false, "", "", "")
        MusicLevitateManager.getInstance().startLevitate(params)
        // If songInfoModel is null, the post still goes to the levitate manager, but no
        // interaction is sent.
        if (songInfoModel != null) {
            MusicStoryService.sendSongInteract(
                songInfoModel.songId.toInt(),
                songInfoModel.songMId,
                3,
                DrabeRenCallback(),
            )
        }
    }

    private fun updatePlayIcon(view: ImageView, isPlaying: Boolean) {
        if (isPlaying) {
            view.setImageResource(R.drawable.icon_musicstory_pauses)
        } else {
            view.setImageResource(R.drawable.icon_musicstory_play)
        }
    }

    /**
     * Ignores a click unless at least interval ms have passed since the time stamp stored on the
     * anchor view.
     */
    private class MusicContainerClickListener(
        private val anchor: View,
        private val interval: Long,
        private val provider: GroupMusicProvider,
        private val msg: ImMessage?,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            val lastClickTime = anchor.getLastClickTime()
            // The stamp is updated on every click, accepted or not. With interval 500, taps at 0,
            // 300 and 600 ms give: 0 accepted (if the old stamp is old enough), 300 rejected, and
            // 600 also rejected because 600 − 300 = 300.
            if (now - lastClickTime >= interval) {
                // When the switch is off, the user only gets a toast and nothing opens.
                if (!MusicSwitches.isQQMusicEnabled()) {
                    ToastUtils.showFormattedText("音乐故事已下线，无法为您播放")
                } else {
                    provider.openMusicStoryPage(msg)
                }
            }
            anchor.setLastClickTime(now)
        }
    }

    private class MusicCoverClickListener(
        private val anchor: View,
        private val interval: Long,
        private val provider: GroupMusicProvider,
        private val songModel: SongInfoModel,
        private val msg: ImMessage?,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            val lastClickTime = anchor.getLastClickTime()
            if (now - lastClickTime >= interval) {
                if (!MusicSwitches.isQQMusicEnabled()) {
                    ToastUtils.showFormattedText("音乐故事已下线，无法为您播放")
                } else if (provider.isAudioServiceRunning()) {
                    ToastUtils.showFormattedText("媒体正在占用中")
                } else {
                    val player = RingMusicPlayer.getInstance()
                    // A tap on the song that is already playing pauses it. Any other case fetches
                    // song info, and MusicSongCallback then hands it to shareMusicPost.
                    if (player.isPlaying &&
                        provider.isSameSong(songModel.songMId, player.currentEntity)
                    ) {
                        player.pause()
                    } else {
                        MusicStoryService.fetchSongInfoBySongMid(
                            songModel.songId,
                            songModel.songMId,
                            MusicSongCallback(songModel, provider, msg),
                        )
                    }
                }
            }
            anchor.setLastClickTime(now)
        }
    }

    /**
     * Either way, shareMusicPost runs once the request finishes. A null result or an error falls
     * back to the model parsed when the row was bound.
     */
    private class MusicSongCallback(
        private val songModel: SongInfoModel,
        private val provider: GroupMusicProvider,
        private val msg: ImMessage?,
    ) : SimpleHttpCallback<SongInfoModel?>() {
        override fun onNext(songInfoModel: SongInfoModel?) {
            provider.shareMusicPost(songInfoModel ?: songModel, msg)
        }

        override fun onError(code: Int, message: String) {
            super.onError(code, message)
            provider.shareMusicPost(songModel, msg)
        }
    }

    /**
     * The interaction result is ignored, and errors get only the default SimpleHttpCallback
     * handling.
     */
    private class DrabeRenCallback : SimpleHttpCallback<Any>() {
        override fun onNext(o: Any?) {
        }
    }

    private class MusicH5Callback(
        private val songModel: SongInfoModel,
    ) : SimpleHttpCallback<SongInfoModel?>() {
        /**
         * On success, the page opens only if the fetched data has an H5 URL; null data or a null
         * URL opens nothing and does not fall back to the stored URL.
         */
        override fun onNext(data: SongInfoModel?) {
            data?.songH5Url?.let {
                SoulRouter.instance().build("/H5/H5Activity")
                    .withString("url", UrlBuilder.buildUrl(it, null))
                    .withBoolean("pauseAudio", true)
                    .navigate()
            }
        }

        /**
         * On error, the URL stored in the message is used. Both paths route to the H5 page with
         * pauseAudio set to true.
         */
        override fun onError(i: Int, message: String) {
            super.onError(i, message)
            songModel.songH5Url?.let {
                SoulRouter.instance().build("/H5/H5Activity")
                    .withString("url", UrlBuilder.buildUrl(it, null))
                    .withBoolean("pauseAudio", true)
                    .navigate()
            }
        }
    }
}
