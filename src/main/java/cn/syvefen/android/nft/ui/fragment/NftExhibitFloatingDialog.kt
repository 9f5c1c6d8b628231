/*
 * Shows a bottom-anchored dialog with a view pager, a title chosen by whether the target user is
 * the current user, and two tab labels over a slide indicator that moves 65dp between them. The
 * companion factory puts the inputs in the arguments bundle, and initView reads them before the
 * lazily built pager adapter first captures the user id and jump info. Tab clicks go through
 * debounced listeners that switch the pager page, restyle both labels and animate the indicator.
 * While isAnimating is set, the listeners ignore tab changes. ExhibitionCountListener gets item
 * counts through the adapter and can choose the starting tab while selectedTab is still -1.
 */
package cn.syvefen.android.nft.ui.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.profile.UserSession
import cn.syvefen.android.camera.cpnt.databinding.LCmLayoutNftExhibitionFloatingDialogBinding
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.R
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.nft.interfaces.UpdateNftExhibitionCountListener
import cn.syvefen.android.nft.model.NftJumpUrlMo
import cn.syvefen.android.nft.ui.adapter.NftExhibitFloatingPagerAdapter
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import utils.ContextUtils

/**
 * NFT展示与收藏浮层
 */
class NftExhibitFloatingDialog : BaseBindingDialogFragment<LCmLayoutNftExhibitionFloatingDialogBinding>() {
    private var targetUserId: String? = null
    private var jumpUrlInfo: NftJumpUrlMo? = null
    /**
     * True from the start of animateSlide until its onAnimationEnd runs; both tab listeners refuse
     * to switch tabs while it is set.
     */
    private var isAnimating = false

    private var navigationHeight = 0

    /**
     * -1 means no tab is chosen yet, 0 is the superText page and 1 is the collectText page;
     * ExhibitionCountListener only picks a tab while this is still -1.
     */
    private var selectedTab = -1
    /**
     * Both counts start at -1, meaning not reported yet; ExhibitionCountListener never overwrites
     * them with a negative value.
     */
    private var exhibitCount = -1
    private var collectionCount = -1

