/*
 * Shows one song as a story page and lets the user play or like it. initView takes the song from
 * the intent extras and draws it with show. It then asks MusicStoryService for a fresh copy and
 * redraws. song holds whichever copy arrived last; play and toggleLike both read it and do nothing
 * while it is null. wantLiked holds the like state the user last asked for until the server
 * answers, so taps made before a reply keep flipping from that wish.
 */
package cn.syvefen.android.component.music.story

import android.widget.ImageView
import android.widget.TextView
import app.draberen.MusicPostParams
import app.music.levitate.MusicLevitateManager
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.square.R
import cn.syvefen.android.square.api.musicstory.MusicStoryService
import cn.syvefen.android.square.bean.MusicParams
import cn.syvefen.android.square.bean.MusicPost
import cn.syvefen.android.square.music.bean.Params
import com.bumptech.glide.Glide
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * A music story: the song the callers hand in ("param", "musicParams" or "SongInfoModel"), read again from the
 * server, with its cover, name and singer; play starts it in the music levitate window, like marks it liked or not.
 */
@Router(path = "/music/StoryDetail")
class MusicStoryDetailActivity : BaseKotlinActivity() {
    private var song: SongInfoModel? = null
    private var postId: Long = 0
    /**
     * Null when no like request is pending or the last one failed; then the next tap starts from
     * the song's praisedSong.
     */
    private var wantLiked: Boolean? = null

    override fun getLayoutId(): Int = R.layout.c_mu_act_story_detail

    override fun initView() {
        val param = intent.getParcelableExtra<Params>("param")
        val musicParams = intent.getParcelableExtra<MusicParams>("musicParams")
        // The first source that has a song wins: a Params whose songInfo is null falls through to
        // musicParams, then to the serializable extra.
        song = param?.songInfo ?: musicParams?.songInfo ?: intent.getSerializableExtra("SongInfoModel") as? SongInfoModel
        // This is 0 when neither parcel was passed, which includes a song that came only as the
        // serializable extra.
        postId = param?.currentPostId ?: musicParams?.currentPostId ?: 0
        findViewById<ImageView>(R.id.story_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.story_play).setOnClickListener { play() }
        findViewById<TextView>(R.id.story_like).setOnClickListener { toggleLike() }
        // The buttons are wired before this return, so back still works without a song, while play
        // and like then do nothing.
        val given = song ?: return
        show(given)
        MusicStoryService.fetchSongInfoBySongMid(given.songId, given.songMId, object : SimpleHttpCallback<SongInfoModel>() {
            override fun onNext(model: SongInfoModel?) {
                // An empty reply is ignored, and so is a reply that lands after the page began
                // closing.
                if (model == null || isFinishing) return
                song = model
                show(model)
            }
        })
    }

    private fun show(model: SongInfoModel) {
        findViewById<TextView>(R.id.story_song_name).text = model.songName
        findViewById<TextView>(R.id.story_singer).text = model.singerName
        findViewById<TextView>(R.id.story_like).setText(if (model.praisedSong) R.string.c_mu_story_liked else R.string.c_mu_story_like)
        // With no picture, the cover keeps whatever it showed before.
        if (!model.songPic.isNullOrEmpty()) Glide.with(this).load(model.songPic).into(findViewById(R.id.story_cover))
    }

    private fun play() {
        val model = song ?: return
        val musicPost = MusicPost().apply {
            postId = this@MusicStoryDetailActivity.postId
            avatarName = model.songPic
            url = model.songUrl
            type = Media.MUSIC_STORY
            songInfoModel = model
        }
        MusicLevitateManager.getInstance().startLevitate(MusicPostParams(musicPost, false, "", "", ""))
        // Operation 3 is reported after playback starts, and its reply is ignored.
        MusicStoryService.sendSongInteract(model.songId.toInt(), model.songMId, 3, object : SimpleHttpCallback<Any>() {})
    }

    /** Operation 1 likes the song, 2 takes the like back; the button changes once the server took it. */
    private fun toggleLike() {
        val model = song ?: return
        // Example: with praisedSong false and no pending wish, the first tap asks for liked
        // (operation 1); a second tap before the reply reads wantLiked true and asks for operation
        // 2.
        val liked = !(wantLiked ?: model.praisedSong)
        wantLiked = liked
        MusicStoryService.sendSongInteract(model.songId.toInt(), model.songMId, if (liked) 1 else 2, object : SimpleHttpCallback<Any>() {
            override fun onNext(o: Any?) {
                // The model changes only on success, so the label flips once the server has taken
                // the request.
                model.praisedSong = liked
                if (!isFinishing) show(model)
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                // A failed request drops the wish, so the next tap flips from praisedSong again.
                wantLiked = null
            }
        })
    }
}
