package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.util.AttributeSet
import cn.syvefen.android.mediaedit.entity.FilterCache
import cn.syvefen.android.mediaedit.entity.FilterParams
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.EditFuncFilterAdapter

/**
 * The editor's filter panel: the filters by category (the categories and where each starts come
 * from FilterCache, as the filter list delivered them), the chosen one marked.
 */
class FilterScrollSwitchTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollSwitchTabView<FilterParams>(context, attrs) {

    private val filterAdapter = EditFuncFilterAdapter()
    override val itemAdapter get() = filterAdapter

    init {
        setUp(FUNC_TYPE_FILTER)
    }

    /** Lists the filters and marks the one named selectedName (nameCN), if any. */
    fun setData(selectedName: String?, filters: List<FilterParams>?) {
        val list = filters ?: emptyList()
        filterAdapter.setList(list)
        val names = FilterCache.filterTypes?.toList() ?: emptyList()
        val starts = FilterCache.filterTypeIndexes?.map { it.filterIdex } ?: emptyList()
        setTabs(names, starts)
        val index = if (selectedName == null) -1 else list.indexOfFirst { it.nameCN == selectedName }
        if (index >= 0) showItem(index) else selectItem(-1)
    }

    override fun selectItem(position: Int) {
        filterAdapter.currentPosition = position
        filterAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val FUNC_TYPE_FILTER = 6
    }
}
