/*
 * Shows each mood as a grid cell whose image Glide loads from the mood's downloaded picture file,
 * not from its URL. Each cell is sized from the screen rather than from the layout.
 */
package cn.quarolor.android.lib.publish.mood

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.lib.publish.R

import com.bumptech.glide.Glide

import app.util2.DisplayUtils

class MoodPopAdapter(private val moods: MutableList<MediaResourceSourceMo<MoodMo>>, private val activity: Activity?) :
    RecyclerView.Adapter<MoodViewHolder>() {

    override fun onBindViewHolder(holder: MoodViewHolder, i: Int) {
        val layoutParams = holder.itemView.layoutParams
        // Width is a third of the shortest side and height a third of the screen width, so a
        // 1080×1920 portrait screen gives 360×360 cells.
        layoutParams.width = DisplayUtils.getShortestSide() / 3
        layoutParams.height = DisplayUtils.getScreenWidth() / 3
        val res = moods[i]
        activity?.let {
            // With a null or destroyed activity no load starts, and a recycled cell keeps whatever
            // image it held.
            if (!it.isDestroyed) {
                Glide.with(it)
                    .load(res.ext.getPicFile())
                    .into(holder.moodIcon)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoodViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.c_sq_mood_item, parent, false)
        return MoodViewHolder(view)
    }

    override fun getItemCount(): Int {
        return moods.size
    }
}
