/*
 * Bottom dialog that lets the user filter a paged list of soups by up to three rows of tags, pick
 * one soup and start a game with it. onViewCreated wires views and observers, then asks the view
 * model for the label config. renderLabels builds one TagChooseView row per label group, takes the
 * first tag of each as the default filter and requests the first page. The three type fields and
 * pageCursor are shared by tag clicks, load-more and the result observer: an empty cursor means
 * the next result replaces the list, otherwise it is appended. The dialog dismisses itself once a
 * game starts or a custom soup is created.
 */
package cn.syvefen.cpnt_welnelor.alletor.soup

import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.forEachIndexed
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.SoupLabelResult
import cn.syvefen.cpnt_welnelor.bean.SoupResult
import cn.syvefen.cpnt_welnelor.bean.TagItemBean
import cn.syvefen.cpnt_welnelor.dialog.CustomSoupDialog
import cn.syvefen.cpnt_welnelor.mvvm.TurtleSoupViewModel
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.cpnt_welnelor.widget.TagChooseView
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureVisible
import app.util2.DisplayUtils

/**
 * 海龟汤弹框
 */
internal class TurtleSoupDialog : BaseKotlinDialogFragment() {
    /**
     * Holds the type value, not a position, of the chosen tag in label row 0; the next two fields
     * do the same for rows 1 and 2. 0 stands when nothing is set or the tag's type is null.
     */
    private var firstTypeIndex = 0
    private var secondTypeIndex = 0
    private var thirdTypeIndex = 0
    private var dataBus: DataBus? = null
    override fun getLayoutId(): Int = R.layout.c_vp_turtle_soup_dialog

    override fun gravity() = Gravity.BOTTOM
    override fun windowMode() = 1
    override fun onStart() {
        super.onStart()
        retainInstance = true
        this.dialog?.window?.attributes = this.dialog?.window?.attributes?.apply {
            // Height is the real screen height minus 258dp, e.g. a 2400px screen at 3x density
            // gives 2400 - 774 = 1626px.
            height = DisplayUtils.getRealScreenHeight() - DpUtils.dpToPx(258f)
        }
    }


    // Views of c_vp_turtle_soup_dialog, looked up on the dialog's view each time.
    private val tv_title: TextView get() = requireView().findViewById(R.id.tv_title)
    private val tv_right: TextView get() = requireView().findViewById(R.id.tv_right)
    private val rv_soup: RecyclerView get() = requireView().findViewById(R.id.rv_soup)
    private val tag_arrow: ImageView get() = requireView().findViewById(R.id.tag_arrow)
    private val iv_close: ImageView get() = requireView().findViewById(R.id.iv_close)
    private val tv_choose: TextView get() = requireView().findViewById(R.id.tv_choose)
    private val tag_container: LinearLayout get() = requireView().findViewById(R.id.tag_container)

    /**
     * Starts true so the toggleTags call at the end of renderLabels collapses the rows; every
     * toggle flips it.
     */
    private var tagsExpanded = true
    /**
     * Paging cursor taken from the last result; empty means the next request and its result are
     * for the first page.
     */
    private var pageCursor = ""

