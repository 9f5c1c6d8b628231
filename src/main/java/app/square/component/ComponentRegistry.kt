package app.square.component

import android.util.SparseArray
import cn.syvefen.android.square.post.bean.Post

/**
 * 组件注册表
 *
 * 存放组件工厂与 ViewHolder 工厂。
 */
object ComponentRegistry {
    /**
     * 基础组件类型
     */
    val basicComponentTypes = listOf(
        "timeline", // 时间线
        "text", // 文本区域
        "richMedia", // 富媒体
        "risk", // 风险标签
        "tag", // 标签区域
        "recHighLight", // 推荐高亮
        "gift" // 礼品区域
    )

    private val fullComponentTypes =
        listOf(
            "timeline", // 时间线
            "mark", // 标记区域
            "text", // 文本区域
            "richMedia", // 富媒体
            "risk", // 风险标签
            "tag", // 标签区域
            "recHighLight", // 推荐高亮
            "location",  // 位置信息
            "interaction" // 互动区域
        )

    /**
     * 组件工厂映射
     * 使用 LinkedHashMap 保持插入顺序
     */
    private var componentFactoryMap = LinkedHashMap<String, BaseComponentFactory<*, Post>>()


    /** ViewHolder工厂注册表单 */
    var viewHolderFactories = SparseArray<SquareViewHolderFactory<*>>()
        /**
         * Callers can read the array and change its entries, but only this object can replace it.
         */
        private set

    /**
     * 额外组件工厂
     */
    private var extraComponentFactories = LinkedHashMap<String, BaseComponentFactory<*, Post>>()

    /**
     * Returns the live map, not a copy. Callers' insertions and removals change the registry
     * directly, and entries keep their insertion order.
     */
    val componentFactories: MutableMap<String, BaseComponentFactory<*, Post>>
        get() = componentFactoryMap

    /** The live map of the extra components, which a post row adds after its module list. */
    val extraFactories: MutableMap<String, BaseComponentFactory<*, Post>>
        get() = extraComponentFactories

}
