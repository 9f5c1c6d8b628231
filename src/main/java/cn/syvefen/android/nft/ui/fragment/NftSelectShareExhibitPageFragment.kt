/*
 * Shows one share-style picture. newInstance stores the URL in the arguments, onCreateView builds
 * a full-size ImageView in code with no layout file, and onViewCreated loads the URL into that
 * view with Glide.
 */
package cn.syvefen.android.nft.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/**
 * One page of the exhibit share-style picker: the picture of a share style (single exhibit,
 * several exhibits, one made by the user), filling the page.
 */
class NftSelectShareExhibitPageFragment : Fragment() {

    companion object {
        private const val KEY_IMAGE_URL = "image_url"

        @JvmStatic
        fun newInstance(imageUrl: String): NftSelectShareExhibitPageFragment {
            return NftSelectShareExhibitPageFragment().apply {
                // Because the URL lives in the arguments, it is still there when the system
                // recreates the fragment.
                arguments = Bundle().apply { putString(KEY_IMAGE_URL, imageUrl) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ImageView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // FIT_CENTER scales the whole picture to fit the page without cropping and keeps its
            // aspect ratio.
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString(KEY_IMAGE_URL)
        // A null or empty URL leaves the view blank and starts no load. Glide.with(this) ties the
        // request to this fragment's lifecycle.
        if (!url.isNullOrEmpty()) {
            Glide.with(this).load(url).into(view as ImageView)
        }
    }
}
