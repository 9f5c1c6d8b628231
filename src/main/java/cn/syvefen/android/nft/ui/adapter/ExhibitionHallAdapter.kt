/*
 * Binds one pager page per background image of an exhibition and lays the exhibit whose showOrder
 * matches that page over it. Callers set the exhibition and user title, then refresh the adapter
 * themselves, since the setters don't notify. Each bind fills a recycled holder: page 0 adds a
 * sign image loaded asynchronously, and every page shows its number and an edit entry. A page then
 * shows either its exhibit, with collect and like counts that report taps to the listener, or an
 * empty placeholder that opens the edit pop for that slot.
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
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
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
import com.bumptech.glide.Glide

class ExhibitionHallAdapter(private val context: Context,
                            private val targetUserIdEcpt: String?,
                            private val listener: ExhibitionHallClickListener<ExhibitionItemMo>)
    : RecyclerView.Adapter<ExhibitionHallAdapter.HallViewHolder>() {

    companion object

    private var exhibitionMo: ExhibitionMo? = null
    private var userTitle: String? = null

    /**
     * showOrder is 1-based, so position 2 matches the exhibit with showOrder 3; the first match
     * wins, and no match returns null, which binds the empty slot.
     */
    private fun getExhibitionItem(position: Int): ExhibitionItemMo? {
        exhibitionMo?.exhibitList?.forEach {
            if (it.showOrder == position + 1) {
                return it
            }
        }
        return null
    }

    /**
     * Pages follow the background list, not the exhibit list, so a page may have no exhibit; a
     * null exhibition gives zero pages.
     */
    override fun getItemCount(): Int {
        return exhibitionMo?.bgUrlList?.size ?: 0
    }

    override fun onBindViewHolder(holder: HallViewHolder, position: Int) {
        if (position == 0) {
            //第一张显示个人标签
            holder.signView.ensureVisible()
            // The sign image arrives in a callback, so Glide targets the holder's own view; a null
            // result passes a null URL to Glide.
            RingResourcesManager.createDynamicOptions()
                    .withGroupId("5")
                    .withSubTypeId("14")
                    .withSourceId("13707")
                    .getAsync {
                        Glide.with(holder.itemView)
                                .load(it?.sourceUrl)
                                .into(holder.signView)
                    }

        } else {
            holder.signView.ensureGone()
        }

        holder.bgView.loadUrl(exhibitionMo?.bgUrlList?.get(position))
        // Shows the 1-based page over the total, e.g. position 1 of 4 gives 2/4.
        holder.pageNumView.text = "${(position + 1)}/$itemCount"

        val item = getExhibitionItem(position)
        // The edit pop gets the 1-based slot index, so position 0 opens index=1.
        holder.editView.setOnClickListener {

            SoulRouter.instance().build("${Const.appBaseUrl}account/#/my-nft/v2/edit-pop?index=${position + 1}&opacity=0&invisibleLoad=1&viewport=cover")
                    .navigate()

            val map: HashMap<String, Any> = hashMapOf()
            RingAnalyticsV2.getInstance().onEvent("clk", "exhibit_edit_click", map)
        }
        holder.editView.visibility = View.VISIBLE
        // Both branches set the visibility of every optional view, because holders are reused and
        // would otherwise keep the previous page's state.
        if (null != item) {
            // Only propertyType 1 shows the flag.
            if (item.propertyType == 1) {
                holder.flagView.visibility = View.VISIBLE
            } else {
                holder.flagView.visibility = View.GONE
            }
            holder.digitalCollectionView.loadUrl(item.propertyUrl)
            holder.tvName.text = item.seriesName
            holder.tvName.visibility = View.VISIBLE
            holder.numberView.text = item.serialNumber
            holder.numberView.visibility = View.VISIBLE
            holder.digitalCollectionView.setOnClickListener {
                // The name and user title are URL-encoded before going into the query string; the
                // type and id are inserted as they are.
                val url = "${Const.appBaseUrl}" +
                        String.format("account/#/my-nft/v2/exhibit-pop?propertyType=%d&propertyName=%s&propertyId=%s&utitle=%s",
                                item.propertyType, Uri.encode(item.propertyName), item.propertyId, Uri.encode(userTitle)) +
                        "&opacity=0&invisibleLoad=1&viewport=cover"
                SoulRouter.instance().build(url).navigate()

                val map: HashMap<String, Any> = hashMapOf()
                RingAnalyticsV2.getInstance().onEvent("clk", "collection_info_click", map)
            }

            holder.collectView.ensureVisible()
            holder.collectView.text = item.collectNum.toString()
            // Collect and like taps both go to the same listener with the same item, so the
            // listener tells them apart by the view it receives.
            holder.collectView.setOnClickListener { 
                listener.onClick(it, item) 
            }
            // The icon sits in the top drawable slot and shows whether this user has collected the
            // item.
            if (item.userCollect) {
                holder.collectView.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_collect_enable),
                        null, null)
            } else {
                holder.collectView.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_collect_disable),
                        null, null)
            }
            holder.favoriteView.ensureVisible()
            holder.favoriteView.text = item.likeNum.toString()
            holder.favoriteView.setOnClickListener { 
                listener.onClick(it, item) 
            }
            if (item.userLike) {
                holder.favoriteView.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_favorite_enable),
                        null, null)
            } else {
                holder.favoriteView.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_favorite_disable),
                        null, null)
            }
        } else {
            // An empty slot shows a placeholder, and tapping it opens the edit pop for this slot
            // with the same link as the edit button.
            holder.digitalCollectionView.loadResource(R.drawable.l_cm_nft_exhibition_empty)
            holder.digitalCollectionView.setOnClickListener {
                SoulRouter.instance().build("${Const.appBaseUrl}account/#/my-nft/v2/edit-pop?index=${position + 1}&opacity=0&invisibleLoad=1&viewport=cover")
                        .navigate()
                val map: HashMap<String, Any> = hashMapOf()
                RingAnalyticsV2.getInstance().onEvent("clk", "collection_info_click", map)
            }
            holder.flagView.visibility = View.GONE
            holder.tvName.visibility = View.GONE
            holder.numberView.visibility = View.GONE
            holder.collectView.ensureGone()
            holder.favoriteView.ensureGone()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HallViewHolder {
        // Only the root of the binding is kept; the holder looks its views up by id.
        val binder = LCmNftExhibitionHallPagerBinding.inflate(LayoutInflater.from(context), parent, false)
        return HallViewHolder(binder.root)
    }


    fun setExhibition(exhibition: ExhibitionMo?) {
        this.exhibitionMo = exhibition
    }

    fun setUserTitle(userTitle: String?) {
        this.userTitle = userTitle
    }

    /**
     * Looks up each child view once, when the holder is created, so binds reuse the references.
     */
    class HallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val editView: TextView = itemView.findViewById(R.id.tvEdit)
        val flagView: View = itemView.findViewById(R.id.ivNftFlag)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val numberView: TextView = itemView.findViewById(R.id.tvNumber)
        val collectView: TextView = itemView.findViewById(R.id.tvCollect)
        val favoriteView: TextView = itemView.findViewById(R.id.tvFavorite)
        val digitalCollectionView: MateImageView = itemView.findViewById(R.id.mivDigitalCollection)
        val pageNumView: TextView = itemView.findViewById(R.id.tv_page_cunt_num)
        val bgView: MateImageView = itemView.findViewById(R.id.mivBg)
        val signView: ImageView = itemView.findViewById(R.id.iv_nft_exhibition_hall_sign)
    }
}
