/*
 * Lists tags related to a brand tag. The id arrives as the "brandtagid" extra, which createIntent
 * sets, and init prepares a vertical list and starts the fetch. The adapter is installed only when
 * the response carries a non-empty list. An empty id skips the request, and a null or empty result
 * or an error leaves the list with no adapter, with errors only written to the log.
 */
package cn.syvefen.android.component.home.me.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.api.user.user.bean.UserRelateTagInfo
import cn.syvefen.android.component.home.me.adapter.UserTagListItemAdapter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.basic.mvp.IPresenter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.user.api.UserApiHelper
import cn.cynevel.insight.log.core.SLogHolder
import java.util.HashMap

class UserTagListActivity : BaseActivity<IPresenter>(), IPageParams {

    private var brandTagId = ""

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_user_tag_list)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Missing extra becomes an empty string, which loadRelateTags treats as nothing to load.
        brandTagId = intent.getStringExtra("brandtagid") ?: ""
        findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }
        loadRelateTags(brandTagId)
    }

    override fun bindEvent() {

    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun params(): MutableMap<String, Any> {
        return HashMap()
    }

    override fun id(): String {
        return ""
    }

    private fun loadRelateTags(brandTagId: String) {
        // Skips the request entirely for an empty id, so the list stays blank.
        if (TextUtils.isEmpty(brandTagId)) return
        UserApiHelper.fetchRelateTagInfo(brandTagId, object : SimpleHttpCallback<UserRelateTagInfo>() {
            override fun onNext(data: UserRelateTagInfo?) {
                // A null response or null list is ignored through the safe calls; an empty list
                // also returns before any adapter is set.
                data?.relateTagInfoList?.let {
                    if (it.isEmpty()) return
                    val adapter = UserTagListItemAdapter(context, it)
                    findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // Only the message is logged under the activity's tag; the user sees no feedback
                // and the list stays empty.
                SLogHolder.logger.e("UserTagListActivity", "$msg")
            }
        })
    }

    companion object {

        /**
         * A null id is stored as a null extra, which init turns into an empty string, so no
         * request is made.
         */
        fun createIntent(context: Context?, brandtagid: String?): Intent {
            val intent = Intent(context, UserTagListActivity::class.java)
            intent.putExtra("brandtagid", brandtagid)
            return intent
        }
    }
}
