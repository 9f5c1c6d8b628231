// Stands in for the kotlin-android-extensions synthetic view properties of layout
// c_usr_activity_follow (the plugin is gone in Kotlin 2): each property looks its view up by id.
package kotlinx.android.synthetic.main.c_usr_activity_follow

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import cn.syvefen.android.component.home.R
import com.google.android.material.tabs.TabLayout

val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
val Activity.fans_back: ImageView get() = findViewById(R.id.fans_back)
val Activity.iv_search: ImageView get() = findViewById(R.id.iv_search)
val Activity.ic_user_follow: ImageView get() = findViewById(R.id.ic_user_follow)
val Activity.rl_title: View get() = findViewById(R.id.rl_title)
