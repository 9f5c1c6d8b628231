/*
 * Hosts the shared login fragment in sub-user mode. onCreate sets two MMKV flags, copies the
 * firstPage and phone extras into a Bundle with loginType "subUser", and mounts the fragment from
 * the router into R.id.container. onDestroy clears only isFromSubUserLogin, so
 * reInitHeavenFragment stays set after the screen closes.
 */
package cn.syvefen.android.component.login.phone

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.syvefen.android.component.login.R
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.tencent.mmkv.MMKV
@Router(path = "/account/subUserLogin")
@StatusBar(show = false)
class SubUserLoginActivity : MartianActivity() {

    private var loginCloseView: View? = null
    private var firstPage = false
    private var phone: String? = ""

    companion object {}

    override fun bindEvent() {

    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * Both arguments are ignored and zeros are passed on, so every transition requested through
     * this activity runs without animation.
     */
    override fun overridePendingTransition(idEnterAnim: Int, idExitAnim: Int) {
        super.overridePendingTransition(0, 0)
    }

    fun setIvLoginClose(view: View?) {
        loginCloseView = view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.c_lg_act_add_sub_user)
        setSwipeBackEnable(true)

        MMKV.defaultMMKV().putBoolean("isFromSubUserLogin", true)
        MMKV.defaultMMKV().putBoolean("reInitHeavenFragment", true)

        firstPage = intent.getBooleanExtra("firstPage", false)
        // getStringExtra returns null when the extra is absent, which replaces the "" default, and
        // that null goes into the Bundle unchanged.
        phone = intent.getStringExtra("phone")
        val fragment = SoulRouter.instance().build("/login/loginFragment").navigate() as Fragment
        val bundle = Bundle()
        bundle.putString("loginType", "subUser")
        bundle.putBoolean("firstPage", firstPage)
        bundle.putString("phone", phone)

        fragment.arguments = bundle
        // commitAllowingStateLoss lets the commit proceed even after state is saved, but the
        // replace may then be missing after a restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss()

    }

    override fun onDestroy() {
        super.onDestroy()
        MMKV.defaultMMKV().remove("isFromSubUserLogin")
    }
}
