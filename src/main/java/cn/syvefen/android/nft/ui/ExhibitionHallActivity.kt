/*
 * Shows an exhibition hall screen by hosting one fragment in R.id.flContent and reporting to
 * analytics whose hall is being viewed. onCreate decides from the "targetUserIdEcpt" extra and the
 * session user. It stores the result in isOwnHall, which params() reads when the page is reported.
 */
package cn.syvefen.android.nft.ui

import android.os.Bundle
import app.profile.UserSession
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.nft.ui.fragment.ExhibitionHallFragment
import cn.syvefen.android.nft.ui.fragment.ExhibitionHallGuestFragment
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.cynevel.android.component.annotation.Router

//通过路由判断是本人则是ExhibitionHallFragment，是他人则是ExhibitionHallGuestFragment
@StatusBar(show = false)
@Router(path = "/exhibition/hall")
class ExhibitionHallActivity : BaseKotlinActivity(), IPageParams {
    /**
     * Set from the intent on every creation, and read by params() for analytics.
     */
    private var isOwnHall = false

    override fun getLayoutId(): Int = R.layout.ct_cm_nft_exhibition_activity

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val targetUserIdEcpt: String? = intent.getStringExtra("targetUserIdEcpt")
        // Recomputed on every creation, including recreation, so params() stays correct after a
        // restore; a missing extra counts as the owner's own hall.
        isOwnHall = targetUserIdEcpt == null || targetUserIdEcpt == UserSession.getCurrentUserIdEcpt()
        // Only on first creation; after recreation the fragment manager restores the fragment
        // already added, and adding another would stack a second one in the container.
        if (savedInstanceState == null) {
            val fragment = if (targetUserIdEcpt != null && targetUserIdEcpt != UserSession.getCurrentUserIdEcpt()) {
                isOwnHall = false
                ExhibitionHallGuestFragment()
            } else {
                isOwnHall = true
                ExhibitionHallFragment()
            }
            // The whole extras bundle is forwarded, so the fragment reads the same keys the router
            // supplied, including the target id.
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .add(R.id.flContent, fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * analyticsv2
     *
     */
    override fun params(): MutableMap<String, Any> {
        // Reports 1 when viewing another user's hall and 0 for one's own; exhibition_position is
        // always reported as 0.
        val myselfOrOthers = if (!isOwnHall) 1 else 0
        return hashMapOf<String, Any>().apply {
            put("myself_or_others", myselfOrOthers)
            put("exhibition_position", 0)
        }
    }

    /**
     * analyticsv2
     *
     */
    override fun id(): String {
        return "NAgallary_expose"
    }
}