    private val soupAdapter by lazy {
        TurtleSoupAdapter()
    }
    private val emptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyActionText = ""
            emptyDesc = "此处空空如也，请稍后再来～"
            emptyMarginTop = dp(140)
            emptyImage = R.drawable.c_vp_image_empty_banned
        }
    }
    private val viewModel by lazy {
        ViewModelProvider(this).get(TurtleSoupViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitle()
        setupRecyclerView()
        bindClickListeners()
        observeLabels()
        observeSoupResult()
        observeCreateSuccess()
        // Only labels are loaded here; the soup list is first requested once the labels have been
        // rendered.
        viewModel.loadSoupLabelConfig()
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }


    private fun setupTitle() {
        tv_title.text = getString(R.string.c_vp_turtle_soup_dialog_title)
        tv_right.text = getString(R.string.c_vp_turtle_soup_dialog_id)
        tv_right.ensureVisible()
    }

    private fun setupRecyclerView() {
        rv_soup.adapter = soupAdapter
        // Asks the list's parent not to intercept its touch events.
        rv_soup.parent.requestDisallowInterceptTouchEvent(true)
        soupAdapter.setEmptyView(emptyView)
    }

    private fun bindClickListeners() {
        tag_arrow.singleClick {
            toggleTags()
        }
        iv_close.singleClick {
            dismiss()
        }
        // Opens the custom soup dialog as a child fragment with the same dataBus; a successful
        // creation closes this dialog too.
        tv_right.singleClick {
            val dialog = CustomSoupDialog.newInstance(dataBus)
            dialog.setCallback(object : CustomSoupDialog.ICreateCallBack {
                override fun createSuc() {
                    dismiss()
                }
            })
            dialog.show(childFragmentManager, "CustomSoupDialog")
        }
        // Single selection: only the clicked item is marked and all others are cleared. The choose
        // button follows whether any item is marked, and the whole list is redrawn.
        soupAdapter.setOnItemClickListener { _, _, position ->
            soupAdapter.data.forEachIndexed { index, info ->
                info.hasSelect = index == position
            }
            tv_choose.isEnabled = soupAdapter.data.any { it.hasSelect }
            soupAdapter.notifyDataSetChanged()
        }
        tv_choose.singleClick {
            // Sends the marked soup's id, or 0 when nothing is marked.
            viewModel.startTurtleSoupGame(dataBus, soupAdapter.data.firstOrNull { it.hasSelect }?.soupId ?: 0)
        }
        soupAdapter.loadMoreModule.setOnLoadMoreListener {
            // Requests the next page with the current filters and the cursor from the last result.
            viewModel.getSoupList(firstTypeIndex, secondTypeIndex, thirdTypeIndex, pageCursor)
        }

        rv_soup.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down (dy > 0) collapses expanded tag rows; scrolling up never reopens
                // them.
                if (dy > 0 && tagsExpanded) toggleTags()
            }
        })
    }

    private fun observeLabels() {
        viewModel.labels.observe(
            this,
            Observer<ArrayList<SoupLabelResult>> { renderLabels(it) }
        )
    }

    /**
     * Adds one row per label group in order, so a row's child index matches the group index 0..2
     * used by selectDefaultTag and updateFilter. A null list adds no rows but still toggles the
     * tags and loads the list.
     */
    private fun renderLabels(list: ArrayList<SoupLabelResult>?) {
        list?.forEachIndexed { index, result ->
            val tagChooseView = TagChooseView(requireContext()).apply {
                setTitle(result.name ?: "")

                // A null labels list leaves the row without tags and its filter at 0.
                result.labels?.let { labels ->
                    selectDefaultTag(index, labels)
                    setTagItems(labels)
                }

                // A tag click resets the cursor so the reply replaces the list. The row's index in
                // tag_container picks which filter field changes.
                setOnTagClick { tag, _, data ->
                    pageCursor = ""
                    val position = tag_container.indexOfChild(tag)
                    updateFilter(position, data?.type)
                }
            }
            tag_container.addView(tagChooseView, createTagLayoutParams(index == list.size - 1))
        }
        // The first call flips tagsExpanded from true to false, leaving only the first row
        // visible.
        toggleTags()
        viewModel.getSoupList(firstTypeIndex, secondTypeIndex, thirdTypeIndex, pageCursor)
    }

    /**
     * Marks the group's first tag as selected and stores its type as the default filter for rows 0
     * to 2; other rows are ignored. labels must be non-empty, because first() throws otherwise.
     */
    private fun selectDefaultTag(index: Int, labels: ArrayList<TagItemBean>) {
        val defaultType = labels.first()
        when (index) {
            0 -> {
                firstTypeIndex = defaultType.type ?: 0
                defaultType.hasSelect = true
            }
            1 -> {
                secondTypeIndex = defaultType.type ?: 0
                defaultType.hasSelect = true
            }
            2 -> {
                thirdTypeIndex = defaultType.type ?: 0
                defaultType.hasSelect = true
            }
        }
    }

    private fun observeSoupResult() {
        // The cursor is read before it is replaced by the reply's cursor at the end. That order is
        // what tells a first page from a next page.
        viewModel.soupResult.observe(
            this,
            Observer<SoupResult> { res ->
                if (pageCursor.isEmpty()) {
                    if (res?.soupList.isNullOrEmpty()) {
                        // An empty first page sets an empty list so the empty view shows.
                        soupAdapter.setNewInstance(arrayListOf())
                    } else {
                        soupAdapter.setNewInstance(res?.soupList)
                        // The button is enabled only if fresh items arrive already marked.
                        tv_choose.isEnabled = soupAdapter.data.any { it.hasSelect }
                    }

                    scrollListToTop()
                } else if (res?.soupList.isNullOrEmpty()) {
                    soupAdapter.loadMoreModule.loadMoreComplete()
                    // An empty next page ends paging.
                    soupAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    soupAdapter.addData(res?.soupList ?: arrayListOf())
                    tv_choose.isEnabled = soupAdapter.data.any { it.hasSelect }
                    soupAdapter.loadMoreModule.loadMoreComplete()
                }
                // A null cursor becomes empty, so a later load-more request goes out as a first
                // page and its reply replaces the list.
                pageCursor = res?.pageCursor ?: ""
            }

        )
    }

    private fun observeCreateSuccess() {
        viewModel.startResult.observe(
            this,
            Observer<Boolean> {
                // Dismisses only on true; false leaves the dialog open.
                if (it) {
                    dismiss()
                }
            }
        )
    }

    private fun scrollListToTop() {
        // Needs rv_soup's layout manager to be a LinearLayoutManager; the cast throws otherwise.
        val layoutManager = rv_soup.layoutManager as LinearLayoutManager
        // Waits 200 ms on the main thread, then places item 0 at the top with no offset.
        LightExecutor.runOnMainDelayed(200) {
            scrollToTopOffset(layoutManager)
        }
    }

    private fun scrollToTopOffset(layoutManager: LinearLayoutManager) {
        layoutManager.scrollToPositionWithOffset(0, 0)
    }

    /**
     * index is the clicked row's position in tag_container. 0..2 set the matching type, with null
     * as 0. Any other value changes nothing but still reloads with the current filters.
     */
    private fun updateFilter(index: Int, type: Int?) {
        when (index) {
            0 -> {
                firstTypeIndex = type ?: 0
            }
            1 -> {
                secondTypeIndex = type ?: 0
            }
            2 -> {
                thirdTypeIndex = type ?: 0
            }
        }
        viewModel.getSoupList(firstTypeIndex, secondTypeIndex, thirdTypeIndex, pageCursor)
    }

    /**
     * The row at index 0 always stays visible, and later rows show only when expanded. The arrow
     * points up while expanded and down while collapsed.
     */
    private fun toggleTags() {
        tagsExpanded = !tagsExpanded
        tag_arrow.setBackgroundResource(if (tagsExpanded) R.drawable.c_vp_tag_arrow_up else R.drawable.c_vp_tag_arrow_down)
        tag_container.forEachIndexed { index, v ->
            if (index > 0) {
                v.visibleOrGone(tagsExpanded)
            }
        }
    }

    /**
     * Sets full width, wrapped height and a 4dp bottom margin on the params read from
     * tag_container and returns them for the new row.
     */
    private fun createTagLayoutParams(isLast: Boolean): RelativeLayout.LayoutParams {
        return (tag_container.layoutParams as RelativeLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomMargin = dp(4)
        }
    }

    companion object {
        /**
         * dataBus is kept in a field, not in the arguments bundle; it is passed on to the custom
         * soup dialog and to startTurtleSoupGame.
         */
        fun newInstance(dataBus: DataBus?) = TurtleSoupDialog().apply {
            this.arguments = Bundle().apply {

            }
            this.dataBus = dataBus
        }
    }
}
