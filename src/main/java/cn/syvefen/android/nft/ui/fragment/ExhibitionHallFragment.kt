/*
 * Runs the exhibition hall screen: a ViewPager2 of one target user's exhibits, a custom title bar
 * with store and share buttons, a popup showing all collections, and a tap-through user guide
 * overlay. initView builds the bindings and view models, wires listeners and observers, and asks
 * for gift data. onResume reloads the exhibition every time, and onExhibitionLoaded passes each
 * result to the adapter, the box dialog, the title, the level icons and the store dot. SKV flags
 * decide whether the box dialog or the guide appears. On a first visit the guide starts only after
 * that dialog is dismissed.
 */
package cn.syvefen.android.nft.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.ApplicationHolder
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.camera.cpnt.databinding.CtCmNftExhibitinRightBtnBinding
import cn.syvefen.android.camera.cpnt.databinding.CtCmNftExhibitinShareBtnBinding
import cn.syvefen.android.camera.cpnt.databinding.CtNftExhibitionTitleBinding
import cn.syvefen.android.camera.cpnt.databinding.LCmNftExhibitionHallFragmentBinding
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.nft.model.ExhibitionItemMo
import cn.syvefen.android.nft.model.ExhibitionMo
import cn.syvefen.android.nft.model.NftGiftMo
import cn.syvefen.android.nft.model.NftWishListMo
import cn.syvefen.android.nft.model.PopOverTopMo
import cn.syvefen.android.nft.ui.NftGiftDialog
import cn.syvefen.android.nft.ui.adapter.ExhibitionHallAdapter
import cn.syvefen.android.nft.ui.adapter.ExhibitionHallClickListener
import cn.syvefen.android.nft.ui.viewmodel.ExhibitionHallViewModel
import cn.syvefen.android.nft.ui.viewmodel.WishListViewModel
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.airbnb.lottie.LottieAnimationView
import utils.ContextUtils
import density.DensityUtils
import ui.drawable.DrawableUtils
import app.profile.UserSession
import app.util2.DisplayUtils

