/*
 * Lets the user fill three avatar slots from a required list and an optional list, then asks the
 * view model to merge the chosen avatars into one GIF file and shows the result. A list click
 * calls addToSlot to reserve the first empty entry in selectedItems, and sendSelection hands the
 * item to the view model. When the view model emits on selectLiveData, onAvatarSelected finds the
 * reserved slot by URL, shows the image and moves the "to select" Lottie cue to the next empty
 * slot. The selectedItems array, the visibility of the three hole images and the adapters'
 * isSelected flags are kept in step by hand, and the merge button's selected state tracks whether
 * all three holes are visible. initView must run first, because it binds the views, creates the
 * view model and sets outputPath before any observer or click handler uses them.
 */
package cn.quarolor.android.nawa.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.nawa.model.GifAvatarSourceMo
import cn.quarolor.android.nawa.model.GifSelectMo
import cn.quarolor.android.nawa.ui.adapter.GifMustSelectAdapter
import cn.quarolor.android.nawa.ui.adapter.GifNotMustSelectAdapter
import cn.quarolor.android.nawa.ui.viewmodel.GifAvatarMergeViewModel
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.FastClickUtil
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.ActGifAvatarMergeBinding
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.airbnb.lottie.LottieAnimationView
import com.soulface.utils.MediaLog
import app.route.interceptor.GifAvatarInterceptor
import density.DensityUtils

/**
 * GIF 头像合成页面。
 * 用户从接口返回的必选/可选头像列表中选取 3 个头像，
 * 合成 GIF 后输出到本地。
 */
@StatusBar(show = false)
@Router(path = "/account/superCompound", interceptors = [GifAvatarInterceptor::class])
class GifAvatarMergeActivity : BaseKotlinActivity(), IPageParams {

    /**
     * Assigned in initView; being lateinit, any access before initView throws.
     */
    private lateinit var binding: ActGifAvatarMergeBinding

    /**
     * Set in initView; every use goes through a safe call, so calls made while it is null are
     * skipped.
     */
    private var viewModel: GifAvatarMergeViewModel? = null
    /**
     * Built in initView from the cache GIF directory plus a fixed file name, so every merge
     * targets the same file; the same path is passed to mergeGifs and to the result view.
     */
    private lateinit var outputPath: String

    /** 已选中的 3 个头像槽位，null 表示空槽 */
    private val selectedItems = arrayOfNulls<GifSelectMo>(3)

    /**
     * True while the result view from a successful merge is showing; onBackPressed ignores back
     * presses while it is set, and the result listener's close or site(true) clears it.
     */
    private var isMerged = false
    /**
     * Created in bindSourceData, which returns before creating either adapter when both source
     * lists are empty.
     */
    private var mustAdapter: GifMustSelectAdapter? = null
    private var notMustAdapter: GifNotMustSelectAdapter? = null

    /** 播放默认动画 */
    private fun playDefaultAnimation(anim: LottieAnimationView) {
        // Loops without end; used for every slot that is not the next one to fill.
        anim.setAnimation("gifavatar/default/data.json")
        anim.imageAssetsFolder = "gifavatar/default/images/"
        anim.repeatCount = ObjectAnimator.INFINITE
        anim.playAnimation()
    }

    /** 把选中的头像交给 ViewModel 处理 */
    private fun sendSelection(select: GifSelectMo) {
        viewModel?.loadGifSelect(select)
    }

    /** 查找当前选中列表中是否已包含该头像（按 URL 匹配），返回槽位索引，未找到返回 -1 */
    private fun indexOfSelected(it: GifSelectMo?): Int {
        // Linear scan over the three slots that returns the first slot whose avatarUrl equals the
        // argument's, e.g. slots [A, null, B] and a query for B gives 2; a null argument compares
        // against a null URL.
        for (i in 0 until selectedItems.size) {
            if (selectedItems[i] != null && selectedItems[i]?.avatarUrl == it?.avatarUrl) {
                return i
            }
        }
        return -1
    }

    override fun getLayoutId(): Int = R.layout.act_gif_avatar_merge

