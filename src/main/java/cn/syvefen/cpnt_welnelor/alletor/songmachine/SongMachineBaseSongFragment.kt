/*
 * Base fragment for song-list pages. On view creation it registers with EventBus, reads the song
 * type from arguments, binds the layout, and sets up the RecyclerView, pull-to-refresh and
 * automatic load-more. The refresh and load-more callbacks go to onRefresh and onLoadMore, which
 * subclasses override to request data. songType is read once and drives both the lazily built
 * adapter and the empty-view text. The loading view is toggled through showLoading and
 * hideLoading, and EventBus registration is undone in onDetach.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpFragmentSongMachineBinding
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.glide.GlideUtils

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import dimen.DimenUtils

import app.eventbus.EventBusHelper

import org.greenrobot.eventbus.EventBus

/**
 * 点歌机Fragment的基类
 * 包含：
 * - 列表显示与滚动优化
 * - 刷新与加载更多（由子类实现请求与分页逻辑）
 * - 空态、loading 维护
 */
open class SongMachineBaseSongFragment : LazyFragment<IPresenter>() {

    // 列表适配器
    protected val songAdapter: BaseQuickAdapter<MusicMachineInfo, BaseViewHolder> by lazy {
        // Lazy, so it captures dataBus and songType as they are on first access;
        // initViewsAndEvents reads songType before touching the adapter, and dataBus must likewise
        // be set before then.
        SongMachineSongAdapter(dataBus, songType)
    }

    protected var searchKeyword: String? = null
    /**
     * Null until initViewsAndEvents binds the root view; subclasses can read it but not replace
     * it.
     */
    protected var binding: CVpFragmentSongMachineBinding? = null
        private set
    /**
     * Selects the empty-text resource in emptyDescRes: 1, 2 and 3 map to three string resources,
     * and any other value maps to the search one.
     */
    protected var songType:Int = 1
        private set
    protected var dataBus: DataBus? = null

    open override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_song_machine

    override fun createPresenter(): IPresenter? = null

    override fun initViewsAndEvents(rootView: View) {
        // The guard avoids a duplicate registration when the view is recreated, because
        // unregistering only happens in onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Both a missing argument bundle and a missing key fall back to 1.
        songType = arguments?.getInt("key_type", 1) ?: 1
        binding = CVpFragmentSongMachineBinding.bind(rootView)
        // 初始化列表
        binding?.recyclerView?.itemAnimator = null
        binding?.recyclerView?.isVerticalScrollBarEnabled = false
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = songAdapter
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Pauses Glide loads while the list is dragged or settling and resumes them
                    // when idle. The destroyed-context check comes first because Glide rejects
                    // loads for a destroyed activity.
                    RecyclerView.SCROLL_STATE_IDLE -> if (!GlideUtils.isContextDestroyed(activity)) {
                        Glide.with(activity).resumeRequests()
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> if (!GlideUtils.isContextDestroyed(activity)) {
                        Glide.with(activity).pauseRequests()
                    }
                }
            }
        })
        // 下拉刷新与加载更多
        binding?.refreshLayout?.setOnRefreshListener { onRefresh() }
        // Automatic load-more calls onLoadMore as the list nears its end; subclasses supply the
        // paging.
        songAdapter.loadMoreModule.apply {
            isEnableLoadMore = true
            isAutoLoadMore = true
            setOnLoadMoreListener { onLoadMore() }
        }
    }

    protected open fun onRefresh() {
        // 由子类实现
    }

    protected open fun onLoadMore() {
        // 由子类实现
    }

    fun hideLoading() {
        binding?.loadingView?.hide()
    }

    open override fun onDestroyView() {
        super.onDestroyView()
    }

    open override fun showLoading() {
        binding?.loadingView?.show()
    }

    open override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in initViewsAndEvents.
        EventBusHelper.unregister(this)
    }

    /**
     * Lazy, so the description depends on songType at first access; it should only be read after
     * initViewsAndEvents has set the type.
     */
    protected val emptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyCenter = true
            emptyMarginTop = this@SongMachineBaseSongFragment.emptyMarginTop
            emptyDesc = getString(this@SongMachineBaseSongFragment.emptyDescRes)
            emptyDescColor = ContextCompat.getColor(context, R.color.color_888888)
            emptyImage = R.drawable.c_vp_chat_img_empty_no_music_dark
        }
    }

    private val emptyDescRes: Int
        get() = when (songType) {
            1 -> R.string.c_vp_ktv_recommend_song_empty_tip
            2 -> R.string.c_vp_ktv_collect_song_empty_tip
            3 -> R.string.c_vp_ktv_recent_song_empty_tip
            else -> R.string.c_vp_ktv_search_song_empty_tip
        }

    /**
     * Recomputed on each read; the negative value pulls the empty content up by 10dp.
     */
    private val emptyMarginTop: Int
        get() = -DimenUtils.dpToPx(10)

    companion object
}
