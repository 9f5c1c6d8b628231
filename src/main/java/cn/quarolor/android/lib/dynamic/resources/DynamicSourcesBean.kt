package cn.quarolor.android.lib.dynamic.resources

/**
 * 动态化资源内容
 * */
class DynamicSourcesBean : BaseResourcesBody() {
    /* 上一级目录id */
    var groupId: Int? = null
    /* 资源类型 */
    var type: Int? = null
    /*描述*/
    var describe: String? = null
    /* 年龄限制 1:只对13岁以上用户显示  2:仅限男性用户显示 3:仅限女性用户显示 */
    var gender: Int? = null
    /**
     * Every flag is a nullable Int, so a missing value stays null instead of turning into 0.
     */
    var isSoul: Int? = null
    /* 低端设备不显示 */
    var lowEndVisibility: Int? = null
    /* 允许快捷使用 */
    var enableQuickApply: Int? = null
    /* 不可以拍照(后置摄像头)皮肤专用 */
    var cameraRestrict: Int? = null
    /* 支持横屏切换皮肤专用 */
    var enableAutoRotation: Int? = null
    /* 未成年可展示 */
    var minorVisible: Int? = null
    /* 资源排序权重 */
    var orderTag: Int? = null
    /* 贴纸属性 */
    var sourceType: Int? = null
    /* 动画子贴纸id */
    var subTypeId: Int? = null
    /* 是否包含扩展信息 */
    var isHasExt: Boolean? = null
    /* 扩展描述信息*/
    var extDesc: String? = null
    /* 头像框标签 */
    var portraitLabel: String? = null
    /* 扩展信息*/
    var ext: String? = null

    /**
     * name and id are left out here. sourceUrl is the only base field listed.
     */
    override fun toString(): String {
        return "DynamicSourcesBean(groupId=$groupId, type=$type, describe=$describe, gender=$gender, " +
                "isSoul=$isSoul, lowEndVisibility=$lowEndVisibility, enableQuickApply=$enableQuickApply, " +
                "cameraRestrict=$cameraRestrict, enableAutoRotation=$enableAutoRotation," +
                " minorVisible=$minorVisible, orderTag=$orderTag, sourceType=$sourceType, subTypeId=$subTypeId, " +
                "isHasExt=$isHasExt, extDesc=$extDesc, portraitLabel=$portraitLabel, ext=$ext,sourceUrl= $sourceUrl)"
    }


}
