// Stands in for the kotlin-android-extensions synthetic view properties of layout
// c_vp_activity_search_result_chat_room (the plugin is gone in Kotlin 2): each property looks its view up by id.
package kotlinx.android.synthetic.main.c_vp_activity_search_result_chat_room

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.cpnt_welnelor.R
import com.google.android.flexbox.FlexboxLayout

val Activity.container: FrameLayout get() = findViewById(R.id.container)
val Activity.etSearchLayout: CommonSearchView get() = findViewById(R.id.etSearchLayout)
val Activity.groupDiscover: Group get() = findViewById(R.id.groupDiscover)
val Activity.groupHistory: Group get() = findViewById(R.id.groupHistory)
val Activity.historyContainer: ConstraintLayout get() = findViewById(R.id.historyContainer)
val Activity.ivClear: ImageView get() = findViewById(R.id.ivClear)
val Activity.rvDiscoverRecycler: RecyclerView get() = findViewById(R.id.rvDiscoverRecycler)
val Activity.rvHistoryBox: FlexboxLayout get() = findViewById(R.id.rvHistoryBox)
