/*
 * Binds rows in a load-more list of free counts. Each row shows the item name, or blank text when
 * the name is null, and the free times followed by a count unit.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.annotation.SuppressLint
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.SongMachineFreeCountBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SongMachineFreeCountAdapter :
    BaseQuickAdapter<SongMachineFreeCountBean, BaseViewHolder>(
        R.layout.c_vp_item_song_machine_free_count
    ),
    LoadMoreModule {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SongMachineFreeCountBean) {
        holder.setText(R.id.tvTitle, item.itemName ?: "")
        holder.setText(R.id.tvCount, "${item.freeTimes}次")
        // The split line is hidden only on the last row. For example, with 4 items and no extra
        // rows, position 3 hides it.
        holder.setVisible(R.id.split, getItemPosition(item) != itemCount - 1)
    }
}