    override fun initView() {
        // Binds onto the content view that getLayoutId already inflated, rather than inflating a
        // new layout.
        binding = ActGifAvatarMergeBinding.bind(findViewById(R.id.content))
        viewModel = ViewModelProvider(this)[GifAvatarMergeViewModel::class.java]
        outputPath = NawaCacheManager.gifDir + "output_merge.gif"

        (binding.ivBg as MateImageView).loadUrl("https://img.cdn.example/app-source-prod/app-1/19/img_xuanying_bg_2.png")
        (binding.ivTopSample as MateImageView).loadUrl("https://img.cdn.example/app-source-prod/app-1/19/xuanying_top_sample_webp_animation.webp")

        // Observers are registered before loadGifAvatarSource is called below, so the source
        // result has a receiver.
        observeViewModel()
        bindClickListeners()
        // Sizes the header views before any data arrives, so the list area sits under the header
        // from the start.
        adjustLayoutSizes()

        // Unselected means "not ready to merge"; only allHolesVisible or the result view's close
        // sets it back to selected.
        binding.tvMerge.isSelected = false
        // 从接口加载可合成的头像素材
        viewModel?.loadGifAvatarSource()
        // Initial cue: slot 1 shows "to select" and slots 2 and 3 show the default animation.
        resetHoleAnimations()
        // 埋点
        RingAnalyticsV2.getInstance().onEvent("pv", "dazzle_main_show", mutableMapOf<String, Any>())
    }

