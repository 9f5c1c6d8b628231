/*
 * Vertical header that shows hot topics and today's hot song rooms from a KtvZoneInfo, hiding each
 * section and its title when its list is null or empty, and wires the two title tabs to tab
 * listeners. setData stores zoneInfo and sets visibility; startExposure turns on exposure
 * reporting, after which every setData call also reports. Banner start, stop and getBannerRect
 * pass through to hotTopicView.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import cn.mate.android.config.SConfiger
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvZoneInfo
import cn.syvefen.cpnt_welnelor.bean.MusicPageBannerDataModel
import cn.syvefen.cpnt_welnelor.databinding.CVpMusicPageHeaderViewBinding
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible

/**
 * 轻听列表页面header
 * 话题个人歌房
 */
class MusicPageHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * internal so the tab listeners in this package can recolor featuredParty and fairySongRoom.
     */
    internal var binding: CVpMusicPageHeaderViewBinding? = null

    /**
     * Last value passed to setData; read by trackExposure.
     */
    private var zoneInfo: KtvZoneInfo? = null

    /**
     * False until startExposure; nothing here resets it, so events go out on startExposure and on
     * each later setData.
     */
    private var exposed = false

    init {
        orientation = VERTICAL
        inflate(context, R.layout.c_vp_music_page_header_view, this)
        initBinding()
    }

    private fun initBinding() {
        binding = CVpMusicPageHeaderViewBinding.bind(this)
    }

    /**
     * 统计曝光数据
     */
    private fun trackExposure() {
        // Calls before startExposure do nothing, so setData alone sends no events until exposure
        // is enabled.
        if (!exposed) {
            return
        }
        // One rank-list event when a rank name is present; a null zoneInfo or an empty name skips
        // it.
        if (!TextUtils.isEmpty(zoneInfo?.rankEntryInfo?.rankName)) {
            RingAnalyticsV2.getInstance()
                .onEvent(
                    "exp", "GroupChat_Music_RankList_Exp",
                    hashMapOf<String, Any>()
                )
        }
        if (!zoneInfo?.popularTopics.isNullOrEmpty()) {
            // One event per topic, e.g. three popularTopics give three topic exposure events, each
            // with its topicId.
            zoneInfo?.popularTopics?.forEach {
                RingAnalyticsV2.getInstance()
                    .onEvent(
                        "exp", "GroupChat_Music_Topic_Exp",
                        hashMapOf("topic" to it.topicId)
                    )
            }
        }
        if (!zoneInfo?.todayHotSongRooms.isNullOrEmpty()) {
            // Likewise one event per hot song room, carrying its song name, room id, cover image
            // and singer.
            zoneInfo?.todayHotSongRooms?.forEach {
                RingAnalyticsV2.getInstance()
                    .onEvent(
                        "exp", "GroupChat_Music_Hot_Exp",
                        hashMapOf(
                            "song_name" to it.songName,
                            "room_id" to it.roomId,
                            "song_image" to it.albumCoverImage,
                            "singer_name" to it.singerName
                        )
                    )
            }
        }
    }

    /**
     * 开启曝光统计，统计曝光数据
     */
    fun startExposure() {
        // The flag is set before tracking so data from the latest setData is reported at once;
        // with no setData yet, zoneInfo is null and nothing is sent.
        exposed = true
        trackExposure()
    }

    fun startBannerScroll() {
        binding?.hotTopicView?.startAutoLoop()
    }

    fun stopBannerScroll() {
        binding?.hotTopicView?.stopAutoLoop()
    }

    /**
     * 获取轮播view在父布局中的位置
     */
    fun getBannerRect(): Rect? {
        return binding?.hotTopicView?.getBannerRect()
    }

    fun setData(zoneInfo: KtvZoneInfo?, model: MusicPageBannerDataModel?) {
        this.zoneInfo = zoneInfo

        // A null or empty topic list hides both the banner and its title text.
        if (zoneInfo?.popularTopics != null && zoneInfo?.popularTopics?.isNotEmpty() == true) {
            binding?.hotTopicView?.setData(zoneInfo?.popularTopics, model)
            binding?.hotTopicView?.visibility = View.VISIBLE
            binding?.tvHotTopicTip?.visibility = View.VISIBLE
        } else {
            binding?.hotTopicView?.visibility = View.GONE
            binding?.tvHotTopicTip?.visibility = View.GONE
        }

        // Same rule for hot song rooms: the section and its title show only for a non-empty list.
        if (zoneInfo?.todayHotSongRooms != null && zoneInfo?.todayHotSongRooms?.isNotEmpty() == true) {
            binding?.todayHotView?.setData(zoneInfo?.todayHotSongRooms)
            binding?.todayHotView?.visibility = View.VISIBLE
            binding?.tvTodayHotTip?.visibility = View.VISIBLE
        } else {
            binding?.todayHotView?.visibility = View.GONE
            binding?.tvTodayHotTip?.visibility = View.GONE
        }

        // Runs before the switch check and reports only if startExposure was called earlier.
        trackExposure()
        // The fairySongRoom tab shows only when config flag music_market_switch is true; the
        // default false hides it.
        if (SConfiger.getBoolean("music_market_switch", false)) {
            binding?.fairySongRoom.ensureVisible()
        } else {
            binding?.fairySongRoom.ensureGone()
        }
    }

    /**
     * Call after construction; each call replaces both tab listeners with new ones sharing select,
     * debounced at 800 ms.
     */
    fun setOnTitleChoice(select: (String) -> Unit) {
        binding?.featuredParty?.run {
            setOnClickListener(
                FeaturedTabClickListener(
                    this, 800L, this@MusicPageHeaderView, select
                )
            )
        }
        binding?.fairySongRoom?.run {
            setOnClickListener(
                FairyTabClickListener(this, 800L, this@MusicPageHeaderView, select)
            )
        }
    }

    companion object

}
