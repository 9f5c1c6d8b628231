/*
 * Builds a fixed-title tag square on the shared tag-square layout. The follow button is hidden,
 * the post list gets a SquareUserAdapter, and a single request for answer-tag posts fills that
 * list when the response arrives.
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
import cn.syvefen.android.square.bean.tag.TagPost
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * The answer-tag square, opened from a post's answer tag or its "@答案君" (RingSmileUtils, no extras):
 * its title and the posts that carry the answer tag, in the topic square's layout and rows.
 */
@Router(path = "/square/AnswerActivity")
class AnswerActivity : BaseKotlinActivity() {

    private val dataAction by lazy { PostComponentParams() }
    /**
     * Created lazily on its first use in initView, which comes after dataAction has been given the
     * lifecycle and the fragment manager.
     */
    private val adapter by lazy { SquareUserAdapter(dataAction) }

    override fun getLayoutId(): Int = R.layout.c_sq_activity_tag_square

    override fun initView() {
        // Called before any row is bound, as TagSquareActivity also does.
        SquareFragment.registerPostRow()
        dataAction.lifecycle = lifecycle
        dataAction.fragmentManager = supportFragmentManager
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTagName).setText(R.string.c_sq_answer_square_title)
        // The answer square has no follow state, so the button is set to GONE and takes no space
        // in the layout.
        findViewById<View>(R.id.tvFollow).visibility = View.GONE
        val list = findViewById<RecyclerView>(R.id.rvTagPosts)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val api = ApiConstants.NEW_APIA.service(ITagApi::class.java)
        ApiConstants.NEW_APIA.request(api.getAnswerTagPosts(20), object : SimpleHttpCallback<TagPost>() {
            override fun onNext(page: TagPost?) {
                // A null page, or a page without posts, sets an empty list and clears any rows
                // already shown.
                adapter.setList(page?.posts.orEmpty())
            }
        })
    }
}
