/*
 * Extends the base resource body with display rules, ordering and extension fields, and carries
 * all of them through a Parcel. writeToParcel writes the base fields first and then each extra
 * field in a fixed order. CREATOR builds a new instance with the no-argument constructor and reads
 * the fields back in that same order. Nullable Ints and the Boolean go through writeValue and
 * readValue, which keep null. Strings use writeString and readString.
 */
package cn.quarolor.android.lib.dynamic.resources

import android.os.Parcel
import android.os.Parcelable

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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must come first: CREATOR reads the three base fields before any field of this class, so
        // the base layout sets where everything after it starts.
        super.writeToParcel(parcel, flags)
        // writeValue stores a type tag with each value, so a null groupId is written as null and
        // read back as null, unlike the base id.
        parcel.writeValue(groupId)
        parcel.writeValue(type)
        parcel.writeString(describe)
        parcel.writeValue(gender)
        parcel.writeValue(isSoul)
        parcel.writeValue(lowEndVisibility)
        parcel.writeValue(enableQuickApply)
        parcel.writeValue(cameraRestrict)
        parcel.writeValue(enableAutoRotation)
        parcel.writeValue(minorVisible)
        parcel.writeValue(orderTag)
        parcel.writeValue(sourceType)
        parcel.writeValue(subTypeId)
        parcel.writeValue(isHasExt)
        parcel.writeString(extDesc)
        parcel.writeString(portraitLabel)
        parcel.writeString(ext)
    }

    /**
     * Lists the base sourceUrl last and leaves out name and id.
     */
    override fun toString(): String {
        return "DynamicSourcesBean(groupId=$groupId, type=$type, describe=$describe, gender=$gender, " +
                "isSoul=$isSoul, lowEndVisibility=$lowEndVisibility, enableQuickApply=$enableQuickApply, " +
                "cameraRestrict=$cameraRestrict, enableAutoRotation=$enableAutoRotation," +
                " minorVisible=$minorVisible, orderTag=$orderTag, sourceType=$sourceType, subTypeId=$subTypeId, " +
                "isHasExt=$isHasExt, extDesc=$extDesc, portraitLabel=$portraitLabel, ext=$ext,sourceUrl= $sourceUrl)"
    }

    /**
     * Fields are read in the same order writeToParcel writes them, the base fields first. The class
     * keeps its single no-argument constructor, which the JSON parsing of this bean relies on.
     */
    companion object CREATOR : Parcelable.Creator<DynamicSourcesBean> {
        /**
         * Reads the base fields inline and does not call the base Parcel constructor. A change to
         * BaseResourcesBody.writeToParcel must therefore be repeated here, or every later read
         * shifts.
         */
        override fun createFromParcel(parcel: Parcel): DynamicSourcesBean {
            return DynamicSourcesBean().apply {
                sourceUrl = parcel.readString()
                name = parcel.readString()
                // readInt returns the 0 written for a null id, so id is never null after
                // unparceling.
                id = parcel.readInt()
                groupId = parcel.readValue(Int::class.java.classLoader) as Int?
                type = parcel.readValue(Int::class.java.classLoader) as Int?
                describe = parcel.readString()
                gender = parcel.readValue(Int::class.java.classLoader) as Int?
                isSoul = parcel.readValue(Int::class.java.classLoader) as Int?
                lowEndVisibility = parcel.readValue(Int::class.java.classLoader) as Int?
                enableQuickApply = parcel.readValue(Int::class.java.classLoader) as Int?
                cameraRestrict = parcel.readValue(Int::class.java.classLoader) as Int?
                enableAutoRotation = parcel.readValue(Int::class.java.classLoader) as Int?
                minorVisible = parcel.readValue(Int::class.java.classLoader) as Int?
                orderTag = parcel.readValue(Int::class.java.classLoader) as Int?
                sourceType = parcel.readValue(Int::class.java.classLoader) as Int?
                subTypeId = parcel.readValue(Int::class.java.classLoader) as Int?
                isHasExt = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
                extDesc = parcel.readString()
                portraitLabel = parcel.readString()
                // ext is the last field written, so a new field has to be added after it in both
                // this method and writeToParcel to keep the two in step.
                ext = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<DynamicSourcesBean?> {
            return arrayOfNulls(size)
        }
    }

}