    /**
     * Distance the indicator travels: 65dp converted with the system display metrics and cut to
     * whole pixels, e.g. density 2.75 gives 178.75, stored as 178f.
     */
    private val slideWidth : Float by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            65f,
            Resources.getSystem().displayMetrics
        ).toInt().toFloat()
    }

    /**
     * Built on first access, so it captures targetUserId and jumpUrlInfo as they are then;
     * initView calls initParams before handing this to the pager.
     */
    private val nftExhibitFloatingAdapter by lazy {
        NftExhibitFloatingPagerAdapter(
            childFragmentManager,
            targetUserId,
            jumpUrlInfo,
            ExhibitionCountListener(this)
        )
    }

    /**
     * The keys must match the ones newInstance writes; navigationHeight is 0 when there are no
     * arguments or the key is missing.
     */
    private fun initParams() {
        targetUserId = arguments?.getString("targetUserIdEcpt")
        jumpUrlInfo = arguments?.getSerializable("nftJumpUrlInfo") as? NftJumpUrlMo
        navigationHeight = arguments?.getInt( "key_navigation_height") ?: 0
    }

    /**
     * Dismisses only when ContextUtils does not report the context as invalid; otherwise the click
     * does nothing.
     */
    private fun checkLoginAndDismiss() {
        if (!ContextUtils.isContextInvalid(context)) {
            dismiss()
        }
    }

    /**
     * Runs from 0 to slideWidth when toSecond is true and the other way when it is false, over 300
     * ms; the start value is fixed and is not read from the view's current position.
     */
    private fun animateSlide(toSecond: Boolean) {
        isAnimating = true
        ObjectAnimator.ofFloat(
            binding.slideView,
            "translationX",
            if (toSecond) 0f else slideWidth,
            if (toSecond) slideWidth else 0f
        )?.apply {
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animator: Animator?) {
                    super.onAnimationEnd(animator)
                    isAnimating = false
                }
            })
            duration = 300
            start()
        }
    }

    /**
     * 580dp in pixels plus the navigation height from the arguments, e.g. density 3 and
     * navigationHeight 120 give 1740 + 120 = 1860 px.
     */
    override fun getDialogHeight() : Int{
        val baseDp = 580
        val baseHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            baseDp.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()

        return baseHeight + navigationHeight
    }

    override fun getWindowAnimationStyleResId(): Int {
        return R.style.dialog_translate_animation
    }

    override fun initView() {
        dialog?.window?.decorView?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )
        initParams()
        binding.apply {
            titleText.text = (targetUserId == UserSession.getCurrentUserIdEcpt()).select("我的全部展品","Ta的全部展品")
            slideLayout.setDialogFragment(this@NftExhibitFloatingDialog)
        }
        binding.viewPager.adapter = nftExhibitFloatingAdapter
        // On first creation selectedTab is still -1 here; the real starting page comes from the
        // click below or from ExhibitionCountListener.
        binding.viewPager.currentItem = selectedTab
        binding.completeText.setOnClickListener(
            DismissClickListener(binding.completeText, 500L, this@NftExhibitFloatingDialog)
        )
        binding.superText.setOnClickListener(
            FirstTabClickListener(binding.superText, 500L, this@NftExhibitFloatingDialog)
        )
        binding.collectText.setOnClickListener(
            SecondTabClickListener(binding.collectText, 500L, this@NftExhibitFloatingDialog))
        // Runs SecondTabClickListener through the same debounce, which selects tab 1, restyles the
        // labels and slides the indicator; once selectedTab is 1, ExhibitionCountListener no
        // longer picks a tab.
        binding.collectText.performClick()
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The selected label gets color_s_02 and fake bold, the other gets color_s_15 and normal
     * weight; if selectedTab is -1, neither label changes.
     */
    private fun updateTabStyles() {
        when (selectedTab) {
            0 -> {
                binding.apply {
                    superText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_s_02
                        )
                    )
                    collectText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_s_15
                        )
                    )
                    superText.paint.isFakeBoldText = true
                    collectText.paint.isFakeBoldText = false
                }
            }

            1 -> {
                binding.apply {
                    superText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_s_15
                        )
                    )
                    collectText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_s_02
                        )
                    )
                    superText.paint.isFakeBoldText = false
                    collectText.paint.isFakeBoldText = true
                }
            }

        }
    }

    // Click listeners below ignore clicks that come within zoomTime ms of the previous one
    private class DismissClickListener(
        private val view: View,
        private val zoomTime: Long,
        private val dialog: NftExhibitFloatingDialog
    ) : OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // The last click time is read and written through the view the listener was built
            // with. The comparison is strict, so after a click handled at 1000 ms, clicks at 1400
            // or 1500 ms are ignored and one at 1501 ms runs.
            if (currentTime - view.getLastClickTime() > zoomTime) {
                view.setLastClickTime(currentTime)
                dialog.checkLoginAndDismiss()
            }
        }
    }

    private class FirstTabClickListener(
        private val view: View,
        private val zoomTime: Long,
        private val dialog: NftExhibitFloatingDialog
    ) : OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - view.getLastClickTime() > zoomTime) {
                // The timestamp is stored before the early return, so a click rejected because the
                // tab is already selected or an animation is running still restarts the debounce
                // window.
                view.setLastClickTime(currentTime)
                if (dialog.selectedTab == 0 || dialog.isAnimating) {
                    return
                }
                // The page, selectedTab, label styles and indicator are updated together, so all
                // of them show the same tab.
                dialog.binding.viewPager.currentItem = 0
                dialog.selectedTab = 0
                dialog.updateTabStyles()
                // false slides the indicator from slideWidth back to 0, the first tab's position.
                dialog.animateSlide(false)
            }
        }
    }

    private class SecondTabClickListener(
        private val view: View,
        private val zoomTime: Long,
        private val dialog: NftExhibitFloatingDialog
    ) : OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - view.getLastClickTime() > zoomTime) {
                view.setLastClickTime(currentTime)
                if (dialog.selectedTab == 1 || dialog.isAnimating) {
                    return
                }
                dialog.binding.viewPager.currentItem = 1
                dialog.selectedTab = 1
                dialog.updateTabStyles()
                // true slides the indicator from 0 to slideWidth, the second tab's position.
                dialog.animateSlide(true)
            }
        }
    }

    // Once both counts are known, switches to the tab with more items unless a tab has already been chosen
    private class ExhibitionCountListener(private val dialog: NftExhibitFloatingDialog) :
        UpdateNftExhibitionCountListener {
        /**
         * A negative argument means that count is not part of this call, so a page can report one
         * count alone without clearing the other.
         */
        override fun updateNftExhibitionCount(exhibitCount: Int, collectionCount: Int) {
            if (exhibitCount >= 0) {
                dialog.exhibitCount = exhibitCount
            }
            if (collectionCount >= 0) {
                dialog.collectionCount = collectionCount
            }
            // Chooses only once: both counts must be known and no tab may be chosen yet. Ties go
            // to tab 1, e.g. 3 exhibits and 3 collections select tab 1, while 4 and 3 select tab
            // 0.
            if ((dialog.exhibitCount >= 0 && dialog.collectionCount >= 0)
                && dialog.selectedTab == -1
            ) {
                if (dialog.exhibitCount > dialog.collectionCount) {
                    dialog.selectedTab = 0
                } else {
                    dialog.selectedTab = 1
                }
                dialog.binding.viewPager.currentItem = dialog.selectedTab
                dialog.updateTabStyles()
                // Slides to the second position only when tab 1 was chosen; for tab 0 it animates
                // from slideWidth back to 0.
                dialog.animateSlide(dialog.selectedTab == 1)
            }
        }
    }

    /**
     * Puts the inputs into the arguments bundle under the keys initParams reads, since the dialog
     * gets its state only from there.
     */
    companion object NftExhibitFloatingDialogFactory {
        fun newInstance(
            targetUserIdEcpt: String?,
            nftJumpUrlMo: NftJumpUrlMo,
            navigationHeight: Int
        ): NftExhibitFloatingDialog {
            val dialog = NftExhibitFloatingDialog()
            val bundle = Bundle()
            bundle.putString("targetUserIdEcpt", targetUserIdEcpt)
            bundle.putSerializable("nftJumpUrlInfo", nftJumpUrlMo)
            bundle.putInt("key_navigation_height", navigationHeight)
            dialog.arguments = bundle
            return dialog
        }
    }
}
