/*
 * Shows a bottom sheet summarising an NFT exhibition hall: visit, like and favorite counts with
 * unread increments, the top collection's image and level, and two content blocks for a wish list
 * and banners. create seeds the wish-list view model, fragment manager and user id, and initView
 * builds both blocks before it starts observing, so it relies on those fields being set first.
 * Data starts in onResume, which asks for the wish list when an exhibition is set. Each wish-list
 * emission fills the header and wish block and requests scene results, and the resulting config
 * list feeds banners into the ads block. Whether the viewer owns the hall decides block order,
 * navigation target and access to collection messages.
 */
package cn.syvefen.android.nft.ui.fragment

import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.profile.UserSession
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.camera.cpnt.databinding.LCmLayoutNftHallBoxExhibitionDialogBinding
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.android.nft.model.ExhibitionMo
import cn.syvefen.android.nft.model.PopOverTopMo
import cn.syvefen.android.nft.ui.viewmodel.NftExhibitFloatingVM
import cn.syvefen.android.nft.ui.viewmodel.WishListViewModel
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import density.DensityUtils
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

class NftHallBoxExhibitDialog : BaseBindingDialogFragment<LCmLayoutNftHallBoxExhibitionDialogBinding>() {

    private var enterAnimation: Animation? = null
    private var exitAnimation: Animation? = null
    /**
     * Held only until the first notification, after which it is set back to null.
     */
    private var dismissListener: OnDismissListener? = null
    private var wishListViewModel: WishListViewModel? = null
    private var exhibitFloatingVM: NftExhibitFloatingVM? = null

    private var wishListBlock: ExhibitionWishListNBlock? = null

    private var adsBlock: ExhibitionAdsNBlock? = null

    private var fragmentManager: FragmentManager? = null

    /**
     * Owner id copied from originUserIdEcpt in create; compared with the session user to decide
     * ownership, and it must be non-null by the time initView runs.
     */
    private var userId: String? = null

    /**
     * Checked for null in onResume to decide whether to load the wish list, and passed to the
     * wish-list block with each wish list.
     */
    private var exhibition: ExhibitionMo? = null


    private var targetUserGender = 0

    private var navigationHeight = 0

    private fun observeViewModels() {

        exhibitFloatingVM?.apply {
            // Banners are rebuilt from scratch on each emission. A null or empty list leaves the
            // ads block untouched, and null entries or ones whose positionDetailCode lacks
            // NFT_BANNER are dropped.
            this.furionModuleConfigLiveData.observe(this@NftHallBoxExhibitDialog) { list ->
                if (list != null && list.isNotNullOrEmpty()) {
                    val banners = mutableListOf<SceneResult>()
                    list.forEach {
                        if (it?.positionDetailCode?.contains("NFT_BANNER") == true) {
                            banners.add(it)
                        }
                    }
                    adsBlock?.showBanners(banners)
                }
            }
        }

        wishListViewModel?.apply {
            // Scene results requested here arrive later through furionModuleConfigLiveData above.
            // Without a popoverTop, the header and the block order stay as they were.
            wishListLiveData.observe(this@NftHallBoxExhibitDialog) { wishListMo ->
                if (wishListMo != null) {
                    this@NftHallBoxExhibitDialog.targetUserGender = wishListMo.targetUserGender
                    this@NftHallBoxExhibitDialog.exhibitFloatingVM?.loadSceneResults("157")
                    this@NftHallBoxExhibitDialog.wishListBlock?.setWishList(wishListMo, this@NftHallBoxExhibitDialog.exhibition)
                    wishListMo.popoverTop?.also {
                        this@NftHallBoxExhibitDialog.bindPopOverTop(it)
                        // The owner always gets the wish list first; other viewers get it first
                        // only when roundsPass is true.
                        if (this@NftHallBoxExhibitDialog.isCurrentUser) {
                            this@NftHallBoxExhibitDialog.arrangeBlocks(true)
                        } else {
                            this@NftHallBoxExhibitDialog.arrangeBlocks(it.roundsPass)
                        }
                    }
                }
            }
            ownerLiveData.observe(this@NftHallBoxExhibitDialog) { queryOwnerMo ->
                if (queryOwnerMo != null && !queryOwnerMo.allowJump) {
                    ToastPresenter.showString("该展品已被隐藏")
                } else {
                    wishListBlock?.openSelectedWish()
                }
            }
        }
    }

