/*
 * Supplies ImageView pages to a RecyclerView-backed pager such as CommonBannerView's ViewPager2.
 * The datas setter replaces the internal list and calls notifyDataSetChanged. onCreateViewHolder
 * sizes each page to bannerWidth by bannerHeight, and onBindViewHolder loads getImagePath of the
 * item with Glide and sends clicks to onBannerListener.
 */
package cn.syvefen.android.chatroom.banner.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.banner.listener.OnBannerListener
import com.bumptech.glide.Glide

/**
 * Image pages of a CommonBannerView. Subclasses give each page's size and the image path of an item;
 * the page shows that image centre-cropped.
 */
abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseBannerAdapter.ImageHolder>() {

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    private val items = mutableListOf<T>()

    var onBannerListener: OnBannerListener<T>? = null

    abstract val bannerHeight: Int

    abstract val bannerWidth: Int

    abstract fun getImagePath(t: T): String

    /** Number of data items (pages), without any looping. */
    val realCount: Int
        get() = items.size

    /**
     * The getter returns the live list, so changes made through it are not followed by a notify.
     */
    var datas: MutableList<T>
        get() = items
        set(value) {
            items.clear()
            items.addAll(value)
            notifyDataSetChanged()
        }

    fun getData(position: Int): T? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        // The sizes are pixels or LayoutParams constants such as MATCH_PARENT (-1). A ViewPager2
        // host requires pages that fill it.
        imageView.layoutParams = ViewGroup.LayoutParams(bannerWidth, bannerHeight)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = items[position]
        Glide.with(holder.imageView).load(getImagePath(item)).into(holder.imageView)
        holder.imageView.setOnClickListener {
            // The position is read at click time rather than captured at bind, so it stays right
            // after inserts or removals. NO_POSITION, which a holder has while being removed, is
            // ignored.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onBannerListener?.onBannerlick(items[pos], pos)
            }
        }
    }
}
