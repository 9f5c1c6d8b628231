/*
 * A search bar widget that owns a text field, a cancel button, a clear icon and two lists, one for
 * suggestions and one for results. Typing goes through the text watcher, which reports the keyword
 * to the listener and shows the suggestion list. Picking a suggestion or pressing the keyboard's
 * search key empties the result adapter, notifies the listener and switches to the result list.
 * The host must pass both adapters in through their setters and fill them itself. The searchModel
 * flag is set by either show method and cleared by resetSearch, which runs on cancel.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util2.KeyboardUtils2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.view.EmptyView
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.jvm.JvmOverloads

@SuppressLint("ClickableViewAccessibility")
class EditSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Each of these getters calls findViewById on every access and caches nothing, so they only
     * work after init has inflated the layout.
     */
    private val mEditText: EditText get() = findViewById(R.id.mEditText)
    private val mAssociateRv: RecyclerView get() = findViewById(R.id.mAssociateRv)
    private val mSearchResultRv: RecyclerView get() = findViewById(R.id.mSearchResultRv)
    private val mIvSearchClean: ImageView get() = findViewById(R.id.mIvSearchClean)
    private val mTvCancel: TextView get() = findViewById(R.id.mTvCancel)

    /**
     * 右侧清除图标是否显示
     */
    private var clearIconEnabled = false

    /**
     * True once either list has been shown and false after resetSearch, though setSearchModel can
     * overwrite it from outside.
     */
    private var searchModel = false
    private var associateAdapter: BaseQuickAdapter<*, BaseViewHolder>? = null
    private var searchResultAdapter: BaseQuickAdapter<*, BaseViewHolder>? = null
    private var editSearchListener: EditSearchListener? = null

    /**
     * Lazy, but init configures both empty views, so they are in fact created during construction.
     */
    private val associateEmptyView: EmptyView by lazy {
        EmptyView(context, "")
    }

    private val searchResultEmptyView: EmptyView by lazy {
        EmptyView(context, "")
    }

    /**
     * Returns the raw text without trimming, unlike the keyboard search path, which trims before
     * reporting.
     */
    fun getSearchKeyWord(): String {
        return mEditText.text.toString()
    }

    fun isSearchModel() = searchModel

    /**
     * 设置是否启用右侧清除图标
     */
    fun setClearIconEnabled(e: Boolean) {
        clearIconEnabled = e
        // The icon shows only when it is enabled and the field has text, so enabling it on an
        // empty field leaves it hidden.
        mIvSearchClean.visibleOrGone(clearIconEnabled && !TextUtils.isEmpty(getSearchKeyWord()))
    }

    fun setEditSearchListener(listener: EditSearchListener?) {
        this.editSearchListener = listener
    }

    fun setSearchAssociateAdapter(associateAdapter: BaseQuickAdapter<*, BaseViewHolder>) {
        this.associateAdapter = associateAdapter
        mAssociateRv.adapter = this.associateAdapter
        // The old results are dropped first, so stale rows are not shown while the host loads
        // results for the chosen suggestion.
        this.associateAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            searchResultAdapter?.data?.clear()
            searchResultAdapter?.notifyDataSetChanged()
            // Guards against a click index that is past the end of the adapter's current data.
            if (adapter.data.size > i) {
                // setText runs the text watcher right away, which reports the keyword and shows
                // the suggestion list; the showSearchResultList call below then switches to
                // results.
                mEditText.setText((adapter.data[i] as? String).toString())
                editSearchListener?.onAssociateResultSelect(adapter.data[i])
            }
            showSearchResultList()
            KeyboardUtils2.hideKeyboardForView(mEditText)
        }
    }

    fun setSearchBackground(backgroundRes: Int) {
        mEditText.setBackgroundResource(backgroundRes)
    }

    fun setSearchClearIcon(iconRes: Int) {
        mIvSearchClean?.setImageResource(iconRes)
    }

    fun setSearchHint(searchHint: String) {
        mEditText.hint = searchHint
    }

    fun setSearchHintColor(color: Int) {
        mEditText.setHintTextColor(color)
    }

    fun setSearchIcon(iconRes: Int) {
        val drawable = ContextCompat.getDrawable(context, iconRes)
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // intrinsic size first.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        mEditText.setCompoundDrawables(drawable, null, null, null)
    }

    fun setSearchModel(searchModel: Boolean) {
        this.searchModel = searchModel
    }

    fun setSearchResultAdapter(searchResultAdapter: BaseQuickAdapter<*, BaseViewHolder>) {
        this.searchResultAdapter = searchResultAdapter
        mSearchResultRv.adapter = this.searchResultAdapter
    }

    fun setSearchTextColor(color: Int) {
        mEditText.setTextColor(color)
    }

    /**
     *  "关键字"没有搜索结果,换个试试?
     */
    fun showAssociateEmptyTip(keyWord: String) {
        // The keyword is quoted inside the tip, and the suggestion list is shown so the empty view
        // can be seen.
        associateEmptyView.setEmptyTip("\"$keyWord\"没有搜索结果,换个试试?")
        associateAdapter?.setEmptyView(associateEmptyView)
        showAssociateList()
    }

    /**
     *  "关键字"没有搜索结果,换个试试?
     */
    fun showSearchResultEmptyTip(keyWord: String) {
        searchResultEmptyView.setEmptyTip("\"$keyWord\"没有搜索结果,换个试试?")
        searchResultAdapter?.setEmptyView(searchResultEmptyView)
        showSearchResultList()
    }

    /**
     * Like showSearchResultEmptyTip, but it uses the caller's text as is instead of the keyword
     * template.
     */
    fun setSearchResultEmptyContent(content: String) {
        searchResultEmptyView.setEmptyTip(content)
        searchResultAdapter?.setEmptyView(searchResultEmptyView)
        showSearchResultList()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * The cancel button is visible only while the field has focus; the listener hears about the
     * change after the keyboard has been shown or hidden.
     */
    private fun onEditFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            if (mTvCancel.visibility != VISIBLE) {
                mTvCancel.visibility = VISIBLE
            }
            KeyboardUtils2.showKeyboardForView(mEditText)
        } else {
            if (mTvCancel.visibility == VISIBLE) {
                mTvCancel.visibility = GONE
            }
            KeyboardUtils2.hideKeyboardForView(mEditText)
        }
        editSearchListener?.onOnFocusChange(hasFocus)
    }

    /**
     * The order matters here. Clearing the text fires the watcher, which shows the suggestion
     * list. clearFocus then hides the cancel button and the keyboard through the focus handler.
     * resetSearch runs last so that both lists end up hidden.
     */
    private fun onCancelClick(v: View) {
        mEditText.setText("")
        mEditText.clearFocus()
        editSearchListener?.cancel()
        resetSearch()
    }

    /**
     * Clears the keyword but keeps focus and any list that is showing, unlike cancel. The
     * INVISIBLE state set here comes after the watcher's update inside setText, so it is the state
     * that remains.
     */
    private fun onCleanClick(v: View) {
        mEditText.setText("")
        mIvSearchClean.visibility = INVISIBLE
        editSearchListener?.clearKeyWord()
        KeyboardUtils2.showKeyboardForView(mEditText)
    }

    /**
     *  展示搜索联想
     */
    private fun showAssociateList() {
        // Set to true even if the suggestion list is empty, because the empty view still counts as
        // showing.
        searchModel = true
        // The two show methods are mirror images, and each one hides the list that the other one
        // shows.
        if (mAssociateRv.visibility == GONE) {
            mAssociateRv.visibility = VISIBLE
        }
        if (mSearchResultRv.visibility == VISIBLE) {
            mSearchResultRv.visibility = GONE
        }
    }

    /**
     * 展示搜索结果
     */
    private fun showSearchResultList() {
        searchModel = true
        if (mAssociateRv.visibility == VISIBLE) {
            mAssociateRv.visibility = GONE
        }
        if (mSearchResultRv.visibility == GONE) {

            mSearchResultRv.visibility = VISIBLE
        }
    }

    /**
     * The data lists are cleared in place and the adapters are then told to redraw, so an adapter
     * the host passes in is emptied here as well.
     */
    private fun resetSearch() {
        searchModel = false
        associateAdapter?.data?.clear()
        searchResultAdapter?.data?.clear()
        mSearchResultRv.visibility = GONE
        mAssociateRv.visibility = GONE
        associateAdapter?.notifyDataSetChanged()
        searchResultAdapter?.notifyDataSetChanged()
    }

    interface EditSearchListener {
        /**
         * 点击取消按钮
         */
        fun cancel()

        /**
         * 清空之前的结果,关键字
         */
        fun clearKeyWord()

        /**
         *  关键字编辑时，keyWord：关键字
         */
        fun onKeyWordEdit(keyWord: String)

        /**
         * EditText 为空时
         */
        fun onEditTextEmpty()

        /**
         * 软键盘展示
         */
        fun onKeyBordShow()

        /**
         * 软键盘隐藏
         */
        fun onKeyBordHide()

        /**
         *  EditText焦点改变监听
         */
        fun onOnFocusChange(hasFocus: Boolean)

        /**
         * 搜索联想结果选择回调
         */
        fun onAssociateResultSelect(item: Any?)

        /**
         * 键盘搜索点击
         */
        fun onKeyBordSearchViewClick(keyWord: String)
    }

    /**
     * Any touch on the suggestion list hides the keyboard. It returns false so the touch is not
     * consumed and scrolling and item clicks still work.
     */
    private fun onAssociateTouch(v: View, event: MotionEvent): Boolean {
        KeyboardUtils2.hideKeyboardForView(mEditText)
        return false
    }

    init {
        // Inflation must come before anything else in init, because every view getter looks its
        // view up in this layout.
        View.inflate(context, R.layout.c_vp_base_edit_search_layout, this)
        mTvCancel.setOnClickListener { view ->
            onCancelClick(view)
        }

        mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs for the user's typing and also for setText calls made by cancel, clear and
            // suggestion clicks. Emptying the field therefore reports onEditTextEmpty and shows
            // the suggestion list.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    editSearchListener?.onKeyWordEdit(s.toString())
                } else {
                    editSearchListener?.onEditTextEmpty()
                }
                showAssociateList()
                // When the icon is disabled it is always hidden, whatever the text is.
                if (clearIconEnabled) {
                    mIvSearchClean.visibleOrGone(clearIconEnabled && !TextUtils.isEmpty(s))
                } else {
                    mIvSearchClean.visibleOrGone(false)
                }
            }

        })
        mIvSearchClean.setOnClickListener { view ->
            onCleanClick(view)
        }
        mEditText.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            onEditFocusChange(v, hasFocus)
        }
        // Both lists use the same layout manager type, created here before any adapter is
        // attached.
        mAssociateRv.layoutManager = WrapContentLinearLayoutManager(context)
        mSearchResultRv.layoutManager = WrapContentLinearLayoutManager(context)
        // These defaults hold until a showXxxEmptyTip or setSearchResultEmptyContent call replaces
        // the tip text.
        associateEmptyView.setEmptyView(
            "没有搜索结果,换个试试?", R.drawable.c_vp_bg_search_chat_room_empty
        )
        searchResultEmptyView.setEmptyView(
            "没有搜索结果,换个试试?", R.drawable.c_vp_bg_search_chat_room_empty
        )
        mAssociateRv.setOnTouchListener { v, motionEvent ->
            onAssociateTouch(v, motionEvent)
        }
        mEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled and returns true. Any other action returns
                // false, so the default editor handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed keyword goes to the listener, so for example "  tea " is
                    // reported as "tea" while the field keeps its spaces.
                    val keyWordStr = mEditText.text?.trim().toString()
                    searchResultAdapter?.data?.clear()
                    searchResultAdapter?.notifyDataSetChanged()
                    editSearchListener?.onKeyBordSearchViewClick(keyWordStr)
                    showSearchResultList()
                    KeyboardUtils2.hideKeyboardForView(mEditText)
                    return true
                }
                return false
            }
        })
    }
}
