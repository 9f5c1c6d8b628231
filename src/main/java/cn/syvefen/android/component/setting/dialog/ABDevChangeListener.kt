package cn.syvefen.android.component.setting.dialog

/**
 * 开发者信息修改回调
 */
interface ABDevChangeListener {

    /**
     * 回调
     *
     * @param key   改变的ab实验的key
     * @param value 新的值
     * @param payload 用来标记当前实验所在列表的position，向上层回调，如果是-1表示非修改
     * @param type 1为线上修改、2为线上mock修改、3为本地修改
     */
    fun modify(key: String, value: String, payload: Int, type: Int)
}
