/*
 * Renders one KTV rank entry as a clickable card. setData loads the icon, writes the rank name and
 * turns each listed user into a RingGiftItemModel for the avatar row, then attaches a
 * RankClickListener that holds the same entry. The listener throttles repeated taps per view. When
 * a tap passes, it builds a route from the entry's jumpUrl with the app version added, opens it
 * through ChatRoomRouter and logs a click event. The layout is inflated before the binding is
 * created, because bind reads the children that are already attached.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import cn.syvefen.android.chatroom.bean.RingGiftItemModel
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvZoneInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpMusicRankViewBinding
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.lastClickTime
import com.bumptech.glide.Glide
import app.info.AppDeviceInfo
import web.UrlBuilder

class MusicRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private var binding: CVpMusicRankViewBinding? = null

    init {
        inflate(context, R.layout.c_vp_music_rank_view, this)
        initView()
    }

    private fun initView() {
        binding = CVpMusicRankViewBinding.bind(this)
        setBackgroundResource(R.drawable.c_vp_music_k_rank_bg)
    }

    /**
     * Null data is accepted: the icon load gets null, the name and avatar row are filled with
     * nothing, and a click still logs but opens no route.
     */
    fun setData(data: KtvZoneInfo.RankEntryInfo?) {
        binding?.icon?.let {
            Glide.with(it).load(data?.iconUrl).into(it)
        }
        binding?.tvBandName?.text = data?.rankName

        val userList = mutableListOf<RingGiftItemModel>()
        data?.userInfos?.forEach {
            userList.add(RingGiftItemModel().also { model ->
                model.avatarName = it.avatarName
                model.background = it.avatarColor
            })
        }
        binding?.rvSoulAvatar?.setHeadDatas(userList)

        // Setting a new listener on every call keeps the click tied to the latest entry.
        binding?.root?.setOnClickListener(RankClickListener(binding!!.root, data))
    }

    class RankClickListener(
        private val view: View,
        private val data: KtvZoneInfo.RankEntryInfo?
    ) : OnClickListener {

        private val CLICK_INTERVAL_TIME = 800

        override fun onClick(v: View) {
            val time = System.currentTimeMillis()
            // Passes when more than 800 ms have gone by since the last accepted click on this
            // view, or whenever the view is Checkable; e.g. a second tap 500 ms later is dropped.
            if (time - view.lastClickTime > CLICK_INTERVAL_TIME || view is Checkable) {
                view.lastClickTime = time
                data?.jumpUrl?.let {
                    val route = UrlBuilder.buildUrl(it, hashMapOf(
                        "appVersion" to AppDeviceInfo.getVersionName(view.context)
                    ))
                    ChatRoomRouter.openRouteUrl(route)
                }
                RingAnalyticsV2.getInstance().onEvent(
                    "clk",
                    "GroupChat_Music_RankList_Clk",
                    HashMap<String, Any>()
                )
            }
        }
    }

}
