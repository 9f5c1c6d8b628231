package cn.syvefen.android.component.square.main

import android.os.Bundle
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.square.R

/**
 * The school bar (/square/schoolBar) and a college's circle (/square/schoolCircle, "collegeId"):
 * the square feed of the school tab alone, for that college when one is named.
 */
@Router(path = "/square/schoolBar")
class SchoolBarActivity : BaseKotlinActivity() {

    override fun getLayoutId(): Int = R.layout.c_sq_activity_school_bar

    override fun initView() {
        val feed = SquareFragment()
        feed.arguments = Bundle().apply {
            putString(SquareFragment.KEY_TYPE, "school")
            putString(SquareFragment.KEY_COLLEGE_ID, intent.getStringExtra("collegeId"))
        }
        supportFragmentManager.beginTransaction().replace(R.id.flSchoolBar, feed).commitAllowingStateLoss()
    }
}
