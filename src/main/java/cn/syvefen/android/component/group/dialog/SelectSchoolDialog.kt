/*
 * Bottom-anchored dialog that searches schools as the user types and returns the chosen one. Each
 * text edit writes into a StateFlow, which is debounced and turned into view-model search
 * requests. The results replace the adapter's list, and the typed text is also handed to the
 * highlighter the adapter shares. Tapping a school row passes its SchoolInfoModel to the
 * registered callback and dismisses the dialog, while the close icon dismisses through a 500 ms
 * click debounce. initView sets up the list and starts collecting the search flow before it
 * attaches the text listener.
 */
package cn.syvefen.android.component.group.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.context.AppHolder
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import cn.syvefen.android.component.group.adapter.GroupSchoolSearchAdapter
import cn.syvefen.android.component.group.vm.SchoolViewModel
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.utils.ext.ensureGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.util2.DensityUtils2
import app.util2.DisplayUtils
import app.util2.KeyboardUtils2

/**
 * 选择学校弹窗
 */
class SelectSchoolDialog : BaseKotlinDialogFragment() {


    companion object {
        /**
         * Builds the dialog with an empty arguments bundle, so no values are passed in at
         * creation.
         */
        fun newInstance(): SelectSchoolDialog = SelectSchoolDialog().apply {

            val args = Bundle()

            arguments = args
        }
    }


    /**
     * Stays null until setupRecyclerView runs with an attached context, and outside code can only
     * read it.
     */
    var matcher: TextHighLightUtil.Matcher? = null
        private set

    var highlightUtil: TextHighLightUtil? = null
        private set

    /**
     * If no callback is registered, tapping a school still dismisses the dialog but returns
     * nothing.
     */
    private var callBack: ISelectSchoolCallBack? = null

    interface ISelectSchoolCallBack {
        fun getSelectedSchool(getSelectedSchool: SchoolInfoModel)
    }

    /**
     * Built lazily because requireContext only works once the fragment is attached.
     */
    private val emptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyImage = R.drawable.c_ct_img_select_school_empty
            emptyDesc = getString(R.string.c_ct_school_empty_tip1)
        }
    }
    /**
     * Starts as an empty string, which the filter in observeSearch drops, so opening the dialog
     * triggers no search.
     */
    private val searchKeyword = MutableStateFlow("")
    private val adapter by lazy {
        GroupSchoolSearchAdapter()
    }
    /**
     * Each read calls ViewModelProvider(this), which returns the instance already cached for this
     * fragment instead of creating a new one.
     */
    private val viewModel: SchoolViewModel
        get() = ViewModelProvider(this).get(SchoolViewModel::class.java)

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_select_school
    }

    private fun setupRecyclerView() {
        // When detached, it returns early, leaving the highlighter and matcher null and the
        // adapter without highlighting.
        if (context == null)
            return
        highlightUtil = TextHighLightUtil()
            .setForegroundColor(AppHolder.getContext().resources.getColor(R.color.color_post_name))
        matcher = TextHighLightUtil.CASE_INSENSITIVE_MATCHER
        adapter.setHighlight(highlightUtil, matcher)
        mRootView.findViewById<RecyclerView>(R.id.schoolRecycleView).setHasFixedSize(true)
        mRootView.findViewById<RecyclerView>(R.id.schoolRecycleView).layoutManager = WrapContentLinearLayoutManager(context)
        mRootView.findViewById<RecyclerView>(R.id.schoolRecycleView).adapter = adapter
    }

    /**
     * 设置搜索的监听
     * 数据关联
     */
    private fun observeSearch() {
        // Only the last keyword after 400 ms of quiet is searched. For example, typing "a", "ab"
        // and "abc" within that window sends one request, for "abc". flatMapLatest cancels a
        // request that is still running when a newer keyword arrives, and the catch swallows
        // upstream errors without rethrowing them.
        searchKeyword
            .debounce(400)
            .distinctUntilChanged()
            .filter { it.isNotEmpty() }
            .flatMapLatest { keyword ->
                viewModel.getSearchList(keyword, 100, 1)
            }
            .catch { }
            .onEach { schools ->
                adapter.setNewInstance(schools.toMutableList())
                // The empty view is attached only when a search returns nothing.
                if (schools.isNullOrEmpty()) {
                    adapter.setEmptyView(emptyView)
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
    }

    override fun initView() {
        super.initView()
        mRootView.findViewById<View>(R.id.top_bar).setBackgroundResource(R.color.color_s_00)
        mRootView.findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_icon_close_education)
        mRootView.findViewById<ImageView>(R.id.fans_back).setOnClickListener(ClickDebounceListener(
            mRootView.findViewById<ImageView>(R.id.fans_back), 500, this
        ))
        mRootView.findViewById<TextView>(R.id.text_msg_title).text = getString(R.string.c_ct_school_name)
        mRootView.findViewById<TextView>(R.id.tv_confirm).ensureGone()
        setupRecyclerView()
        observeSearch()
        mRootView.findViewById<CommonSearchView>(R.id.searchLayout).etSearch?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                // Clearing the field empties the list at once and resets the keyword to "". That
                // reset lets distinctUntilChanged accept the same keyword again if it is retyped
                // later.
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    //高亮显示匹配的部分
                    highlightUtil?.highlight(charSequence.toString(), matcher)
                    //请求搜索
                    if (charSequence.toString().isEmpty()) {
                        adapter.setNewInstance(null)
                        searchKeyword.value = ""
                    } else {
                        searchKeyword.value = charSequence.toString()
                    }
                }

                override fun afterTextChanged(editable: Editable?) {
                }
            })
        // Items that are not SchoolInfoModel are ignored, so the dialog stays open when they are
        // tapped.
        adapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.let {
                if (it is SchoolInfoModel) {
                    callBack?.getSelectedSchool(it)
                    dismiss()
                }
            }
        }
        //调出键盘
        mRootView.findViewById<CommonSearchView>(R.id.searchLayout).etSearch?.postDelayed({
            showKeyboard()
        }, 200)
    }


    override fun onStart() {
        super.onStart()
        // Set again on every start, so the fragment instance is kept across configuration changes.
        retainInstance = true
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            // 高度为屏幕高度减去127dp
            layoutParams.height = DisplayUtils.getRealScreenHeight() - DensityUtils2.dpToPx(127f)
            window.attributes = layoutParams
        }
    }

    fun setSelectSchoolCallBack(callBack: ISelectSchoolCallBack?) {
        this.callBack = callBack
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowMode(): Int {
        return 1
    }

    private fun showKeyboard() {
        mRootView.findViewById<CommonSearchView>(R.id.searchLayout).etSearch?.apply {
            KeyboardUtils2.showKeyboardForView(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Records each click time on the target view, even for clicks it ignores. With a 500 ms
     * threshold, a tap at 1300 that follows one at 1000 is ignored and moves the stamp to 1300, so
     * a tap at 1700 is ignored too.
     */
    private class ClickDebounceListener(
        private val targetView: View, private val threshold: Long,
        private val dialog: SelectSchoolDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val clickTime = System.currentTimeMillis()
            if (clickTime - targetView.getLastClickTime() >= threshold) {
                dialog.dismiss()
            }
            targetView.setLastClickTime(clickTime)
        }
    }
}