    override fun onBackPressed() {
        // While the merge result is showing, back presses are swallowed, so the result view must
        // be closed first.
        if (!isMerged) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the page start to analytics each time the activity resumes.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /** 切换动画为"去选择"状态 */
    private fun playToSelectAnimation(animationView: LottieAnimationView?) {
        animationView?.setAnimation("gifavatar/toselect/data.json")
        animationView?.imageAssetsFolder = "gifavatar/toselect/images/"
        animationView?.repeatCount = ObjectAnimator.INFINITE
        animationView?.playAnimation()
    }

    /** 根据屏幕宽度设置顶部外边距（410:375 比例的顶部高度减去 14dp） */
    private fun adjustTopMargin(view: View, layoutParams: ViewGroup.LayoutParams) {
        val params = layoutParams as ConstraintLayout.LayoutParams
        // Integer math with the multiply first: on a 1080 px wide screen the header height is 1080
        // * 410 / 375 = 1180 px, and the margin is 1180 minus 14 dp in px, so the content overlaps
        // the bottom 14 dp of the header.
        val dp = DensityUtils.getScreenWidth() * 410 / 375 - DensityUtils.dpToPx(14f)
        params.topMargin = dp
        view.layoutParams = params
    }

    /**
     * 在指定槽位显示头像图片。
     */
    private fun showHoleImage(holeIv: MateImageView, path: String) {
        holeIv.visibility = View.VISIBLE
        holeIv.loadUrl(path)
    }

    /**
     * 根据屏幕宽度调整图片尺寸（按 410:375 比例）。
     */
    private fun sizeToScreenWidth(imageView: View, layoutParams: ViewGroup.LayoutParams) {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.width = DensityUtils.getScreenWidth()
        // Same ratio as adjustTopMargin, e.g. a 1080 px width gives a 1180 px height, so the
        // header views and the list margin line up.
        params.height = DensityUtils.getScreenWidth() * 410 / 375
        imageView.layoutParams = params
    }

    /** 将选中的头像加入第一个空槽 */
    private fun addToSlot(select: GifSelectMo) {
        // Fills slots strictly in order 0, 1, 2; when all three are taken nothing is stored, so
        // callers check isAllSlotsFilled first.
        if (selectedItems[0] == null) {
            selectedItems[0] = select
        } else if (selectedItems[1] == null) {
            selectedItems[1] = select
        } else if (selectedItems[2] == null) {
            selectedItems[2] = select
        }
    }

    /** 按屏幕宽度调整顶部图片、合成动画和列表区域的布局 */
    private fun adjustLayoutSizes() {
        // The background, the top sample and the merging animation share one width-based size, and
        // the scroll area and the empty state both start 14 dp above its bottom edge.
        binding.ivBg.layoutParams?.let { sizeToScreenWidth(binding.ivBg, it) }
        binding.ivTopSample.layoutParams?.let { sizeToScreenWidth(binding.ivTopSample, it) }
        binding.lavMerging.layoutParams?.let { sizeToScreenWidth(binding.lavMerging, it) }
        binding.scrollView.layoutParams?.let { adjustTopMargin(binding.scrollView, it) }
        binding.flNull.layoutParams?.let { adjustTopMargin(binding.flNull, it) }
    }

    /** 重置所有 lottieview 为“去选择”动画 */
    private fun resetAllAnimations() {
        // Used when a merge starts, so every slot shows the "to select" cue while merging.
        playToSelectAnimation(findViewById(R.id.lav1))
        playToSelectAnimation(findViewById(R.id.lav2))
        playToSelectAnimation(findViewById(R.id.lav3))
    }

    /** 3 个槽位是否都已占用 */
    private fun isAllSlotsFilled(): Boolean = selectedItems.all { it != null }

    /** 从选中列表中移除 */
    private fun removeFromSlot(select: GifSelectMo) {
        // 找出该头像占用的槽位，将其重置（未找到时为第一个槽位）
        var targetIndex = 0
        // Matches by avatarUrl; when no slot matches, targetIndex stays 0 and slot 0 is cleared.
        for (i in selectedItems.indices) {
            if (selectedItems[i] != null && selectedItems[i]?.avatarUrl == select.avatarUrl) {
                targetIndex = i
                break
            }
        }
        // 清空槽位
        when (targetIndex) {
            0 -> {
                val hole1: View = findViewById(R.id.ivHole1)
                hole1.visibility = View.GONE
                selectedItems[0] = null
            }

            1 -> {
                val hole2: View = findViewById(R.id.ivHole2)
                hole2.visibility = View.GONE
                selectedItems[1] = null
            }

            2 -> {
                val hole3: View = findViewById(R.id.ivHole3)
                hole3.visibility = View.GONE
                selectedItems[2] = null
            }
        }
        // 重置动画状态
        updateHoleAnimations()
        // A slot is now empty, so the merge button cannot stay in its ready state.
        findViewById<TextView>(R.id.tvMerge).isSelected = false
    }

    /**
     * 取消选择某个槽位。
     * 仅在槽位有内容时才执行取消操作。
     */
    private fun deselectHoleItem(holeIv: View, pendingItem: GifSelectMo?) {
        // Only a visible hole is cleared here; callers still null the slot afterward, even when
        // the hole was already hidden.
        if (holeIv.visibility == View.VISIBLE) {
            holeIv.visibility = View.GONE
            findViewById<TextView>(R.id.tvMerge).isSelected = false
            pendingItem?.apply {
                // isMust 0 marks items from the required list and 1 marks the optional list (set
                // in bindSourceData), which tells which adapter holds the item; the match is by
                // avatarUrl and clears isSelected so the list item no longer shows as picked.
                if (isMust == 0) {
                    val mo = mustAdapter?.data!!.firstOrNull {
                        it.avatarUrl == avatarUrl
                    }
                    if (mo != null) {
                        mo.isSelected = false
                        mustAdapter?.notifyDataSetChanged()
                    }
                } else {
                    val mo = notMustAdapter?.data!!.firstOrNull {
                        it.avatarUrl == avatarUrl
                    }
                    if (mo != null) {
                        mo.isSelected = false
                        notMustAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /** 检查是否至少选了一个必选头像 */
    private fun hasRequiredSelected(): Boolean = selectedItems.any { it != null && it.isMust == 0 }

    /** 打开头像市场 */
    private fun openMarket() {
        // Opens the avatar market page through the web route; the three market links on the page
        // all call this.
        SoulRouter.instance()
            .build("/web/web")
            .withString("url", Const.appBaseUrl + "avatar/#/market/limit")
            .navigate()
    }

    private fun observeViewModel() {
        // loadedLiveData carries the merge result, sourceLiveData the avatar lists and
        // selectLiveData each avatar after the view model processes it.
        viewModel?.loadedLiveData?.observe(this) {
            onUnlockResult(it)
        }
        viewModel?.sourceLiveData?.observe(this) {
            onSourceLoaded(it)
        }
        viewModel?.selectLiveData?.observe(this) {
            onAvatarSelected(it)
        }
    }

    private fun onUnlockResult(it: Boolean?) {
        // Only true counts as success; false and null both take the failure branch.
        if (it == true) {
            // 合成成功
            RingAnalyticsV2.getInstance().onEvent("exp", "dazzle_unlock_success", mutableMapOf<String, Any>())
            (findViewById<View>(R.id.lavMerging) as LottieAnimationView).cancelAnimation()
            findViewById<View>(R.id.lavMerging).visibility = View.GONE
            (findViewById<View>(R.id.ivAvatarSample) as MateImageView).visibility = View.VISIBLE

            // The result view receives the output path and the selected slots; isMerged is set
            // right after, so back presses are ignored while it shows.
            val resultView = GifAvatarResultView()
            resultView.show(this, outputPath, selectedItems)
            isMerged = true
            resultView.setListener(object : GifAvatarResultView.IResultListener {
                override fun close() {
                    // Closing keeps all three avatars in place, so the button is set ready again
                    // and the user can merge once more.
                    findViewById<TextView>(R.id.tvMerge).isSelected = true
                    isMerged = false
                }

                override fun site(aBoolean: Boolean) {
                    // site(true) clears the whole selection; site(false) leaves everything
                    // unchanged.
                    if (aBoolean) {
                        isMerged = false
                        // 取消所有槽位的选中状态
                        deselectHoleItem(
                            findViewById(R.id.ivHole1),
                            selectedItems[0]
                        )
                        deselectHoleItem(
                            findViewById(R.id.ivHole2),
                            selectedItems[1]
                        )
                        deselectHoleItem(
                            findViewById(R.id.ivHole3),
                            selectedItems[2]
                        )
                        selectedItems[0] = null
                        selectedItems[1] = null
                        selectedItems[2] = null
                        findViewById<TextView>(R.id.tvMerge).isSelected = false
                        // With every hole hidden, the cue goes back to slot 1 and the others play
                        // the default animation.
                        resetHoleAnimations()
                    }
                }
            })
        } else {
            // On failure the merging animation stops and the slots and merge button return to
            // their pre-merge state so the user can retry.
            MediaLog.d("GIF_AVATAR", "合成失败")
            binding.lavMerging.cancelAnimation()
            binding.lavMerging.visibility = View.GONE
            binding.ivTopSample.visibility = View.VISIBLE
            // All three cues are reset to default first, then updateHoleAnimations moves the "to
            // select" cue to the first hidden hole; if all holes are visible, all three stay
            // default.
            playDefaultAnimation(findViewById(R.id.lav1))
            playDefaultAnimation(findViewById(R.id.lav2))
            playDefaultAnimation(findViewById(R.id.lav3))
            updateHoleAnimations()
            // The button comes back ready only if all three holes are still visible.
            findViewById<TextView>(R.id.tvMerge).isSelected = allHolesVisible()
            ToastPresenter.showString("合成失败，请重试")
        }
    }

    /** 检查是否所有槽位都已填充 */
    private fun allHolesVisible(): Boolean {
        // Reads hole visibility rather than selectedItems, because a slot can be reserved in
        // selectedItems before onAvatarSelected shows its image.
        return (findViewById<View>(R.id.ivHole1) as MateImageView).visibility == View.VISIBLE &&
                findViewById<View>(R.id.ivHole2).visibility == View.VISIBLE &&
                findViewById<View>(R.id.ivHole3).visibility == View.VISIBLE
    }

    /**
     * 绑定接口返回的素材数据，填充"必选"和"可选"两个 RecyclerView。
     * 当素材列表为空时展示空状态提示。
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun bindSourceData(data: GifAvatarSourceMo) {
        // 判空：两类素材都为空 → 全局空态
        if (data.requiredList.isNullOrEmpty() && data.optionalList.isNullOrEmpty()) {
            // With no material at all, the lists and the merge area are hidden and only the empty
            // state with its market link is shown.
            findViewById<View>(R.id.scrollView).visibility = View.GONE
            findViewById<View>(R.id.flMerge).visibility = View.GONE
            findViewById<View>(R.id.flNull).visibility = View.VISIBLE
            return
        }

        // 判空：任一类素材为空 → 展示对应空态
        if (data.requiredList.isNullOrEmpty() || data.optionalList.isNullOrEmpty()) {
            // Cases: required empty hides the merge area and the required list; otherwise the
            // optional list is empty, and with fewer than 3 required items (e.g. 2) the merge area
            // is hidden too, since the slots cannot be filled, while 3 or more required items keep
            // merging possible and only hide the optional list.
            if (data.requiredList.isNullOrEmpty()) {
                findViewById<View>(R.id.flMerge).visibility = View.GONE
                findViewById<View>(R.id.rvMust).visibility = View.GONE
                findViewById<View>(R.id.flMustNull).visibility = View.VISIBLE
            } else if (data.requiredList!!.size < 3) {
                findViewById<View>(R.id.flMerge).visibility = View.GONE
                findViewById<View>(R.id.rvNotMust).visibility = View.GONE
                findViewById<View>(R.id.flNotMustNull).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.rvNotMust).visibility = View.GONE
            }
        }

        // 1. 配置必选 RecyclerView（横向 LinearLayoutManager）
        val mustRv = findViewById<RecyclerView>(R.id.rvMust)
        // Required avatars scroll horizontally in one row.
        mustRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mustAdapter = GifMustSelectAdapter()
        // Toggles an item: a selected item is taken out of its slot, and an unselected item takes
        // the first free slot unless all three are full.
        mustAdapter!!.setOnItemClickListener { baseQuickAdapter, view, i ->
            if (mustAdapter!!.data[i].isSelected) {
                // 已选中 → 取消选择
                removeFromSlot(mustAdapter!!.data[i])
                mustAdapter!!.data[i].isSelected = false
                baseQuickAdapter.notifyDataSetChanged()
            } else {
                // When all slots are full, a toast is shown and neither the item nor the slots
                // change.
                if (isAllSlotsFilled() && !mustAdapter!!.data[i].isSelected) {
                    ToastPresenter.showString("槽位已经满了，卸下头像再试！")
                    return@setOnItemClickListener
                }
                if (!mustAdapter!!.data[i].isSelected) {
                    // The slot is reserved before sendSelection so that onAvatarSelected can later
                    // find it through indexOfSelected.
                    addToSlot(mustAdapter!!.data[i])
                    sendSelection(mustAdapter!!.data[i])
                    mustAdapter!!.data[i].isSelected = true
                    baseQuickAdapter.notifyDataSetChanged()
                }
            }
        }
        data.requiredList?.apply {
            for (mo in this) {
                // Tags every required item with isMust 0 before it enters the adapter;
                // hasRequiredSelected and deselectHoleItem depend on this tag.
                mo.isMust = 0
            }
            mustAdapter!!.addData(this)
            binding.rvMust.adapter = mustAdapter
        }

        // 2. 配置可选 RecyclerView（网格 GridLayoutManager，4 列）
        val notMustRv = findViewById<RecyclerView>(R.id.rvNotMust)
        // Optional avatars are laid out in a 4-column grid.
        notMustRv.layoutManager = GridLayoutManager(this, 4)
        notMustAdapter = GifNotMustSelectAdapter()
        // Same toggle and full-slot check as the required list, applied to the optional adapter.
        notMustAdapter!!.setOnItemClickListener { baseQuickAdapter, view, i ->
            if (notMustAdapter!!.data[i].isSelected) {
                // 已选中 → 取消选择
                removeFromSlot(notMustAdapter!!.data[i])
                notMustAdapter!!.data[i].isSelected = false
                baseQuickAdapter.notifyDataSetChanged()
            } else {
                if (isAllSlotsFilled() && !notMustAdapter!!.data[i].isSelected) {
                    ToastPresenter.showString("槽位已经满了，卸下头像再试！")
                    return@setOnItemClickListener
                }
                if (!notMustAdapter!!.data[i].isSelected) {
                    addToSlot(notMustAdapter!!.data[i])
                    sendSelection(notMustAdapter!!.data[i])
                    notMustAdapter!!.data[i].isSelected = true
                    baseQuickAdapter.notifyDataSetChanged()
                }
            }
        }
        data.optionalList?.apply {
            for (mo in this) {
                // Optional items are tagged with isMust 1, so they never satisfy
                // hasRequiredSelected.
                mo.isMust = 1
            }
            notMustAdapter!!.addData(this)
            binding.rvNotMust.adapter = notMustAdapter
        }
    }

    /** 第一个槽位播放“去选择”动画，其余槽位播放默认动画 */
    private fun resetHoleAnimations() {
        // Shared by the initial state and the site(true) reset: slot 1 is the next to fill.
        playToSelectAnimation(findViewById(R.id.lav1))
        playDefaultAnimation(findViewById(R.id.lav2))
        playDefaultAnimation(findViewById(R.id.lav3))
    }

    private fun onSourceLoaded(it: GifAvatarSourceMo?) {
        // A null source is ignored and leaves the page unchanged.
        bindSourceData(it ?: return)
    }

    private fun onAvatarSelected(it: GifSelectMo?) {
        // The slot comes from the URL match against selectedItems; -1 (not reserved) matches no
        // branch, so only the button state below is refreshed.
        when (indexOfSelected(it)) {
            0 -> {
                val hole1: View = findViewById(R.id.ivHole1)
                // The image is shown only while the hole is still hidden and the avatar has a
                // path; otherwise the hole stays hidden and allHolesVisible stays false.
                if (hole1.visibility == View.GONE && it?.path != null) {
                    showHoleImage((hole1 as MateImageView), it.path!!)
                    selectedItems[0] = it
                    playDefaultAnimation(findViewById(R.id.lav1))
                    // The cue moves to the first other slot that is empty or has no path, e.g.
                    // slot 0 filled and slot 1 empty puts the cue on lav2; if slots 1 and 2 both
                    // have paths, no cue moves.
                    if (selectedItems[1] == null || selectedItems[1]?.path == null) {
                        playToSelectAnimation(findViewById(R.id.lav2))
                    } else if (selectedItems[2] == null || selectedItems[2]?.path == null) {
                        playToSelectAnimation(findViewById(R.id.lav3))
                    }
                }
            }

            1 -> {
                val hole2: View = findViewById(R.id.ivHole2)
                if (hole2.visibility == View.GONE && it?.path != null) {
                    showHoleImage((hole2 as MateImageView), it.path!!)
                    selectedItems[1] = it
                    playDefaultAnimation(findViewById(R.id.lav2))
                    if (selectedItems[0] == null || selectedItems[0]?.path == null) {
                        playToSelectAnimation(findViewById(R.id.lav1))
                    } else if (selectedItems[2] == null || selectedItems[2]?.path == null) {
                        playToSelectAnimation(findViewById(R.id.lav3))
                    }
                }
            }

            2 -> {
                val hole3: View = findViewById(R.id.ivHole3)
                if (hole3.visibility == View.GONE && it?.path != null) {
                    showHoleImage((hole3 as MateImageView), it.path!!)
                    selectedItems[2] = it
                    playDefaultAnimation(findViewById(R.id.lav3))
                    if (selectedItems[0] == null || selectedItems[0]?.path == null) {
                        playToSelectAnimation(findViewById(R.id.lav1))
                    } else if (selectedItems[1] == null || selectedItems[1]?.path == null) {
                        playToSelectAnimation(findViewById(R.id.lav2))
                    }
                }
            }
        }
        // 更新"合成"按钮的选中状态
        findViewById<TextView>(R.id.tvMerge).isSelected = allHolesVisible()
    }

    /**
     * 根据槽位占用情况切换对应的动画状态：
     * 第一个空槽播放“去选择”动画，其余槽位播放默认动画。
     */
    private fun updateHoleAnimations() {
        // The first hidden hole gets the "to select" cue; when all three holes are visible, no
        // animation is changed.
        if ((findViewById<View>(R.id.ivHole1) as MateImageView).visibility == View.GONE) {
            resetHoleAnimations()
        } else if ((findViewById<View>(R.id.ivHole2) as MateImageView).visibility == View.GONE) {
            playToSelectAnimation(findViewById(R.id.lav2))
            playDefaultAnimation(findViewById(R.id.lav1))
            playDefaultAnimation(findViewById(R.id.lav3))
        } else if ((findViewById<View>(R.id.ivHole3) as MateImageView).visibility == View.GONE) {
            playToSelectAnimation(findViewById(R.id.lav3))
            playDefaultAnimation(findViewById(R.id.lav1))
            playDefaultAnimation(findViewById(R.id.lav2))
        }
    }

    /**
     * 集中绑定页面的点击事件。
     */
    private fun bindClickListeners() {
        binding.tvMerge.setOnClickListener {
            // A selected button means all three holes were visible; at least one required avatar
            // must still be among them.
            if (findViewById<TextView>(R.id.tvMerge).isSelected) {
                if (hasRequiredSelected()) {
                    RingAnalyticsV2.getInstance()
                        .onEvent("clk", "dazzle_unlock_click", mutableMapOf<String, Any>())
                    // The result comes back through loadedLiveData to onUnlockResult; in the
                    // meantime the header swaps to the merging animation, all slots show the cue,
                    // and the button is unselected.
                    viewModel?.mergeGifs(this, selectedItems, outputPath)
                    binding.ivTopSample.visibility = View.GONE
                    binding.lavMerging.visibility = View.VISIBLE
                    binding.lavMerging.playAnimation()
                    resetAllAnimations()
                    findViewById<TextView>(R.id.tvMerge).isSelected = false
                } else {
                    ToastPresenter.showString("缺少必选头像，无法解锁！")
                }
            } else if (!allHolesVisible()) {
                ToastPresenter.showString("选择3个头像，才能解锁！")
            }
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.ivShare.setOnClickListener {
            // Throttles repeated taps so only one share dialog opens per quick burst.
            if (!FastClickUtil.canClick()) {
                return@setOnClickListener
            }
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "dazzle_share_click", mutableMapOf<String, Any>())
            val shareDialog = GifAvatarShareDialog()
            shareDialog.show(supportFragmentManager, "")
        }
        // Opens the rules page through the same web route as the market, with a fixed query
        // string.
        binding.tvRule.setOnClickListener { _ ->
            SoulRouter.instance().build("/web/web")
                .withString(
                    "url",
                    Const.appBaseUrl + "ashe/?disableShare=true&activityIdEcpt=S2QrRWpheTNjZ2M9&pageIdEcpt=N3hSN0hFNUVBTms9&pageType=3&off=1"
                )
                .navigate()
        }
        binding.ivHole1.setOnClickListener {
            // Order matters: deselectHoleItem needs the slot's item, then the slot is nulled and
            // the cue moves to the first hidden hole.
            deselectHoleItem(it, selectedItems[0])
            selectedItems[0] = null
            updateHoleAnimations()
        }
        binding.ivHole2.setOnClickListener {
            deselectHoleItem(it, selectedItems[1])
            selectedItems[1] = null
            updateHoleAnimations()
        }

        binding.ivHole3.setOnClickListener {
            deselectHoleItem(it, selectedItems[2])
            selectedItems[2] = null
            updateHoleAnimations()
        }

        binding.tvMustMarket.setOnClickListener { openMarket() }
        binding.tvNotMustMarket.setOnClickListener { openMarket() }
        binding.tvNullMarket.setOnClickListener { openMarket() }
    }

    /**
     * The page reports no extra analytics parameters.
     */
    override fun params(): MutableMap<String, Any> = mutableMapOf()

    override fun id(): String = ""
}
