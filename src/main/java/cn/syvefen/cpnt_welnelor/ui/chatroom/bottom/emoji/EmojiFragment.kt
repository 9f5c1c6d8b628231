/*
 * Shows emojis in a seven-column grid. initView builds the list once: first the emojis from
 * ReflectEmojiManager, then a 0 entry, then the EmojiconData emojicons. All of these are appended
 * to the adapter's list before one full refresh.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.bottom.emoji

import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.square.post.input.EmojiconData
import cn.syvefen.cpnt_welnelor.R


import app.util2.CollectionUtils2

class EmojiFragment : BaseKotlinFragment() {
    companion object {
        fun newInstance(): EmojiFragment {
            val fragment = EmojiFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRootLayoutRes() = R.layout.c_vp_fragment_emoji_page

    override fun initView() {
        setupEmojiGrid()
    }

    private fun setupEmojiGrid() {
        val layoutManager = GridLayoutManager(context, 7)
        mRootView.findViewById<RecyclerView>(R.id.rvEmoji).layoutManager = layoutManager
        // The adapter takes untyped items so the mixed list below fits, and the tag string is
        // passed as given.
        val adapter = cn.syvefen.android.square.publish.newemoji.EmojiAdapter<Any>(context, "RoomChat")
        mRootView.findViewById<RecyclerView>(R.id.rvEmoji).adapter = adapter
        val tempData = mutableListOf<Any>()
        val emojiList = ReflectEmojiManager.instance.emojiList
        // Manager emojis are added only when that list is non-empty.
        if (!CollectionUtils2.isEmpty(emojiList)) {
            tempData.addAll(emojiList)
        }
        // The integer 0 sits between the two emoji groups; for example, three manager emojis put
        // it at index 3.
        tempData.add(0)
        tempData.addAll(listOf(*EmojiconData.emojicons))
        adapter.dataList.addAll(tempData)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
