/*
 * Reads a target user id and jump-URL info from the fragment arguments, asks the view model to
 * load a museum property list and a casher list, and renders each LiveData result as it arrives.
 * Each property-list emission also reports its total count to an optional listener, which is read
 * at emission time, so it must be set before data arrives to catch the first count.
 */
package cn.syvefen.android.nft.ui.fragment

import android.os.Bundle
import cn.syvefen.android.camera.cpnt.databinding.LCmLayoutNftExhibitionSuperFragmentBinding
import cn.syvefen.android.client.component.middle.platform.base.BaseVmFragment
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.nft.interfaces.UpdateNftExhibitionCountListener
import cn.syvefen.android.nft.model.NftJumpUrlMo
import cn.syvefen.android.nft.ui.viewmodel.NftExhibitFloatingVM
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.cynevel.android.component.SoulRouter
import app.profile.UserSession

class NftExhibitionSuperFragment : BaseVmFragment<LCmLayoutNftExhibitionSuperFragmentBinding, NftExhibitFloatingVM>() {

    companion object {
        /**
         * The keys written here must match those read in initParams; a null argument is stored and
         * later read back as null.
         */
        fun newInstance(targetUserIdEcpt: String?, nftJumpUrlInfo: NftJumpUrlMo?): NftExhibitionSuperFragment {
            return NftExhibitionSuperFragment().apply {
                arguments = Bundle().apply {
                    putString("targetUserIdEcpt", targetUserIdEcpt)
                    putSerializable("nftJumpUrlInfo", nftJumpUrlInfo)
                }
            }
        }
    }

    private var exhibitionCountListener: UpdateNftExhibitionCountListener? = null
    private var targetUserId: String? = null
    private var jumpUrlInfo: NftJumpUrlMo? = null

    /**
     * initParams must run first, because setupTabs sends targetUserId and both observers use
     * jumpUrlInfo.
     */
    override fun initView() {
        initParams()
        setupTabs()
        observeViewModel()
    }


    private fun initParams() {
        targetUserId = arguments?.getString("targetUserIdEcpt")
        // as? yields null when the key is missing or holds another type.
        jumpUrlInfo = arguments?.getSerializable("nftJumpUrlInfo") as? NftJumpUrlMo
        // A click at t=1000 ms runs the action, one at 1400 is dropped, and one at 1600 runs
        // again.
        binding.tvMarketLimit.setOnClickListener(ThrottledClickListener(binding.tvMarketLimit, 500) {
            if (jumpUrlInfo?.marketLimitJumpUrl.isNotEmpty()) {
                SoulRouter.instance().build(jumpUrlInfo?.marketLimitJumpUrl).navigate()
            }
        })
    }

    private fun setupTabs() {
        // UserSession.isMale() picks one of two fixed codes.
        val genderCode = UserSession.isMale().select("36", "37")

        viewModel.loadMuseumPropertyList(0, targetUserId, 2)
        viewModel.loadCasherList(genderCode, 6)
    }

    private fun observeViewModel() {
        viewModel.museumPropertyListLiveData.observe(viewLifecycleOwner) { data ->
            exhibitionCountListener?.updateNftExhibitionCount(exhibitCount = data?.totalNum ?: 0)
            binding.museumPropertyView.setData(0, data, jumpUrlInfo)
        }

        viewModel.avatarProductSuperLiveData.observe(viewLifecycleOwner) { data ->
            when {
                // Null and empty results both show the empty view; only a non-empty list binds,
                // using just its first element.
                data == null -> {
                    binding.casherView.ensureGone()
                    binding.casherEmptyView.ensureVisible()
                }

                data.isNotNullOrEmpty() -> {
                    binding.casherView.ensureVisible()
                    binding.casherEmptyView.ensureGone()
                    binding.casherView.bindData(jumpUrlInfo, data[0])
                }

                else -> {
                    binding.casherView.ensureGone()
                    binding.casherEmptyView.ensureVisible()
                }
            }
        }
    }

    fun setExhibitionCountListener(listener: UpdateNftExhibitionCountListener?) {
        this.exhibitionCountListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
