/*
 * Pages through one exhibition hall as a visitor sees it, with one page per exhibit drawn over the
 * background image at the same index. The caller sets the exhibition and the title, then refreshes
 * the adapter. getItemCount decides how many pages exist. onBindViewHolder fills each page from
 * the exhibit at that position, or shows an empty placeholder when there is none. A tap on the
 * exhibit image opens a detail page through the router, and taps on the collect and like counters
 * go to the supplied listener along with the exhibit.
 */
package cn.syvefen.android.nft.ui.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.camera.cpnt.databinding.LCmNftExhibitionHallPagerBinding
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.nft.model.ExhibitionItemMo
import cn.syvefen.android.nft.model.ExhibitionMo
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.SoulRouter

class ExhibitionHallGuestAdapter(
    private val context: Context,
    private val targetUserIdEcpt: String?,
    private val listener: ExhibitionHallClickListener<ExhibitionItemMo>
) : RecyclerView.Adapter<ExhibitionHallGuestAdapter.HallGuestViewHolder>() {

    /**
     * Every bind and every count reads these two fields, and only the setters below replace them.
     */
    private var exhibition: ExhibitionMo? = null
    private var title: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HallGuestViewHolder {
        val itemView = LCmNftExhibitionHallPagerBinding.inflate(LayoutInflater.from(context),parent,false).root
        return HallGuestViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: HallGuestViewHolder, position: Int) {
        // If there is no background at this position, getOrNull passes null to the image view
        // instead of throwing.
        holder.bgView.loadUrl(exhibition?.bgUrlList?.getOrNull(position))
        // For example, the second of three pages reads "2/3".
        holder.pageCountView.text = "${position + 1}/$itemCount"
        // The size check keeps get() in range. With an empty list, the single placeholder page at
        // position 0 gets null here.
        val data: ExhibitionItemMo? = if (!(exhibition?.exhibitList).isNullOrEmpty() && position < exhibition?.exhibitList?.size ?:0) exhibition?.exhibitList?.get(position) else null
        // The edit control is hidden on every page this adapter binds, whether or not an exhibit
        // is present.
        holder.editView.visibility = View.GONE
        if (data == null) {
            holder.digitalCollectionView.loadResource(R.drawable.l_cm_nft_exhibition_empty)
            holder.nftFlagView.visibility = View.GONE
            holder.tvName.visibility = View.GONE
            holder.numberView.visibility = View.GONE
            holder.collectView.ensureGone()
            holder.favoriteView.ensureGone()
        } else {
            holder.nftFlagView.visibility = if (data.propertyType == 1) View.VISIBLE else View.GONE
            holder.digitalCollectionView.loadUrl(data.propertyUrl)
            holder.tvName.setText(data.seriesName)
            holder.tvName.visibility = View.VISIBLE
            holder.numberView.setText(data.serialNumber)
            holder.numberView.visibility = View.VISIBLE
            // title is read when the tap happens, so the title sent is the latest one set, even if
            // it changed after binding. The name and title are URL-encoded before they go into the
            // query.
            holder.digitalCollectionView.setOnClickListener {
                // Opens the exhibit detail pop-up page
                SoulRouter.instance().route(Const.appBaseUrl + String.format("account/#/my-nft/v2/exhibit-pop?propertyType=%d&propertyName=%s&propertyId=%s&ouid=%s&utitle=%s",data.propertyType,Uri.encode(data.propertyName),data.propertyId, targetUserIdEcpt,Uri.encode(title)) + "&opacity=0&invisibleLoad=1&viewport=cover").navigate()
                // The click event is sent with an empty parameter map.
                HashMap<String, Any>().apply { RingAnalyticsV2.getInstance().onEvent("clk", "collection_info_click", this) }
            }
            holder.collectView.ensureVisible()
            holder.collectView.setText(data.collectNum.toString())
            // Both counters hand the tapped view itself to the listener, so the listener can tell
            // a collect tap from a like tap by the view.
            holder.collectView.setOnClickListener { listener.onClick(it, data) }
            // userCollect chooses between the enabled and disabled icon, which is drawn above the
            // count text.
            if (data.userCollect) holder.collectView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_collect_enable), null, null) else holder.collectView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_collect_disable), null, null)
            holder.favoriteView.ensureVisible()
            holder.favoriteView.setText(data.likeNum.toString())
            holder.favoriteView.setOnClickListener { listener.onClick(holder.favoriteView, data) }
            if (data.userLike) holder.favoriteView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_favorite_enable), null, null) else holder.favoriteView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_favorite_disable), null, null)
        }
    }

    override fun getItemCount(): Int {
        // With no exhibition set there are no pages at all, not even the placeholder.
        exhibition ?: return 0
        // An empty exhibition still shows one placeholder page; more items than backgrounds shows none
        return if (exhibition!!.exhibitList.isNullOrEmpty()) 1 else if (exhibition!!.exhibitList!!.size <= exhibition!!.bgUrlList!!.size) exhibition!!.exhibitList!!.size else 0
    }

    /**
     * This only stores the value; pages already bound keep the old title in their text until they
     * are rebound.
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * This only stores the exhibition; nothing is recounted or redrawn until the caller notifies
     * the adapter of a change.
     */
    fun setExhibition(exhibition: ExhibitionMo?) {
        this.exhibition = exhibition
    }

    /**
     * Each child view is looked up once when the holder is created, so binding only reuses these
     * references.
     */
    class HallGuestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val editView = itemView.findViewById<TextView>(R.id.tvEdit)
        val nftFlagView: View = itemView.findViewById<ImageView>(R.id.ivNftFlag)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val numberView = itemView.findViewById<TextView>(R.id.tvNumber)
        val collectView = itemView.findViewById<TextView>(R.id.tvCollect)
        val favoriteView = itemView.findViewById<TextView>(R.id.tvFavorite)
        val digitalCollectionView = itemView.findViewById<MateImageView>(R.id.mivDigitalCollection)
        val pageCountView = itemView.findViewById<TextView>(R.id.tv_page_cunt_num)
        val bgView = itemView.findViewById<MateImageView>(R.id.mivBg)
    }

}
