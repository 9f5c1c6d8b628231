/*
 * Reports photo selection changes. The list overload does nothing by default, so overriding it is
 * optional.
 */
package cn.syvefen.android.lib.photopicker.interfaces

import cn.syvefen.android.lib.common.bean.Photo

interface OnMediaSelectedListener {
    fun onSelected(photo: Photo, selected: Boolean)
    
    fun onSelected(photoList: List<Photo>, selected: Boolean) {
        //选择文件成功后
    }
}
