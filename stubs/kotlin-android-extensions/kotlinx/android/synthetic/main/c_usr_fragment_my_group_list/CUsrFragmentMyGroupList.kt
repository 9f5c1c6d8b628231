// Stands in for the kotlin-android-extensions synthetic view properties of layout
// c_usr_fragment_my_group_list (the plugin is gone in Kotlin 2): each property looks its view up
// by id in the fragment's view.
package kotlinx.android.synthetic.main.c_usr_fragment_my_group_list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.syvefen.android.component.home.R

val Fragment.list: RecyclerView get() = requireView().findViewById(R.id.list)
val Fragment.swipe_refresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipe_refresh)
val Fragment.refresh_empty: View get() = requireView().findViewById(R.id.refresh_empty)
