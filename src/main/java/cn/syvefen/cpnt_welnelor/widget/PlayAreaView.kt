/*
 * Provides a horizontal strip of play-type tags that the user toggles on and off. bindData
 * installs the tag list, and the view keeps a reference to that same list. Every tap flips the
 * tapped tag's isSelected flag and reports all currently selected playType values to
 * mOnPlayClickListener. setSelectTab can turn a tag on from code without calling the listener.
 * release detaches the adapter and the listener.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.view.Vp2PlayAreaRecycleView
import cn.syvefen.cpnt_welnelor.adapter.FeatureClassifyAdapter
import cn.syvefen.cpnt_welnelor.bean.FeatureTagModel
import cn.cynevel.insight.log.core.SLogHolder

/**
 * desc: 玩法选择区
 */
class PlayAreaView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : Vp2PlayAreaRecycleView(context, attrs, defStyleAttr) {

    private val mFeatureClassifyAdapter: FeatureClassifyAdapter by lazy { FeatureClassifyAdapter(null) }
    private var classifyPlayTypes: MutableList<FeatureTagModel> = mutableListOf()

    val classifyPlayTypeList get() = classifyPlayTypes

    var mOnPlayClickListener: OnPlayClickListener? = null

    init {
        this.initViews()
    }

    private fun initViews() {
        itemAnimator = null
        isHorizontalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addItemDecoration(FeatureTagItemDecoration())
        adapter = mFeatureClassifyAdapter

        // Taps outside the current list bounds are ignored. This includes every tap after an empty
        // bindData, even though the adapter may still show the older items.
        this.mFeatureClassifyAdapter.setOnItemClickListener { adapter, _, position ->
            val model = classifyPlayTypes.getOrNull(position) ?: return@setOnItemClickListener
            model.isSelected = !model.isSelected
            classifyPlayTypes[position] = model
            adapter.notifyItemChanged(position)

            notifyPlayClick()
        }
    }

    /**
     * Selected play types are collected in list order. For example, for tags with play types 3, 5
     * and 7 where the first and third are selected, the listener receives [3, 7]. When nothing is
     * selected, it receives an empty array, not null.
     */
    private fun notifyPlayClick() {
        val types = classifyPlayTypes.filter { it.isSelected }
        val selectedTypes = IntArray(types.size) {
            types[it].playType
        }
        this.mOnPlayClickListener?.onPlayClick(selectedTypes)
    }

    fun bindData(tags: MutableList<FeatureTagModel>?) {
        // The caller's list is stored directly, so later toggles change the caller's objects. An
        // empty or null list leaves the adapter's current items in place and only logs an error.
        this.classifyPlayTypes = tags ?: mutableListOf()

        if (this.classifyPlayTypes.isNotEmpty())
            mFeatureClassifyAdapter.setList(this.classifyPlayTypes)
        else
            SLogHolder.logger.e("PlayAreaList", "play list is null")
    }

    fun release() {
        this.mFeatureClassifyAdapter.data.clear()
        this.mFeatureClassifyAdapter.setOnItemClickListener(null)
        adapter = null
        this.mOnPlayClickListener = null
    }

    /**
     * Padding is converted with the system display metrics, and each value is truncated toward
     * zero. At a density of 2.0, the top padding is 8px when compact and 32px otherwise; the left
     * padding is 32px and the bottom padding is 10px.
     */
    fun setCompact(compact: Boolean) {
        val topPadding = if (compact) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics)
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)
        }.toInt()
        val leftPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
        val rightPadding = 0
        val bottomPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()

        setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
    }

    /**
     * setSelectTab only ever sets a tag to selected, never clears one, and it does not notify
     * mOnPlayClickListener. An unknown code just logs an error.
     */
    fun setSelectTab(tabCode: Int) {
        val targetModel = classifyPlayTypes.lastOrNull {
            it.playType == tabCode
        }

        if(targetModel == null)
            SLogHolder.logger.e("PlayAreaSelectTab","select error,code is:$tabCode")

        targetModel?.let {
            val index = classifyPlayTypes.indexOf(targetModel)
            it.isSelected = true
            classifyPlayTypes[index] = it
            adapter?.notifyItemChanged(index)
        }
    }

    /**
     * onPlayClick receives the playType values of all currently selected tags.
     */
    interface OnPlayClickListener {
        //玩法 id 数组
        fun onPlayClick(newPlayTypes: IntArray?)
    }
}
