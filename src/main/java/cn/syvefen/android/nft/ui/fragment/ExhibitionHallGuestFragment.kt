/*
 * Shows another user's exhibition hall as a horizontally paged list of exhibits, with a title bar,
 * store and share buttons, wish-list and like actions, a one-time floating dialog, a step-by-step
 * user guide and a box dialog that opens when the user swipes past the last page. initView binds
 * the layout, creates the three fragment-scoped view models, sets up the title bar and pager, then
 * calls initTopButtons to wire the clicks and the page callback, and observeViewModels to react to
 * data. onResume reloads the exhibition each time, so the exhibition observer runs repeatedly.
 * Flags kept in SKV stop the floating dialog and the guide from showing again.
 */
package cn.syvefen.android.nft.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import cn.quarolor.android.nawa.model.NftShareMo
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.camera.cpnt.databinding.CtCmNftExhibitinRightBtnBinding
import cn.syvefen.android.camera.cpnt.databinding.CtCmNftExhibitinShareBtnBinding
import cn.syvefen.android.camera.cpnt.databinding.CtNftExhibitionTitleBinding
import cn.syvefen.android.camera.cpnt.databinding.LCmNftExhibitionHallGuestFragmentBinding
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.nft.model.ExhibitionItemMo
import cn.syvefen.android.nft.model.ExhibitionMo
import cn.syvefen.android.nft.model.NftJumpUrlMo
import cn.syvefen.android.nft.ui.ExhibitShareActivity
import cn.syvefen.android.nft.ui.adapter.ExhibitionHallClickListener
import cn.syvefen.android.nft.ui.adapter.ExhibitionHallGuestAdapter
import cn.syvefen.android.nft.ui.viewmodel.DigitalAssetViewModel
import cn.syvefen.android.nft.ui.viewmodel.ExhibitionHallViewModel
import cn.syvefen.android.nft.ui.viewmodel.WishListViewModel
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.airbnb.lottie.LottieAnimationView
import app.profile.UserSession
import app.util2.DisplayUtils
import utils.ContextUtils
import density.DensityUtils
import ui.drawable.DrawableUtils
import java.util.Random

/**
 * 其他人访问的展厅
 */
