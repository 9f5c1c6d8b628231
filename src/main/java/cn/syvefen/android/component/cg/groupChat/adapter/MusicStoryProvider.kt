/*
 * Renders a shared music story in group chat as a card. convert reads the "musicStoryPost" JSON
 * from the message's data map and fills the title and cover. It shows a static play icon and
 * attaches a click that opens the story detail screen. If the data, the key or the parsed object
 * is missing, only the base class binding runs.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.music.bean.Params
import cn.cynevel.android.component.SoulRouter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import app.util2.ToastUtils
import app.im3.JsonUtils
import app.emoji.MusicSwitches

class MusicStoryProvider : GroupChatBaseProvider() {
    override val itemViewType: Int get() {
        return 17
    }

    /**
     * Both layout properties return the same row layout, so the card uses one layout whichever of
     * the two the base class picks.
     */
    override val extraType: Int get() {
        return R.layout.c_ct_row_room_invite
    }

    override val extraLayoutId: Int get() {
        return R.layout.c_ct_row_room_invite
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        item.data?.let {
            val json = it.groupMsg?.dataMap?.get("musicStoryPost")
            if (json != null) {
                val musicStoryPost = JsonUtils.fromJson2(json, ChatShareInfo::class.java)
                if (musicStoryPost != null) {
                    // The invite line is fixed text for every music story: "Sharing this song with
                    // you, come and listen."
                    helper.setText(
                        R.id.tv_invite,
                        "分享这首歌给你，快来听听看～"
                    )
                    // Title and cover are set only when non-empty; an empty value leaves whatever
                    // the view already showed.
                    if (!TextUtils.isEmpty(musicStoryPost.shareTitle)) {
                        helper.setText(R.id.tv_content, musicStoryPost.shareTitle)
                    }
                    if (!TextUtils.isEmpty(musicStoryPost.shareImgUrl)) {
                        Glide.with(context).asBitmap()
                            .load(musicStoryPost.shareImgUrl)
                            .into(helper.getView<ImageView>(R.id.iv_room_bg))
                    }
                    helper.setVisible(R.id.iv_room_music, true)
                    // The Lottie view is used as a plain image here. Any animation still running
                    // on this reused view is cancelled first, so it doesn't play over the static
                    // play icon set next.
                    if (helper.getView<LottieAnimationView>(R.id.iv_room_music)
                            .isAnimating
                    ) {
                        helper.getView<LottieAnimationView>(R.id.iv_room_music).cancelAnimation()
                    }
                    helper
                        .getView<LottieAnimationView>(R.id.iv_room_music)
                        .setImageResource(R.drawable.icon_musicstory_play)
                    helper.setText(R.id.tv_room_atmosphere, "音乐故事")
                    // The cover overlay and tag views in the shared row layout are hidden for this
                    // card.
                    helper.setGone(R.id.cover_bg, true)
                    helper.setGone(R.id.tv_tag, true)

                    // A fresh model is built on each bind and captured by the click lambda, so a
                    // click opens the song from the most recent bind's data.
                    val model = SongInfoModel().apply {
                        songId = musicStoryPost.songId.toLong()
                        songMId = musicStoryPost.songMid
                        songPic = musicStoryPost.shareImgUrl
                    }
                    helper.getView<View>(R.id.container).setOnClickListener {
                        // The switch is read when the click happens, not at bind time. When it is
                        // off, only a toast saying music stories are offline is shown.
                        if (MusicSwitches.isQQMusicEnabled()) {
                            SoulRouter.instance().build("/music/StoryDetail")
                                .withObject("param", Params(model, "CHAT")).navigate()
                        } else ToastUtils.showFormattedText("音乐故事已下线，无法为您播放")
                    }

                }
            }
        }
    }
}
