/*
 * Shows a list of drawable resource ids as square images, each half the screen width. setData
 * stores the list and redraws; the item count is zero until it is called or while the list is
 * empty. Binding reduces the position modulo the list size, so a subclass that reports more items
 * than the list has wraps back to the start.
 */
package cn.syvefen.android.component.login.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.component.login.R
import density.DensityUtils

open class LogInAdapter : RecyclerView.Adapter<LogInAdapter.AvatarLoopHolder>() {

    private var imageResIds: List<Int>? = null

    open fun setData(imageResIds: List<Int>) {
        this.imageResIds = imageResIds
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvatarLoopHolder, position: Int) {
        imageResIds?.let {
            // Resets alpha on every bind so a recycled view is fully opaque whatever alpha it held
            // before.
            holder.itemView.alpha = 1f
            // With three images, position 4 maps to index 1; here the position is always below the
            // size because the count equals the size.
            val curIndex = position % it.size
            val imageResId = imageResIds?.get(curIndex)
            if (imageResId != null) {
                holder.faceImage.setImageResource(imageResId)
            }
            // Size is recomputed on every bind, e.g. a 1080 px wide screen gives a 540 by 540
            // image.
            val viewWidth = DensityUtils.getScreenWidth() / 2
            holder.faceImage.layoutParams = ConstraintLayout.LayoutParams(viewWidth, viewWidth)
        }
    }

    override fun getItemCount(): Int {
        return if (imageResIds == null || imageResIds!!.isEmpty()) 0 else imageResIds!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarLoopHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.c_lg_item_bg_pic, null
        )
        return AvatarLoopHolder(view)
    }

    class AvatarLoopHolder(itemView: View)  : RecyclerView.ViewHolder(itemView) {
        val faceImage: MateImageView = itemView.findViewById(R.id.iv_face)
    }
}
