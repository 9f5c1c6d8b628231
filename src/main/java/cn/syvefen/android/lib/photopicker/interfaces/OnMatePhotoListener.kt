package cn.syvefen.android.lib.photopicker.interfaces

import cn.syvefen.android.lib.common.bean.Photo

/**
 * Selection state the picker queries, answered per Photo or for the whole selection.
 */
interface OnMatePhotoListener {

    /**
     * 是否被选中
     *
     * @param photo
     * @return
     */
    fun isSelected(photo: Photo): Boolean

    /**
     * 选中的位置
     *
     * @return
     */
    fun selectPosition(photo: Photo): Int

    /**
     * 选中资源的数量
     *
     * @return
     */
    fun getSelectCount(): Int

    /**
     * 是否第一次选择长视频
     *
     * @return
     */
    fun isFirstSelectLongVideo(): Boolean

    /**
     * 是否允许再次选择
     *
     * @return
     */
    fun isMediaEnable(): Boolean
}
