package cn.syvefen.android.component.planet.videomatch

import android.widget.TextView
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.planet.apiservice.RobotCallApi
import cn.syvefen.android.component.planet.videomatch.api.bean.RemainTimesModel
import com.syvefen.android.planet.R
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * The video match's start page (/planet/videoMatchPrepare from the H5 bridge, /videoMatch/VideoMatchReady from the
 * avatar pages): the matches left today and the speed cards, as the server counts them. The camera and RTC match
 * itself is not part of the tree.
 */
@Router(path = "/planet/videoMatchPrepare")
class VideoMatchPrepareActivity : BaseKotlinActivity() {

    override fun getLayoutId(): Int = R.layout.c_pt_act_video_match_prepare

    override fun initView() {
        findViewById<TextView>(R.id.match_back).setOnClickListener { finish() }
        RobotCallApi.remainTimesAndSpeedCards(object : SimpleHttpCallback<RemainTimesModel>() {
            override fun onNext(model: RemainTimesModel?) {
                if (model == null || isFinishing) return
                findViewById<TextView>(R.id.match_remain_times).text = getString(R.string.c_pt_video_match_remain, model.remainTimes)
                findViewById<TextView>(R.id.match_speed_cards).text = getString(R.string.c_pt_video_match_speed_cards, model.remainSpeedCards)
            }
        })
    }
}
