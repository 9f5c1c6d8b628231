/*
 * Shows a post's tags as bold chips that wrap onto new rows, and hides itself when the post has no
 * tags. The constructor inflates a layout holding a RecyclerView and gives it a
 * FlexboxLayoutManager. After that, each set call attaches a fresh TagAdapter, which reads tags
 * from the post each time it counts or binds. Chip views are built in code, and findViewCached
 * means the RecyclerView is looked up only once.
 */
package cn.syvefen.android.square.view

import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.square.R
import cn.syvefen.android.square.post.bean.Post
import com.google.android.flexbox.FlexboxLayoutManager
import app.util2.CollectionUtils2

class TagView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Keyed by view id and filled by findViewCached. Only views that were found are stored, so an
     * id that is not found is searched for again on every call.
     */
    private val viewCache: MutableMap<Int, View?> = LinkedHashMap()

    init {
        clipToPadding = false
        // Inflated without a parent, so addView below attaches it with default FrameLayout params.
        val rvTag = View.inflate(context, R.layout.view_tag, null) as FrameLayout
        rvTag.findViewById<RecyclerView>(R.id.rvTag).layoutManager =
                FlexboxLayoutManager(context)
        addView(rvTag)
    }

    fun set(post: Post?) {
        // When post is null, the helper receives null. The adapter below is set in both branches,
        // so a hidden view still holds an adapter for this post.
        if (CollectionUtils2.isEmpty(post?.tags)) {
            visibility = GONE
        } else {
            visibility = VISIBLE
        }
        // The !! relies on view_tag containing rvTag, which the constructor already assumes.
        findViewCached<RecyclerView>(R.id.rvTag)!!.adapter =
                TagAdapter(post)
    }

    /**
     * Holds the post itself, so getItemCount and onBindViewHolder read post.tags at the time of
     * each call.
     */
    private class TagAdapter(private val post: Post?) :
            RecyclerView.Adapter<TagViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            return TagViewHolder(
                    TextView(parent.context).apply {
                        paint.isFakeBoldText = true
                        // The textSize setter takes scaled sp units, so this is 12sp.
                        textSize = 12f
                        setTextColor(ContextCompat.getColor(parent.context, R.color.color_s_03))
                        // -2 is WRAP_CONTENT width. Height is 22dp converted with the system
                        // display metrics, e.g. 66px at density 3.0.
                        layoutParams = FlexboxLayoutManager.LayoutParams(
                                -2, TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                22f,
                                Resources.getSystem().displayMetrics
                        ).toInt()
                        ).apply {
                            // 4dp on every side. At density 2.0 this is 8px, so adjacent chips sit
                            // 16px apart.
                            val default = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    4f,
                                    Resources.getSystem().displayMetrics
                            ).toInt()
                            setMargins(default, default, default, default)
                        }
                        setBackgroundResource(R.drawable.bg_square_tag_for_recommend)
                        gravity = Gravity.CENTER
                        // Horizontal padding only. Vertical centering comes from gravity inside
                        // the fixed 22dp height.
                        setPadding(
                                TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        8f,
                                        Resources.getSystem().displayMetrics
                                ).toInt(),
                                0,
                                TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        8f,
                                        Resources.getSystem().displayMetrics
                                ).toInt(),
                                0
                        )
                    }
            )
        }

        /**
         * Renders "#name" in bold monospace. The name is HTML-escaped as plain text, and a null
         * tag or name shows as "#null".
         */
        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            (holder.itemView as? TextView)?.text = Html.fromHtml(
                    "<b><tt>#" + Html.escapeHtml(post?.tags?.get(
                            position
                    )?.name.toString()) + "</tt></b>"
            )
        }

        override fun getItemCount(): Int {
            // Zero when the post or its tag list is null, so nothing is bound.
            return post?.tags?.size ?: 0
        }
    }

    private class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    // Looks a child view up once and keeps it by id for later calls.
    private fun <T : View?> findViewCached(@IdRes id: Int): T? {
        // A cached view returns without searching the hierarchy. The unchecked cast trusts the
        // caller's T.
        var view: View? = viewCache[id]
        if (view != null) {
            return view as T?
        }
        view = findViewById<View>(id)
        if (view != null) {
            viewCache[id] = view
        }
        return view as T?
    }
}