    override fun initView() {

        dialog?.apply {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }


        enterAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_down_enter)
        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_down_exit)

        // The animations loaded above are reused on every show and close.
        dialog?.setOnShowListener {
            binding.tslLayout.startAnimation(enterAnimation)
        }

        // These listeners take the place of the ones the DialogFragment installs on its dialog, so
        // its onCancel and onDismiss are forwarded by hand to keep the fragment's own close
        // handling running.
        dialog?.setOnCancelListener {
            binding.tslLayout.startAnimation(exitAnimation)
            this@NftHallBoxExhibitDialog.onCancel(it)
        }
        dialog?.setOnDismissListener {
            binding.tslLayout.startAnimation(exitAnimation)
            this@NftHallBoxExhibitDialog.onDismiss(it)
            // Cleared after the call because dismiss() also notifies it, so whichever path runs
            // first notifies the listener once.
            dismissListener?.onDismiss()
            dismissListener = null
        }

        binding.apply {
            tslLayout.let {
                it.setDialogFragment(this@NftHallBoxExhibitDialog)
            }

            rootContainer.setOnClickListener {
                dismiss()
            }
            clVisit.setOnClickListener {
                // Tab indexes sent to the collection-message page: visit is 0, love is 1, favorite
                // is 2.
                openCollectionMessage(0)
            }
            clFavorite.setOnClickListener {
                openCollectionMessage(2)
            }
            clLove.setOnClickListener {
                openCollectionMessage(1)
            }
            tvExhibitionMore.setOnClickListener {
                jumpToExhibitList(isCurrentUser)
            }


            // Scoped to this dialog, so each dialog instance gets its own floating view model.
            exhibitFloatingVM = ViewModelProvider(this@NftHallBoxExhibitDialog).get(NftExhibitFloatingVM::class.java)
            adsBlock = ExhibitionAdsNBlock().apply { createBinding(binding.llExhibitContainer, layoutInflater) }


            // The non-null assertion throws if create was given a null view model or one with no
            // originUserIdEcpt, since userId comes from there.
            wishListBlock = ExhibitionWishListNBlock(userId!!, fragmentManager, wishListViewModel).apply {
                initView(binding.llExhibitContainer, layoutInflater)
            }

            // Must follow the assignments above, because the observers call into adsBlock,
            // wishListBlock and exhibitFloatingVM, and a value the LiveData already holds is
            // delivered once the lifecycle is active.
            observeViewModels()
        }
    }

    override fun dimAmount(): Float {
        return 0.5f
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        // Full screen height with bottom gravity lets the window cover the screen, and a tap on
        // rootContainer dismisses it.
        return DensityUtils.getScreenHeight()
    }

    override fun getWindowAnimationStyleResId(): Int {
        return R.style.box_nft_dialog_translate_animation
    }


    /**
     * Replaces any earlier listener; passing null stops notification.
     */
    fun setOnDismissListener(dismissListener: OnDismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun dismiss() {
        super.dismiss()
        dismissListener?.onDismiss()
        dismissListener = null
    }

    fun setExhibition(exhibition: ExhibitionMo) {
        this.exhibition = exhibition
    }

    private val isCurrentUser: Boolean
        get() = userId == UserSession.getCurrentUserIdEcpt()

    private fun arrangeBlocks(showWishList: Boolean) {
        // Both branches attach the same two blocks; only the order of the attach calls differs.
        if (showWishList) {
            wishListBlock?.attachToContainer(binding.llExhibitContainer)
            adsBlock?.attachToContainer(binding.llExhibitContainer)
        } else {
            adsBlock?.attachToContainer(binding.llExhibitContainer)
            wishListBlock?.attachToContainer(binding.llExhibitContainer)
        }
    }

    private fun jumpToExhibitList(isAllPropertyTab: Boolean) {
        // True for the owner, whose route carries no target user id; for other viewers userId is
        // added as targetUserIdEcpt.
        if (isAllPropertyTab) {
            SoulRouter.instance().build("anotherworld://links.example/flutter/container?flutterPageId=page_nft_exhibit_list&propertyType=0").navigate()
        } else {
            SoulRouter.instance().build("anotherworld://links.example/flutter/container?flutterPageId=page_nft_exhibit_list&targetUserIdEcpt=$userId&propertyType=0").navigate()
        }
    }

    private fun openCollectionMessage(selectedTab: Int) {
        // Only the owner of the exhibition can open the collection messages
        if (isCurrentUser) {
            SoulRouter.instance().build(
                "anotherworld://links.example/flutter/container?flutterPageId=page_nft_collection_message&selectedTab=${selectedTab}"
            ).navigate()
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog reloads the wish list and, through
        // the observers, the header, blocks and banners. With no exhibition set, nothing loads.
        if (exhibition != null) {
            wishListViewModel?.loadWishList()
        }
    }

    private fun bindPopOverTop(popoverTop: PopOverTopMo) {
        binding.ivNftAvatar.loadUrl(popoverTop.propertyUrl)
        binding.tvNftOwnerAvatar.text = popoverTop.totalNum.toString()

        // Levels outside 1 to 5 leave the previous image in place.
        if (popoverTop.level == 1) {
            binding.ivNftUserLevel.setImageResource(R.drawable.ct_cm_nft_exhibition_collect_bg_01)
        } else if (popoverTop.level == 2) {
            binding.ivNftUserLevel.setImageResource(R.drawable.ct_cm_nft_exhibition_collect_bg_02)
        } else if (popoverTop.level == 3) {
            binding.ivNftUserLevel.setImageResource(R.drawable.ct_cm_nft_exhibition_collect_bg_03)
        } else if (popoverTop.level == 4) {
            binding.ivNftUserLevel.setImageResource(R.drawable.ct_cm_nft_exhibition_collect_bg_04)
        } else if (popoverTop.level == 5) {
            binding.ivNftUserLevel.setImageResource(R.drawable.ct_cm_nft_exhibition_collect_bg_05)
        }


        binding.metaHallVisitNum.text = formatCount(popoverTop.visitNum)
        // The plus badge shows for any increment string other than "0" or empty; for example, "3"
        // shows "+3".
        if ("0" != popoverTop.visitNumNew && "" != popoverTop.visitNumNew) {
            binding.metaHallVisitUnreadNum.ensureVisible()
            binding.metaHallVisitUnreadNum.text = "+${popoverTop.visitNumNew}"
        } else {
            binding.metaHallVisitUnreadNum.ensureGone()
        }

        binding.metaHallLoveNum.text = formatCount(popoverTop.likeNum)
        if ("0" != popoverTop.likeNumNew && "" != popoverTop.likeNumNew) {
            binding.metaHallLoveUnreadNum.ensureVisible()
            binding.metaHallLoveUnreadNum.text = "+${popoverTop.likeNumNew}"
        } else {
            binding.metaHallLoveUnreadNum.ensureGone()
        }

        binding.metaHallFavoriteNum.text = formatCount(popoverTop.collectNum)
        if ("0" != popoverTop.collectNumNew && "" != popoverTop.collectNumNew) {
            binding.metaHallFavoriteUnreadNum.ensureVisible()
            binding.metaHallFavoriteUnreadNum.text = "+${popoverTop.collectNumNew}"
        } else {
            binding.metaHallFavoriteUnreadNum.ensureGone()
        }
    }


    /**
     * Formats a count above 999 with a K/M/B unit suffix.
     */

    private fun formatCount(countStr: String): String {
        // countStr must parse as an Int. Values of 999 or less, negatives included, are returned
        // unchanged. The largest Int, 2,147,483,647, gives 3 groups, so the index never runs past
        // "B", and that value shows as "2.1B".
        val count = countStr.toInt()
        if (count <= 999) {
            return count.toString()
        }

        val units = arrayOf("", "K", "M", "B")
        // Number of whole thousands-groups: 1500 gives log10 ≈ 3.18, divided by 3 is 1.06, so 1
        // and unit "K"; 1,234,567 gives 2 and unit "M".
        val digitGroups = (log10(count.toDouble()) / log10(1000.0)).toInt()
        // Keeps at most one decimal with grouping: 1500 / 1000 = 1.5 gives "1.5K", 1,234,567 /
        // 1000² ≈ 1.23 gives "1.2M".
        val format = DecimalFormat("#,##0.#").format(count / 1000.0.pow(digitGroups.toDouble())) + units[digitGroups]
        return format

    }

    interface OnDismissListener {
        fun onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * The fields are assigned right after construction and before the dialog is shown, so initView
     * finds them set. userId is null whenever the passed view model is null.
     */
    companion object Companion {
        fun create(
            nftWishListViewModel: WishListViewModel?, fragmentManager: FragmentManager, navigationHeight: Int
        ): NftHallBoxExhibitDialog {
            return NftHallBoxExhibitDialog().apply {
                wishListViewModel = nftWishListViewModel
                this.fragmentManager = fragmentManager
                this.userId = nftWishListViewModel?.originUserIdEcpt
                this.navigationHeight = navigationHeight
            }
        }
    }

}
