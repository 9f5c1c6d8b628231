package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * The current user's own settings in each of his groups: role, top and push flags, remark and the
 * group name he saw before.
 */
class MyGroupSettingModelList : Serializable {
    var data: List<MyGroupSetting>? = null

    class MyGroupSetting : Serializable {
        var groupId: Long = 0
        var gmUserModelList: List<MyGroupSettingDetail>? = null
    }

    class MyGroupSettingDetail : Serializable {
        var role: Int = 0
        var pushFlag: Int = 0
        var topFlag: Int = 0
        var nickNameFlag: Int = 0
        var groupRemark: String? = null
        var preGroupName: String? = null
    }
}
