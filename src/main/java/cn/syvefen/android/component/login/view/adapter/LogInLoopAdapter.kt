/*
 * Makes the image list effectively endless by reporting Integer.MAX_VALUE items and mapping each
 * position back into the list before the parent binds it.
 */
package cn.syvefen.android.component.login.view.adapter

class LogInLoopAdapter : LogInAdapter() {

    private var loopImageResIds: List<Int>? = null

    override fun setData(imageResIds: List<Int>) {
        loopImageResIds = imageResIds
        super.setData(imageResIds)
    }

    override fun onBindViewHolder(holder: AvatarLoopHolder, position: Int) {
        loopImageResIds?.let {
            holder.itemView.alpha = 1f
            // With four images, position 10 becomes index 2, which the parent's own modulo leaves
            // unchanged.
            val curIndex = position % it.size
            val imageResId = loopImageResIds?.get(curIndex)
            super.onBindViewHolder(holder, curIndex)
        }
    }

    override fun getItemCount(): Int {
        return Integer.MAX_VALUE
    }
}
