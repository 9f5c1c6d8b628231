/*
 * View holder base that ties a ViewBinding to data of type T. onCreateViewHolder stores the page
 * parameters and calls onCreate once, then onBindViewHolder stores each item before calling
 * onBind. The attach, detach and video hooks do nothing by default.
 */
package cn.syvefen.android.square.component

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.square.component.PostComponentParams
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseSquareViewHolder<T, VB : ViewBinding>(bind: VB) :
    BaseViewHolder(bind.root), IComponent {
    var context: Context
    var data: T? = null

    var dataAction: PostComponentParams? = null

    var bind: VB

    init {
        this.bind = bind
        context = bind.root.context
    }

    /**
     * The data is stored before onBind runs, so onBind and later callbacks can read this.data.
     */
    fun onBindViewHolder(data: T, position: Int) {
        this.data = data
        onBind(data, position)
    }

    /**
     * 数据绑定时用，可用于设置数据获取数据
     */
    abstract fun onBind(data: T, position: Int)

    /**
     * View创建时用。可用来绑定使用setTag，绑定View等,只调用一次
     */
    fun onCreateViewHolder(dataAction: PostComponentParams?) {
        this.dataAction = dataAction
        onCreate()
    }

    /**
     * 创建时调用一次，适用于设置监听器等
     */
    abstract fun onCreate()
    override fun onViewAttachedToWindow() {
    }

    override fun onViewDetachedFromWindow() {
    }

    open fun playVideo() {
    }

    open fun pauseVideo() {
    }
}
