/*
 * Shows a bottom confirmation dialog for a chosen song, where the user picks one way of ordering
 * it. The view model loads the available ways for the current room and song, and one option view
 * is added per way, with a single selection tracked by index. On confirm, a way that needs a
 * message goes back through confirmCallback. Any other way is submitted straight to the view
 * model, and the dialog reacts to that result. dataBus and songInfo must be set before the view is
 * created, because initViews reads them to load the ways and bind the cover and name.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.profile.UserSession
import app.recharge.RechargeRouter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketChooseSongTypeBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSongInfoBean
import cn.syvefen.lib.utils.ext.clickWithTrigger
import com.bumptech.glide.Glide
import session.SessionState
import transform.RoundedCornersTransform
import app.util2.ToastUtils

class MusicMarketChooseSongConfirmDialog : BottomTouchSlideDialogFragment() {
    /**
     * Used to look up the room driver for the room id and owner. If no room id can be found, a
     * direct submit is silently skipped.
     */
    var dataBus: DataBus? = null
    var songInfo: MusicMarketSongInfoBean? = null
    var destroyCallback: (() -> Unit)? = null
    /**
     * Only called for a way whose needMessage is true. The dialog dismisses right after calling
     * it.
     */
    var confirmCallback: ((MusicMarketSongInfoBean?, MusicMarketChooseSongTypeBean?) -> Unit)? = null

    //返回到上级对话框
    var backCallback: (() -> Unit)? = null

    private var typeContainer: LinearLayout? = null
    private var equityView: TextView? = null
    private var coverImage: ImageView? = null
    private var songNameView: TextView? = null

    private val viewModel by lazy {
        ViewModelProvider(this).get(MusicMarketChooseSongViewModel::class.java)
    }
    /**
     * Views are appended in the order of the bean list, so selectedIndex indexes both the list and
     * this collection.
     */
    private val typeItemViews: ArrayList<MusicMarketChooseSongTypeView> by lazy {
        arrayListOf()
    }
    /**
     * -1 means nothing is selected. Nothing is preselected while it stays -1, and confirm is
     * refused.
     */
    private var selectedIndex = -1

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_music_market_choose_song_confirm
    }

    private fun addTypeItems(list: ArrayList<MusicMarketChooseSongTypeBean>?) {
        val parent = typeContainer ?: return
        val context = context ?: return
        // Converts 89dp to pixels with the system display metrics. Width 0 with weight 1 splits
        // the row evenly, so three ways each get a third of it.
        val height =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 89f, Resources.getSystem().displayMetrics).toInt()
        val layoutParams = LinearLayout.LayoutParams(0, height, 1f)
        list?.forEachIndexed { index, item ->
            val view = MusicMarketChooseSongTypeView(context)
            view.bindData(item)
            // Marks the item at the current selectedIndex as selected and shows its rights text.
            view.setSelect(index == selectedIndex)
            if (index == selectedIndex) {
                equityView?.text = item.rightsContent ?: ""
            }
            view.clickWithTrigger {
                // Clicks on unusable ways, or on the way already selected, change nothing.
                if (item.canBeUsed == true && index != selectedIndex) {
                    if (selectedIndex >= 0) {
                        // The size guard avoids an out-of-range index when unselecting the
                        // previous view.
                        if (typeItemViews.size > selectedIndex) {
                            typeItemViews[selectedIndex].setSelect(false)
                        }
                    }
                    selectedIndex = index
                    view.setSelect(true)
                    equityView?.text = item.rightsContent ?: ""
                }
            }
            parent.addView(view, layoutParams)
            typeItemViews.add(view)
        }
    }

    override fun initViews(view: View?) {
        if (view == null) {
            return
        }
        typeContainer = view.findViewById(R.id.rgType)
        equityView = view.findViewById(R.id.tvEquity)
        coverImage = view.findViewById(R.id.ivIcon)
        songNameView = view.findViewById(R.id.tvSongName)

        view.findViewById<View>(R.id.tvConfirm).clickWithTrigger {
            // Confirm needs a selection first, so it shows a prompt and stops.
            if (selectedIndex < 0) {
                ToastUtils.showFormattedText("请选择点歌方式")
                return@clickWithTrigger
            }
            if (typeItemViews.size <= selectedIndex) {
                return@clickWithTrigger
            }
            val typeBean = typeItemViews[selectedIndex].musicMarketChooseSongTypeBean
            // A way that needs a message leaves the submit to the caller.
            if (typeBean?.needMessage == true) {
                confirmCallback?.invoke(songInfo, typeBean)
                dismiss()
            } else {
                val roomId = getAlleTorDriver(dataBus)?.roomId ?: return@clickWithTrigger
                // filterValues drops the null entries before the !! runs, so a missing giftId or
                // singer drops that key instead of failing.
                viewModel.submitForm(
                    mapOf(
                        Pair("outerRoomId", roomId),
                        Pair("outerRoomType", "chat_live"),
                        Pair("singer", songInfo?.userId),
                        Pair("songId", songInfo?.songId),
                        Pair("pickWay", typeBean?.pickWay),
                        Pair("message", ""),
                        Pair("giftId", typeBean?.giftId),
                    ).filterValues { it != null }.mapValues { it.value!! }
                )
            }
        }

        // Dismisses first, then lets the caller reopen the parent dialog.
        view.findViewById<View>(R.id.imgBack).clickWithTrigger {
            this.dismiss()
            backCallback?.invoke()
        }
        initView()
    }

    private fun initView() {
        // Each emission appends more views. Nothing here clears the container or typeItemViews.
        viewModel.songTypesLiveData?.observe(this) {
            addTypeItems(it)
        }

        viewModel.submitResultLiveData?.observe(this) {
            if (it?.result == true) {
                ToastUtils.showFormattedText("点歌成功")
                this.dismiss()
            } else {
                // A balance shortfall opens the recharge page with room context and dismisses. Any
                // other failure shows the server message, if one exists.
                if (it?.resCode == "INSUFFICIENT_BALANCE") {
                    val roomId = getAlleTorDriver(dataBus)?.roomId ?: return@observe
                    val roomUserId = getAlleTorDriver(dataBus)?.getContainer()?.roomOwner?.owner?.userId
                    // An empty string is encrypted when the owner id is unknown.
                    val roomUserIdEcptValue = UserSession.encryptUserIdValue(roomUserId ?: "")
                    val state = SessionState()
                    state.code = "CZ_CL_002"
                    state.channel = roomUserIdEcptValue
                    state.tag = roomId
                    state.level = 3
                    RechargeRouter.openRechargePage(state)
                    this.dismiss()
                } else {
                    it?.resMsg?.let { msg ->
                        ToastUtils.showFormattedText(msg)
                    }
                }
            }
        }

        // Starts loading with possibly null ids. The results come back through the
        // songTypesLiveData observer above.
        viewModel.loadSongTypes(getAlleTorDriver(dataBus)?.roomId, songInfo?.songId)

        songInfo?.let {
            // The cover is requested at 48dp with 4 as the corner radius, and the default cover is
            // used as both placeholder and error image.
            coverImage?.let { iv ->
                Glide.with(iv).asDrawable().load(it.picture)
                    .override(dp(48))
                    .transform(RoundedCornersTransform(4)).placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
                    .error(R.drawable.c_vp_icon_ktv_song_default_cover).into(iv)
            }
            songNameView?.text = it.songName
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every teardown of the view, whether it came from confirm, back, success or
        // recharge.
        destroyCallback?.invoke()
    }

    override fun onDialogStart() {
        val dialog = dialog
        // mAlreadySetLayout makes the full-width, wrap-height window size apply only once, and
        // only once the window, context and view all exist.
        if (!mAlreadySetLayout && dialog != null && dialog.window != null && context != null && view != null) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mAlreadySetLayout = true
        }
    }

}