class ExhibitionHallFragment : BaseKotlinFragment(), IPageParams, ExhibitionHallClickListener<ExhibitionItemMo> {
    // region 变量
    private lateinit var viewBinding: LCmNftExhibitionHallFragmentBinding
    /**
     * Set once in initView. Read null-safely afterwards.
     */
    private var titleBinding: CtNftExhibitionTitleBinding? = null
    private var rightBtnBinding: CtCmNftExhibitinRightBtnBinding? = null
    private var shareBtnBinding: CtCmNftExhibitinShareBtnBinding? = null
    private var adapter: ExhibitionHallAdapter? = null
    private var viewModel: ExhibitionHallViewModel? = null
    private var wishListViewModel: WishListViewModel? = null
    /**
     * Index of the next guide step to show. showNextGuideStep increments it, and any value of 5 or
     * more hides the overlay.
     */
    private var guideStep = 0
    /**
     * Last loaded exhibition, kept for the share dialog. Null until the first load and after a
     * failed one.
     */
    private var exhibition: ExhibitionMo? = null
    /**
     * Kept so that onDestroy can unregister the same callback instance.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var boxDialog: NftHallBoxExhibitDialog? = null

    companion object {
        /**
         * Not keyed by user. A missing value reads as true, meaning the guide has not been shown
         * yet.
         */
        private const val EXHIBITION_USER_GUIDE_VISIBE_SKV_KEY = "Exhibition_User_Guide_Visible"
        /**
         * Suffixed with the current user id, so the box dialog auto-opens once per user.
         */
        private const val NFT_EXHIBITION_FLOATING_SHOW_SKV_KEY = "key_nft_exhibition_floating_show"
        /**
         * Suffixed with the current user id. Holds the last store visit time in seconds.
         */
        private const val NFT_EXHIBITION_PROMOTION_KEY = "promotion_key"
    }
    // endregion

    // region Fragment 生命周期
    override fun getRootLayoutRes() = R.layout.l_cm_nft_exhibition_hall_fragment

    override fun initView() {
        // Binds to the flContentView child of the root rather than to the root itself.
        viewBinding = LCmNftExhibitionHallFragmentBinding.bind(mRootView.findViewById(R.id.flContentView))
        viewModel = ViewModelProvider(this)[ExhibitionHallViewModel::class.java]
        // Must run before targetUserId is read just below and before the adapter is built.
        arguments?.let { viewModel?.initParams(it) }
        wishListViewModel = ViewModelProvider(this).get(WishListViewModel::class.java)
        // The wish list model works on the same target user as the hall.
        wishListViewModel?.originUserIdEcpt = viewModel?.targetUserId

        viewBinding.cnbTitle.updateLayoutParams<FrameLayout.LayoutParams> {
            // Pushes the title bar below the status bar.
            topMargin = DensityUtils.getStatusBarHeight(ApplicationHolder.getContext())
        }
        val backBtn = viewBinding.cnbTitle.addLeftBackButton()
        backBtn.setOnClickListener(::onBackClick)

        titleBinding = CtNftExhibitionTitleBinding.inflate(layoutInflater, viewBinding.cnbTitle, false)
        titleBinding?.let { title ->
            viewBinding.cnbTitle.addCustomView(title.root, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                // Places the title right after the back button, vertically centred in the bar.
                startToEnd = R.id.item_left_back
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }

        viewBinding.vTitleBg.updateLayoutParams<FrameLayout.LayoutParams> {
            // The background covers the status bar plus the 44dp bar, matching the title offset
            // above.
            height = DensityUtils.getStatusBarHeight(ApplicationHolder.getContext()) + DensityUtils.dp2px(44F)
        }

        viewBinding.ivGuideMall.updateLayoutParams<FrameLayout.LayoutParams> {
            topMargin = DisplayUtils.loadStatusBarHeight()
        }

        viewBinding.ivGuideAll.updateLayoutParams<FrameLayout.LayoutParams> {
            topMargin = DisplayUtils.loadStatusBarHeight()
        }

        viewBinding.ivGuideTaAll.updateLayoutParams<FrameLayout.LayoutParams> {
            topMargin = DisplayUtils.loadStatusBarHeight()
        }

        rightBtnBinding = CtCmNftExhibitinRightBtnBinding.inflate(layoutInflater, viewBinding.cnbTitle, false)
        rightBtnBinding?.let {
            val rightBtn = it.root
            viewBinding.cnbTitle.addRightView(rightBtn, View.generateViewId())
            rightBtn.setOnClickListener(::onStoreClick)
        }

        shareBtnBinding = CtCmNftExhibitinShareBtnBinding.inflate(layoutInflater, viewBinding.cnbTitle, false)
        shareBtnBinding?.let {
            val shareBtn = it.root
            viewBinding.cnbTitle.addRightView(shareBtn, View.generateViewId())
            shareBtn.setOnClickListener(::onShareClick)
        }

        // Keeps up to five pages on each side of the current one alive.
        viewBinding.vpAvatar.offscreenPageLimit = 5
        // This fragment is the click listener, so item clicks arrive in onClick.
        adapter = ExhibitionHallAdapter(activity, viewModel?.targetUserId, this)
        viewBinding.vpAvatar.adapter = adapter
        setupListeners()
        observeViewModels()

        // Built once and reused by every showBoxDialog call. Its data arrives later through
        // setExhibition in onExhibitionLoaded.
        boxDialog = NftHallBoxExhibitDialog.create(wishListViewModel, childFragmentManager, 0)
        viewModel?.loadNftGift()
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        // Reloads on every resume. The SKV flags keep the first-visit popups from repeating on
        // later loads.
        viewModel?.loadExhibition()
    }

    override fun onDestroy() {
        // Detaches the page callback registered in setupListeners.
        pageChangeCallback?.let { viewBinding.vpAvatar.unregisterOnPageChangeCallback(it) }
        super.onDestroy()
    }

    /**
     * The collect button only shows a toast refusing to wish-list one's own exhibit. The favorite
     * button toggles a like, whose result comes back through likeLiveData into onLikeResult.
     */
    override fun onClick(view: View, data: ExhibitionItemMo) {
        when (view.id) {
            R.id.tvCollect -> ToastPresenter.showString("无法将自己的展品加入心愿单")
            R.id.tvFavorite -> wishListViewModel?.toggleLike(data)
        }
    }

    /**
     * 显示引导步骤
     */
    private fun showNextGuideStep() {
        // Shows the current step, then advances. With guideStep at 0, step 0 is shown and the next
        // tap shows step 1.
        showGuideStep(guideStep)
        guideStep++
    }

    /**
     * 显示 Exhibition 初始化弹窗
     */
    @SuppressLint("AutoDispose")
    private fun showBoxDialog() {
        val hostActivity = getActivity()
        // Does nothing when there is no host activity or it is already destroyed.
        if (hostActivity != null && !ContextUtils.isActivityDestroyed(hostActivity)) {
            // Replaces the listener on each show. When the guide is still pending, dismissing the
            // dialog opens it and clears the flag, so it happens once.
            boxDialog?.setOnDismissListener(object : NftHallBoxExhibitDialog.OnDismissListener {
                override fun onDismiss() {
                    if (isUserGuideVisible()) {
                        viewBinding.flUserGuide.setVisibility(View.VISIBLE)
                        showNextGuideStep()
                        SKV.single().putBoolean(EXHIBITION_USER_GUIDE_VISIBE_SKV_KEY, false)
                    }
                }
            })
            // Shown through the activity's fragment manager with an empty tag.
            boxDialog?.show(hostActivity.supportFragmentManager, "")
            RingAnalyticsV2.getInstance()
                .onEvent("exp", "digitalgallary_popover_expose", mutableMapOf<String, Any?>())
        }
    }

    /**
     * 查找当前展品索引
     */
    private fun findCurrentIndex(exhibitList: List<ExhibitionItemMo>?): Int {
        // Matches the first item whose non-empty propertyName equals the view model's
        // propertyName.
        exhibitList?.forEachIndexed { index, exhibitionItemMo ->
            if (exhibitionItemMo.propertyName.isNotEmpty() && exhibitionItemMo.propertyName == viewModel?.propertyName) {
                // For the current user the page comes from showOrder minus one (showOrder 3 gives
                // page 2), with select given 0 for when that is below zero. For other users it is
                // the list index.
                return if (viewModel?.isCurrentUser == true) {
                    (exhibitionItemMo.showOrder - 1 < 0).select(0, exhibitionItemMo.showOrder - 1)
                } else {
                    index
                }
            }
        }
        // A null list or no match lands on the first page.
        return 0
    }

    /**
     * 根据 level 更新图标
     */
    private fun updateLevelIcons(exhibitionMo: ExhibitionMo) {
        // Levels 2 to 5 keep the images from the layout. Any other level, including 0 and 1, sets
        // the default all-exhibits and back-to-first images.
        when (exhibitionMo.level) {
            // 等级 2 到 5 保持当前图标
            2, 3, 4, 5 -> {}

            else -> {
                viewBinding.ivAllExhibits.setImageResource(R.drawable.ct_cm_nft_exhibition_all_exhibits)
                viewBinding.ivOneKeyBack.setImageResource(R.drawable.l_cm_nft_exhibition_key_back)
            }
        }
    }

    /**
     * 更新标题
     */
    private fun updateTitle(exhibitionMo: ExhibitionMo) {
        // The name text is fixed and does not depend on the exhibition data.
        titleBinding?.exhibitionName?.setText("我的展品馆")

        // 所有等级目前都使用一级的标题样式
        when (exhibitionMo.level) {
            else -> {
                titleBinding?.levelIcon?.setImageResource(R.drawable.ct_cm_nft_icon_exhibitionhall_sign_lv1)
                // Rounded rect in a semi-transparent colour, whose first two hex digits are alpha.
                titleBinding?.levelDescBackground?.setBackground(DrawableUtils.roundedRect(Color.parseColor("#80749BE7")))
                titleBinding?.levelImage?.setImageResource(R.drawable.ct_cm_nft_img_exhibitionhall_lv1)
            }
        }
    }

    /**
     * 显示礼物弹窗
     */
    private fun showGiftDialog(nftGiftMo: NftGiftMo?) {
        // Needs the show flag, at least one newly delivered gift, and the user guide already seen.
        // This keeps the gift dialog from stacking on the guide.
        if (nftGiftMo?.showFlag == true && nftGiftMo.newDeliverNum > 0 && !isUserGuideVisible()) {
            getActivity()?.let { hostActivity ->
                NftGiftDialog().apply {
                    val args = Bundle()
                    // The dialog reads the gift model from its arguments under the "NftGift" key.
                    args.putSerializable("NftGift", nftGiftMo)
                    arguments = args
                }.show(hostActivity.supportFragmentManager)
            }
        }
    }

    /**
     * 处理返回点击
     */
    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        activity.onBackPressed()
    }

    /**
     * 处理全部收藏点击
     */
    private fun onAllCollectionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Needs loaded exhibition data. Otherwise it shows a network-unstable toast. The click
        // event is logged in both cases.
        viewModel?.exhibitionLiveData?.value?.let {
            showBoxDialog()
        } ?: ToastPresenter.showString("网络不稳定，请稍候重试")

        val params = hashMapOf<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("clk", "gallary_all_collection", params)
    }

    /**
     * 处理引导页点击
     */
    private fun onGuideDismissClick(@Suppress("UNUSED_PARAMETER") view: View) {
        showNextGuideStep()
    }

    /**
     * 处理第一页点击
     */
    private fun onFirstPageClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewBinding.vpAvatar.currentItem = 0
    }

    /**
     * 处理商店点击
     */
    private fun onStoreClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel?.exhibitionLiveData?.value?.let {
            // Opens the store URL and hides the dot. It then stores the visit time in seconds,
            // which onExhibitionLoaded compares against promoteUpdateTime.
            SoulRouter.instance().build(it.storeJumpUrl).navigate()
            rightBtnBinding?.ivExhibitsStoreDot?.visibility = View.GONE
            SKV.single().putLong(NFT_EXHIBITION_PROMOTION_KEY + UserSession.getCurrentUserIdEcpt(), System.currentTimeMillis() / 1000)
        } ?: ToastPresenter.showString("网络不稳定，请稍候重试")

        val params = hashMapOf<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("clk", "gallary_to_NFT", params)
    }

    /**
     * 处理分享点击
     */
    private fun onShareClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Needs a target user id. Passes the current page and the last loaded exhibition, which
        // may be null.
        viewModel?.targetUserId?.let {
            val index = viewBinding.vpAvatar.currentItem
            NftSelectShareExhibitDialog.newInstance(exhibition, index, it).show(childFragmentManager, "NftSelectShareExhibitDialog")
        }

        val params = hashMapOf<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("clk", "gallaryshare_click", params)
    }

    /**
     * 显示引导步骤
     */
    private fun showGuideStep(step: Int) {
        // Steps 0 to 3 each hide every overlay child and show one hint image. Step 4 plays the
        // scroll animation. Anything higher closes the overlay.
        when (step) {
            0 -> {
                // Step 0 cancels no animation, since nothing has played yet.
                for (view in viewBinding.flUserGuide.children) {
                    view.visibility = View.GONE
                }
                viewBinding.ivGuideEdit.visibility = View.VISIBLE
            }

            1 -> {
                for (view in viewBinding.flUserGuide.children) {
                    // Stops any Lottie view before hiding it, so the scroll hint does not keep
                    // animating unseen.
                    if (view is LottieAnimationView) {
                        view.cancelAnimation()
                    }
                    view.visibility = View.GONE
                }
                viewBinding.ivGuideMall.visibility = View.VISIBLE
            }

            2 -> {
                for (view in viewBinding.flUserGuide.children) {
                    if (view is LottieAnimationView) {
                        view.cancelAnimation()
                    }
                    view.visibility = View.GONE
                }
                viewBinding.ivGuideAll.visibility = View.VISIBLE
            }

            3 -> {
                for (view in viewBinding.flUserGuide.children) {
                    if (view is LottieAnimationView) {
                        view.cancelAnimation()
                    }
                    view.visibility = View.GONE
                }
                viewBinding.ivGuideDetail.visibility = View.VISIBLE
            }

            4 -> {
                for (view in viewBinding.flUserGuide.children) {
                    if (view is LottieAnimationView) {
                        view.cancelAnimation()
                    }
                    view.visibility = View.GONE
                }
                // Step 4 advances itself when the animation ends, reaching the else branch that
                // hides the overlay. A tap on the overlay can also advance it.
                viewBinding.ivGuideScroll.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        showNextGuideStep()
                    }
                })
                viewBinding.ivGuideScroll.playAnimation()
                viewBinding.ivGuideScroll.visibility = View.VISIBLE
            }

            else -> {
                // Reached at guideStep 5 or more.
                viewBinding.flUserGuide.visibility = View.GONE
            }
        }
    }

    /**
     * 判断用户引导页是否可见
     */
    private fun isUserGuideVisible(): Boolean {
        // Defaults to true, so a user with no stored value sees the guide.
        return SKV.single().getBoolean(EXHIBITION_USER_GUIDE_VISIBE_SKV_KEY, true)
    }

    private fun scrollToCurrentExhibit(exhibitionMo: ExhibitionMo?) {
        // Jumps without smooth scrolling. propertyName is then cleared so later reloads do not
        // jump back to the same exhibit.
        viewBinding.vpAvatar.setCurrentItem(findCurrentIndex(exhibitionMo?.exhibitList), false)
        viewModel?.propertyName = null
    }
    // endregion

    // region 埋点
    override fun id(): String {
        return "NAgallary_expose"
    }

    override fun params(): MutableMap<String, Any?> {
        val params = hashMapOf<String, Any?>()
        // Both analytics values are fixed at 0 whichever user is shown.
        params["myself_or_others"] = 0
        params["exhibition_position"] = 0
        return params
    }
    // endregion

    // region 回调
    private fun setupListeners() {
        viewBinding.ivAllExhibits.setOnClickListener(::onAllCollectionClick)

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // Records the page where the drag began. onPageScrolled uses it to detect an
                    // attempt to swipe past the end.
                    dragStartPage = viewBinding.vpAvatar.currentItem
                }
            }

            // Stays at -1 until the first drag, so no match is possible before one.
            private var dragStartPage = -1
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // With 4 items the last index is 3. A drag starting on page 3 that settles at
                // offset 0 still on page 3 means the user pulled past the end, and that opens the
                // box dialog.
                if (dragStartPage == (adapter?.itemCount ?: 0) - 1 && positionOffset == 0F && viewBinding.vpAvatar.currentItem == (adapter?.itemCount ?: 0) - 1) {
                    showBoxDialog()
                }
            }

            override fun onPageSelected(position: Int) {
                // Shows the back-to-first button from the third page on. For example, position 2
                // shows it and position 1 hides it.
                if (position >= 2) {
                    viewBinding.ivOneKeyBack.visibility = View.VISIBLE
                } else {
                    viewBinding.ivOneKeyBack.visibility = View.GONE
                }
            }
        }
        viewBinding.vpAvatar.registerOnPageChangeCallback(pageChangeCallback!!)

        viewBinding.flUserGuide.setOnClickListener(::onGuideDismissClick)
        viewBinding.ivOneKeyBack.setOnClickListener(::onFirstPageClick)

        // 监听心愿单更新，控制新消息提示显示
        wishListViewModel?.wishListLiveData?.observe(this) { value -> onWishListUpdated(value) }
    }

    private fun updatePopoverDot(popOverTopMo: PopOverTopMo) {
        val number = popOverTopMo.newMsgNum
        // Any positive new message count shows the "more new" badge. Zero or less hides it.
        if (number > 0) {
            viewBinding.tvMoreNew.ensureVisible()
        } else {
            viewBinding.tvMoreNew.ensureGone()
        }
    }

    private fun observeViewModels() {
        // All observers use this fragment as the lifecycle owner.
        viewModel?.exhibitionLiveData?.observe(this) { value -> onExhibitionLoaded(value) }
        viewModel?.nftGiftLiveData?.observe(this) { value -> showGiftDialog(value) }
        wishListViewModel?.collectLiveData?.observe(this) { value -> onItemChanged(value) }
        wishListViewModel?.likeLiveData?.observe(this) { value -> onLikeResult(value) }
    }

    /**
     * 处理展览数据加载完成
     */
    private fun onExhibitionLoaded(value: ExhibitionMo?) {
        // Stored even when null, so the share dialog may receive null.
        exhibition = value
        if (value != null) {
            // The wish list, box dialog and user title are refreshed only for non-null data. The
            // adapter is given the value either way.
            wishListViewModel?.loadWishList()
            boxDialog?.setExhibition(value)
            adapter?.setUserTitle(value.targetUserSignature)
        }
        adapter?.setExhibition(value)
        adapter?.notifyDataSetChanged()

        value?.let {
            if (it.promoteFlag) {
                // The stored value is seconds from onStoreClick. If it is 1000 and
                // promoteUpdateTime is 1200, the dot shows. With no stored value (0), any positive
                // update time shows it.
                val lastTimestamp = SKV.single().getLong(NFT_EXHIBITION_PROMOTION_KEY + UserSession.getCurrentUserIdEcpt(), 0)
                if (it.promoteUpdateTime > lastTimestamp) {
                    rightBtnBinding?.ivExhibitsStoreDot?.visibility = View.VISIBLE
                } else {
                    rightBtnBinding?.ivExhibitsStoreDot?.visibility = View.GONE
                }
            } else {
                rightBtnBinding?.ivExhibitsStoreDot?.visibility = View.GONE
            }

            updateTitle(it)
            updateLevelIcons(it)
        }

        // First visit for this user: open the box dialog and set the flag. The guide then waits
        // for the dialog's dismiss listener.
        if (!SKV.single().getBoolean(NFT_EXHIBITION_FLOATING_SHOW_SKV_KEY + UserSession.getCurrentUserIdEcpt(), false)) {
            // A null result returns here, which also skips the scroll to the current exhibit
            // below.
            if (value == null) return
            showBoxDialog()
            SKV.single().putBoolean(NFT_EXHIBITION_FLOATING_SHOW_SKV_KEY + UserSession.getCurrentUserIdEcpt(), true)
        } else if (isUserGuideVisible()) {
            viewBinding.flUserGuide.setVisibility(View.VISIBLE)
            showNextGuideStep()
            SKV.single().putBoolean(EXHIBITION_USER_GUIDE_VISIBE_SKV_KEY, false)
        }

        // Posted so the scroll runs after the adapter's new data has been laid out in the pager.
        if (viewModel?.propertyName.isNotEmpty() && value?.exhibitList.isNotNullOrEmpty()) {
            viewBinding.vpAvatar.post { scrollToCurrentExhibit(value) }
        }
    }

    /**
     * 处理心愿单更新
     */
    private fun onWishListUpdated(wishListMo: NftWishListMo?) {
        // The badge update is posted to the view's queue rather than applied inline.
        wishListMo?.popoverTop?.let { popOver ->
            viewBinding.tvMoreNew.post { updatePopoverDot(popOver) }
        }
    }

    /**
     * 处理集合项变化
     */
    private fun onItemChanged(value: ExhibitionItemMo?) {
        if (value != null) {
            // Redraws every page, since the changed item's position is not known here.
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 处理点赞结果
     */
    private fun onLikeResult(value: ExhibitionItemMo?) {
        if (value != null) {
            adapter?.notifyDataSetChanged()

            // Only a resulting liked state gets a success toast, so an unlike is silent. A null
            // result means failure.
            if (value.userLike) {
                ToastPresenter.showString("点赞成功")
            }
        } else {
            ToastPresenter.showString("点赞失败，请稍候重试")
        }
    }
    // endregion
}
