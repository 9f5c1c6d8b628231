/*
 * Shows a developer screen that lists A/B test keys with their value sets, and lets the user
 * filter, add, edit and clear them. loadFilteredValues reads every entry from
 * ABTestFacade.observeAll, refills the adapter with the keys that match the search box, and calls
 * it again after each clear and each search change. The add buttons and row clicks push ABModify
 * events into modifySubject, which throttles them and opens ABTestDialog. The dialog's result
 * comes back through modify, which writes the change through ABTestFacade and then patches the
 * list in place with addItem, updateItem or removeItem. Every Rx subscription is disposed with
 * this activity's lifecycle through AutoDispose.
 */
package cn.syvefen.android.component.setting.v2

import app.abtest.ABTestFacade
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.setting.R
import cn.syvefen.android.component.setting.adapter.ABTestAdapter
import cn.syvefen.android.component.setting.bean.ABBean
import cn.syvefen.android.component.setting.bean.ABModify
import cn.syvefen.android.component.setting.dialog.ABDevChangeListener
import cn.syvefen.android.component.setting.dialog.ABTestDialog
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseAdapter
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter
import cn.syvefen.lib.abtest.entities.ABValueSet
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.annotation.Router
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.setting.BoolStringHelper
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.presenter.EmptyPresenter
import java.util.concurrent.TimeUnit

@Router(path = "/setting/ABDevActivity")
class ABDevActivity : BaseActivity<EmptyPresenter>(), ScopeProvider, ABDevChangeListener {

    /**
     * Set in initRecyclerView. Every handler bound in bindEvent reads it lazily, so nothing may
     * touch it before initRecyclerView has run.
     */
    private lateinit var abTestAdapter: ABTestAdapter<ABBean>

    /**
     * Carries add requests and row-edit requests to the single dialog-opening subscriber in
     * bindAddButtons.
     */
    private val modifySubject = PublishSubject.create<ABModify>()

    /**
     * Drops the row at position and animates only that row. The caller must pass an index inside
     * dataList.
     */
    private fun removeItem(position: Int) {
        abTestAdapter.dataList.removeAt(position)
        abTestAdapter.notifyItemRemoved(position)
    }

    /**
     * Appends a new editable row at the end and scrolls to it. For example, with 4 rows the new
     * row lands at index 4, and both the insert notice and the scroll use 4. DEV_TYPE fills only
     * the dev slot of ABValueSet, and LOCAL_TYPE fills only the last (local) slot.
     */
    private fun addItem(key: String, value: String, type: Int) {
        val lastPosition = abTestAdapter.dataList.size
        when (type) {
            DEV_TYPE -> {
                abTestAdapter.dataList.add(
                    abTestAdapter.dataList.size,
                    ABBean(key, ABValueSet(null, value, null, null), true)
                )
            }

            LOCAL_TYPE -> {
                abTestAdapter.dataList.add(
                    abTestAdapter.dataList.size,
                    ABBean(key, ABValueSet(null, null, null, value), true)
                )
            }
        }
        abTestAdapter.notifyItemInserted(lastPosition)
        findViewById<RecyclerView>(R.id.dev_rv).scrollToPosition(lastPosition)
    }

    private fun updateItem(key: String, value: String, position: Int, type: Int) {
        // The row is checked against the key and its editable flag below, so a list that was
        // reloaded while the dialog was open is not overwritten under a different key.
        val abBean = abTestAdapter.dataList[position] as ABBean

        if (abBean.key != key || !abBean.editable) {
            return
        }
        // ABValueSet is rebuilt rather than mutated. The slot chosen by type gets the new value
        // and the other three are copied from the old row.
        val valueSet = abBean.valueSet
        when (type) {
            DEV_TYPE -> {
                abTestAdapter.dataList[position] = ABBean(
                    key, ABValueSet(
                        valueSet.remote,
                        value,
                        valueSet.mock,
                        valueSet.local
                    ), abBean.editable
                )
            }

            MOCK_TYPE -> {
                abTestAdapter.dataList[position] = ABBean(
                    key, ABValueSet(
                        valueSet.remote,
                        valueSet.dev,
                        value,
                        valueSet.local
                    ), abBean.editable
                )
            }

            LOCAL_TYPE -> {
                abTestAdapter.dataList[position] = ABBean(
                    key, ABValueSet(
                        valueSet.remote,
                        valueSet.dev,
                        valueSet.mock,
                        value
                    ), abBean.editable
                )
            }
        }
        abTestAdapter.notifyItemChanged(position)
    }

