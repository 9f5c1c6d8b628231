package cn.syvefen.android.component.planet.ringmatch

import android.view.View
import android.widget.TextView
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.planet.apiservice.RobotCallApi
import cn.syvefen.android.component.planet.videomatch.api.bean.RemainTimesModel
import com.syvefen.android.planet.R
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * The robot planet activity page an H5 activity opens (getActivityInfo): the robot calls left of all the
 * activity gives, and the activity's card link ("imCardJumpUrl") when there is one. "identity", "activityId",
 * "source" and "mediaId" are not read: nothing in the tree asks the server about an activity.
 */
@Router(path = "/planet/RobotPlanetActionActivity")
class RobotPlanetActionActivity : BaseKotlinActivity() {

    override fun getLayoutId(): Int = R.layout.c_pt_act_robot_planet_action

    override fun initView() {
        findViewById<TextView>(R.id.robot_back).setOnClickListener { finish() }
        val jumpUrl = intent.getStringExtra("imCardJumpUrl")
        val open = findViewById<TextView>(R.id.robot_open_card)
        if (jumpUrl.isNullOrEmpty()) {
            open.visibility = View.GONE
        } else {
            open.setOnClickListener { SoulRouter.instance().build("/H5/H5Activity").withString("url", jumpUrl).navigate() }
        }
        RobotCallApi.remainTimesAndSpeedCards(object : SimpleHttpCallback<RemainTimesModel>() {
            override fun onNext(model: RemainTimesModel?) {
                if (model == null || isFinishing) return
                findViewById<TextView>(R.id.robot_remain_times).text =
                    getString(R.string.c_pt_robot_remain, model.remainTimes, model.sumTimes)
            }
        })
    }
}
