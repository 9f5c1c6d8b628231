/*
 * Shows a horizontal, non-animated strip of image edit functions and reports which one the user
 * taps. Three parallel lists (names, icons and type codes) are zipped by index into EditFuncInfo
 * items, which are handed to the adapter once during construction. When
 * RemoteConfigHelper.isLegacyMode() is true, the init block first prepends a beauty entry to all
 * three lists. Taps are passed to mOnEditFuncItemClickListener, which may be set at any time after
 * construction.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.utils.RemoteConfigHelper
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.EditFuncAdapter
import cn.syvefen.lib.sensetime.ui.page.editfunc.bean.EditFuncInfo

class ImageBottomEditFuncView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val funcAdapter by lazy {
        EditFuncAdapter()
    }

    private val funcNames by lazy {
        mutableListOf(
            "裁剪",
            "涂抹",
            "文字",
            "贴纸",
            "滤镜",
            "模板"
        )
    }

    private val funcIcons by lazy {
        mutableListOf(
            R.drawable.l_cm_icon_camera_edit_cut,
            R.drawable.l_cm_icon_camera_edit_paint,
            R.drawable.l_cm_icon_camera_edit_word,
            R.drawable.l_cm_icon_camera_edit_sticker,
            R.drawable.l_cm_icon_camera_edit_filter,
            R.drawable.l_cm_icon_camera_edit_template,
        )
    }

    /**
     * Type codes line up with funcNames and funcIcons by index, so each position gives one item's
     * name, icon and code.
     */
    private val funcType by lazy {
        mutableListOf(2, 3, 4, 5, 6, 7)
    }
    var mOnEditFuncItemClickListener: OnEditFuncItemClickListener? = null

    init {
        // The entry goes in at index 0 of all three lists so they stay aligned, and this must run
        // before setupRecyclerView, which reads the lists only once.
        if (RemoteConfigHelper.isLegacyMode()) {
            // 开关打开时在首位加入美颜美体功能
            funcNames.add(0, "美颜美体")
            funcIcons.add(0, R.drawable.l_cm_icon_camera_edit_beauty)
            funcType.add(0, 1)
        }
        setupRecyclerView()
    }

    private fun getFuncList(): List<EditFuncInfo> {
        val list = mutableListOf<EditFuncInfo>()
        // funcIcons and funcType are read at funcNames' indices, so they must be at least as long.
        // In legacy mode there are 7 items: index 0 is the beauty entry with type 1 and index 1 is
        // crop with type 2.
        for ((index, name) in funcNames.withIndex()) {
            val funcInfo = EditFuncInfo(
                funcIcons[index],
                name,
                funcType[index]
            )
            list.add(funcInfo)
        }
        return list
    }

    private fun setupRecyclerView() {
        itemAnimator = null
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        setHasFixedSize(true)
        // TypedValue unit 1 is COMPLEX_UNIT_DIP, so 4 dp becomes pixels with system metrics and is
        // truncated: density 2.75 gives 11.
        addItemDecoration(
            EditFuncItemDecoration(
                0,
                TypedValue.applyDimension(1, 4f, Resources.getSystem().displayMetrics)
                    .toInt()
            )
        )
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = funcAdapter
        funcAdapter.setList(getFuncList())
        // Items that are not EditFuncInfo are skipped, and nothing happens while no listener is
        // set.
        funcAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? EditFuncInfo)?.let { funcInfo ->
                mOnEditFuncItemClickListener?.onEditFuncItemClick(funcInfo)
            }
        }
    }

    interface OnEditFuncItemClickListener {
        fun onEditFuncItemClick(funcInfo: EditFuncInfo?)
    }
}
