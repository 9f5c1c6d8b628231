/*
 * A routed screen that hosts one RingStarRankFragment in layout_container and passes it a vertical
 * code. The code comes from the "verticalCode" extra or, failing that, from a JSON string extra.
 * init injects the extras, sets the layout, wires the back button, and either reuses a fragment
 * restored from saved state or adds a new one. The presenter only satisfies IPresenter and does
 * nothing.
 */
package cn.syvefen.android.square

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Inject
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.android.component.facade.template.IInjectable
import org.json.JSONObject

@Router(path = "/square/medalRank")
class StarRankActivity : BaseActivity<StarRankActivity.StarRankPresenter>(), IInjectable {
    /**
     * 路由传入的 verticalCode
     */
    @Inject
    private var verticalCode: String? = ""

    /**
     * 路由传入的 flutter json 参数，可能包含 verticalCode
     */
    @Inject
    private var flutterJsonParams: String? = ""

    /**
     * A non-empty direct extra wins. Otherwise the JSON extra is parsed, and optString returns ""
     * when the key is missing. For example, a null verticalCode with {"verticalCode":"abc"} yields
     * "abc". A malformed JSON string makes the JSONObject constructor throw.
     */
    private fun getVerticalCode(): String {
        val code = verticalCode
        if (!code.isNullOrEmpty()) {
            return code
        }
        val verticalCode = if (flutterJsonParams.isNullOrEmpty()) null else JSONObject(flutterJsonParams)
        return verticalCode?.optString("verticalCode") ?: ""
    }

    protected override fun createPresenter(): StarRankPresenter {
        return StarRankPresenter()
    }

    protected override fun init(bundle: Bundle?) {
        // Injection must run before getVerticalCode, or both fields still hold their initial ""
        // values.
        SoulRouter.inject(this)
        setContentView(R.layout.c_sq_activity_star_rank)
        findViewById<View>(R.id.iv_back).setOnClickListener { it -> finish() }
        // After recreation the fragment manager has already restored the fragment, so it is
        // reused. The code is set on both restored and new instances.
        val restored = supportFragmentManager.findFragmentById(R.id.layout_container) as? RingStarRankFragment
        val rankFragment = restored ?: RingStarRankFragment()
        rankFragment.setCurrentCode(getVerticalCode())
        // Only a freshly created fragment is added; adding the restored one again would produce a
        // second copy.
        if (restored == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.layout_container, rankFragment)
                .commitAllowingStateLoss()
        }
    }

    protected override fun bindEvent() {}

    class StarRankPresenter : IPresenter {
        override fun getHandler(): Handler {
            // A new Handler is created on every call and bound to the calling thread's Looper.
            return Handler()
        }
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
        override fun onNewIntent(intent: Intent?) {}
        override fun detachView() {}
        override fun onCreate() {}
        override fun onStart() {}
        override fun onResume() {}
        override fun onPause() {}
        override fun onStop() {}
        override fun onDestroy() {}
    }

    /**
     * getStringExtra returns null for a missing extra, which replaces the "" default;
     * getVerticalCode handles this through isNullOrEmpty. If the intent is null, both fields keep
     * "".
     */
    override fun `autoSynthetic$FieldInjectSoulComponent`() {
        val intent: Intent? = getIntent()
        if (intent != null) {
            verticalCode = intent.getStringExtra("verticalCode")
            flutterJsonParams = intent.getStringExtra("flutterJsonParams")
        }
    }
}
