/*
 * Serves as the base fragment for a KTV song list whose behaviour depends on a song type read from
 * the fragment arguments. initViewsAndEvents sets that type, binds the layout and connects a
 * RecyclerView to a lazily built adapter, pausing Glide image requests while the list moves.
 * Pull-to-refresh and load-more call the open onRefresh and onLoadMore hooks, which are empty here
 * and left to subclasses. EventBus registration during view setup is paired with
 * EventBusHelper.unregister in onDetach.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dimen.DimenUtils
import app.eventbus.EventBusHelper
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvSongModel
import cn.syvefen.cpnt_welnelor.databinding.CVpFragmentKtvSongBinding
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus

open class KtvBaseSongFragment : LazyFragment<IPresenter>() {
    companion object {

    }
    protected var binding : CVpFragmentKtvSongBinding? = null
        private set
    protected var dataBus : DataBus? = null
    protected var songType : String = "REC_MUSIC"
        private set
    protected var pageNum:Int = 1
    /**
     * Built on first access, so it reads songType only at that moment. The first read happens in
     * initViewsAndEvents after songType is taken from the arguments; reading it earlier would lock
     * in the default REC_MUSIC choice. MUSIC_ADDED gets the added-song adapter, and every other
     * type gets KtvSongAdapterNew with the type passed through.
     */
    protected val songAdapter: BaseQuickAdapter<KtvSongModel, BaseViewHolder> by lazy {
        if (songType == "MUSIC_ADDED"){
            MUKtvAddedSongAdapter(this.dataBus)
        }else
            KtvSongAdapterNew(this.dataBus,songType)
    }
    /**
     * Also lazy, so its margin and text are fixed by songType on first access. requireContext
     * means it must not be read before the fragment is attached.
     */
    protected val emptyView : CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyCenter = true
            emptyMarginTop = this@KtvBaseSongFragment.getEmptyMarginTop()
            emptyDesc = getString(this@KtvBaseSongFragment.getEmptyDescRes())
            emptyDescColor = ContextCompat.getColor(this.context,R.color.color_888888)
            emptyImage = R.drawable.c_vp_chat_img_empty_no_music_dark
        }
    }

    @StringRes
    private  fun getEmptyDescRes():Int{
        // PICK_SING_LIST, SOARING_LIST and TODAY_HOT share the recommend tip, and any unlisted
        // type falls back to the search tip.
        return when(songType){
            "MY_PICKED" -> R.string.c_vp_ktv_recent_song_empty_tip
            "MY_COLLECT" -> R.string.c_vp_ktv_collect_song_empty_tip
            "REC_MUSIC" -> R.string.c_vp_ktv_recommend_song_empty_tip
            "MUSIC_ADDED" -> R.string.c_vp_ktv_added_song_empty_tip
            "PICK_SING_LIST" -> R.string.c_vp_ktv_recommend_song_empty_tip
            "SOARING_LIST" -> R.string.c_vp_ktv_recommend_song_empty_tip
            "TODAY_HOT" -> R.string.c_vp_ktv_recommend_song_empty_tip
            else -> R.string.c_vp_ktv_search_song_empty_tip
        }
    }
    // Top margin of the empty view, in pixels
    private fun getEmptyMarginTop(): Int{
        // MUSIC_ADDED places the empty view lower, at 152dp instead of 55dp.
        return if (songType == "MUSIC_ADDED")
            DimenUtils.dpToPx(152)
        else
            DimenUtils.dpToPx(55)
    }
    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_ktv_song
    }
    fun hideLoading() {
        binding?.loadingView?.hide()
    }
    override fun initViewsAndEvents(rootView: View) {
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated view
        // setup safe from that exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // This must run before songAdapter is first read below. A missing argument falls back to
        // REC_MUSIC.
        songType = arguments?.getString("key_type", "REC_MUSIC")?:"REC_MUSIC"
        CVpFragmentKtvSongBinding.bind(rootView).apply {
            binding = this
            rvKtvSong?.apply {
                itemAnimator = null
                isVerticalScrollBarEnabled = false
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = songAdapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Images load only while the list is idle. Dragging and settling pause
                        // Glide requests, and the destroyed-context check skips Glide.with for a
                        // finished activity.
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                if (!GlideUtils.isContextDestroyed(activity))
                                    Glide.with(activity).resumeRequests()

                            }

                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                if (!GlideUtils.isContextDestroyed(activity))
                                    Glide.with(activity).pauseRequests()
                            }
                            RecyclerView.SCROLL_STATE_SETTLING -> {
                                if (!GlideUtils.isContextDestroyed(activity))
                                    Glide.with(activity).pauseRequests()
                            }
                        }
                    }
                })
            }
            refreshLayout?.setOnRefreshListener {
                onRefresh()
            }
            songAdapter.loadMoreModule.apply {
                isEnableLoadMore = true
                // This lets load-more fire even when the first page does not fill the screen.
                isEnableLoadMoreIfNotFullPage = true
                setOnLoadMoreListener {
                    onLoadMore()
                }
            }
        }
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun onDetach() {
        super.onDetach()
        EventBusHelper.unregister(this)
    }

    override fun showLoading() {
        binding?.loadingView?.show()
    }
    protected open fun onRefresh(){}
    protected open fun onLoadMore(){}
}
