/*
 * Loads a user's property list and a scene configuration when its view is set up, then shows both.
 * The list's total goes to the count listener as the collection count, and the list itself goes to
 * exhibitionView. The configuration decides whether a banner or an empty-state container is
 * visible. The arguments come from the companion factory under the same keys the floating dialog
 * uses.
 */
package cn.syvefen.android.nft.ui.fragment

import android.os.Bundle
import cn.syvefen.android.camera.cpnt.databinding.LCmLayoutNftExhibitionCollectionFragmentBinding
import cn.syvefen.android.client.component.middle.platform.base.BaseVmFragment
import cn.syvefen.android.nft.interfaces.UpdateNftExhibitionCountListener
import cn.syvefen.android.nft.model.NftJumpUrlMo
import cn.syvefen.android.nft.ui.viewmodel.NftExhibitFloatingVM
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty

class NftExhibitionCollectionFragment :
    BaseVmFragment<LCmLayoutNftExhibitionCollectionFragmentBinding, NftExhibitFloatingVM>() {
    private var targetUserId: String? = null
    private var jumpUrlInfo: NftJumpUrlMo? = null
    /**
     * Set from outside through setCountListener; if it is null when the property list arrives, the
     * count is not reported.
     */
    private var countListener: UpdateNftExhibitionCountListener? = null

    /**
     * Both loads start before observeViewModel attaches observers; the results are read back from
     * the view model's LiveData.
     */
    private fun requestData() {
        viewModel.loadMuseumPropertyList(1, targetUserId, 2)
        viewModel.loadSceneResults("157")
    }

    private fun initParams() {
        targetUserId = arguments?.getString("targetUserIdEcpt")
        jumpUrlInfo = arguments?.getSerializable("nftJumpUrlInfo") as? NftJumpUrlMo
    }

    private fun observeViewModel() {
        viewModel.museumPropertyListLiveData.observe(viewLifecycleOwner) {
            // Only collectionCount is passed, by name, so exhibitCount takes the interface's
            // default; a null result is reported as 0.
            countListener?.updateNftExhibitionCount(collectionCount = it?.totalNum ?: 0)
            binding.exhibitionView.setData(1, it, jumpUrlInfo)
        }
        viewModel.furionModuleConfigLiveData.observe(viewLifecycleOwner) {
            // A null or empty config shows the empty container. Otherwise only items whose
            // positionDetailCode contains NFT_BANNER are kept, and the banner shows only if at
            // least one is left.
            if (it.isNullOrEmpty()) {
                binding.superEmptyContainer.ensureVisible()
                binding.exhibitionBannerView.ensureGone()
            } else {
                val bannerData = it.filter { item -> item?.positionDetailCode?.contains("NFT_BANNER") == true }
                if (bannerData.isNotNullOrEmpty()) {
                    binding.superEmptyContainer.ensureGone()
                    binding.exhibitionBannerView.ensureVisible()
                    binding.exhibitionBannerView.bindScenes(bannerData)
                } else {
                    binding.superEmptyContainer.ensureVisible()
                    binding.exhibitionBannerView.ensureGone()
                }
            }
        }
    }

    override fun initView() {
        // The arguments must be read before requestData so that the request uses targetUserId.
        initParams()
        requestData()
        observeViewModel()
    }

    fun setCountListener(listener: UpdateNftExhibitionCountListener?) {
        countListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object NftExhibitionCollectionFactory {
        /**
         * Uses the same argument keys as NftExhibitFloatingDialog, so initParams reads them back
         * unchanged.
         */
        fun newInstance(
            targetUserIdEcpt: String?,
            nftJumpUrlInfo: NftJumpUrlMo?
        ): NftExhibitionCollectionFragment {
            val fragment = NftExhibitionCollectionFragment()
            val bundle = Bundle()
            bundle.putString("targetUserIdEcpt", targetUserIdEcpt)
            bundle.putSerializable("nftJumpUrlInfo", nftJumpUrlInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
