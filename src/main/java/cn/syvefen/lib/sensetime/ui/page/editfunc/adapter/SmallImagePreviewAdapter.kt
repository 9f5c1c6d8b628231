/*
 * Shows image URI strings as small rounded thumbnails and marks the one equal to selectedPath.
 * Each new view holder gets a 4dp end margin, converted with the system display metrics, to space
 * the items apart.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.android.client.component.middle.platform.base.VBViewHolder
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.sensetime.databinding.LCmItemSmallImagePreviewViewBinding

class SmallImagePreviewAdapter : BaseBindingAdapter<String, LCmItemSmallImagePreviewViewBinding>() {
    private var selectedPath: String? = null

    override fun bindItem(binding: LCmItemSmallImagePreviewViewBinding, item: String) {
        binding.ivPreview.setRadius(4).loadUri(Uri.parse(item))
        // Matching is by exact string; a null selectedPath marks no item, and setSelectedPath
        // alone does not rebind existing rows.
        binding.selectState.visibleOrGone(item == selectedPath)
    }

    override fun onItemViewHolderCreated(viewHolder: VBViewHolder<LCmItemSmallImagePreviewViewBinding>, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        (viewHolder.itemView.layoutParams as? RecyclerView.LayoutParams)?.run {
            marginEnd = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
    }
    fun setSelectedPath(currentPhotoPath: String?) {
        selectedPath = currentPhotoPath
    }
}
