package picker

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LayoutAnimationController
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

/**
 * A bottom sheet of choices (an optional title, the items, and "取消"). A tap on an item goes to
 * the listener set with [setOnItemClickListener] with the item's position; the dialog stays open
 * until the caller dismisses it. "取消" dismisses it. [animateView] is accepted for the callers'
 * form and not used.
 */
class ItemPickerDialog(
    context: Context,
    private val items: List<String>,
    @Suppress("UNUSED_PARAMETER") animateView: View?
) : Dialog(context) {

    constructor(context: Context, items: Array<String>, animateView: View?) :
        this(context, items.toList(), animateView)

    private val titleView = TextView(context)
    private val listView = ListView(context)
    private var itemClickListener: AdapterView.OnItemClickListener? = null

    init {
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)

        titleView.gravity = Gravity.CENTER
        titleView.setTextColor(Color.parseColor("#888888"))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        titleView.setPadding(0, (12 * density).toInt(), 0, (12 * density).toInt())
        titleView.visibility = View.GONE
        root.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
        listView.setOnItemClickListener { parent, view, position, id ->
            itemClickListener?.onItemClick(parent, view, position, id)
        }
        root.addView(listView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val cancel = TextView(context)
        cancel.text = "取消"
        cancel.gravity = Gravity.CENTER
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        cancel.setPadding(0, (14 * density).toInt(), 0, (14 * density).toInt())
        cancel.setOnClickListener { dismiss() }
        root.addView(cancel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        setContentView(root)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** The line above the items; null or empty hides it. */
    override fun setTitle(title: CharSequence?) {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setTitleText(title: String?) = setTitle(title)

    fun setTitleTextSize(sp: Int) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
    }

    /** The animation the items come in with; null shows them at once. */
    fun setLayoutAnimation(controller: LayoutAnimationController?) {
        listView.layoutAnimation = controller
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener?) {
        itemClickListener = listener
    }
}
