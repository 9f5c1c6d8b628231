/*
 * Hosts a ViewPager2 of background-image pages and keeps track of the background the user picked.
 * Classify models come in through setClassifyModels, and initView applies them again if they
 * arrived before the view existed. setupPagerAdapter marks either the earlier selection or the
 * first background of the first classify as selected, then builds one GameBackgroundPageFragment
 * for the first classify and registers this fragment as its listener. Pages call back through
 * onBackgroundSelected, canSelectBackground and getClassifySelectedBackgroundId, which read and
 * write selectedBackground and classifySelections. The nest-scroll flag set by newInstance decides
 * in initView whether the pager is stretched to the parent's bottom.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.os.Bundle
import android.util.SparseArray
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.GameBackgroundListPagerAdapter
import cn.syvefen.cpnt_welnelor.alletor.data.BackgroundClassifyModel
import cn.syvefen.cpnt_welnelor.alletor.data.BackgroundDataModel

/**
 * 游戏背景分类列表
 */
class GameBackgroundListFragment : BaseKotlinFragment(), OnSelectedListener {

    private var viewPager: ViewPager2? = null // 背景图片分页

    private var hasDefaultSelection = false // 是否有默认选中项

    private var selectable = true // 是否可以选中背景

    private var classifyModels: MutableList<BackgroundClassifyModel>? = null // 背景分类

    private val pageFragments = SparseArray<Fragment>() // 背景分页Fragment

    /**
     * Only assigned in the default-selection branch of setupPagerAdapter; otherwise it stays
     * empty, and that is what getSelectedBackgroundId returns.
     */
    private var selectedBackgroundId = ""

    private var selectedBackground: BackgroundDataModel? = null // 选中的背景

    /**
     * Maps a classify id to the id of its selected background; onBackgroundSelected clears the map
     * first, so after a page selection it holds one entry.
     */
    private var classifySelections: MutableMap<Long, Long?> = mutableMapOf() // 每个分类下选中的背景

    private var backgroundSelectedCallback: ((BackgroundDataModel?) -> Unit)? = null

    private var enableNestScroll = true // 是否允许内部嵌套滑动

    private fun setupPagerAdapter(classifyList: List<BackgroundClassifyModel>) {
        classifyList.takeIf { it.isNotEmpty() }?.let {
            val classifyModel = it[0]
            // With an earlier selection, for example id 7, the background with id 7 in the first
            // classify is flagged and recorded as classifySelections[classifyId] = 7;
            // selectedBackgroundId is left unchanged.
            if (selectedBackground != null) {
                classifyModel.backgrounds?.forEach { background ->
                    if (background.id == selectedBackground?.id) {
                        background.isSelected = true
                        classifyModel.classifyId?.let { classifyId ->
                            classifySelections[classifyId.toLong()] = background.id
                        }
                    }
                }
            } else {
                // Without an earlier selection, the first background of the first classify is
                // flagged, and hasDefaultSelection becomes true only if that background has a
                // non-null id.
                it[0].backgrounds?.let { backgrounds ->
                    backgrounds.firstOrNull()?.let { background ->
                        background.isSelected = true
                        selectedBackgroundId = background.id?.toString() ?: ""
                        if (selectedBackgroundId.isNotEmpty()) {
                            hasDefaultSelection = true
                        }
                    }
                }
            }
            // Only key 0 of pageFragments is filled, with the page for the first classify.
            pageFragments.put(0, GameBackgroundPageFragment.newInstance(classifyModel).apply {
                setOnSelectedListener(this@GameBackgroundListFragment)
            })

            val adapter = GameBackgroundListPagerAdapter(childFragmentManager, lifecycle, pageFragments)
            viewPager?.adapter = adapter
            viewPager?.isNestedScrollingEnabled = true
        }
    }

    fun getSelectedBackgroundId(): String {
        return selectedBackgroundId
    }

    fun setBackgroundSelectedCallback(callback: ((BackgroundDataModel?) -> Unit)?) {
        backgroundSelectedCallback = callback
    }

    /**
     * 设置最新的数据，重新设置分页列表数据
     * */
    @JvmOverloads
    fun setClassifyModels(list: List<BackgroundClassifyModel>?, hasDefaultSelection: Boolean) {
        // Stored before setup, so the default-selection branch can only raise this value to true
        // and never lower it.
        this.hasDefaultSelection = hasDefaultSelection
        // A null list leaves the previous models and pager untouched.
        list?.let {
            classifyModels = it.toMutableList()
            setupPagerAdapter(it)
        }
    }


    override fun canSelectBackground(): Boolean? {
        return selectable
    }

    override fun getClassifySelectedBackgroundId(classifyId: Long?): Long? {
        // A null classify id, or a classify with no recorded selection, gives null.
        return if (classifyId != null) classifySelections[classifyId] else null
    }

    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_game_background_list

    override fun initView() {
        viewPager = mRootView.findViewById(R.id.vpBackgroundImage)
        // newInstance always puts this key, so the fallback to true is used only when arguments is
        // null.
        enableNestScroll = arguments?.getBoolean("enable_nest_scroll") ?: true
        if (!enableNestScroll) {
            // 高度改为约束到父布局底部
            (viewPager?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // A height of 0 together with a bottom constraint to the parent lets
                // ConstraintLayout size the pager down to the parent's bottom.
                it.height = 0
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        // Applies models that setClassifyModels received before the view existed; at that earlier
        // point viewPager was still null, so the adapter could not be attached.
        classifyModels?.let { setupPagerAdapter(it) }
    }


    override fun onBackgroundSelected(
        classifyId: Long?,
        dataModel: BackgroundDataModel?,
        needCallback: Boolean
    ) {
        // The callback runs before the selectable check, so it is delivered even when selection is
        // turned off.
        if (needCallback) {
            backgroundSelectedCallback?.invoke(dataModel)
        }
        if (!selectable) return
        this.selectedBackground = dataModel
        // 记录分类下选中的背景
        val backgroundId = dataModel?.id
        if (classifyId != null && backgroundId != null) {
            // Clearing first keeps only the latest classify's choice; a null classify or
            // background id leaves the earlier record in place.
            classifySelections.clear()
            classifySelections[classifyId] = backgroundId
        }
    }

    /**
     * Drops the models, the selection state, the callback and the page references when the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        classifyModels?.clear()
        selectedBackground = null
        classifySelections.clear()
        backgroundSelectedCallback = null
        pageFragments.clear()
    }

    companion object GameBackgroundListFragmentFactory {
        @JvmStatic
        fun newInstance(
            isNestScroll: Boolean = true
        ): GameBackgroundListFragment {
            val fragment = GameBackgroundListFragment()
            val args = Bundle().apply {
                // Same key that initView reads back.
                putBoolean("enable_nest_scroll", isNestScroll)
            }
            fragment.arguments = args
            return fragment
        }
    }


}
