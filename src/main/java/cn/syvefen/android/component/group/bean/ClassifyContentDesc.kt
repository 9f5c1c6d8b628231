/*
 * Serializable category entry holding its name, numeric id, image URL and a nested
 * ClassifyDetailInfo list, which is null until set.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class ClassifyContentDesc : Serializable {

    /**
     * 分组列表
     */
    var classifyModelList : List<ClassifyDetailInfo>?= null

    /**
     * 分组名称
     *
     */
    var classifyName: String? = null

    /**
     * 分类的ID
     *
     */
    var id: Int = 0

    var imageUrl: String = ""

}
