/*
 * Holds one mood grid cell and finds its icon view once, at creation, for the adapter to bind.
 */
package cn.quarolor.android.lib.publish.mood

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.lib.publish.R

class MoodViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val rootView = view
    val moodIcon: ImageView = rootView.findViewById(R.id.mood_icon)
}
