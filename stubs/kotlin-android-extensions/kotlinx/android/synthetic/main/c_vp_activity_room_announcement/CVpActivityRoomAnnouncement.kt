// Stands in for the kotlin-android-extensions synthetic view properties of layout
// c_vp_activity_room_announcement (the plugin is gone in Kotlin 2): each property looks its view up by id.
package kotlinx.android.synthetic.main.c_vp_activity_room_announcement

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.syvefen.cpnt_welnelor.R

val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.btnEditAnnouncement: TextView get() = findViewById(R.id.btnEditAnnouncement)
val Activity.refreshLayout: SwipeRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.rvAnnouncement: RecyclerView get() = findViewById(R.id.rvAnnouncement)