    /**
     * Joins the keys with commas in reverse order, because the iterator starts at the end and
     * walks backwards. For example, ["a","b","c"] gives "c,b,a". An empty list gives "".
     */
    private fun joinKeys(keyList: List<String>): String {
        val keyBuilder = StringBuilder("")
        if (keyList.isNotEmpty()) {
            val listIterator = keyList.listIterator(keyList.size)
            while (listIterator.hasPrevious()) {
                val key = listIterator.previous()
                // The builder is still blank only before the first key is appended, so only that
                // key goes in without a leading comma.
                if (keyBuilder.isBlank()) {
                    keyBuilder.append(key)
                } else {
                    keyBuilder.append(",$key")
                }
            }
        }
        return keyBuilder.toString()
    }

    private fun hideKeyboard() {
        val windowToken = findViewById<AppCompatEditText>(R.id.et_search).windowToken
        // With no window token the edit text is not attached, and there is no keyboard to hide
        // from it.
        windowToken ?: return
        val inputManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
            windowToken, InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    private fun bindAddButtons() {
        // throttleFirst lets through only the first event in each 500 ms window, so a quick double
        // tap opens one dialog, not two.
        modifySubject
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                val dialog = ABTestDialog()
                val bundle = Bundle()
                // The dialog reads its mode from "type". It gets the row bean under "data" only
                // for MODIFY_TYPE, and always gets "position" so it can report back to modify.
                bundle.putInt("type", it.type)
                if (it.type == MODIFY_TYPE) {
                    bundle.putParcelable("data", it.data)
                }
                bundle.putInt("position", it.position)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "abtest")
            }, {
                // The result is discarded. The handler exists so that a stream error is taken here
                // instead of being raised as an unhandled Rx error.
                it.toString()
            })
        findViewById<TextView>(R.id.tv_add_ab_dev).setOnClickListener {
            // Clearing focus first makes a focused search box drop focus before the dialog opens.
            currentFocus?.clearFocus()
            modifySubject.onNext(ABModify(MOCK_TYPE))
        }
        findViewById<TextView>(R.id.tv_add_ab_dev).setOnLongClickListener {
            currentFocus?.clearFocus()
            ToastPresenter.showString("添加远程实验")
            // Returning false leaves the long press unconsumed, so the normal click can still
            // follow when the finger lifts.
            return@setOnLongClickListener false
        }
        findViewById<TextView>(R.id.tv_add_ab_local).setOnClickListener {
            currentFocus?.clearFocus()
            modifySubject.onNext(ABModify(LOCAL_TYPE))
        }
        findViewById<TextView>(R.id.tv_add_ab_local).setOnLongClickListener {
            currentFocus?.clearFocus()
            ToastPresenter.showString("添加本地实验")
            return@setOnLongClickListener false
        }
    }

    private fun bindClearButtons() {
        findViewById<TextView>(R.id.tv_clear_mock).setOnClickListener {
            currentFocus?.clearFocus()
            // The returned keys are the ones that could not be cleared. An empty result means
            // every mock key was removed.
            val keySet = ABTestFacade.clearNonSnapKeys()
            if (keySet.isNotEmpty()) {
                val keys = joinKeys(keySet)
                var tips: String
                // With more than 5 keys the toast gives a short notice instead of the full list,
                // which keeps it readable.
                if (keySet.size > 5) {
                    tips = "超过5个key(详见日志,Filter by 'ClearMock')"
                    "Key: $keys 清除失败"
                } else {
                    tips = "Key:$keys"
                }
                tips += " 属于Snap模式\n不能被清除，建议重启生效"
                ToastPresenter.showString(tips)
            } else {
                ToastPresenter.showDebug("ABMock清除成功")
            }
            // Reloads with the current search text trimmed. The search watcher passes untrimmed
            // text, so surrounding spaces act differently here than in the watcher.
            loadFilteredValues(abTestAdapter, findViewById<AppCompatEditText>(R.id.et_search).text?.trim()?.toString() ?: "")
        }

        findViewById<TextView>(R.id.tv_clear_dev).setOnClickListener {
            currentFocus?.clearFocus()
            // As with the mock clear, a non-empty result lists the snap keys whose removal will
            // not show until the app restarts.
            val keySet = ABTestFacade.clearRemoteSnapKeys()
            if (keySet.isNotEmpty()) {
                val keys = joinKeys(keySet)
                var tips: String
                if (keySet.size > 5) {
                    tips = "超过5个key(详见日志,Filter by 'ClearDev')"
                    "Key: $keys 清除后不能立即生效"
                } else {
                    tips = "Key:$keys"
                }
                tips += " 属于Snap模式\n清除后不能立即生效，可重启生效"
                ToastPresenter.showString(tips)
            } else {
                ToastPresenter.showDebug("ABDev清除成功")
            }
            loadFilteredValues(abTestAdapter, findViewById<AppCompatEditText>(R.id.et_search).text?.trim()?.toString() ?: "")
        }

        findViewById<TextView>(R.id.tv_clear_local).setOnClickListener {
            currentFocus?.clearFocus()
            // The local clear returns nothing to report, so success is always shown before the
            // reload.
            ABTestFacade.clearLocalKeys()
            ToastPresenter.showDebug("ABLocal清除成功")
            loadFilteredValues(abTestAdapter, findViewById<AppCompatEditText>(R.id.et_search).text?.trim()?.toString() ?: "")
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initHeader() {
        findViewById<ImageView>(R.id.dev_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.ab_info).text = createInfoText()
        // Touching the title hides the keyboard. Returning false lets the title still handle the
        // touch normally.
        findViewById<TextView>(R.id.dev_title).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboard()
                currentFocus?.clearFocus()
            }
            return@setOnTouchListener false
        }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.dev_rv).layoutManager = LinearLayoutManager(this)
        // Wrapped in BaseWrapperAdapter for the RecyclerView, while every data change below goes
        // through abTestAdapter itself.
        abTestAdapter = ABTestAdapter<ABBean>(this)
        findViewById<RecyclerView>(R.id.dev_rv).adapter =
            BaseWrapperAdapter(abTestAdapter)
        abTestAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<ABBean> {
            override fun onItemClick(data: ABBean?, view: View, position: Int): Boolean {
                data ?: return false
                // Non-editable rows end here with a toast. The editable flag comes from
                // BoolStringHelper.isIgnorable on the remote value in loadFilteredValues.
                if (!data.editable) {
                    ToastPresenter.showString("该类型不支持修改")
                    return false
                }
                // The bean and its row index travel to the dialog, and the dialog hands the index
                // back to modify.
                modifySubject.onNext(ABModify(MODIFY_TYPE, data, position))
                return true
            }
        })
        findViewById<RecyclerView>(R.id.dev_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hides the keyboard as soon as the user starts dragging the list, not after the
                // fling ends.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                    currentFocus?.clearFocus()
                }
            }
        })
        // A blank filter loads every key.
        loadFilteredValues(abTestAdapter, "")
    }

    private fun initSearch() {
        findViewById<AppCompatEditText>(R.id.et_search).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val filterContent = s?.toString() ?: ""
                // The adapter gets the search key as well, and the list is rebuilt with the same
                // text.
                abTestAdapter.updateSearchKey(filterContent)
                loadFilteredValues(abTestAdapter, filterContent)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        findViewById<AppCompatEditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        findViewById<AppCompatImageView>(R.id.iv_clear).setOnClickListener {
            // Setting "" fires afterTextChanged, which reloads the full list.
            findViewById<AppCompatEditText>(R.id.et_search).setText("")
            hideKeyboard()
        }
    }

    /**
     * Rebuilds the list from the latest facade snapshot. Each emission clears the old rows first,
     * then every entry whose key contains s is added as an ABBean, and completion triggers one
     * full refresh. The match is case-sensitive: "home" matches "home_tab" but not "Home_tab". A
     * blank s keeps every entry.
     */
    private fun loadFilteredValues(adapter: BaseAdapter<ABBean, EasyViewHolder>, s: String) {
        ABTestFacade.observeAll().toObservable().flatMap {
            val size = adapter.dataList.size
            if (size > 0) {
                adapter.dataList.clear()
                // Removal is notified here because the rows are added back one by one afterwards.
                adapter.notifyItemRangeRemoved(0, size)
            }
            return@flatMap Observable.fromIterable(it.entries)
        }.filter {
            s.isBlank() || it.key.contains(s)
        }.map {
            ABBean(it.key, it.value, BoolStringHelper.isIgnorable(it.value.remote))
        }.`as`(AutoDispose.autoDisposable(this)).subscribe(
            { adapter.addSingleData(it) },
            {
                // An error is reported only as the exception class name.
                ToastPresenter.showDebug(it::class.java.toString())
                return@subscribe
            },
            {
                adapter.notifyDataSetChanged()
                return@subscribe
            }
        )
    }

    /**
     * Styles fixed character ranges of the c_st_ab_info string: two bold runs and five label runs,
     * each with its own text and background colour. The offsets are hard-coded, so they must match
     * the resource text. SpannableString.setSpan throws if an end index passes the string length,
     * for example 111 on a shorter string.
     */
    private fun createInfoText(): SpannableString {
        val spannableString =
            SpannableString(getString(R.string.c_st_ab_info))
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffFFFFFF")),
            5, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BackgroundColorSpan(Color.parseColor("#ffffd56b")),
            5, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            27, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffFFFFFF")),
            51, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BackgroundColorSpan(Color.parseColor("#ff00af91")),
            51, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffFFFFFF")),
            69, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BackgroundColorSpan(Color.parseColor("#fff58634")),
            69, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffFFFFFF")),
            89, 92, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BackgroundColorSpan(Color.parseColor("#ff21209c")),
            89, 92, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffcdd0cb")),
            108, 111, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BackgroundColorSpan(Color.parseColor("#ffFEFEFE")),
            108, 111, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * initRecyclerView runs first, so abTestAdapter is set and the first load has started before
     * the search, clear, add and header handlers are bound.
     */
    override fun bindEvent() {
        initRecyclerView()
        initSearch()
        bindClearButtons()
        bindAddButtons()
        initHeader()
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_st_activity_developer)
    }

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    /**
     * Makes this activity the AutoDispose scope. Subscriptions made with autoDisposable(this) end
     * at the matching lifecycle event.
     */
    override fun requestScope(): CompletableSource {
        return AndroidLifecycleScopeProvider.from(lifecycle).requestScope()
    }

    /**
     * Receives the dialog's result. The boolType chooses which store is written, and a blank value
     * means delete. The list is then patched in place, not reloaded. A position at or past the
     * list end is ignored. A negative position reaches addItem in the non-blank DEV and LOCAL
     * branches.
     */
    override fun modify(key: String, value: String, position: Int, boolType: Int) {
        if (position >= abTestAdapter.dataList.size) {
            return
        }
        // 值为空时删除，否则替换
        when (boolType) {
            UNKNOWN_TYPE -> ToastPresenter.showString("不能识别的实验类型")
            NORMAL_TYPE -> ToastPresenter.showString("远程值不能被修改")
            MOCK_TYPE -> {
                if (value.isBlank()) {
                    // A false result means the key uses snap access and was not deleted, so the
                    // row is left unchanged.
                    val nonSnapDeleted = ABTestFacade.deleteNonSnapKey(key)
                    when {
                        !nonSnapDeleted -> ToastPresenter.showString("因该值获取方式为Snap，本次修改不能生效")
                        // If the key still exists remotely, the row stays and only its mock slot
                        // is blanked. Otherwise the row goes away.
                        ABTestFacade.isRemoteKey(key) -> updateItem(key, value, position, boolType)
                        else -> removeItem(position)
                    }
                } else {
                    val nonSnapModify = ABTestFacade.modifyNonSnapKey(key, value)
                    when {
                        !nonSnapModify -> ToastPresenter.showString("因该值获取方式为Snap，本次修改不能生效")
                        else -> updateItem(key, value, position, boolType)
                    }
                }
            }
            DEV_TYPE -> {
                if (value.isBlank()) {
                    // The delete goes ahead either way. A true result only adds a warning that
                    // snap reads keep the old value until a restart.
                    val remoteDeleted = ABTestFacade.deleteRemoteKey(key)
                    if (remoteDeleted) {
                        ToastPresenter.showString("本次删除对Snap获取不能立即生效，请重启APP")
                    }
                    when {
                        // A key that still has a remote value keeps its row with the dev slot
                        // blanked. Any other key loses its row.
                        ABTestFacade.isRemoteKey(key) -> updateItem(key, value, position, boolType)
                        else -> removeItem(position)
                    }
                } else {
                    val remoteModify = ABTestFacade.modifyRemoteKey(key, value)
                    if (remoteModify) {
                        ToastPresenter.showString("本次修改对Snap获取不能立即生效，请重启APP")
                    }
                    when {
                        position < 0 -> addItem(key, value, boolType)
                        else -> updateItem(key, value, position, boolType)
                    }
                }
            }
            LOCAL_TYPE -> {
                if (value.isBlank()) {
                    // After deletion, the row is kept with an empty local slot while isLocalKey
                    // still reports the key, and removed once it does not.
                    ABTestFacade.deleteLocalKey(key)
                    when {
                        ABTestFacade.isLocalKey(key) -> updateItem(key, value, position, boolType)
                        else -> removeItem(position)
                    }
                } else {
                    ABTestFacade.modifyLocalKey(key, value)
                    when {
                        position < 0 -> addItem(key, value, boolType)
                        else -> updateItem(key, value, position, boolType)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row on return, because values may have changed while the screen was
        // hidden. The safe calls skip this if the list or its adapter is missing.
        findViewById<RecyclerView>(R.id.dev_rv)?.adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * These values are the boolType codes modify receives from the dialog and the type codes
         * sent in ABModify.
         */
        private const val UNKNOWN_TYPE = -1
        private const val NORMAL_TYPE = 0
        private const val MODIFY_TYPE = 1
        private const val DEV_TYPE = 1
        private const val MOCK_TYPE = 2
        private const val LOCAL_TYPE = 3
    }

}
