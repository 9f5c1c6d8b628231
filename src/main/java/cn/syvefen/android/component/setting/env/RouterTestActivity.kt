/*
 * Test screen for navigating with SoulRouter. A typed address is routed by its prefix, a button
 * opens SuperCaptureActivity, and a list below offers fixed routes from RouterTestAdapter.
 */
package cn.syvefen.android.component.setting.env

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.setting.R
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import java.net.URLEncoder

class RouterTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_router_test)
        val routerEditText = findViewById<EditText>(R.id.router_editext)
        findViewById<Button>(R.id.router_start).setOnClickListener {
            val path = routerEditText.text.toString()
            if (!TextUtils.isEmpty(path)) {
                if (path.startsWith("http")) {
                    // The one-argument URLEncoder.encode uses the platform default charset.
                    SoulRouter.instance().build("web/web")
                        .withString("url", URLEncoder.encode(path)).navigate()
                } else if (path.startsWith("demoapp://")) {
                    SoulRouter.instance().buildUri(Uri.parse(path)).navigate()
                } else {
                    SoulRouter.instance().buildUri(Uri.parse("demoapp://link.demoapp.example/$path")).navigate()
                }
            } else {
                ToastPresenter.showString("请输入路由地址")
            }
        }
        findViewById<Button>(R.id.start_scan).setOnClickListener {
            openScanner()
        }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val adapter = RouterTestAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.router_rv)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    /**
     * Starts SuperCaptureActivity with no extras and expects no result back.
     */
    fun openScanner() {
        val intent = Intent(this, SuperCaptureActivity::class.java)
        startActivity(intent)
    }
}
