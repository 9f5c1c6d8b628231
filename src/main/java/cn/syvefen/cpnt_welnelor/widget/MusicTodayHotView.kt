/*
 * Shows today's hot song rooms as a horizontal list. setData wraps the given list in a fresh
 * LocalAdapter that has a single HotSongProvider, then installs a horizontal LinearLayoutManager
 * and the adapter. The provider fills each row with album cover, song title, singer, signature,
 * audience count and room cover, and it attaches a HotSongClickListener. That listener throttles
 * taps per row view, joins the row's room through ChatRoomRouter with fixed source and scene
 * labels, and logs a click event carrying the song and room fields.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvZoneInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.lastClickTime
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MusicTodayHotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        initView()
    }

    private fun initView() {
    }

    /**
     * The suppressions let this code assign the adapter's internal data setter from outside the
     * library module.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
    fun setData(data: MutableList<KtvZoneInfo.TodayHotSongRooms>?) {
        // A new adapter is made on every call, so earlier rows are replaced rather than merged; a
        // null list leaves the new adapter's initial data untouched.
        val adapter: BaseQuickAdapter<KtvZoneInfo.TodayHotSongRooms, BaseViewHolder> = LocalAdapter()
        data?.let {
            // the adapter's data setter is internal to the adapter library
            adapter.data = it
        }
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        setAdapter(adapter)
    }

    class LocalAdapter : BaseProviderMultiAdapter<KtvZoneInfo.TodayHotSongRooms>() {
        init {
            addItemProvider(HotSongProvider())
        }

        /**
         * Every position maps to type 0, which matches HotSongProvider.itemViewType, so that
         * provider binds every row.
         */
        override fun getItemType(
            data: List<KtvZoneInfo.TodayHotSongRooms>,
            position: Int,
        ): Int {
            return 0
        }

    }

    class HotSongProvider : BaseItemProvider<KtvZoneInfo.TodayHotSongRooms>() {

        override val layoutId: Int
            get() = R.layout.c_vp_music_today_hot_item_view

        override val itemViewType: Int
            get() = 0

        override fun convert(helper: BaseViewHolder, item: KtvZoneInfo.TodayHotSongRooms) {
            helper.getView<ImageView>(R.id.img_head)?.let {
                Glide.with(it).load(item.albumCoverImage).centerCrop().into(it)
            }
            helper.getView<TextView>(R.id.tv_title)?.text = item.songName
            // A missing singer yields just "-"; e.g. null gives "-" and "X" gives "-X".
            helper.getView<TextView>(R.id.tv_author)?.text = "-" + (item.singerName ?: "")
            helper.getView<TextView>(R.id.tv_user)?.text = item.signature
            // A null userCnt is shown as zero, e.g. "0个观众".
            helper.getView<TextView>(R.id.tv_audience)?.text = "${item.userCnt ?: "0"}个观众"
            helper.getView<ImageView>(R.id.img_cover)?.let {
                Glide.with(it).load(item.coverImageUrl).centerCrop().into(it)
            }
            // A new listener on each bind ties the click to the item currently shown in this
            // recycled row.
            helper.itemView.setOnClickListener(HotSongClickListener(helper.itemView, item))
        }

        class HotSongClickListener(
            private val view: View,
            private val data: KtvZoneInfo.TodayHotSongRooms
        ) : OnClickListener {

            private val CLICK_INTERVAL_TIME = 800

            override fun onClick(v: View) {
                val time = System.currentTimeMillis()
                // Uses the same 800 ms per-view throttle as the rank card; Checkable views are
                // never throttled.
                if (time - view.lastClickTime > CLICK_INTERVAL_TIME || view is Checkable) {
                    view.lastClickTime = time
                    ChatRoomRouter.joinRoomByParams(
                        data.roomId,
                        29,
                        isSlideRoom = true,
                        sourceCode = "CARD:MUSIC_TODAY_HOT",
                        scene = "MAIN_HALL:TAB_MUSIC:MUSIC_HOT"
                    )
                    // Null song, image or singer values are passed into the event map as null.
                    val params = HashMap<String, Any?>().also {
                        it["song_name"] = data.songName
                        it["room_id"] = data.roomId
                        it["song_image"] = data.albumCoverImage
                        it["singer_name"] = data.singerName
                    }
                    RingAnalyticsV2.getInstance().onEvent(
                        "clk",
                        "GroupChat_Music_Hot_Clk",
                        params
                    )
                }
            }
        }
    }
}
