package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.util.AttributeSet
import cn.syvefen.android.mediaedit.entity.Template
import cn.syvefen.android.mediaedit.entity.TemplateTypeIndex
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.EditFuncTemplateAdapter

/**
 * The editor's template panel: the templates by category, the chosen one marked, with each
 * template's download state (updateTab redraws one template after its state changed).
 */
class TemplateScrollSwitchTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollSwitchTabView<Template>(context, attrs) {

    private val templateAdapter = EditFuncTemplateAdapter()
    override val itemAdapter get() = templateAdapter

    init {
        setUp(FUNC_TYPE_TEMPLATE)
    }

    /** Lists the templates under their categories and marks the one named selectedName, if any. */
    fun bindData(selectedName: String?, templates: List<Template>?, typeIndexes: List<TemplateTypeIndex>?, typeNames: List<String>?) {
        val list = templates ?: emptyList()
        templateAdapter.setList(list)
        setTabs(typeNames ?: emptyList(), typeIndexes?.map { it.startIndex } ?: emptyList())
        val index = if (selectedName == null) -1 else list.indexOfFirst { it.name == selectedName }
        if (index >= 0) showItem(index) else selectItem(-1)
    }

    /** Redraws the template (e.g. its download state changed). */
    fun updateTab(template: Template?) {
        val index = templateAdapter.data.indexOf(template)
        if (index >= 0) templateAdapter.notifyItemChanged(index)
    }

    override fun selectItem(position: Int) {
        templateAdapter.setCurrentPosition(position)
        templateAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val FUNC_TYPE_TEMPLATE = 7
    }
}
