/*
 * Holds the nested RecyclerView view holder type PowerVH, which has a protected no-argument
 * constructor.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RingRoomPowerBandProvider {
    class PowerVH protected constructor() : RecyclerView.ViewHolder(requireNotNull<View>(null) { "itemView may not be null" }) {
    }
}
