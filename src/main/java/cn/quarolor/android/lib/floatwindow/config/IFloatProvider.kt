/*
 * Base class for a floating window. A subclass supplies a layout id, and inflateFloatView inflates
 * that layout and stores the context; the container then reads floatView and floatConfig. onShow
 * sets the state to SHOWING and onDismiss sets it back to DEFAULT, and showing reports which one
 * holds.
 */
package cn.quarolor.android.lib.floatwindow.config

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.Serializable

// 实现该接口，并创建自己的悬浮窗口，需要处理View操作
// 使用 [FloatConfig] 配置悬浮窗行为
abstract class IFloatProvider : Serializable {

    enum class FloatState {
        DEFAULT, SHOWING, HIDE
    }

    private var floatContext: Context? = null

    private var inflatedView: View? = null

    // 悬浮配置
    private var currentConfig: FloatConfig = FloatConfig()

    private var curState: FloatState = FloatState.DEFAULT

    open val context: Context?
        get() = floatContext

    open val floatView: View?
        get() = inflatedView

    open val floatConfig: FloatConfig
        get() = currentConfig

    // 悬浮窗创建后的初始化回调
    open fun onInit(rootView: View) {

    }

    // 更新悬浮配置
    open fun updateFloatConfig(config: FloatConfig) {
        currentConfig = config
    }

    open fun onDismiss() {
        curState = FloatState.DEFAULT
    }

    open fun showing(): Boolean {
        return curState == FloatState.SHOWING
    }

    open fun onShow() {
        curState = FloatState.SHOWING
    }

    protected abstract fun getFloatViewId(): Int

    fun inflateFloatView(context: Context, parent: ViewGroup) {
        this.floatContext = context
        // attachToRoot is false, so the view comes back unattached and the caller adds it with its
        // own params; floatView and context stay null until this runs.
        this.inflatedView = LayoutInflater.from(context).inflate(getFloatViewId(), parent, false)
    }


}
