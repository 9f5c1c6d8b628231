/*
 * Reads the topic from the intent, then starts two independent requests: loadInfo for the follow
 * state (and for a tagId when the server knows one), and loadPosts for the post list. An
 * officialTag above zero switches the title and the info, post and follow calls to their
 * official-topic forms. showFollowed is the only place that sets the followed flag and the button,
 * and follow() toggles that state through the server.
 */
package cn.syvefen.android.square.topic

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.square.component.PostComponentParams
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.square.main.SquareFragment
import cn.syvefen.android.component.square.post.SquareUserAdapter
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.square.R
import cn.syvefen.android.square.api.tag.ITagApi
import cn.syvefen.android.square.api.tag.bean.OfficialTagInfo
import cn.syvefen.android.square.api.tag.bean.SquareTagInfoModel
import cn.syvefen.android.square.bean.tag.TagPost
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * A topic's square: its name, a follow button and its recommended posts. Opened by a topic name
 * ("topic", "#name", or "tagName") with its "tagId" when known, or as the official topic square
 * ("officialTag"), which follows through the official-topic calls.
 */
@Router(path = "/square/tagSquareActivity")
class TagSquareActivity : BaseKotlinActivity() {

    private val api by lazy { ApiConstants.NEW_APIA.service(ITagApi::class.java) }
    private val dataAction by lazy { PostComponentParams() }
    /**
     * Built lazily on its first use in initView, by which time dataAction already has its
     * lifecycle, fragment manager and topic name.
     */
    private val adapter by lazy { SquareUserAdapter(dataAction) }
    private var tagName = ""
    private var tagId = 0L
    private var officialTag = 0
    private var followed = false
    private lateinit var followView: TextView

    override fun getLayoutId(): Int = R.layout.c_sq_activity_tag_square

    override fun initView() {
        SquareFragment.registerPostRow()
        // The "topic" extra wins over "tagName", and one leading "#" is removed, so "#travel"
        // becomes "travel". With neither extra, the name is empty.
        tagName = (intent.getStringExtra("topic") ?: intent.getStringExtra("tagName") ?: "").removePrefix("#")
        tagId = intent.getLongExtra("tagId", 0L)
        officialTag = intent.getIntExtra("officialTag", 0)
        dataAction.lifecycle = lifecycle
        dataAction.fragmentManager = supportFragmentManager
        dataAction.topicName = tagName
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTagName).text =
            if (officialTag > 0) getString(R.string.c_sq_official_tag_title) else "#$tagName"
        followView = findViewById(R.id.tvFollow)
        followView.setOnClickListener { follow() }
        // The button shows not followed until loadInfo answers.
        showFollowed(false)
        val list = findViewById<RecyclerView>(R.id.rvTagPosts)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Both requests start together, so loadPosts sends only the tagId that came in the intent,
        // not one that loadInfo finds.
        loadInfo()
        loadPosts()
    }

    private fun loadInfo() {
        if (officialTag > 0) {
            ApiConstants.NEW_APIA.request(api.getOfficialTagInfo(officialTag), object : SimpleHttpCallback<OfficialTagInfo>() {
                override fun onNext(info: OfficialTagInfo?) {
                    showFollowed(info?.isFollowed == true)
                }
            })
        } else {
            // The lookup is by name only, passing 0 as the id. A positive tagId in the answer
            // replaces the intent's value, and later follow calls use it.
            ApiConstants.NEW_APIA.request(api.getTagInfoV1(tagName, 0L), object : SimpleHttpCallback<SquareTagInfoModel>() {
                override fun onNext(info: SquareTagInfoModel?) {
                    info ?: return
                    if (info.tagId > 0) tagId = info.tagId
                    showFollowed(info.followed)
                }
            })
        }
    }

    private fun loadPosts() {
        val options = HashMap<String, Any>()
        if (officialTag > 0) {
            options["officialTag"] = officialTag
        } else {
            options["tagName"] = tagName
            // tagId is sent only when it is positive, so a topic known only by name is requested
            // by name alone.
            if (tagId > 0) options["tagId"] = tagId
        }
        ApiConstants.NEW_APIA.request(api.getTagRecPosts(options), object : SimpleHttpCallback<TagPost>() {
            override fun onNext(page: TagPost?) {
                adapter.setList(page?.posts.orEmpty())
            }
        })
    }

    private fun follow() {
        // Sends 1 to follow and 0 to unfollow, chosen from the current state. The button changes
        // only in onNext; until then it keeps its old state.
        val isFollow = if (followed) 0 else 1
        val call = if (officialTag > 0) api.followOfficialTag(officialTag, isFollow) else api.tagsFollow(tagId, isFollow)
        ApiConstants.NEW_APIA.request(call, object : SimpleHttpCallback<Any>() {
            override fun onNext(result: Any?) {
                showFollowed(isFollow == 1)
            }
        })
    }

    /**
     * Keeps the followed field in step with the button's selected state and text.
     */
    private fun showFollowed(followed: Boolean) {
        this.followed = followed
        followView.isSelected = followed
        followView.setText(if (followed) R.string.c_sq_tag_followed else R.string.c_sq_tag_follow)
    }
}
