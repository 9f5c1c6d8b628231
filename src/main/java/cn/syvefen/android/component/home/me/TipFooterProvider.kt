/*
 * Supplies a single footer row for a RecyclerView adapter. Each bind records a display event and
 * wires two views to the optional callback: the close button passes false and the picture passes
 * true.
 */
package cn.syvefen.android.component.home.me

import recycler.BaseRecyclerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.home.R
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

class TipFooterProvider(private val clickListener: ((isContent: Boolean) -> Unit)?) : BaseRecyclerAdapter<Any?, TipFooterProvider.FooterVH>() {
    override fun onBindViewHolder(context: Context?, data: Any?, footerVH: FooterVH, position: Int) {
        // This event is logged on every bind, so a footer that is bound again after scrolling back
        // into view records another display event.
        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_PostGuideDisplay", "HomePage_Main", null, HashMap<String, Any>())

        footerVH.itemView.findViewById<View>(R.id.view_close).setOnClickListener {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_GuidePostCloseClick", "HomePage_Main", null, HashMap<String, Any>())
            clickListener?.invoke(false)
        }

        footerVH.itemView.findViewById<View>(R.id.iv_pic).setOnClickListener {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_GuidePostClick", "HomePage_Main", null, HashMap<String, Any>())
            clickListener?.invoke(true)
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): FooterVH {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return FooterVH(layoutInflater.inflate(R.layout.c_usr_item_userhome_footer, viewGroup, false))
    }

    class FooterVH(view: View) : RecyclerView.ViewHolder(view)
}
