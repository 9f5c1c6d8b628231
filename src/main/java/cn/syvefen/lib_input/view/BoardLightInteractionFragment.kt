/*
 * Shows a fixed list of expression items in a four-column grid with no presenter. The list is
 * passed in through the constructor, and the grid view and its adapter are set up once the
 * fragment's view exists.
 */
package cn.syvefen.lib_input.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.view.UnNestedScrollRecyclerView
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib_input.R
import cn.syvefen.lib_input.adapter.EmojiconLightInteractionAdapter
import app.holder.ExpressionItem

/**
 * The items shown are fixed for the life of this instance, since nothing in the code replaces the
 * list.
 */
class BoardLightInteractionFragment(private val dataList: List<ExpressionItem>) :
    BaseFragment<IPresenter>() {
    /**
     * A fragment built through this constructor, for example when the system recreates it, shows
     * an empty grid.
     */
    constructor() : this(emptyList())

    private var recyclerView: RecyclerView? = null
    private var adapter: EmojiconLightInteractionAdapter? = null

    override fun getRootLayoutRes(): Int {
        return R.layout.fragment_board_extend_light_interaction
    }

    override fun initViewsAndEvents(view: View?) {
        if (view == null) return
        recyclerView = view.findViewById<UnNestedScrollRecyclerView>(R.id.gridview)
        // Four columns, so eight items fill two rows and twelve fill three.
        val layoutManager = GridLayoutManager(view.context, 4)
        view.findViewById<UnNestedScrollRecyclerView>(R.id.gridview).layoutManager = layoutManager
        // Auto-measure lets the grid size itself to its rows instead of to the space it is given.
        layoutManager.isAutoMeasureEnabled = true
        adapter = EmojiconLightInteractionAdapter(activity, dataList)
        view.findViewById<UnNestedScrollRecyclerView>(R.id.gridview).adapter = adapter
    }

    override fun initData() {}

    /**
     * There is no presenter, so presenter-driven logic has nothing to act on here.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
