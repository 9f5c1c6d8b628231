/*
 * Full-screen host for AlleTorDetailEditFragment, built from the launching Intent's room name, id,
 * notice, edit mode and classify code. It slides in from the right and slides out to the right on
 * finish.
 */
package cn.syvefen.cpnt_welnelor.alletor.detail

import android.graphics.Color
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.utils.ext.replaceFragment
import cn.cynevel.android.component.annotation.Router

@StatusBar(show = false)
@Router(path = "/chat/houseDetailEdit")
class AlleTorDetailEditActivity : BaseKotlinActivity() {
    override fun getLayoutId(): Int = R.layout.c_vp_activity_house_detail
    override fun initView() {
        overridePendingTransition(R.anim.slide_in_from_right, 0)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        setSwipeBackEnable(false)
        // edit_model defaults to 1 here, while a missing value in the detail screen's result
        // handling gives 0; the string extras may be null.
        replaceFragment(
            AlleTorDetailEditFragment.create(
                intent?.getIntExtra("edit_model", 1) ?: 1,
                intent?.getStringExtra("room_name"),
                intent?.getStringExtra("room_id"),
                intent?.getIntExtra("classify_code", 0) ?: 0,
                intent?.getStringExtra("room_prenotice")
            ), R.id.fl_content
        )
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }

    /**
     * Because super is not called, the screen closes only through an explicit finish() call.
     */
    override fun onBackPressed() {
        // The back key is ignored on this screen
    }
}
