/*
 * Shows a horizontal list of medals, optionally capped in width, and forwards item clicks as a
 * MEDAL_ITEM_CLICK block message tagged with the shown user's id. setMedalList creates the adapter
 * on first use and fills it. setUserId may come before or after it, since both paths update the
 * adapter's sourcePage.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.MedalModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.adapter.MedalAdapter
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage

class MedalContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
        RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Read from the containerMaxWidth attribute; 0 leaves the width to the parent's spec.
     */
    private var maxWidth = 0
    private var adapter: MedalAdapter? = null

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.MedalContainerView)
            maxWidth = ta.getDimensionPixelSize(R.styleable.MedalContainerView_containerMaxWidth, 0)
            ta.recycle()
        }
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    private var userId : String? = null

    /**
     * A positive maxWidth replaces the parent's width spec outright with AT_MOST maxWidth, e.g.
     * 350 px of medals under a 200 px cap measure at most 200 px and scroll; the parent's own
     * limit is not consulted.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newWidthMeasureSpec = if (maxWidth > 0) {
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
        } else {
            widthMeasureSpec
        }
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec)
    }

    /****
     * 设置勋章列表
     */
    fun setMedalList(dataBus: DataBus?, medalList: List<MedalModel>?) {
        // A null list returns and leaves the current items shown.
        if (medalList == null) {
            return
        }
        // The adapter and its click handler are made once, so the handler keeps the dataBus from
        // the first call and later dataBus arguments are ignored.
        if (adapter == null) {
            adapter = MedalAdapter()
            adapter?.sourcePage = userId
            setAdapter(adapter)
            adapter?.clickListener = setClickListener@{
                // userId is read at click time, so clicks do nothing until a non-blank id is set.
                if (userId == null || userId!!.isBlank()) {
                    return@setClickListener
                }
                it?.clickUserId = userId
                val driver = getAlleTorDriver(dataBus)
                driver?.getContainer()?.sendBlockMessageWithData(BlockMessage.MEDAL_ITEM_CLICK, it)
            }
        }
        adapter?.setNewInstance(medalList as MutableList<MedalModel>)
    }

    fun setUserId(userId: String?) {
        this.userId = userId
        this.adapter?.sourcePage = userId
    }
}