class ExhibitionHallGuestFragment : BaseKotlinFragment(), IPageParams,
    ExhibitionHallClickListener<ExhibitionItemMo> {

    companion object {

    }

    /**
     * Assigned in initView; every click handler, callback and observer below reads it after that
     * point.
     */
    private lateinit var viewBinding: LCmNftExhibitionHallGuestFragmentBinding
    /**
     * Holds the title bar content added in initView; updateTitle writes through it and skips all
     * writes while it is null.
     */
    private var titleBinding: CtNftExhibitionTitleBinding? = null
    /**
     * Holds the store button, whose red dot is toggled both by the exhibition observer and by the
     * store click.
     */
    private var rightBtnBinding: CtCmNftExhibitinRightBtnBinding? = null
    private var shareBtnBinding: CtCmNftExhibitinShareBtnBinding? = null
    /**
     * All three view models are obtained with ViewModelProvider(this), so they are scoped to this
     * fragment.
     */
    private var exhibitionViewModel: ExhibitionHallViewModel? = null
    private var digitalAssetViewModel: DigitalAssetViewModel? = null
    private var wishListViewModel: WishListViewModel? = null
    private var adapter: ExhibitionHallGuestAdapter? = null

    /**
     * Last value received from exhibitionLiveData. The share click, shareExhibition and
     * showFloatingDialog read it, so it is null until the first load arrives.
     */
    private var exhibition: ExhibitionMo? = null
    /**
     * Index of the next guide step to show. advanceGuide shows the step and then increments it, so
     * the steps run 0, 1, 2, 3 and any value of 4 or more hides the overlay.
     */
    private var guideStep = 0 // 用户指引的阶段
    private var boxDialog: NftHallBoxExhibitDialog? = null
    /**
     * Kept so that onDestroy can unregister the same instance it registered on the pager.
     */
    private var pageChangeCallback : ViewPager2.OnPageChangeCallback? = null

    /**
     * Called by the exhibition observer on first display, by clicks on the guide overlay and when
     * the step 3 animation ends. Example: guideStep 3 plays the scroll animation and becomes 4;
     * when the animation ends, step 4 hides the overlay.
     */
    private fun advanceGuide() {
        showGuide(guideStep)
        guideStep++
    }

    /**
     * When initTopButtons never ran, pageChangeCallback is null and viewBinding is not touched
     * here.
     */
    override fun onDestroy() {
        pageChangeCallback?.let {
            viewBinding.vpAvatar.unregisterOnPageChangeCallback(it)
        }
        super.onDestroy()
    }

    /**
     * 显示展品盒弹窗
     */
    private fun showBoxDialog() {
        // Returns without showing anything when the fragment has no activity or the activity is
        // destroyed. The dialog is shown only if initView has already created boxDialog.
        val activity = getActivity() ?: return
        if (ContextUtils.isActivityDestroyed(activity)) {
            return
        }
        boxDialog?.show(activity.supportFragmentManager, "")
        RingAnalyticsV2.getInstance().onEvent("exp", "digitalgallary_popover_expose", mutableMapOf<String, Any>())
    }

    /**
     * 显示浮层弹窗
     */
    private fun showFloatingDialog(targetUserIdEcpt: String?) {
        // Each URL comes from the cached exhibition, so all three are null if no exhibition has
        // loaded yet.
        val urlMo = NftJumpUrlMo(
            exhibition?.marketLimitJumpUrl,
            exhibition?.nftExhibitsJumpUrl,
            exhibition?.avatarExhibitsJumpUrl
        )
        val fragment =
            NftExhibitFloatingDialog.newInstance(targetUserIdEcpt, urlMo, getFloatingDialogHeight())
        // The dialog fragment is built first, but it is shown, and the event logged, only while a
        // live activity exists.
        getActivity()?.run {
            if (ContextUtils.isActivityDestroyed(this)) return
            fragment.show(supportFragmentManager, "")
            RingAnalyticsV2.getInstance()
                .onEvent("exp", "digitalgallary_popover_expose", mutableMapOf<String, Any>())
        }
    }

    /**
     * 显示第step步的用户引导
     */
    private fun showGuide(step: Int) {
        // Steps 0 to 3 each start by hiding every child of flUserGuide and cancelling any Lottie
        // animation, so only the one guide view for that step stays visible.
        if (step == 0) {
            viewBinding.flUserGuide.children.forEach { view ->
                if (view is LottieAnimationView) {
                    view.cancelAnimation()
                }
                view.visibility = View.GONE
            }
            viewBinding.ivGuideDetail.visibility = View.VISIBLE
        } else if (step == 1) {
            viewBinding.flUserGuide.children.forEach { view ->
                if (view is LottieAnimationView) {
                    view.cancelAnimation()
                }
                view.visibility = View.GONE
            }
            viewBinding.ivGuideMall.visibility = View.VISIBLE
        } else if (step == 2) {
            viewBinding.flUserGuide.children.forEach { view ->
                if (view is LottieAnimationView) {
                    view.cancelAnimation()
                }
                view.visibility = View.GONE
            }
            viewBinding.ivGuideTaAll.visibility = View.VISIBLE
        } else if (step == 3) {
            viewBinding.flUserGuide.children.forEach { view ->
                if (view is LottieAnimationView) {
                    view.cancelAnimation()
                }
                view.visibility = View.GONE
            }
            // When the scroll animation ends it advances the guide on its own, which moves to step
            // 4 and closes the overlay without a tap.
            viewBinding.ivGuideScroll.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    advanceGuide()
                }
            })
            viewBinding.ivGuideScroll.playAnimation()
            viewBinding.ivGuideScroll.visibility = View.VISIBLE
        } else {
            // Any step outside 0 to 3 hides the whole overlay. Later taps still increment
            // guideStep but show nothing.
            viewBinding.flUserGuide.visibility = View.GONE
        }
    }

    /**
     * 更新等级相关的样式
     */
    private fun updateLevelStyle(mo: ExhibitionMo) {
        val level = mo.level
        // Only levels outside 2 to 5 get these images and this gradient; levels 2 to 5 keep what
        // the layout defines. Example: level 1 or 0 is restyled, level 3 is not.
        if (level != 2 && level != 3 && level != 4 && level != 5) {
            viewBinding.ivAllExhibits.setImageResource(R.drawable.ct_cm_nft_exhibition_all_exhibits)
            viewBinding.ivOneKeyBack.setImageResource(R.drawable.l_cm_nft_exhibition_key_back)
            viewBinding.vTitleBg.background = DrawableUtils.gradient(-0x9a8a65, 0x6c84b7)
        }
    }

    /**
     * 更新标题
     */
    private fun updateTitle(mo: ExhibitionMo) {
        // The name is a fixed string. The when has only an else branch, so every level gets the
        // lv1 icon, background and image.
        titleBinding?.exhibitionName?.text = "Ta的展品馆"
        when (
            mo.level
        ) {
            else -> {
                titleBinding?.levelIcon?.setImageResource(R.drawable.ct_cm_nft_icon_exhibitionhall_sign_lv1)
                titleBinding?.levelDescBackground?.background = DrawableUtils.roundedRect(
                    Color.parseColor("#80749BE7")
                )
                titleBinding?.levelImage?.setImageResource(R.drawable.ct_cm_nft_img_exhibitionhall_lv1)
            }
        }
    }

    /**
     * 是否需要显示用户引导
     */
    private fun isGuideVisible(): Boolean {
        // Defaults to true, so the guide counts as pending until the exhibition observer writes
        // false under this key, which is not per user.
        return SKV.single().getBoolean("Exhibition_User_Guide_Visible", true)
    }

    /**
     * 弹窗可见高度
     */
    private fun getFloatingDialogHeight(): Int {
        // Height left above the fragment's root view. Example: screen 2400 px and root 1800 px
        // give 600. Before layout the root height is 0, and the full screen height is returned.
        val screenHeight = DensityUtils.getScreenHeight()
        return screenHeight - viewBinding.root.height
    }

    /**
     * 展品所在展厅的位置index，没有找到时返回第1页
     */
    private fun List<ExhibitionItemMo>?.indexOfExhibit(): Int {
        // Returns the index of the first exhibit whose non-empty propertyName equals the view
        // model's propertyName, or 0 for a null list or no match. Example: names "", "A", "B" with
        // target "B" give 2.
        this?.forEachIndexed { index, exhibition ->
            if (exhibition.propertyName.isNotEmpty()) {
                if (exhibition.propertyName == exhibitionViewModel?.propertyName) {
                    return index
                }
            }
        }
        return 0
    }

    /**
     * Receives item clicks from ExhibitionHallGuestAdapter, which was given this fragment as its
     * listener. Results come back through collectLiveData and likeLiveData.
     */
    override fun onClick(view: View, data: ExhibitionItemMo) {
        when (view.id) {
            R.id.tvCollect -> {
                // 点击切换心愿单
                if (data.userCollect) {
                    // 二次确认弹窗
                    val config: RingDialog.AttributeConfig = RingDialog.AttributeConfig()
                    config.type = RingDialogType.P35
                    config.title = "移出心愿单？"
                    config.confirmText = "移出"
                    config.cancelText = "取消"
                    config.confirmListener = { wishListViewModel?.toggleCollect(data) }
                    config.isCloseVisible = false
                    (context as? FragmentActivity)?.run {
                        RingDialog.newInstance(config).showDialog(supportFragmentManager)
                    }
                } else {
                    // 直接添加不需要二次确认
                    wishListViewModel?.toggleCollect(data)
                }
            }
            R.id.tvFavorite -> {
                // 给展品点赞
                wishListViewModel?.toggleLike(data)
            }
        }
    }

    /**
     * 打开展厅分享界面
     */
    fun shareExhibition(exhibitions: List<ExhibitionItemMo>?) {
        // Called with null from the share button when the exhibition has exhibits, or with the
        // loaded property list from the digital asset observer. Does nothing until an exhibition
        // is cached.
        val nftShareMo = NftShareMo()
        val exhibition = exhibition ?: return
        // A level prefix is added only when the level is 0 or more.
        nftShareMo.title = if (exhibition.level >= 0) {
            "LV${exhibition.level}收藏家 ${exhibition.targetUserSignature} 的展馆"
        } else {
            "收藏家 ${exhibition.targetUserSignature} 的展馆"
        }
        // Picks one exhibit. If exhibitList has items, it uses the one at the current pager page,
        // or null when that index is past the list's end. Otherwise it picks a random item from
        // the passed list, or null when that list is empty. Example: exhibitList of 3 with
        // currentItem 4 gives null.
        val exhibitionItemMo =
            if (exhibition.exhibitList.isNullOrEmpty()) {
                if (!exhibitions.isNullOrEmpty()) {
                    exhibitions[Random().nextInt(exhibitions.size)]
                } else {
                    null
                }
            } else {
                if (viewBinding.vpAvatar.currentItem < exhibition.exhibitList!!.size) {
                    exhibition.exhibitList!![viewBinding.vpAvatar.currentItem]
                } else {
                    null
                }
            }
        exhibitionItemMo?.run {
            // With no pick, the subtitle and exhibitList stay unset. The "#serial" part is added
            // only when serialNumber is non-empty.
            if (serialNumber.isNullOrEmpty()) {
                nftShareMo.subTitle =
                    "收藏了[$seriesName]等 ${exhibition.totalNum} 件珍稀展品"
            } else {
                nftShareMo.subTitle =
                    "收藏了[$seriesName#$serialNumber]等 ${exhibition.totalNum} 件珍稀展品"
            }

            nftShareMo.exhibitList = arrayListOf(this)
        }
        exhibitionViewModel?.targetUserId?.let {
            nftShareMo.targetUserIdEcpt = it
        }
        nftShareMo.totalNum = exhibition.totalNum
        // ExhibitShareActivity gets the built object under shareData and shareType 0.
        val intent = Intent(activity, ExhibitShareActivity::class.java)
        intent.putExtra("shareData", nftShareMo)
        intent.putExtra("shareType", 0)
        startActivity(intent)
    }

    override fun getRootLayoutRes(): Int = R.layout.l_cm_nft_exhibition_hall_guest_fragment

    override fun initView() {
        viewBinding = LCmNftExhibitionHallGuestFragmentBinding.bind(
            mRootView.findViewById(R.id.flContentView)
        )
        // targetUserId is read for the wish-list view model only after initParams has received the
        // fragment arguments.
        exhibitionViewModel = ViewModelProvider(this).get(ExhibitionHallViewModel::class.java)
        digitalAssetViewModel = ViewModelProvider(this).get(DigitalAssetViewModel::class.java)
        arguments?.let {
            exhibitionViewModel?.initParams(it)
            digitalAssetViewModel?.initParams(it)
        }
        wishListViewModel = ViewModelProvider(this).get(WishListViewModel::class.java)
        wishListViewModel?.originUserIdEcpt = exhibitionViewModel?.targetUserId
        // 调整title的位置
        val layoutParam = viewBinding.cnbTitle.layoutParams
        layoutParam?.run {
            val params = this as FrameLayout.LayoutParams
            params.topMargin = DisplayUtils.loadStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = params
        }
        viewBinding.cnbTitle.addLeftBackButton().setOnClickListener {
            activity.onBackPressed()
        }
        // Inflated without attaching, then added through addCustomView with constraints that place
        // it after the back button and center it vertically.
        titleBinding = CtNftExhibitionTitleBinding.inflate(
            layoutInflater,
            viewBinding.cnbTitle,
            false
        )
        titleBinding?.run {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            params.startToEnd = R.id.item_left_back
            params.topToTop =
                ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom =
                ConstraintLayout.LayoutParams.PARENT_ID
            viewBinding.cnbTitle.addCustomView(root, params)
        }
        viewBinding.vTitleBg.layoutParams?.run {
            // 初始化背景的高度
            val layoutParams = this as FrameLayout.LayoutParams
            // Height is the status bar plus 44 dp. Example: a 72 px status bar at density 3 gives
            // 72 + 132 = 204 px.
            layoutParams.height =
                (DisplayUtils.loadStatusBarHeight() + DisplayUtils.dpToPx(44F)).toInt()
            viewBinding.vTitleBg.layoutParams = layoutParams
        }
        // 调整user guide的位置
        viewBinding.ivGuideMall.layoutParams?.run {
            val params = this as FrameLayout.LayoutParams
            params.topMargin = DisplayUtils.loadStatusBarHeight()
            viewBinding.ivGuideMall.layoutParams = params
        }
        viewBinding.ivGuideAll.layoutParams?.run {
            val params = this as FrameLayout.LayoutParams
            params.topMargin = DisplayUtils.loadStatusBarHeight()
            viewBinding.ivGuideAll.layoutParams = params
        }
        viewBinding.ivGuideTaAll.layoutParams?.run {
            val params = this as FrameLayout.LayoutParams
            params.topMargin = DisplayUtils.loadStatusBarHeight()
            viewBinding.ivGuideTaAll.layoutParams = params
        }
        // Keeps up to five pages on each side of the current page alive.
        viewBinding.vpAvatar.offscreenPageLimit = 5
        adapter = ExhibitionHallGuestAdapter(
            activity,
            exhibitionViewModel?.targetUserId, this)
        viewBinding.vpAvatar.adapter = adapter
        // 初始化title栏控件
        initTopButtons()
        // 数据监听
        observeViewModels()
        // Created last. Observers fire only once the fragment is started, so observeViewModels can
        // already hand it each exhibition.
        boxDialog = NftHallBoxExhibitDialog.create(wishListViewModel, childFragmentManager, 0)
    }

    /**
     * Reloads on every resume. The SKV flags and the cleared propertyName keep repeat loads from
     * showing the dialog, the guide or the jump again.
     */
    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        exhibitionViewModel?.loadExhibition()
    }

    override fun id(): String = "NAgallary_expose"

    override fun params(): MutableMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            put("myself_or_others", 1)
            put("exhibition_position", 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    fun initTopButtons() {
        // 展品商店的入口
        rightBtnBinding = CtCmNftExhibitinRightBtnBinding.inflate(
            layoutInflater,
            viewBinding.cnbTitle,
            false
        )
        rightBtnBinding?.run {
            // A fresh view id lets both right-side buttons be added to the same title bar.
            val viewId = View.generateViewId()
            viewBinding.cnbTitle.addRightView(root, viewId)
            root.setOnClickListener {
                // With no exhibition loaded, only a toast appears. Otherwise it opens
                // storeJumpUrl, hides the dot and stores the current time in seconds under a
                // per-user key, which the observer compares with promoteUpdateTime. The click
                // event is logged in both cases.
                exhibitionViewModel?.exhibitionLiveData?.value?.also {
                    adapter?.setExhibition(it)
                    SoulRouter.instance().build(it.storeJumpUrl).navigate()
                    rightBtnBinding?.ivExhibitsStoreDot?.visibility = View.GONE
                    SKV.single().putLong("promotion_key" + UserSession.getCurrentUserIdEcpt(),
                        System.currentTimeMillis() / 1000)
                } ?: ToastPresenter.showString("网络不稳定，请稍候重试")
                val map = hashMapOf<String, Any>()
                RingAnalyticsV2.getInstance().onEvent("clk", "gallary_to_NFT", map)
            }
        }
        // 展品分享的入口
        shareBtnBinding = CtCmNftExhibitinShareBtnBinding.inflate(
            layoutInflater,
            viewBinding.cnbTitle,
            false
        )
        shareBtnBinding?.run {
            val viewId = View.generateViewId()
            viewBinding.cnbTitle.addRightView(root, viewId)
            root.setOnClickListener {
                val exhibition = exhibition
                // With no cached exhibition or an empty exhibitList, it loads the property list,
                // and its observer then calls shareExhibition with that list.
                if (exhibition?.exhibitList.isNullOrEmpty()) {
                    digitalAssetViewModel?.loadInitialPropertyList()
                } else {
                    shareExhibition(null)
                }
                val map = hashMapOf<String, Any>()
                RingAnalyticsV2.getInstance().onEvent("clk", "gallaryshare_click", map)
            }
        }

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            /**
             * 开始拖动时所在的页
             */
            private var pageBeforeScroll = -1
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    pageBeforeScroll = viewBinding.vpAvatar.currentItem
                }
            }

            override fun onPageSelected(position: Int) {
                // The jump-to-first button appears from page index 2 onward.
                if (position >= 2) {
                    viewBinding.ivOneKeyBack.visibility = View.VISIBLE
                } else {
                    viewBinding.ivOneKeyBack.visibility = View.GONE
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Opens the box dialog when a drag started on the last page and the pager rests at
                // offset 0 still on the last page, meaning the user tried to swipe past the end.
                // Example: 5 items, drag from 4, settles on 4. With 0 items the last index is -1,
                // which currentItem 0 never equals.
                if (pageBeforeScroll == (adapter?.itemCount?:0) - 1
                    && positionOffset == 0f
                    && viewBinding.vpAvatar.currentItem == (adapter?.itemCount?:0) - 1) {
                    showBoxDialog()
                }
            }
        }
        viewBinding.vpAvatar.registerOnPageChangeCallback(pageChangeCallback!!)

        // 查看全部展品的入口
        viewBinding.ivAllExhibits.setOnClickListener {
            // Opens the box dialog once data has loaded, otherwise shows a toast. The event is
            // logged either way.
            exhibitionViewModel?.exhibitionLiveData?.value?.let {
                showBoxDialog()
            }
            exhibitionViewModel?.exhibitionLiveData?.value ?: ToastPresenter.showString("网络不稳定，请稍候重试")
            val map = hashMapOf<String, Any>()
            RingAnalyticsV2.getInstance().onEvent("clk", "gallary_all_collection", map)
        }
        // 首次进入展厅的引导界面点击事件
        viewBinding.flUserGuide.setOnClickListener {
            advanceGuide()
        }
        viewBinding.ivOneKeyBack.setOnClickListener {
            // Jumps to the first page with the default smooth scroll.
            viewBinding.vpAvatar.setCurrentItem(0)
        }

    }

    /**
     * 进行数据监听
     */
    fun observeViewModels() {
        // The observer caches the value, including null, and passes it to the adapter. The box
        // dialog and title get it only when it is non-null, and the whole pager is then refreshed.
        exhibitionViewModel?.exhibitionLiveData?.observe(this) {
            exhibition = it
            it?.run {
                boxDialog?.setExhibition(this)
                adapter?.setTitle(this.targetUserSignature)
            }
            adapter?.setExhibition(it)
            adapter?.notifyDataSetChanged()
            if (null != it) {
                // The store dot shows only when promoteFlag is set and promoteUpdateTime is newer
                // than the last store click in seconds. Example: 200 against a stored 150 is
                // visible; with nothing stored (0), any positive time is visible.
                if (it.promoteFlag) {
                    val lastClickTime = SKV.single().getLong("promotion_key" + UserSession.getCurrentUserIdEcpt(), 0L)
                    if (it.promoteUpdateTime > lastClickTime) {
                        rightBtnBinding?.ivExhibitsStoreDot?.visibility = View.VISIBLE
                    } else {
                        rightBtnBinding?.ivExhibitsStoreDot?.visibility = View.GONE
                    }
                } else {
                    rightBtnBinding?.ivExhibitsStoreDot?.visibility = View.GONE
                }
                updateTitle(it)
                updateLevelStyle(it)
            }
            // The per-user floating dialog shows on the first load for that user. The guide can
            // start only on a later load, because the else branch waits until the floating flag is
            // set.
            if (!SKV.single().getBoolean("key_nft_exhibition_floating_show" + UserSession.getCurrentUserIdEcpt(), false)) {

                showFloatingDialog(exhibitionViewModel?.targetUserId)
                // 记录已显示，下次不再弹出
                SKV.single().putBoolean("key_nft_exhibition_floating_show" + UserSession.getCurrentUserIdEcpt(), true)
            } else if (isGuideVisible()) {
                viewBinding.flUserGuide.visibility = View.VISIBLE
                advanceGuide()
                SKV.single()
                    .putBoolean("Exhibition_User_Guide_Visible", false)
            }
            // Runs only while a target propertyName is set and exhibits exist. It is posted so the
            // jump runs after the adapter refresh, and it clears propertyName so later reloads do
            // not jump again.
            if (exhibitionViewModel?.propertyName.isNotEmpty() && it?.exhibitList.isNotNullOrEmpty()) {
                // 滑动到展品所在的页
                viewBinding.vpAvatar.post {
                    viewBinding.vpAvatar.setCurrentItem(it?.exhibitList.indexOfExhibit(), false)
                    // 滑动后清空propertyName
                    exhibitionViewModel?.propertyName = null
                }
            }
        }
        // A null result is ignored. Otherwise the list is refreshed and the toast reflects the new
        // collect state.
        wishListViewModel?.collectLiveData?.observe(this) {
            if (it != null) {
                adapter?.notifyDataSetChanged()
                if (it.userCollect) {
                    ToastPresenter.showString("已加入心愿单")
                } else {
                    ToastPresenter.showString("已移出心愿单")
                }
            }
        }
        // A null result means the like failed. Un-liking refreshes the list without a toast.
        wishListViewModel?.likeLiveData?.observe(this) {
            if (it == null) {
                ToastPresenter.showString("点赞失败，请稍候重试")
            } else {
                adapter?.notifyDataSetChanged()
                if (it.userLike) {
                    ToastPresenter.showString("Ta已经收到了你的赞")
                }
            }
        }
        // Each property list result starts a share. With a null list and no exhibitList, the share
        // opens without a chosen exhibit.
        digitalAssetViewModel?.allPropertyListLiveData?.observe(this) {
            shareExhibition(it?.propertyList)
        }
    }
}
