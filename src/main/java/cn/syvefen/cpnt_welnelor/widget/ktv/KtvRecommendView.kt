/*
 * Shows recommended songs in a horizontal ViewPager2, four songs per page, with the next page
 * peeking in from the right. dataBus must be set before initView(): the pager adapter is built
 * from the fragment that dataBus returns, and without that fragment the adapter stays null and
 * loadSongs() changes nothing on screen. loadSongs() adds each page of results to songList, or
 * starts a new list when pageNum is 1, and then pushes the regrouped pages to the adapter.
 * callback receives two events: reaching the second-to-last page, and a debounced press on the
 * switch button, which also starts a rotation.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.bean.KtvSimpleSongModel
import cn.syvefen.cpnt_welnelor.bean.KtvSongModel
import cn.syvefen.cpnt_welnelor.databinding.CVpKtvRecommendSongLayoutBinding
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.page.AlleTorFragment
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.google.common.collect.Lists
import java.util.ArrayList

class KtvRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /* ---------- 依赖 ---------- */
    var dataBus: DataBus? = null
    var callback: IKtvRecommendCallback? = null

    /* ---------- 视图绑定 ---------- */
    private val binding = CVpKtvRecommendSongLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /* ---------- 数据容器 ---------- */
    /** 原始歌曲列表（未分页） */
    private val songList = ArrayList<KtvSongModel>()
    private var pagerAdapter: KtvRecommendPagerAdapter? = null

    /** 切换按钮旋转动画 */
    private val rotationAnimatorLazy = lazy {
        // Created only on first use; cancelRotation() also creates it, because it reads isRunning.
        ObjectAnimator.ofFloat(binding.ivSwitchSong, "rotation", 0f, 360f).apply {
            duration = 500
        }
    }
    private val rotationXAnimator: ObjectAnimator
        get() = rotationAnimatorLazy.value

    /**
     * 配置 ViewPager2
     */
    private fun setupViewPager() {
        binding.recommendSongPager.apply {
            clipChildren = false
            isSaveEnabled = false
            // Together with the 86dp right padding and clipToPadding = false below, this keeps the
            // next page laid out so that it shows beside the current one.
            setOffscreenPageLimit(2)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }
        (binding.recommendSongPager.getChildAt(0) as? RecyclerView)?.let { rv ->
            rv.setPadding(0, 0, dp(86), 0)
            rv.clipToPadding = false
        }
        // 创建 ViewPager2 适配器
        dataBus?.let {
            // The adapter is created only when dataBus holds the fragment, because it needs that
            // fragment's child FragmentManager and lifecycle.
            val fragment = it.get(AlleTorDataKeys.houseFragment)
            fragment?.let { ft ->
                val childFragmentManager = ft.childFragmentManager
                val lifecycle = ft.lifecycle
                pagerAdapter = KtvRecommendPagerAdapter(it, childFragmentManager, lifecycle)
            }
        }

        binding.recommendSongPager.adapter = pagerAdapter
    }

    /**
     * 绑定点击事件与分页监听
     */
    fun bindListeners() {
        binding.switchSongContainer.setOnClickListener {
            val now = System.currentTimeMillis()
            // The last click time is stored on the view, so presses closer than 500 ms after the
            // last accepted one are ignored, along with their animation.
            if (now - it.getLastClickTime() > 500) {
                it.setLastClickTime(now)
                callback?.switchSongList()
                rotationXAnimator.start()
            }
        }

        // 分页 - 加载下一页
        binding.recommendSongPager.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val itemCount = this@apply.adapter?.itemCount ?: 0
                    // This asks for more songs one page before the end: with 5 pages the request
                    // fires on selecting position 3. With a single page the target is -1, so it
                    // never fires.
                    if (position == itemCount - 2) {
                        callback?.loadKtvRecommendNextPage()
                    }
                }
            })
        }
    }

    /* ---------- 公共 API ---------- */


    fun cancelRotation() {
        if (rotationXAnimator.isRunning) {
            rotationXAnimator.cancel()
        }
    }

    /** 初始化 */
    fun initView() {
        setupViewPager()
        bindListeners()
    }


    fun loadSongs(ktvSongModel: KtvSimpleSongModel?) {
        val songs = ktvSongModel?.data ?: arrayListOf()
        // Page 1 starts a new list and jumps back to the first page. Other page numbers, or a null
        // model, add to the existing list, and a null model only regroups what is already there.
        if (ktvSongModel != null && ktvSongModel.pageNum == 1) {
            binding.recommendSongPager.setCurrentItem(0)
            binding.emptyView.visibleOrGone(songs.isEmpty())
            songList.clear()
        }
        songList += songs
        // The whole list is regrouped on every call, so 10 songs give pages of 4, 4 and 2.
        pagerAdapter?.setSongPages(Lists.partition(songList, 4))
    }


    /** 释放回调与数据 */
    fun release() {
        // Unlike clearSongs(), this also drops callback, so no later page or switch events reach
        // the old owner.
        songList.clear()
        callback = null
        pagerAdapter?.clearCachedFragments()
    }


    /** 清空列表 */
    fun clearSongs() {
        songList.clear()
        pagerAdapter?.clearCachedFragments()
    }

    /* ---------- 回调接口 ---------- */
    interface IKtvRecommendCallback {
        fun loadKtvRecommendNextPage()
        fun switchSongList()
    }
}
