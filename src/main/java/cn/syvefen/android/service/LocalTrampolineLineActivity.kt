/*
 * The notification tap lands here. The activity reads the routerPath and businessData extras set
 * by ForegroundNotify, routes to that path, and finishes at once.
 */
package cn.syvefen.android.service

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.cynevel.android.component.SoulRouter

/**
 * 点击通知后跳转到传入的路由，随后立即关闭自身
 */
internal class LocalTrampolineLineActivity : AppCompatActivity() {

    private fun navigator(routerPath: String?, businessData: Bundle?){
        // When routerPath is null, nothing is navigated, so a tap only opens and closes this
        // activity.
        routerPath?.apply {
            SoulRouter.instance().build(this).withExtras(businessData).navigate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val routerPath = intent.getStringExtra("routerPath")
        val businessData = intent.getBundleExtra("businessData")
        // An empty Bundle is passed when no businessData extra was sent.
        navigator(routerPath, businessData ?: Bundle())
        finish()
    }
}
