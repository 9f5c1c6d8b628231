/*
 * Pages through gift tasks, showing each task's gift image, name, background and completion
 * progress. With two or more tasks it reports an effectively endless item count and maps each
 * position back onto the list with modulo, so paging wraps around. With zero or one task the count
 * is exact and nothing wraps.
 */
package cn.syvefen.cpnt_welnelor.ui.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.bean.ActiveTaskModel
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.cpnt_welnelor.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TaskPagerAdapter(private val taskModels: List<ActiveTaskModel>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int {
        // Zero tasks give a count of 0, so onBindViewHolder never runs and the modulo below never
        // divides by zero.
        return if (taskModels.size <= 1) {
            taskModels.size
        } else Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // For example, with 3 tasks, position 7 binds 7 % 3 = 1, which is the second task.
        val model = taskModels[position % taskModels.size]

        val ivGift = holder.getView<ImageView>(R.id.ivGift)
        val tvGiftName = holder.getView<TextView>(R.id.tvGiftName)
        val pbTask = holder.getView<ProgressBar>(R.id.pbTask)
        val tvPbValue = holder.getView<TextView>(R.id.tvPbValue)
        val rlGiftBg = holder.getView<ConstraintLayout>(R.id.rlGiftBg)
        val ivBackground = holder.getView<RoundImageView>(R.id.ivBackground)

        Glide.with(ivGift).load(model.giftInfo?.giftPicUrl).into(ivGift)
        tvGiftName.text = model.giftInfo?.giftName
        Glide.with(ivBackground).load(model.backgroundInfo?.giftPicUrl)
            .into(ivBackground)
        // Missing counts fall back to 0. With 3 of 5 done, the text reads "3/5" and the bar's max
        // is 5.
        val totalTaskCount = model.taskCount ?: 0
        val curTaskCount = model.completeCount ?: 0
        tvPbValue.text = "$curTaskCount/$totalTaskCount"
        pbTask.max = totalTaskCount
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 对于Android 7.0及以上版本，使用setProgress(int, boolean)方法，带动画
            pbTask.setProgress(curTaskCount, true)
        } else {
            // 对于Android 7.0以下版本，直接使用progress属性
            pbTask.progress = curTaskCount
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(
            R.layout.c_vp_inner_item_pager_gift_task,
            parent,
            false
        )
        return BaseViewHolder(inflater)
    }
}
