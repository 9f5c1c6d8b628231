/*
 * Shows a circle's page for the circle id it was started with. It first wires a horizontal card
 * list and a vertical post list. It then fires two independent requests: one for the circle's
 * details and cards, and one for its recommended posts. Either answer may land first, and each
 * fills only its own views. The join button flips the joined state kept in the activity, and the
 * new state is shown only after the server accepts it.
 */
package cn.syvefen.android.square.circle

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.square.component.PostComponentParams
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.square.main.SquareFragment
import cn.syvefen.android.component.square.network.handleResult
import cn.syvefen.android.component.square.network.toNetworkResult
import cn.syvefen.android.component.square.post.SquareUserAdapter
import cn.syvefen.android.square.R
import cn.syvefen.android.square.SquareApiManager
import cn.syvefen.android.square.api.tag.bean.CircleDetailInfo

/**
 * A circle's page (/square/circle?circleId=): its name, members and description, a join/quit
 * button, the party and group cards recommended on it and its recommended posts.
 */
@Router(path = "/square/circle")
class CircleActivity : BaseKotlinActivity() {

    private val dataAction by lazy { PostComponentParams() }
    private val postAdapter by lazy { SquareUserAdapter(dataAction) }
    private val cardAdapter by lazy { CircleDetailRecCardAdapter() }
    /**
     * 0 when the start intent carries no usable id; the requests are still sent with it.
     */
    private var circleId = 0L
    /**
     * Mirrors what the join button shows; join() sends its opposite.
     */
    private var joined = false
    private lateinit var joinView: TextView

    override fun getLayoutId(): Int = R.layout.c_sq_activity_circle

    override fun initView() {
        SquareFragment.registerPostRow()
        // The id may come as a string extra, as from a route query, or as a long extra. A missing
        // or non-numeric string falls back to the long extra, which defaults to 0.
        circleId = intent.getStringExtra("circleId")?.toLongOrNull() ?: intent.getLongExtra("circleId", 0L)
        // Set before the lazy post adapter is first touched below, so the adapter is built with
        // these params already filled.
        dataAction.lifecycle = lifecycle
        dataAction.fragmentManager = supportFragmentManager
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        joinView = findViewById(R.id.tvJoin)
        joinView.setOnClickListener { join() }
        // Starts as not joined until the detail answer arrives, so a tap before then asks to join.
        showJoined(false)
        findViewById<RecyclerView>(R.id.rvRecCards).apply {
            layoutManager = LinearLayoutManager(this@CircleActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = cardAdapter
        }
        findViewById<RecyclerView>(R.id.rvCirclePosts).apply {
            layoutManager = LinearLayoutManager(this@CircleActivity)
            adapter = postAdapter
        }
        // Only a successful answer with data fills the header and cards; otherwise the page keeps
        // its empty views.
        SquareApiManager.squareApi.circleDetailInfo(hashMapOf<String, Any?>("circleId" to circleId)).handleResult().toNetworkResult()
            .onSuccess { it.data?.let { info -> showInfo(info) } }
            .apply()
        // A null data or post list clears the adapter to an empty list.
        SquareApiManager.squareApi.circleRecommendPosts(hashMapOf<String, Any?>("circleId" to circleId)).handleResult().toNetworkResult()
            .onSuccess { postAdapter.setList(it.data?.posts.orEmpty()) }
            .apply()
    }

    private fun showInfo(info: CircleDetailInfo) {
        findViewById<TextView>(R.id.tvCircleName).text = info.circle?.name
        findViewById<TextView>(R.id.tvCircleMembers).text = info.circle?.followersNumStr
        findViewById<TextView>(R.id.tvCircleDesc).text = info.description
        cardAdapter.setList(info.recCards.orEmpty())
        // A null circle or a null followed value counts as not joined.
        showJoined(info.circle?.followed == true)
    }

    private fun join() {
        // The requested state is captured before the call. Joined and the button change only on
        // success, so a failed call leaves both as they were.
        val join = !joined
        SquareApiManager.squareApi.joinOrQuiteCircles(hashMapOf<String, Any?>("circleId" to circleId, "join" to join)).handleResult().toNetworkResult()
            .onSuccess { showJoined(join) }
            .apply()
    }

    /**
     * Keeps the field, the selected state and the label in step; every state change goes through
     * here.
     */
    private fun showJoined(joined: Boolean) {
        this.joined = joined
        joinView.isSelected = joined
        joinView.setText(if (joined) R.string.c_sq_circle_joined else R.string.c_sq_circle_join)
    }
}
