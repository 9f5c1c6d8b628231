package cn.quarolor.android.nawa.service

import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener

/**
 * 模型服务基类
 *
 * 定义模型服务的基本状态和行为。
 *
 * 核心功能：
 * - 定义模型服务的基本状态（加载中、已加载）
 * - 提供加载监听机制
 * - 提供主线程 Handler
 *
 */
abstract class BaseModelService {
    /**
     * 加载监听器
     */
    private var onLoadListener: OnLoadListener? = null

    /**
     * 主线程 Handler
     */
    protected val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 模型状态码
     *
     * 已知的值：
     * - 1: 加载中
     * - 3: 已加载
     */
    private var stateType = 0

    /**
     * 获取加载监听器
     *
     * @return OnLoadListener 加载监听器
     */
    fun getOnLoadListener(): OnLoadListener? {
        return onLoadListener
    }

    /**
     * 设置加载监听器
     *
     * @param onLoadListener 加载监听器
     */
    fun setOnLoadListener(onLoadListener: OnLoadListener?) {
        this.onLoadListener = onLoadListener
    }

    /**
     * 检查模型是否已加载
     *
     * @return Boolean true 表示已加载，false 表示未加载
     */
    val isLoaded: Boolean
        get() = stateType == 3

    /**
     * 检查模型是否正在加载
     *
     * @return Boolean true 表示正在加载，false 表示不在加载中
     */
    val isLoading: Boolean
        get() = stateType == 1

    /**
     * 加载模型
     *
     * 设置状态为已加载，并在主线程中通知加载完成。
     * 子类可以重写此方法以实现具体的加载逻辑。
     */
    @CallSuper
    open fun load() {
        // The state is set before the post, so isLoaded is already true when onComplete runs. The
        // listener is read on the main thread when the post runs, not when load() is called.
        stateType = 3
        mainHandler.post {
            onLoadListener?.onComplete()
        }
    }

    /**
     * 设置状态
     *
     * @param type 状态码
     */
    fun setStateType(type: Int) {
        // No range check is made. Only 1 and 3 are recognised by isLoading and isLoaded; any other
        // value counts as neither.
        stateType = type
    }
}
