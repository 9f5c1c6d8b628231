/*
 * Lists the songs of the user's liked music posts in a dialog and sends the tapped one into a
 * chat. onViewCreated wires the list and loads the posts once. The reply fills the adapter, and a
 * tap hands that row's song to send, which builds a ChatShareInfo, sends it and closes the dialog.
 */
package cn.syvefen.android.component.music.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.music.MusicApiHelper
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.component.chat.utils.ChatMessageSender
import cn.syvefen.android.square.R
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.bean.MusicPost
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * The chat's music story picker (the input board's music story entry): the songs of the music posts the user
 * liked; a tap sends the song as a music story to the chat ("toUserId").
 */
@Router(path = "/fragment/selectMusicStory")
class SelectMusicStoryDialog : DialogFragment() {
    /**
     * Each row shows only the song name and the singer name.
     */
    private val adapter = object : BaseQuickAdapter<SongInfoModel, BaseViewHolder>(R.layout.c_mu_item_select_story) {
        override fun convert(holder: BaseViewHolder, item: SongInfoModel) {
            holder.setText(R.id.select_story_song, item.songName)
            holder.setText(R.id.select_story_singer, item.singerName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.c_mu_dialog_select_story, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.select_story_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> send(adapter.getItem(position)) }
        // This is a single request; nothing loads more rows later.
        MusicApiHelper.loadPraisedMusic(0, 20, object : SimpleHttpCallback<List<MusicPost>>() {
            override fun onNext(posts: List<MusicPost>?) {
                // A reply that arrives after the dialog left its activity is dropped.
                if (!isAdded) return
                // Posts without a song are dropped, and a null reply counts as an empty list.
                adapter.setList(posts.orEmpty().mapNotNull { it.songInfoModel })
                // The empty text shows when no song is left, e.g. three liked posts of which none
                // carries a song.
                view.findViewById<TextView>(R.id.select_story_empty).visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    private fun send(song: SongInfoModel) {
        val toUserId = arguments?.getString("toUserId")
        // Without a target user the tap does nothing and the dialog stays open.
        if (toUserId.isNullOrEmpty()) return
        val info = ChatShareInfo()
        // The share carries the song id converted with toInt().
        info.songId = song.songId.toInt()
        info.songMid = song.songMId
        info.title = song.songName
        info.desc = song.singerName
        info.shareImgUrl = song.songPic
        ChatMessageSender.sendMusicStoryShare(info, toUserId)
        // Allowing state loss lets the dialog close even when the tap comes after its state was
        // saved.
        dismissAllowingStateLoss()
    }
}
