/*
 * Search bar built by inflating view_search into a FrameLayout, exposing its input field, back
 * icon, right image, right text and clear icon. Property setters push their values into those
 * views at once. init feeds the XML attributes through those setters, then installs click
 * listeners that drop clicks within 500ms and forward to the callback fields. A TextWatcher on the
 * input toggles the clear icon and relays events to SelfTextWatch. Detaching from the window nulls
 * every callback field, so they must be set again after reattachment.
 */
package cn.melvono.lib.ring_view.search

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.R
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible

class CommonSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    var etSearch: EditText? = null
    var ivRight: ImageView? = null
    var tvRight: TextView? = null
    var mIvSearchClean: ImageView? = null
    private var selfTextWatch: SelfTextWatch? = null
    private var editListener: IEditClick? = null
    /**
     * A color resource ID, resolved here; 0 leaves the current background untouched.
     */
    var bgColor = 0
        set(value) {
            if (value != 0) {
                findViewById<ConstraintLayout>(R.id.searchConstantLayout)?.setBackgroundColor(
                    resources.getColor(value)
                )
            }
            field = value
        }
    /**
     * ivSearchBack is looked up on each assignment rather than cached.
     */
    var showSearchBack = false
        set(value) {
            if (value) {
                findViewById<ImageView>(R.id.ivSearchBack).ensureVisible()
            } else {
                findViewById<ImageView>(R.id.ivSearchBack).ensureGone()
            }
            field = value
        }
    /**
     * A drawable resource ID; 0 hides the right image instead of clearing it.
     */
    var rightImage = 0
        set(value) {
            if (value == 0) {
                ivRight?.ensureGone()
            } else {
                ivRight?.ensureVisible()
                ivRight?.setImageResource(value)
            }
            field = value
        }
    /**
     * Null or empty hides the right text, which is how a missing rightText attribute ends up
     * hidden.
     */
    var rightContent: String? = ""
        set(value) {
            if (value == null || value.isEmpty()) {
                tvRight?.ensureGone()
            } else {
                tvRight?.ensureVisible()
                tvRight?.text = value
            }
            field = value
        }
    var hint: String? = ""
        set(value) {
            etSearch?.hint = value
            field = value
        }
    var tvRightColor = 0
        set(value) {
            if (value != 0) {
                tvRight?.setTextColor(resources.getColor(value))
            }
            field = value
        }
    /**
     * Only toggles focusability in touch mode; text set from code still goes through.
     */
    var canEdit = true
        set(value) {
            etSearch?.isFocusableInTouchMode = value
            field = value
        }

    /**
     * super measures the children with the incoming specs, and then the view's own size is
     * overridden. It takes the full spec width and a fixed 52dp height from the system display
     * metrics, e.g. 156px at density 3.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 52f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )
    }

    /**
     * 退出按钮点击
     */
    interface ISearchBackClick {
        fun ivSearchBackClick()
    }

    /**
     * 输入框查询
     */
    interface SelfTextWatch {
        fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
        fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int)
        fun afterTextChanged(s: Editable?)
    }

    /**
     * 输入框点击
     */
    interface IEditClick {
        fun editClick()
    }

    /**
     * The EditClickListener holds p itself, so clearing editListener on detach does not stop its
     * calls; pass null here to stop them. Each call installs a new listener.
     */
    fun setEditClick(p: CommonSearchView.IEditClick?) {
        editListener = p
        etSearch?.let { it.setOnClickListener(EditClickListener(it, 500, p)) }
    }

    /**
     * 输入框查询 回调
     */
    fun setSelfTextWatch(o: SelfTextWatch?) {
        selfTextWatch = o
    }

    /**
     * 右侧图片 回调
     */
    interface IivRightClick {
        fun ivRightClick()
    }

    /**
     * Read by IvRightClickListener at click time, so replacing it needs no new click listener.
     */
    internal var ivRightListener: IivRightClick? = null
    fun setIvRightClickCallBack(m: IivRightClick?) {
        ivRightListener = m
    }

    /**
     * 退出Search 回调
     */
    internal var searchBackListener: ISearchBackClick? = null
    fun setSearchBackClickCallBack(n: ISearchBackClick?) {
        searchBackListener = n
    }

    /**
     * tv 右侧按钮 回调
     */
    interface ItvRightClick {
        fun tvRightClick()
    }

    internal var tvRightListener: ItvRightClick? = null
    fun setTvRightClickCallBack(l: ItvRightClick?) {
        tvRightListener = l
    }

    /**
     * The right text, right image and back listeners read these fields at click time. After detach
     * their clicks therefore do nothing until the callbacks are set again, and the text watcher
     * likewise stops relaying.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tvRightListener = null
        ivRightListener = null
        searchBackListener = null
        selfTextWatch = null
        editListener = null
    }

    init {
        // Inflation must come before the lookups and the attribute setters, which all reach into
        // the inflated views.
        View.inflate(context, R.layout.view_search, this)
        etSearch = findViewById(R.id.commonViewEtSearch)
        ivRight = findViewById(R.id.ivRight)
        tvRight = findViewById(R.id.tvRight)
        mIvSearchClean = findViewById(R.id.mIvSearchClean)
        // Without attrs no setter runs, so visibility and text come straight from the layout.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CommonSearchView)
            rightContent = array.getString(R.styleable.CommonSearchView_rightText)
            rightImage = array.getResourceId(R.styleable.CommonSearchView_rightImage, 0)
            bgColor = array.getResourceId(R.styleable.CommonSearchView_searchBgColor, 0)
            tvRightColor = array.getResourceId(R.styleable.CommonSearchView_tvRightColor, 0)
            showSearchBack = array.getBoolean(R.styleable.CommonSearchView_showBack, false)
            canEdit = array.getBoolean(R.styleable.CommonSearchView_canEdit, true)
            hint = array.getString(R.styleable.CommonSearchView_hint)
            array.recycle()
        }
        // Every listener gets a 500ms gap and keeps the time of the last accepted click on its own
        // view.
        tvRight?.let { it.setOnClickListener(TvRightClickListener(it, 500, this)) }
        findViewById<ImageView>(R.id.ivSearchBack).setOnClickListener(
            SearchBackClickListener(
                findViewById(R.id.ivSearchBack), 500, this
            )
        )
        ivRight?.let { it.setOnClickListener(IvRightClickListener(it, 500, this)) }
        mIvSearchClean?.let { it.setOnClickListener(ClearSearchListener(it, 500, this)) }
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                selfTextWatch?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                selfTextWatch?.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs for every change, including setText("") from the clear icon, so the clear
                // icon shows only while there is text.
                if (s == null || s.isEmpty()) {
                    mIvSearchClean?.ensureGone()
                } else {
                    mIvSearchClean?.ensureVisible()
                }
                selfTextWatch?.afterTextChanged(s)
            }
        })
    }
}
