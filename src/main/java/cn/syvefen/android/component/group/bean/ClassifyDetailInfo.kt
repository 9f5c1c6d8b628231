/*
 * Serializable classification with a name, id, image, a type code, a junior-rank flag and a UI
 * selection flag.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class ClassifyDetailInfo : Serializable {

    /**
     * 分类名称
     *
     */
    var classifyName: String = ""

    /**
     * 0 不是中式学伴 1：中式学伴
     *
     */
    var classifyType: Int = 0

    var hasJuniorRank: Boolean = false

    /**
     * 是否有选中状态
     *
     */
    var isSelected: Boolean = false

    var imageUrl: String = ""

    var classifyId: Int = 0

    /**
     * True only when classifyType is exactly 1; 0 and every other value give false.
     */
    fun isSchoolMateGroup(): Boolean {
        return this.classifyType == 1
    }

}
