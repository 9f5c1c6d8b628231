/*
 * Shows a horizontal strip of singers above a ViewPager2 that has one page per singer, and keeps
 * the highlighted strip item and the current page in step. initData observes the view model's
 * singer list and then asks it to load singers for the room id taken from the data bus. Each list
 * the view model delivers switches the screen between a loading state, an empty or error state,
 * and the content state. A non-null list builds the pager adapter and, if a user id was given at
 * creation, jumps to that singer. The page callback, taps and scrollToUser all move the highlight
 * through the singer adapter's selectedPosition in the same way.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.profile.UserSession
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.cpnt_welnelor.databinding.CVpFragmentMusicMarketSongSheetBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSingerBean
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import density.DensityUtils

class MusicMarketSongSheetFragment : BaseBindingFragment<CVpFragmentMusicMarketSongSheetBinding>() {
    companion object {
        /**
         * Both values go into plain fields. A null or empty userId means no initial jump to a
         * singer.
         */
        fun newInstance(dataBus: DataBus?, userId: String?): MusicMarketSongSheetFragment {
            return MusicMarketSongSheetFragment().apply {
                this.dataBus = dataBus
                this.userId = userId
            }
        }
    }
    private var dataBus: DataBus? = null
    private var userId: String? = null

    private var tabAdapter: MusicMarketSingerTabAdapter? = null

    private val viewModel: MusicMarketChooseSongViewModel by lazy { ViewModelProvider(this).get(MusicMarketChooseSongViewModel::class.java) }
    /**
     * Shared buffer for getLocationOnScreen: index 0 gets the x coordinate and index 1 gets the y
     * coordinate.
     */
    private val locations by lazy { IntArray(2) }
    private val singerAdapter by lazy {
        MusicMarketSingerAdapter()
    }

    /**
     * A null list shows the reload action with a network-error message, and an empty list shows a
     * no-singers message with no action text. Any other list sets both the strip items and the
     * pager pages, in the same order.
     */
    private fun updateSingers(dataList: ArrayList<MusicMarketSingerBean>?) {

        if (dataList.isNullOrEmpty()) {
            binding.linearContainer.ensureGone()
            binding.loadingView.ensureGone()
            binding.emptyView.ensureVisible()
            if (dataList == null) {
                binding.emptyView.emptyActionText = "重新加载"
                binding.emptyView.emptyDesc = "网络异常，加载失败"
            } else {
                binding.emptyView.emptyActionText = ""
                binding.emptyView.emptyDesc = "暂无歌手"
            }

        } else {
            binding.emptyView.ensureGone()
            binding.linearContainer.ensureVisible()
            binding.loadingView.ensureGone()
            singerAdapter.data.clear()
            singerAdapter.setNewInstance(dataList)
            setupTabs(dataList)
        }
    }

    private fun setupTabs(dataList: ArrayList<MusicMarketSingerBean>?) {
        if (dataList == null) {
            return
        }

        tabAdapter = MusicMarketSingerTabAdapter(this, dataList,dataBus)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Returns early when the highlight already matches this page, for example after a
                // tap has already moved it, so no item is redrawn twice.
                if (singerAdapter.selectedPosition == position) {
                    return
                }
                val layoutManager = binding.singerList.layoutManager
                val targetView = layoutManager?.findViewByPosition(position)
                // A null view means the item is not laid out, so it is off screen and the strip
                // has to scroll.
                if (targetView == null) {
                    binding.singerList.scrollToPosition(position)
                } else {
                    targetView.getLocationOnScreen(locations)
                    val left = locations[0]
                    // Scrolls when the item starts left of the screen or within the last 80dp of
                    // the screen width. For example, on a 1080px screen at density 3 the limit is
                    // 1080 - 240 = 840, so a left edge of 900 scrolls and 500 does not.
                    if (left < 0 || left > DensityUtils.getScreenWidth()- TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, Resources.getSystem().displayMetrics).toInt()) {
                        binding.singerList.scrollToPosition(position)
                    }
                }
                val lastSelection = singerAdapter.selectedPosition
                singerAdapter.selectedPosition = position
                // Both the old and the new positions are redrawn so the old highlight is cleared.
                singerAdapter.notifyItemChanged(lastSelection)
                singerAdapter.notifyItemChanged(position)
            }
        })
        binding.viewPager.adapter = tabAdapter

        // This runs after the pager adapter is set, so setCurrentItem has pages to move to.
        if (!userId.isNullOrEmpty()){
            scrollToUser(userId)
        }

    }

    private fun observeViewModel() {
        viewModel.singersLiveData?.observe(this, {
            updateSingers(it)
        })
    }

    private fun requestSongs() {
        binding.loadingView.ensureVisible()
        binding.linearContainer.ensureGone()
        binding.emptyView.ensureGone()
        // The loading state stays visible until the observer gets a result.
        viewModel.loadSingers(getAlleTorDriver(dataBus)?.roomId)
    }

    override fun initData() {
        super.initData()
        observeViewModel()
        requestSongs()
    }

    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)

        binding.emptyView.onActionClickListener = object : CommonEmptyView.OnActionClickListener {
            // Retrying goes back to the loading state and requests the list again.
            override fun onActionClick(view: View) {
                requestSongs()
            }
        }

        singerAdapter.clickListener = object : MusicMarketSingerAdapter.OnViewClick {
            override fun doubleClick(position: Int, view: View?) {
                // Checks the position against the list size first. The complaint page opens only
                // when the report dialog is dismissed, and it uses the singer's encrypted user id.
                if (position < singerAdapter.data.size){
                    val bean = singerAdapter.data[position]
                    bean?.let {
                        val dialog = MusicMarketLeaveMsgReportDialog()
                        dialog.dismissCallback = {
                            ChatRoomRouter.openRouteUrl("${Const.appBaseUrl}webview/#/complaints?source=1200&targetUserIdEcpt=${UserSession.encryptUserIdValue(bean.userId)}")
                        }
                        dialog.show(childFragmentManager)
                    }
                }
            }

            override fun singleClick(position: Int, view: View?) {
                if (singerAdapter.selectedPosition == position) {
                    return
                }
                val lastSelection = singerAdapter.selectedPosition
                singerAdapter.selectedPosition = position
                singerAdapter.notifyItemChanged(lastSelection)
                singerAdapter.notifyItemChanged(position)
                // Changes the page without animation. The page callback then finds the position
                // already selected and returns early.
                binding.viewPager.setCurrentItem(position, false)
            }
        }

        binding.singerList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.singerList.adapter = singerAdapter

    }

    /**
     * 滚动到指定歌手
     */
    fun scrollToUser(targetUserId:String?){
        if (targetUserId == null) {
            return
        }
        // The loop does not stop at the first match, so if a user id appears more than once, the
        // last match ends up selected. If no singer matches, nothing changes.
        singerAdapter.data.forEachIndexed { index, musicMarketSingerBean ->
            if (musicMarketSingerBean.userId == targetUserId && singerAdapter.selectedPosition != index){
                val lastSelection = singerAdapter.selectedPosition
                singerAdapter.selectedPosition = index
                singerAdapter.notifyItemChanged(lastSelection)
                singerAdapter.notifyItemChanged(index)
                binding.viewPager.setCurrentItem(index, false)
            }
        }
    }
    /**
     * Only the base class cleanup runs here.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
