/*
 * Inflates an ads layout once, places its root view into a host container and forwards scene
 * results to that layout's banner view. createBinding must run first, because attachToContainer
 * and showBanners do nothing while the binding is null.
 */
package cn.syvefen.android.nft.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import cn.syvefen.android.camera.cpnt.databinding.CtNftExhibitionNAdsBinding
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty

class ExhibitionAdsNBlock : LifecycleObserver {
    private var binding: CtNftExhibitionNAdsBinding? = null

    /**
     * 挂载
     */
    fun attachToContainer(container: ViewGroup) {
        binding?.let {
            // Removing the root first when it is already a child of this container lets the call
            // repeat without adding it twice, since addView rejects a view that still has a
            // parent.
            if (container.indexOfChild(it.root) != -1) {
                container.removeView(it.root)
            }
            container.addView(it.root)
        }
    }

    /**
     * 创建view
     */
    fun createBinding(viewGroup: ViewGroup, layoutInflater: LayoutInflater) {
        // The root is not attached here; attachToContainer adds it.
        binding = CtNftExhibitionNAdsBinding.inflate(layoutInflater, viewGroup, false)
    }

    fun showBanners(nftBanners: List<SceneResult>) {
        if (nftBanners.isNotNullOrEmpty()) {
            binding?.let {
                it.bannerView?.bindScenes(nftBanners)
            }
        }
    }
}
